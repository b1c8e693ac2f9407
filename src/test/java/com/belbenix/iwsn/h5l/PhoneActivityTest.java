/*
 * Tests the phone-style fake call. ringFromHome hands a contact to MainActivity.binderServiceData,
 * expects BlackActivity, idles five seconds and returns the PhoneActivity intent started when the
 * countdown ends. The tests launch PhoneActivity with that intent and check four things: answer
 * and hang-up, the brand screen picked by the stored "module" value, the single repeat allowed
 * when "isRepeat" is on, and what a destroyed screen releases. contact() returns a new bean on
 * every call, so each test gets its own.
 */
package com.belbenix.iwsn.h5l;

import android.content.Context;
import android.content.Intent;
import android.telephony.TelephonyManager;
import android.view.View;
import android.widget.TextView;

import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.fragment.HuaWeiFragment;
import com.belbenix.iwsn.h5l.fragment.OppoFragment;
import com.belbenix.iwsn.h5l.fragment.SamsungFragment;
import com.belbenix.iwsn.h5l.fragment.VivoFragment;
import com.belbenix.iwsn.h5l.fragment.XiaoMiFragment;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PhoneActivityTest extends AppCase {

    /**
     * callType "phone" sends the countdown end to PhoneActivity, whereas the WeChat test's
     * "weChat" leads to WeChatActivity.
     */
    private static RecommendBean contact() {
        RecommendBean bean = new RecommendBean();
        bean.setRelation("custom");
        bean.setNickName("赵六");
        bean.setPhoneNumber("13800001234");
        bean.setCallType("phone");
        bean.setSelect(true);
        return bean;
    }

    /** Schedules the call from home as the call pages do and returns the screen the countdown end opens. */
    private static Intent ringFromHome(MainActivity home, RecommendBean bean) {
        home.binderServiceData(bean);
        started(BlackActivity.class);
        idle(5000);
        return started(PhoneActivity.class);
    }

    private static String text(PhoneActivity phone, int id) {
        return ((TextView) phone.findViewById(id)).getText().toString();
    }

    @Test
    public void countdownEndRingsBrandScreenAnswerAndHangUp() throws Exception {
        Intent ring = ringFromHome(launch(MainActivity.class), contact());
        assertEquals("赵六", ((RecommendBean) ring.getParcelableExtra("recommendBean")).getNickName());

        PhoneActivity phone = launch(PhoneActivity.class, ring);
        // The sleep waits in real time for work off the main looper. The 300 ms idle then lets the
        // screen apply the failed result.
        Thread.sleep(200); // the location lookup fails on the closed loopback proxy
        idle(300);
        assertEquals("赵六", text(phone, R.id.tvHuaName));
        // The number line joins the number and R.string.attribution with " | ". Because the lookup
        // failed, that resource stands in place of a looked-up location.
        assertEquals("13800001234 | " + phone.getString(R.string.attribution), text(phone, R.id.tvHuaNumber));

        tap(phone, R.id.ivHuaAnswer);
        assertEquals(View.VISIBLE, phone.findViewById(R.id.tvHuaChronometer).getVisibility());

        // Each getBooleanExtra default is the opposite of the expected value, so a missing extra
        // fails. isRepeat is false because repeat was never enabled here.
        tap(phone, R.id.ivHuaHungUp);
        idle(500);
        Intent back = started(MainActivity.class);
        assertTrue(back.getBooleanExtra("isBack", false));
        assertFalse(back.getBooleanExtra("isRepeat", true));
        assertTrue(phone.isFinishing());
    }

    @Test
    public void brandScreenFollowsModuleSetting() {
        // The two arrays pair by index: an empty module gives HuaWeiFragment, the same as 华为, and
        // every brand screen must show the contact's name.
        String[] modules = {"", "华为", "小米", "vivo", "OPPO", "三星"};
        Class<?>[] screens = {HuaWeiFragment.class, HuaWeiFragment.class, XiaoMiFragment.class, VivoFragment.class,
                OppoFragment.class, SamsungFragment.class};
        for (int i = 0; i < modules.length; i++) {
            SPUtils.getInstance().put("module", modules[i]);
            PhoneActivity phone = launch(PhoneActivity.class,
                    new Intent(RuntimeEnvironment.getApplication(), PhoneActivity.class).putExtra("recommendBean", contact()));
            // The module string is the assertion message, so a failure names the brand that picked
            // the wrong fragment.
            assertSame(modules[i], screens[i], phone.getSupportFragmentManager().findFragmentById(R.id.flContent).getClass());
            assertTrue(modules[i], screenText(phone).contains("赵六"));
        }
    }

    @Test
    public void unansweredCallRepeatsOnceWithBlackScreenWithoutTip() {
        SPUtils.getInstance().put("isRepeat", true);
        // The contact is copied field by field into a row created inside the transaction, so
        // MainActivity starts with a selected phone contact already stored.
        Realm.getInstance(new RealmConfiguration.Builder().name("contact_person.realm").build()).executeTransaction(realm -> {
            RecommendBean row = realm.createObject(RecommendBean.class);
            RecommendBean bean = contact();
            row.setRelation(bean.getRelation());
            row.setNickName(bean.getNickName());
            row.setPhoneNumber(bean.getPhoneNumber());
            row.setCallType("phone");
            row.setSelect(true);
        });
        // The controller is kept so the returned intent can later go to the running home through
        // newIntent.
        ActivityController<MainActivity> home = Robolectric.buildActivity(MainActivity.class).setup();
        idle(0);

        PhoneActivity phone = launch(PhoneActivity.class, ringFromHome(home.get(), contact()));
        tap(phone, R.id.ivHuaHungUp);
        // Hanging up unanswered with repeat on shows the repeat toast and returns home with
        // isRepeat true.
        assertEquals(phone.getString(R.string.toast_repeat_call), toast());
        idle(500);
        Intent back = started(MainActivity.class);
        assertTrue(back.getBooleanExtra("isRepeat", false));

        // Giving that intent to home starts BlackActivity again, this time with tvBlackTip hidden.
        // A further 10000 ms then rings the repeat.
        home.newIntent(back);
        idle(0);
        BlackActivity black = follow(BlackActivity.class);
        assertEquals(View.GONE, black.findViewById(R.id.tvBlackTip).getVisibility());

        idle(10000);
        PhoneActivity repeat = follow(PhoneActivity.class);
        tap(repeat, R.id.ivHuaHungUp);
        idle(500);
        // The repeat's hang-up returns isRepeat false, and 11000 ms more starts nothing, so a call
        // repeats at most once.
        assertFalse(started(MainActivity.class).getBooleanExtra("isRepeat", true));
        idle(11000);
        assertNull("no second repeat", shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void closedScreenLetsGoOfServiceRealmLocationAndRealCalls() {
        ActivityController<PhoneActivity> screen = Robolectric.buildActivity(PhoneActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), PhoneActivity.class).putExtra("recommendBean", contact())).setup();
        PhoneActivity phone = screen.get();
        // After destroy the activity, which is its own ServiceConnection, must be unbound from
        // TimerService and its realm field closed.
        screen.pause().stop().destroy();
        idle(300); // the brand screen's location line is filled 300 ms after it shows
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(phone));
        assertTrue(ReflectionHelpers.<Realm>getField(phone, "realm").isClosed());

        // A ringing system call after destroy must start no activity, so the screen no longer
        // reacts to call-state changes.
        shadowOf((TelephonyManager) phone.getSystemService(Context.TELEPHONY_SERVICE)).setCallState(TelephonyManager.CALL_STATE_RINGING, "10086");
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
