/*
 * Opens the call settings from the settings screen and checks that each control writes the
 * preference key the call path reads. It then checks that picking a brand goes through
 * ModuleActivity in change mode and that the returned brand is shown.
 */
package com.belbenix.iwsn.h5l;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CallSettingActivityTest extends AppCase {

    @Test
    public void settingsAreWhatTheCallPathReads() {
        SettingActivity setting = launch(SettingActivity.class);
        tap(setting, R.id.flSetCall);
        CallSettingActivity callSetting = follow(CallSettingActivity.class);

        // The ten-second option is stored in milliseconds, so 10 seconds becomes 10000.
        callSetting.rgCallTime.check(R.id.rbTime10);
        // With preferences cleared, each switch starts off, so one click turns it on.
        callSetting.swRepeat.performClick();
        callSetting.swVibrator.performClick();
        assertEquals(10000, SPUtils.getInstance().getInt("callTime"));
        assertTrue(SPUtils.getInstance().getBoolean("isRepeat"));
        assertTrue(SPUtils.getInstance().getBoolean("isVibrator"));

        tap(callSetting, R.id.lnModule);
        Intent pick = started(ModuleActivity.class);
        assertTrue(pick.getBooleanExtra("isChange", false));
        // Delivers the result ModuleActivity would send when vivo is picked, without running that
        // screen.
        shadowOf(callSetting).receiveResult(pick, Activity.RESULT_OK, new Intent().putExtra("module", "vivo"));
        assertEquals("vivo", callSetting.tvModule.getText().toString());
    }
}
