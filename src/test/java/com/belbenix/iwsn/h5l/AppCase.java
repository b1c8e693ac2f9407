/*
 * Base class for the app's Robolectric tests. It resets state that survives between tests, and
 * offers helpers that drive the paused main looper, launch activities, follow the intents the app
 * started, tap views, and read back toasts and on-screen text. Every helper that acts ends with
 * idle(0), so work the app posted runs before the next assertion. started consumes intents from
 * the application's queue in order, so tests check each new screen in the order it was opened.
 */
package com.belbenix.iwsn.h5l;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.belbenix.iwsn.h5l.app.MyApplication;
import com.belbenix.iwsn.h5l.util.DialogUtil;
import com.blankj.utilcode.util.SPUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * Shared steps of the app's tests: a fresh process state, the main looper, taps, and following the
 * screens the app starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppCase {

    @Before
    public void freshProcess() {
        // Statics and utilcode's cached preferences outlive Robolectric's per-test application.
        SPUtils.getInstance().clear();
        PayUtil.setTestPurchase(false);
        MyApplication.isOldUpdate = false;
        DialogUtil.isAnylayer = false;
        DialogUtil.mAdError = 0;
        // Set by reflection because it is a private static of BaseActivity; otherwise a value from
        // the previous test would carry into this one.
        ReflectionHelpers.setStaticField(BaseActivity.class, "lastClickTime", 0L);
    }

    @After
    public void settle() {
        // Runs the tasks already due on the main looper once each test finishes.
        idle(0);
    }

    static void idle(long millis) {
        // Advances the paused looper's clock by millis and runs every task due by then, while 0
        // runs only what is already due.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    static <T extends Activity> T launch(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start, post-create, resume and visible.
        T activity = Robolectric.buildActivity(screen, intent).setup().get();
        idle(0);
        return activity;
    }

    static <T extends Activity> T launch(Class<T> screen) {
        return launch(screen, new Intent(RuntimeEnvironment.getApplication(), screen));
    }

    /** The next screen the app started, checked against the expected one. */
    static Intent started(Class<? extends Activity> screen) {
        // getNextStartedActivity removes the intent it returns, so a second call checks the screen
        // started after this one.
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertNotNull("no screen started, expected " + screen.getSimpleName(), intent);
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** Opens the next screen the app started, as Android would. */
    static <T extends Activity> T follow(Class<T> screen) {
        // Relaunching with the started intent delivers its extras just as the app sent them.
        return launch(screen, started(screen));
    }

    static void tap(Activity activity, int id) {
        View view = activity.findViewById(id);
        assertNotNull("no view to tap", view);
        view.performClick();
        idle(0);
    }

    /** The row of a list at that position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        idle(0);
        // findViewHolderForAdapterPosition gives null for a row that is not laid out, which is why
        // the list is scrolled and idled first.
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The selected mark of a contact row. */
    static boolean isSelected(View row) {
        return row.findViewById(R.id.ivSelect).isSelected();
    }

    static String toast() {
        // Returns the latest toast of the whole test so far, so an earlier toast still matches
        // when no new one appeared.
        return ShadowToast.getTextOfLatestToast();
    }

    /** Every text the screen shows, its dialog layers included. */
    static String screenText(Activity activity) {
        StringBuilder text = new StringBuilder();
        collect(activity.getWindow().getDecorView(), text);
        return text.toString();
    }

    private static void collect(View view, StringBuilder text) {
        // Gone and invisible views are skipped together with their children.
        if (view.getVisibility() != View.VISIBLE) return;
        // Every TextView, buttons and edit fields included, adds its text and a newline in tree
        // order, which lets tests match neighbouring labels by the newline between them.
        if (view instanceof TextView) text.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) collect(((ViewGroup) view).getChildAt(i), text);
        }
    }
}
