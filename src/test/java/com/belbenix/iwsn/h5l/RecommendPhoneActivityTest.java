/*
 * Tests the phone-contact picker. On first launch RecommendPhoneActivity fills
 * contact_person.realm with one phone-type RecommendBean per name in the family, colleague and
 * friend arrays, in that order. It lists them in a smart list and a full list. A click in either
 * list toggles the same stored row, and both lists follow. defaults() reads the rows back, so a
 * test can change selection in Realm and relaunch. Finish needs at least one selected contact, and
 * the last selected one cannot be deselected.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendPhoneActivityTest extends AppCase {

    @Test
    public void seedsDefaultsTogglesSelectionAndFinishesToHome() {
        RecommendPhoneActivity screen = launch(RecommendPhoneActivity.class);
        RecyclerView smart = screen.findViewById(R.id.rvSmartContent);
        RecyclerView all = screen.findViewById(R.id.rvCustomContent);

        List<String> names = new ArrayList<>();
        // The expected names are the three arrays joined in this order, and the stored rows must
        // match both the order and the count.
        for (int array : new int[]{R.array.recommend_family, R.array.recommend_colleague, R.array.recommend_friend}) {
            names.addAll(Arrays.asList(screen.getResources().getStringArray(array)));
        }
        List<String> stored = new ArrayList<>(), selected = new ArrayList<>();
        for (RecommendBean bean : defaults()) {
            stored.add(bean.getNickName());
            if (bean.isSelect()) selected.add(bean.getNickName());
        }
        assertEquals(names, stored);
        assertEquals(Arrays.asList("爸爸", "妈妈", "老板", "同事", "好友", "室友"), selected);
        assertEquals(names.size(), all.getAdapter().getItemCount());
        // Seeded numbers are 11 digits starting with 1.
        assertTrue(text(row(all, 0), R.id.tvPhoneNumber).matches("1\\d{10}"));
        // Row 2 of the smart list and row 13 of the full list are the same contact. One click
        // therefore shows in both lists and in Realm.
        assertEquals("经理", text(row(smart, 2), R.id.tvNickName));
        assertFalse(isSelected(row(smart, 2)));

        row(smart, 2).performClick();
        idle(0);
        assertTrue(isSelected(row(smart, 2)));
        assertTrue(isSelected(row(all, 13)));
        assertTrue(stored("经理").isSelect());

        // Deselecting from the full list clears the contact in the smart list too, which is
        // allowed while other contacts stay selected.
        row(all, 0).performClick();
        idle(0);
        assertFalse(isSelected(row(all, 0)));
        assertFalse(isSelected(row(smart, 0)));
        assertFalse(stored("爸爸").isSelect());

        tap(screen, R.id.tvFinish);
        started(MainActivity.class);
        assertTrue(screen.isFinishing());
        // Finishing writes hasShow false. The true default makes a missing key fail.
        assertFalse(SPUtils.getInstance().getBoolean("hasShow", true));
    }

    @Test
    public void lastSelectedContactCannotBeUnselected() {
        launch(RecommendPhoneActivity.class);
        // The first launch only seeds the rows. Here every row but 爸爸 is deselected before the
        // second launch reads them.
        for (RecommendBean bean : defaults()) bean.setSelect(bean.getNickName().equals("爸爸"));
        RecommendPhoneActivity screen = launch(RecommendPhoneActivity.class);
        // Still 24 rows, so the second launch did not seed again.
        assertEquals(24, defaults().size());

        row((RecyclerView) screen.findViewById(R.id.rvSmartContent), 0).performClick();
        idle(0);
        // Each refused deselect shows one toast, whichever list it came from, so the count goes
        // from 1 to 2.
        assertEquals(1, ShadowToast.shownToastCount());
        row((RecyclerView) screen.findViewById(R.id.rvCustomContent), 0).performClick();
        idle(0);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.toast_last_count), toast());
        assertTrue(stored("爸爸").isSelect());
        assertTrue(isSelected(row((RecyclerView) screen.findViewById(R.id.rvCustomContent), 0)));
    }

    @Test
    public void finishNeedsASelectedContact() {
        launch(RecommendPhoneActivity.class);
        // With nothing selected, finish only shows toast_add_contact and neither finishes nor
        // starts home.
        for (RecommendBean bean : defaults()) bean.setSelect(false);
        RecommendPhoneActivity screen = launch(RecommendPhoneActivity.class);

        tap(screen, R.id.tvFinish);

        assertEquals(screen.getString(R.string.toast_add_contact), toast());
        assertFalse(screen.isFinishing());
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    /**
     * Filtering on callType "phone" leaves out the WeChat rows stored in the same file.
     */
    private static RealmResults<RecommendBean> defaults() {
        return Realm.getInstance(new RealmConfiguration.Builder().name("contact_person.realm").build())
                .where(RecommendBean.class).equalTo("callType", "phone").findAll();
    }

    /**
     * Returns the first row with that nickname, or null when none matches.
     */
    private static RecommendBean stored(String name) {
        for (RecommendBean bean : defaults()) if (bean.getNickName().equals(name)) return bean;
        return null;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
