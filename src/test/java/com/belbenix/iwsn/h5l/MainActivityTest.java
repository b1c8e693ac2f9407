/*
 * Drives MainActivity's home screen: switching between the phone and WeChat pages, the screens its
 * buttons open, the new-user pack dialog, the update marker, and the two-press back exit. Each
 * test starts from cleared preferences, so first-entry and VIP state are the defaults unless a
 * test sets them first.
 */
package com.belbenix.iwsn.h5l;

import android.view.KeyEvent;
import android.view.View;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppCase {

    @Test
    public void homeSwitchesPagesAndOpensScreens() {
        MainActivity main = launch(MainActivity.class);
        assertEquals(2, main.viewPager.getAdapter().getCount());
        assertFalse(CommonUtil.getVip());

        tap(main, R.id.ivModule);
        // pageValue follows the current page: 0 on the phone page here, and 1 after switching to
        // WeChat below.
        assertEquals(0, started(ManageContactActivity.class).getIntExtra("pageValue", -1));

        tap(main, R.id.tvWeChatCall);
        assertEquals(1, main.viewPager.getCurrentItem());
        started(RecommendWeChatActivity.class);
        tap(main, R.id.ivModule);
        assertEquals(1, started(ManageContactActivity.class).getIntExtra("pageValue", -1));

        // Because started reads intents in order, SettingActivity coming next proves that these
        // two page switches opened no screen.
        tap(main, R.id.tvPhoneCall);
        tap(main, R.id.tvWeChatCall);
        tap(main, R.id.ivSetting);
        started(SettingActivity.class);
    }

    @Test
    public void laterEntriesOfferNewUserPack() {
        // Marking the first entry as done makes the new-user pack appear, and closing it replaces
        // it with a dialog holding tvNotShow.
        PreferenceUtil.put("firstIntoMain", false);
        MainActivity main = launch(MainActivity.class);
        assertNotNull(main.findViewById(R.id.tv_watch_ad));

        tap(main, R.id.iv_close);
        assertNull(main.findViewById(R.id.tv_watch_ad));
        assertNotNull(main.findViewById(R.id.tvNotShow));
    }

    @Test
    public void newerRemoteVersionShowsUpdateMarker() {
        // A remote version of 99 in the bfy_params preferences is expected to exceed the installed
        // one.
        RuntimeEnvironment.getApplication().getSharedPreferences("bfy_params", 0).edit().putString("update_version", "99").commit();
        MainActivity main = launch(MainActivity.class);
        assertEquals(View.VISIBLE, main.iv_new_update.getVisibility());
    }

    @Test
    public void backTwiceWithinTwoSecondsExits() {
        MainActivity main = launch(MainActivity.class);
        // Press at 5 s shows the toast. Press at 7.5 s is 2.5 s later, outside the 2 s window, so
        // it only starts a new window. Press at 9 s is 1.5 s after that and finishes.
        idle(5000);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertEquals(main.getString(R.string.press_exit_again), toast());
        assertFalse(main.isFinishing());

        idle(2500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertFalse(main.isFinishing());
        idle(1500);
        main.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
        assertTrue(main.isFinishing());
    }
}
