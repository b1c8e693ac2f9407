/*
 * Checks ModuleActivity's brand picker in both modes. On first use, Next saves the centred brand
 * and opens RecommendPhoneActivity with it. In change mode, the saved brand is listed first and
 * Next returns it as the activity result without opening a screen.
 */
package com.belbenix.iwsn.h5l;

import android.app.Activity;
import android.content.Intent;

import com.blankj.utilcode.util.SPUtils;
import com.yarolegovich.discretescrollview.DiscreteScrollView;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ModuleActivityTest extends AppCase {

    @Test
    public void nextSavesPickedBrandAndOpensContactChoice() {
        ModuleActivity screen = launch(ModuleActivity.class);
        assertTrue(screenText(screen).contains("华为\n小米\nvivo"));

        ((DiscreteScrollView) screen.findViewById(R.id.picker)).scrollToPosition(2);
        idle(0);
        tap(screen, R.id.tvNext);

        assertEquals("vivo", SPUtils.getInstance().getString("module"));
        assertEquals("vivo", started(RecommendPhoneActivity.class).getStringExtra("module"));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void changingBrandOffersTheSavedOneFirstAndReturnsIt() {
        SPUtils.getInstance().put("module", "三星");
        ModuleActivity screen = launch(ModuleActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), ModuleActivity.class).putExtra("isChange", true));
        // The saved brand is put ahead of the default list, and with no scroll that first item is
        // the one returned.
        assertTrue(screenText(screen).contains("三星\n华为"));

        tap(screen, R.id.tvNext);

        ShadowActivity shadow = shadowOf(screen);
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("三星", shadow.getResultIntent().getStringExtra("module"));
        assertTrue(screen.isFinishing());
        // In change mode the choice goes back as a result, so the start queue stays empty.
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }
}
