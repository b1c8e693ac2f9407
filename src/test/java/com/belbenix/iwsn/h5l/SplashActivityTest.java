/*
 * Tests the splash agreement flow. A first launch shows the user-agreement text, and agreeing
 * opens ModuleActivity after about a second, stores a non-empty oaid and turns isVibrator on. A
 * launch with app_version stored as the current version and hasShow false goes straight to
 * MainActivity. Refusing once shows a second prompt, and refusing again finishes the splash.
 */
package com.belbenix.iwsn.h5l;

import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.SPStaticUtils;
import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class SplashActivityTest extends AppCase {

    @Test
    public void firstLaunchAgreeOpensBrandPicker() {
        SplashActivity splash = launch(SplashActivity.class);
        assertTrue(screenText(splash).contains("《用户协议》"));

        tap(splash, R.id.tvKnow);
        idle(1000);

        follow(ModuleActivity.class);
        assertTrue(splash.isFinishing());
        assertFalse(SPStaticUtils.getString("oaid_", "").isEmpty());
        assertTrue(SPUtils.getInstance().getBoolean("isVibrator"));
    }

    @Test
    public void laterLaunchOpensHome() {
        // The stored current version and hasShow false make the splash skip both the agreement and
        // the brand picker.
        PreferenceUtil.put("app_version", AppUtils.getAppVersionName());
        SPUtils.getInstance().put("hasShow", false);
        launch(SplashActivity.class);
        idle(1000);
        started(MainActivity.class);
    }

    @Test
    public void refusingTwiceCloses() {
        SplashActivity splash = launch(SplashActivity.class);
        tap(splash, R.id.tvRefuse);
        assertTrue(screenText(splash).contains("后我们才能继续为您提供服务"));
        assertFalse(splash.isFinishing());
        // Only the second refusal finishes the activity.
        tap(splash, R.id.tvRefuse);
        assertTrue(splash.isFinishing());
    }
}
