/*
 * Launches whatever activity the manifest marks as launcher, lets the main looper run for two
 * seconds, then prints the activity name and every non-empty visible text in its window. It has no
 * assertions and only prints what a cold start shows.
 */
package com.belbenix.iwsn.h5l;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the app as Android would: the launcher activity from the manifest, under Robolectric,
 * then prints the texts the screen shows. Run it with the README's start command.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {
    @Test
    public void start() throws Exception {
        android.content.Context app = RuntimeEnvironment.getApplication();
        // Null when the manifest declares no launcher activity, in which case the next line ends
        // the run with an exception.
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Activity activity = Robolectric.buildActivity(Class.forName(launch.getComponent().getClassName()).asSubclass(Activity.class), launch).setup().get();
        // Two seconds of simulated time let delayed start-up posts run before the screen is read.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        System.out.println("== " + activity.getClass().getSimpleName());
        print(activity.getWindow().getDecorView());
    }

    static void print(View view) {
        if (view.getVisibility() != View.VISIBLE) return;
        // Unlike AppCase.collect, empty texts are left out, so the printout lists only visible
        // words.
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            System.out.println(((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) print(((ViewGroup) view).getChildAt(i));
        }
    }
}
