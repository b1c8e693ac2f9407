/*
 * Drives the phone page of MainActivity: entering a name or number, saving it as a custom contact,
 * calling now, and the chance count that limits calls for non-VIP users. openPhonePage must run
 * first, because it sets main and page, which tapIn, enter and row then use. A call-now normally
 * waits for the lock-screen tip to be dismissed, then opens BlackActivity and, 5 s later,
 * PhoneActivity with the contact. Saved contacts are read back from the same realm file the app
 * writes.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.fragment.NewPhoneCallFragment;
import com.belbenix.iwsn.h5l.util.CommonUtil;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.Arrays;
import java.util.List;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NewPhoneCallFragmentTest extends AppCase {

    private MainActivity main;
    private View page;

    private void openPhonePage() {
        main = launch(MainActivity.class);
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            // page stays null if no NewPhoneCallFragment is attached, and the assertion below then
            // stops the test.
            if (f instanceof NewPhoneCallFragment) page = ((NewPhoneCallFragment) f).requireView();
        }
        assertNotNull(page);
    }

    private void tapIn(int id) {
        page.findViewById(id).performClick();
        // 100 ms lets the click's short posts run, while longer delays such as the 5 s call wait
        // stay pending.
        idle(100);
    }

    private void enter(String text) {
        // While lnCreateCall is showing, the input form is closed, so it is tapped open before
        // typing.
        if (page.findViewById(R.id.lnCreateCall).getVisibility() == View.VISIBLE) tapIn(R.id.lnCreateCall);
        ((EditText) page.findViewById(R.id.etNickName)).setText(text);
    }

    private static List<RecommendBean> saved() {
        return Realm.getInstance(new RealmConfiguration.Builder().name("contact_person.realm").build())
                .where(RecommendBean.class).equalTo("relation", "custom").findAll();
    }

    /** The row of the contact list showing this name, as the user taps it. */
    private View row(String name) {
        ViewGroup list = page.findViewById(R.id.rvContent);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView nick = list.getChildAt(i).findViewById(R.id.tvNickName);
            // Only attached children are searched, so the row must be on screen, and lnItem is the
            // part that takes taps.
            if (nick != null && name.contentEquals(nick.getText())) return list.getChildAt(i).findViewById(R.id.lnItem);
        }
        return null;
    }

    @Test
    public void saveThenCallNowSchedulesCallAndOpensBlackScreen() {
        openPhonePage();
        enter("张三");
        tapIn(R.id.tvSave);
        assertNotNull(row("张三"));
        assertEquals(View.VISIBLE, page.findViewById(R.id.lnCreateCall).getVisibility());

        // One chance lets the call go ahead without the pay dialog.
        SPUtils.getInstance().put("chance_count", 1);
        enter("13800001234");
        tapIn(R.id.tvCallNow);
        // A number entered without a name is listed under the stranger label.
        assertNotNull(row(main.getString(R.string.stranger_number)));
        assertNull("call waits for the lock-screen tip", shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        tap(main, R.id.tvKnow);
        // The task exists only after tvKnow, which matches the empty start queue asserted above.
        assertTrue(main.checkHasCallTask());
        BlackActivity black = follow(BlackActivity.class);
        assertEquals(View.VISIBLE, black.findViewById(R.id.tvBlackTip).getVisibility());

        // After 5 s the scheduled call opens PhoneActivity for the stranger number.
        idle(5000);
        RecommendBean call = started(PhoneActivity.class).getParcelableExtra("recommendBean");
        assertEquals("13800001234", call.getPhoneNumber());
    }

    @Test
    public void inputIsNumberOrNameWithGeneratedNumber() {
        openPhonePage();
        enter("13800001234");
        tapIn(R.id.tvSave);
        // The space is dropped, so the name is saved as 李四 with a generated number.
        enter("李 四");
        tapIn(R.id.tvSave);

        List<RecommendBean> rows = saved();
        assertEquals(2, rows.size());
        // The order of the two rows isn't relied on, and the stranger is picked out by its number.
        RecommendBean stranger = rows.get(0).getPhoneNumber().equals("13800001234") ? rows.get(0) : rows.get(1);
        RecommendBean named = rows.get(0) == stranger ? rows.get(1) : rows.get(0);
        assertEquals(main.getString(R.string.stranger_number), stranger.getNickName());
        assertEquals("李四", named.getNickName());
        String number = named.getPhoneNumber();
        // A generated number has 11 digits and begins with one of CommonUtil.defaultPhone's
        // prefixes.
        assertTrue(number, number.matches("\\d{11}") && Arrays.asList(CommonUtil.defaultPhone).contains(number.substring(0, 3)));
        assertEquals("phone", named.getCallType());
    }

    @Test
    public void emptyAndDuplicateInputsAreRefused() {
        openPhonePage();
        enter("  ");
        // Whitespace-only input is refused by both buttons with the same toast.
        tapIn(R.id.tvCallNow);
        assertEquals(main.getString(R.string.toast_input_name_or_phone), toast());
        tapIn(R.id.tvSave);
        assertEquals(main.getString(R.string.toast_input_name_or_phone), toast());

        enter("13800001234");
        tapIn(R.id.tvSave);
        // Spaces are ignored, so this matches the saved 13800001234 and is refused as a duplicate.
        enter("138 0000 1234");
        tapIn(R.id.tvCallNow);
        assertEquals(main.getString(R.string.toast_exist_contact), toast());
        assertNull("no lock-screen tip for a refused call", main.findViewById(R.id.tvKnow));
        assertEquals(1, saved().size());
    }

    @Test
    public void nonVipSpendsOneChanceThenMeetsPaywall() {
        // currentWeekNotShow skips the lock-screen tip, so call now goes straight to
        // BlackActivity.
        SPUtils.getInstance().put("currentWeekNotShow", true);
        SPUtils.getInstance().put("chance_count", 1);
        openPhonePage();
        enter("王五");
        tapIn(R.id.tvCallNow);
        started(BlackActivity.class);
        // The call spends the single chance, so 1 becomes 0.
        assertEquals(0, SPUtils.getInstance().getInt("chance_count", -1));
        idle(5000);
        started(PhoneActivity.class);
        idle(1500);

        // With 0 chances, tapping the saved contact brings up the pay dialog instead of a call.
        row("王五").performClick();
        idle(100);
        assertNotNull("pay dialog", main.findViewById(R.id.tvOneMoney));
        assertFalse(main.checkHasCallTask());
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity());

        // AppCase turns test purchases off, so this tap pays nothing: the dialog and the 0 count
        // remain, and no task appears even 6 s later.
        tap(main, R.id.tvOneMoney);
        assertNotNull("unpaid: the pay dialog stays", main.findViewById(R.id.tvOneMoney));
        assertEquals(0, SPUtils.getInstance().getInt("chance_count", -1));
        idle(6000);
        assertFalse(main.checkHasCallTask());
    }
}
