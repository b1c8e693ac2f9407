/*
 * Tests the settings screen and the pages behind it. Each row starts its screen: web pages, a
 * market view, a share chooser, call settings, VIP and about. Opening about clears the red point
 * on both the home and settings screens by saving the PrivacyPolicy param under
 * HomeFragment_point. About then opens terms and privacy as NetWebActivity pages 1 and 2, plus the
 * disclaimer. The more-apps banner shows one page per picture in bfy_params.properties and stays
 * hidden once closed.
 */
package com.belbenix.iwsn.h5l;

import android.content.Intent;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.bafenyi.zh.bafenyilib.activity.WebActivity;
import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyilib.util.PreferenceUtil;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.io.IOException;
import java.util.Properties;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingActivityTest extends AppCase {

    @Test
    public void rowsOpenTheirScreens() {
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.lnProVip.getVisibility());

        tap(setting, R.id.flFeedback);
        started(WebActivity.class);
        tap(setting, R.id.flMoreApp);
        started(WebActivity.class);
        tap(setting, R.id.flScore);
        // Score and invite are checked by intent action only, since no app handles them under
        // test.
        assertEquals(Intent.ACTION_VIEW, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        tap(setting, R.id.flInvited);
        assertEquals(Intent.ACTION_CHOOSER, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity().getAction());
        tap(setting, R.id.flSetCall);
        started(CallSettingActivity.class);
        tap(setting, R.id.lnProVip);
        // The analyze extra records which entry opened the VIP page.
        assertEquals("click_setting_pro", started(ProVipActivity.class).getStringExtra("analyze"));
        tap(setting, R.id.flAboutUs);
        started(AboutActivity.class);
    }

    @Test
    public void aboutPageClearsRedPointsAndOpensLegalPages() {
        // The params give BFYConfig its PrivacyPolicy value. Here the point shows before that
        // value is saved and hides once it is stored.
        CommonUtil.initDaHangHaiParams(status -> { });
        MainActivity main = launch(MainActivity.class);
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals(View.VISIBLE, main.iv_point.getVisibility());
        assertEquals(View.VISIBLE, setting.iv_point.getVisibility());

        tap(setting, R.id.flAboutUs);
        AboutActivity about = follow(AboutActivity.class);
        // The already-created home and settings screens change too, not only screens opened later.
        assertEquals(View.GONE, main.iv_point.getVisibility());
        assertEquals(View.GONE, setting.iv_point.getVisibility());
        assertEquals(BFYConfig.getOtherParamsForKey("PrivacyPolicy", ""), PreferenceUtil.getString("HomeFragment_point", ""));

        tap(about, R.id.lnTerms);
        assertEquals(1, started(NetWebActivity.class).getIntExtra("pageValue", 0));
        tap(about, R.id.lnPrivacy);
        assertEquals(2, started(NetWebActivity.class).getIntExtra("pageValue", 0));
        tap(about, R.id.lnDisclaimer);
        PrecautionsActivity precautions = follow(PrecautionsActivity.class);
        // The disclaimer text must contain PrecautionsActivity.getEmail().
        assertTrue(precautions.tv_tell_me.getText().toString().contains(PrecautionsActivity.getEmail()));
    }

    @Test
    public void moreAppsBannerShowsTheBundledPagesUntilClosed() throws IOException {
        Properties params = new Properties();
        // The expected page count follows the comma-separated moreAppPics list in
        // bfy_params.properties on the test classpath.
        params.load(getClass().getResourceAsStream("/bfy_params.properties"));
        SettingActivity setting = launch(SettingActivity.class);
        assertEquals(View.VISIBLE, setting.bannerMore.getVisibility());
        ViewPager pages = (ViewPager) setting.bannerMore.getChildAt(0);
        assertEquals(params.getProperty("moreAppPics").split(",").length, pages.getAdapter().getCount());

        // A click on the banner opens the more-apps web page titled 更多应用.
        pages.findViewById(R.id.ivBanner).performClick();
        assertEquals("更多应用", started(WebActivity.class).getStringExtra(WebActivity.EXTRA_TITLE));
        tap(setting, R.id.iv_close);
        assertEquals(View.GONE, setting.bannerMore.getVisibility());
        assertEquals(View.GONE, setting.iv_close.getVisibility());
        // A fresh SettingActivity hides the whole lnMoreApp row, so closing the banner is
        // remembered.
        assertEquals(View.GONE, launch(SettingActivity.class).lnMoreApp.getVisibility());
    }
}
