/*
 * Plays a simulated incoming WeChat call for the RecommendBean in the intent. The screen starts
 * the ringtone, a vibration thread and the 30 s countdown together. Answer stops the ring and
 * timer and starts the call clock. Hang-up or timeout opens MainActivity and finishes. The flags
 * isAnswer, isHungUp and isPause are written on the main thread and read by the vibration thread
 * on every loop.
 */
package com.belbenix.iwsn.h5l;

import android.content.Intent;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.View;
import android.widget.Chronometer;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.util.CommonUtil;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

/**
 * Full-screen simulated WeChat voice call for the RecommendBean passed as "recommendBean". It
 * returns to MainActivity on hang-up or after 30 s without an answer.
 */
public class WeChatActivity extends BaseActivity {
    @BindView(R.id.ivWeChatAvatar)
    ImageView ivWeChatAvatar;
    @BindView(R.id.tvWeChatName)
    TextView tvWeChatName;
    @BindView(R.id.tvWeChatTip)
    TextView tvWeChatTip;
    @BindView(R.id.chWeChatTime)
    Chronometer chWeChatTime;
    @BindView(R.id.tvWeChatAnswer)
    TextView tvWeChatAnswer;

    private MediaPlayer mediaPlayer;
    private boolean isAnswer;
    private boolean isHungUp;
    private boolean isPause;
    /**
     * Unanswered for 30 s counts as a hang-up.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {
        }

        @Override
        public void onFinish() {
            // Set before leaving so the vibration loop sees it and stops.
            isHungUp = true;
            goToMain();
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_wechat;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Together with the empty onBackPressed, this leaves answer, hang-up and the timer as the
        // only ways out.
        getSwipeBackLayout().setEnableGesture(false);
        RecommendBean callTask = getIntent().getParcelableExtra("recommendBean");
        // Without a bean the screen closes at once. Because isFinishing() is then true,
        // BaseActivity skips initAnylayerShow.
        if (callTask == null) {
            finish();
            return;
        }
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        // getCustomAvatar() must be a valid index into CommonUtil.localImg, otherwise this line
        // throws.
        ivWeChatAvatar.setImageResource(CommonUtil.localImg[callTask.getCustomAvatar()]);
        // An empty nickname falls back to the phone number.
        tvWeChatName.setText(TextUtils.isEmpty(callTask.getNickName()) ? callTask.getPhoneNumber() : callTask.getNickName());
        initMedia();
        vibrationPhone();
        countDownTimer.start();
    }

    private void initMedia() {
        // Created even when no ring is set, so the later isPlaying checks find a player that is
        // not playing, not null.
        mediaPlayer = new MediaPlayer();
        String ringUrl = SPUtils.getInstance().getString("callRing", "");
        if (TextUtils.isEmpty(ringUrl)) {
            return;
        }
        try {
            // setDataSource, prepare and start must run in this order. A failure at any step
            // leaves the player silent and the call screen still works.
            mediaPlayer.setDataSource(this, Uri.parse(ringUrl));
            mediaPlayer.setLooping(true);
            mediaPlayer.prepare();
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void vibrationPhone() {
        if (!SPUtils.getInstance().getBoolean("isVibrator", false)) {
            return;
        }
        // Vibrates 1 s every 3 s until answer, hang-up or pause.
        new Thread(() -> {
            // Re-checks the flags on each pass, so the loop ends within one sleep after answer,
            // hang-up or pause.
            while (isVibrate()) {
                VibrateUtils.vibrate(1000);
                try {
                    Thread.sleep(2000);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    private boolean isVibrate() {
        // Reads the preference again each time, so turning vibration off also stops the loop.
        return SPUtils.getInstance().getBoolean("isVibrator", false) && !isAnswer && !isHungUp && !isPause;
    }

    @OnClick({R.id.tvWeChatAnswer, R.id.tvWeChatHungUp})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.tvWeChatAnswer:
                // Cancelling the timer keeps onFinish from ending an answered call after 30 s.
                isAnswer = true;
                countDownTimer.cancel();
                if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                    mediaPlayer.pause();
                }
                tvWeChatAnswer.setVisibility(View.GONE);
                tvWeChatTip.setVisibility(View.GONE);
                chWeChatTime.setVisibility(View.VISIBLE);
                // A base of now makes the chronometer count from zero.
                chWeChatTime.setBase(SystemClock.elapsedRealtime());
                chWeChatTime.start();
                break;
            case R.id.tvWeChatHungUp:
                isHungUp = true;
                goToMain();
                break;
        }
    }

    private void goToMain() {
        // Goes to MainActivity with "isBack" true.
        startActivity(new Intent(this, MainActivity.class).putExtra("isBack", true));
        finish();
    }

    @Override
    public void onBackPressed() {
        //disable the back key
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Once the loop has exited on isPause, clearing the flag here does not start a new thread.
        isPause = false;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops the ring while the screen is in the background; onResume does not restart it.
        isPause = true;
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels so onFinish can't open MainActivity after the screen is gone.
        countDownTimer.cancel();
        if (mediaPlayer != null) {
            // Set to null after release so the null checks skip the player from then on.
            mediaPlayer.release();
            mediaPlayer = null;
        }
    }
}
