/*
 * Tests the VIP purchase page. CommonUtil.initDaHangHaiParams loads the params the prices come
 * from. tvOpenNow grants nothing until PayUtil.setTestPurchase(true) makes a purchase available,
 * and tvRestoreBuy then sets VIP and returns home. A caller that passes isNeedCallback gets
 * RESULT_OK on back, and with no network both buttons only warn.
 */
package com.belbenix.iwsn.h5l;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.view.View;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ProVipActivityTest extends AppCase {

    @Test
    public void buyingNeedsAPurchaseThenUnlocksVip() {
        CommonUtil.initDaHangHaiParams(status -> { });
        ProVipActivity pro = launch(ProVipActivity.class);
        assertEquals("38", pro.tvPayMoney.getText().toString());
        // Only the ending is checked because the original-price text carries more than the number.
        assertTrue(pro.tvOriginalPrice.getText().toString().endsWith("60"));

        tap(pro, R.id.tvOpenNow);
        assertFalse(CommonUtil.getVip());
        assertFalse(pro.isFinishing());

        PayUtil.setTestPurchase(true);
        // With a test purchase present, restore sets VIP, starts MainActivity with isVip true and
        // finishes the page.
        tap(pro, R.id.tvRestoreBuy);
        assertTrue(CommonUtil.getVip());
        assertTrue(started(MainActivity.class).getBooleanExtra("isVip", false));
        assertTrue(pro.isFinishing());
    }

    @Test
    public void leavingReportsBackWhenTheCallerWaits() {
        ProVipActivity pro = launch(ProVipActivity.class, new android.content.Intent().putExtra("isNeedCallback", true));
        tap(pro, R.id.ivPageBack);
        assertEquals(Activity.RESULT_OK, shadowOf(pro).getResultCode());
    }

    @Test
    public void noNetworkOnlyWarns() {
        ProVipActivity pro = launch(ProVipActivity.class);
        // A null active network makes the page see no connection, so even with a purchase
        // available neither button changes VIP or starts anything.
        shadowOf((ConnectivityManager) pro.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        PayUtil.setTestPurchase(true);
        tap(pro, R.id.tvOpenNow);
        assertEquals(pro.getString(R.string.toast_no_net), toast());
        tap(pro, R.id.tvRestoreBuy);
        assertFalse(CommonUtil.getVip());
        assertNull(shadowOf(pro).getNextStartedActivity());
    }
}
