/*
 * Checks ManageContactActivity's selected and unselected contact lists against what is stored in
 * the app's Realm. Tapping a row moves it across and updates its select flag, a pending call in
 * TimerService blocks moves, the last selected WeChat contact can't be removed, and destroying the
 * screen unbinds the service and closes its Realm. Contacts are seeded by launching the recommend
 * screens first, and open waits 1 s so the first tap is not ignored. Lookups go through stored,
 * which reads the same realm file the app writes.
 */
package com.belbenix.iwsn.h5l;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.service.TimerService;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import io.realm.Realm;
import io.realm.RealmConfiguration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ManageContactActivityTest extends AppCase {

    @Test
    public void movesContactsBetweenListsUntilACallIsPending() {
        // The counts below, 6 selected and 18 unselected, are what this launch leaves in the
        // realm.
        launch(RecommendPhoneActivity.class);
        ManageContactActivity screen = open(0);
        assertTrue(screenText(screen).contains("管理电话联系人"));
        RecyclerView selected = screen.findViewById(R.id.rvSmartContent);
        RecyclerView unselected = screen.findViewById(R.id.rvCustomContent);
        assertEquals(6, selected.getAdapter().getItemCount());
        assertEquals(18, unselected.getAdapter().getItemCount());

        // Moving a contact out turns 6 selected into 5, and the contact lands at the top of the
        // unselected list.
        row(selected, position(selected, "爸爸")).performClick();
        idle(0);
        assertEquals(5, selected.getAdapter().getItemCount());
        assertEquals("爸爸", name(row(unselected, 0)));
        assertFalse(stored("phone", "爸爸").isSelect());

        assertEquals("老婆", name(row(unselected, 1)));
        // Moving the second unselected row back in puts it first in the selected list and returns
        // the counts to 6 and 18.
        row(unselected, 1).performClick();
        idle(0);
        assertEquals("老婆", name(row(selected, 0)));
        assertEquals(18, unselected.getAdapter().getItemCount());
        assertTrue(stored("phone", "老婆").isSelect());

        // Back on the screen later, with a call scheduled: the moves were kept, and no more are allowed.
        startCall(stored("phone", "妈妈"));
        screen = open(0);
        selected = screen.findViewById(R.id.rvSmartContent);
        assertEquals("老婆", name(row(selected, 0)));
        assertEquals(-1, position(selected, "爸爸"));
        row(selected, 0).performClick();
        idle(0);
        assertEquals(screen.getString(R.string.toast_has_current_task), toast());
        // The refused tap leaves both the list and the stored flag as they were.
        assertEquals(6, selected.getAdapter().getItemCount());
        assertTrue(stored("phone", "老婆").isSelect());
    }

    @Test
    public void lastSelectedWeChatContactStays() {
        launch(RecommendPhoneActivity.class);
        launch(RecommendWeChatActivity.class);
        // Leaves 好友 as the only selected WeChat contact, so the selected list holds one row.
        for (RecommendBean bean : Realm.getInstance(realm()).where(RecommendBean.class).equalTo("callType", "weChat").findAll()) {
            bean.setSelect(bean.getNickName().equals("好友"));
        }
        ManageContactActivity screen = open(1);
        assertTrue(screenText(screen).contains("管理微信联系人"));
        RecyclerView selected = screen.findViewById(R.id.rvSmartContent);
        assertEquals(1, selected.getAdapter().getItemCount());

        row(selected, 0).performClick();
        idle(0);

        assertEquals(screen.getString(R.string.toast_last_count), toast());
        assertEquals("好友", name(row(selected, 0)));
        assertTrue(stored("weChat", "好友").isSelect());
    }

    @Test
    public void finishedScreenUnbindsServiceAndClosesRealm() {
        // Built without a pageValue extra, since only teardown is checked here.
        ActivityController<ManageContactActivity> screen = Robolectric.buildActivity(ManageContactActivity.class).setup();
        tap(screen.get(), R.id.tvFinish);
        screen.pause().stop().destroy();
        // The activity itself is the ServiceConnection that gets unbound.
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getUnboundServiceConnections().contains(screen.get()));
        assertTrue(ReflectionHelpers.<Realm>getField(screen.get(), "realm").isClosed());
    }

    private static ManageContactActivity open(int pageValue) {
        Application app = RuntimeEnvironment.getApplication();
        ManageContactActivity screen = launch(ManageContactActivity.class, new Intent(app, ManageContactActivity.class).putExtra("pageValue", pageValue));
        idle(1000); // the lists ignore taps within 1 s of the last one, and the test clock starts near 0
        return screen;
    }

    /** Schedules a call on the TimerService the app binds, as scheduling from the home screen does. */
    private static void startCall(RecommendBean bean) {
        Application app = RuntimeEnvironment.getApplication();
        // The connection is delivered through the main looper, hence the idle(0) that follows, and
        // startTimer runs inside that callback.
        app.bindService(new Intent(app, TimerService.class), new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                ((TimerService.TimerBinder) service).getService().startTimer(bean, 5000);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
            }
        }, Context.BIND_AUTO_CREATE);
        idle(0);
    }

    /**
     * Must name the same file the app uses, or the queries would read a different, empty realm.
     */
    private static RealmConfiguration realm() {
        return new RealmConfiguration.Builder().name("contact_person.realm").build();
    }

    private static RecommendBean stored(String callType, String name) {
        // findFirst yields null when nothing matches, and callers call isSelect on the result
        // straight away.
        return Realm.getInstance(realm()).where(RecommendBean.class).equalTo("callType", callType).equalTo("nickName", name).findFirst();
    }

    private static int position(RecyclerView list, String name) {
        // Scrolls to every row in turn and returns -1 when the name is absent.
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) if (name(row(list, i)).equals(name)) return i;
        return -1;
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tvNickName)).getText().toString();
    }
}
