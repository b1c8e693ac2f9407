/*
 * Builds one TimerService through Robolectric when the app starts and registers its binder for
 * every bindService to TimerService, so screens such as PhoneActivity get a working service.
 */
package com.belbenix.iwsn.h5l.app;

import android.content.ComponentName;
import android.content.Intent;

import com.belbenix.iwsn.h5l.service.TimerService;

import org.robolectric.Robolectric;

import static org.robolectric.Shadows.shadowOf;

/**
 * The app as Robolectric hosts it: Robolectric creates no bound service by itself, so TimerService
 * is created once and handed to every bindService for it, as Android would.
 */
public class TestMyApplication extends MyApplication {
    @Override
    public void onCreate() {
        super.onCreate();
        // onBind is called once here, so every binding shares this one service instance and its
        // state.
        TimerService service = Robolectric.setupService(TimerService.class);
        shadowOf(this).setComponentNameAndServiceForBindServiceForIntent(new Intent(this, TimerService.class),
                new ComponentName(this, TimerService.class), service.onBind(null));
    }
}
