/*
 * Tests the WeChat-contact picker. RecommendWeChatActivity seeds 24 weChat rows into
 * contact_person.realm. 爷爷 and 奶奶 get the last two indexes of CommonUtil.localImg as customAvatar,
 * and their rows show that image. Clicks toggle the stored selection in both the smart and full
 * lists. The last selected contact cannot be deselected, and finish just closes the page.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class RecommendWeChatActivityTest extends AppCase {

    @Test
    public void seedsDefaultsWithAvatarsAndTogglesSelection() {
        RecommendWeChatActivity screen = launch(RecommendWeChatActivity.class);
        assertTrue(screenText(screen).contains("选择微信来电联系人"));
        RecyclerView smart = screen.findViewById(R.id.rvSmartContent);
        RecyclerView all = screen.findViewById(R.id.rvCustomContent);
        int images = CommonUtil.localImg.length;
        assertEquals(24, defaults().size());
        // customAvatar is an index into localImg, not a resource id. With 10 images, 爷爷 holds 8
        // and 奶奶 holds 9, and row 10 must show the drawable created from localImg[8].
        assertEquals(images - 2, stored("爷爷").getCustomAvatar());
        assertEquals(images - 1, stored("奶奶").getCustomAvatar());
        ImageView grandpa = row(all, 10).findViewById(R.id.ivAvatar);
        assertEquals(CommonUtil.localImg[images - 2], shadowOf(grandpa.getDrawable()).getCreatedFromResId());

        // 爷爷 starts unselected, so this click selects it.
        row(all, 10).performClick();
        idle(0);
        assertTrue(isSelected(row(all, 10)));
        assertTrue(stored("爷爷").isSelect());

        row(smart, 0).performClick();
        idle(0);
        assertFalse(isSelected(row(smart, 0)));
        assertFalse(isSelected(row(all, 0)));
        assertFalse(stored("爸爸").isSelect());

        tap(screen, R.id.tvFinish);
        // Unlike the phone picker, finishing here is checked without a MainActivity start.
        assertTrue(screen.isFinishing());
    }

    @Test
    public void lastSelectedContactCannotBeUnselected() {
        launch(RecommendWeChatActivity.class);
        for (RecommendBean bean : defaults()) bean.setSelect(bean.getNickName().equals("爸爸"));
        RecommendWeChatActivity screen = launch(RecommendWeChatActivity.class);

        row((RecyclerView) screen.findViewById(R.id.rvSmartContent), 0).performClick();
        idle(0);
        assertEquals(1, ShadowToast.shownToastCount());
        row((RecyclerView) screen.findViewById(R.id.rvCustomContent), 0).performClick();
        idle(0);
        assertEquals(2, ShadowToast.shownToastCount());
        assertEquals(screen.getString(R.string.toast_last_count), toast());
        assertTrue(stored("爸爸").isSelect());
        assertTrue(isSelected(row((RecyclerView) screen.findViewById(R.id.rvCustomContent), 0)));
    }

    /**
     * The "weChat" filter keeps the phone picker's rows in the same file out of the count of 24.
     */
    private static RealmResults<RecommendBean> defaults() {
        return Realm.getInstance(new RealmConfiguration.Builder().name("contact_person.realm").build())
                .where(RecommendBean.class).equalTo("callType", "weChat").findAll();
    }

    /**
     * Returns the first row with that nickname, or null when none matches.
     */
    private static RecommendBean stored(String name) {
        for (RecommendBean bean : defaults()) if (bean.getNickName().equals(name)) return bean;
        return null;
    }
}
