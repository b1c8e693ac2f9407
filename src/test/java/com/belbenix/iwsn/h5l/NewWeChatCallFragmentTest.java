/*
 * Tests the WeChat-call page reached from the home screen. openWeChatPage launches MainActivity,
 * taps the WeChat entry and keeps the NewWeChatCallFragment's view in page, which tapIn and enter
 * then read and click, so it must run first. One test schedules a call and checks the lock-screen
 * tip, then BlackActivity, then a WeChatActivity carrying the contact. The other test checks the
 * empty-nickname toast and the duplicate-contact toast.
 */
package com.belbenix.iwsn.h5l;

import android.view.View;
import android.widget.EditText;

import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.fragment.NewWeChatCallFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class NewWeChatCallFragmentTest extends AppCase {

    private MainActivity main;
    private View page;

    private void openWeChatPage() {
        main = launch(MainActivity.class);
        tap(main, R.id.tvWeChatCall);
        started(RecommendWeChatActivity.class);
        // The fragment is looked up in main's own fragment manager even though the tap also
        // started RecommendWeChatActivity. The last match wins, and assertNotNull fails the test
        // if there is none.
        for (Object f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof NewWeChatCallFragment) page = ((NewWeChatCallFragment) f).requireView();
        }
        assertNotNull(page);
    }

    private void tapIn(int id) {
        page.findViewById(id).performClick();
        // The 100 ms idle after each click lets posted work and toasts settle before the next step
        // reads the screen.
        idle(100);
    }

    private void enter(String name, String number) {
        // The create-call row is clicked only while it is visible, so enter can be called twice in
        // a row without toggling the form shut.
        if (page.findViewById(R.id.lnCreateCall).getVisibility() == View.VISIBLE) tapIn(R.id.lnCreateCall);
        ((EditText) page.findViewById(R.id.etNickName)).setText(name);
        ((EditText) page.findViewById(R.id.etPhoneNum)).setText(number);
    }

    @Test
    public void callNowSchedulesWeChatCall() {
        // chance_count is written before the page reads it. The duplicate test leaves it unset.
        SPUtils.getInstance().put("chance_count", 1);
        openWeChatPage();
        // An empty number is accepted for a WeChat call, unlike an empty nickname.
        enter("小美", "");
        tapIn(R.id.tvCallNow);
        assertTrue(screenText(main).contains("小美"));

        tap(main, R.id.tvKnow);
        started(BlackActivity.class);
        // Idling 5000 ms lets the scheduled countdown run out, after which WeChatActivity is
        // started with the RecommendBean as the "recommendBean" extra.
        idle(5000);
        RecommendBean call = started(WeChatActivity.class).getParcelableExtra("recommendBean");
        assertEquals("weChat", call.getCallType());
        assertEquals("小美", call.getNickName());
    }

    @Test
    public void nicknameRequiredAndDuplicatesRefused() {
        openWeChatPage();
        enter("", "13800001234");
        tapIn(R.id.tvSave);
        assertEquals(main.getString(R.string.toast_input_wechat_name), toast());

        // The first save stores the contact, so the identical entry is refused on call-now. No
        // tvKnow tip is added to the home screen.
        enter("小美", "13800001234");
        tapIn(R.id.tvSave);
        enter("小美", "13800001234");
        tapIn(R.id.tvCallNow);
        assertEquals(main.getString(R.string.toast_exist_contact), toast());
        assertNull("no lock-screen tip for a refused call", main.findViewById(R.id.tvKnow));
    }
}
