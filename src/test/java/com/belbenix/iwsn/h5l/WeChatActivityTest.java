/*
 * Runs a WeChat-type call from the home screen. binderServiceData schedules the contact,
 * BlackActivity shows, and after 5000 ms WeChatActivity rings with the nickname. Answering hides
 * the answer button and shows the chronometer. Hanging up returns home with isBack and finishes
 * the call screen.
 */
package com.belbenix.iwsn.h5l;

import android.os.SystemClock;
import android.view.View;
import android.widget.Chronometer;
import android.widget.TextView;

import com.belbenix.iwsn.h5l.bean.RecommendBean;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class WeChatActivityTest extends AppCase {

    @Test
    public void countdownEndRingsWeChatCallAnswerAndHangUp() {
        RecommendBean contact = new RecommendBean();
        contact.setRelation("custom");
        contact.setNickName("小美");
        contact.setCallType("weChat");
        // customAvatar 2 is an index into CommonUtil.localImg, as the picker tests show.
        contact.setCustomAvatar(2);
        launch(MainActivity.class).binderServiceData(contact);
        started(BlackActivity.class);
        idle(5000);

        WeChatActivity call = follow(WeChatActivity.class);
        assertEquals("小美", ((TextView) call.findViewById(R.id.tvWeChatName)).getText().toString());
        tap(call, R.id.tvWeChatAnswer);
        assertEquals(View.VISIBLE, call.findViewById(R.id.chWeChatTime).getVisibility());
        assertEquals(View.GONE, call.findViewById(R.id.tvWeChatAnswer).getVisibility());
        // Robolectric's clock does not move between the tap and this check. A base equal to
        // elapsedRealtime therefore proves the chronometer was reset at the answer.
        assertEquals("counts from the answer", SystemClock.elapsedRealtime(), ((Chronometer) call.findViewById(R.id.chWeChatTime)).getBase());

        tap(call, R.id.tvWeChatHungUp);
        assertTrue(started(MainActivity.class).getBooleanExtra("isBack", false));
        assertTrue(call.isFinishing());
    }
}
