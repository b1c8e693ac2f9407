/*
 * Simulates an incoming phone call for the RecommendBean passed as the "recommendBean" extra. It
 * shows a caller screen whose fragment matches the "module" preference, loops a ringtone from the
 * "callRing" preference, can vibrate, and looks up the caller's number location over HTTP. The
 * call ends by the public hungUpPhone, by a 30-second timeout, or when a real call starts ringing;
 * answerPhoneCall stops the ringing. The flags isAnswer, isHungUp and isPause are shared by the
 * vibration thread, the proximity handler and updateDatabase. updateDatabase stores the outcome in
 * Realm and can ask the bound TimerService to repeat the call.
 */
package com.belbenix.iwsn.h5l;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.IBinder;
import android.os.PowerManager;
import android.telephony.PhoneStateListener;
import android.telephony.ServiceState;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Toast;

import androidx.fragment.app.FragmentTransaction;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.VibrateUtils;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.fragment.HuaWeiFragment;
import com.belbenix.iwsn.h5l.fragment.OppoFragment;
import com.belbenix.iwsn.h5l.fragment.SamsungFragment;
import com.belbenix.iwsn.h5l.fragment.VivoFragment;
import com.belbenix.iwsn.h5l.fragment.XiaoMiFragment;
import com.belbenix.iwsn.h5l.service.TimerService;
import com.gyf.immersionbar.BarHide;
import com.gyf.immersionbar.ImmersionBar;

import io.realm.Realm;

import java.io.IOException;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

import org.json.JSONException;
import org.json.JSONObject;

public class PhoneActivity extends BaseActivity implements SensorEventListener, ServiceConnection {

    private MediaPlayer mediaPlayer;
    private Realm realm;
    private TimerService timerService;
    /**
     * The call being simulated. When it is null, initView finishes at once, and onDestroy uses the
     * same null check to skip the listener, service and Realm cleanup.
     */
    private RecommendBean callTask;
    /**
     * Set only by updateDatabase when a repeat call is scheduled, then passed to MainActivity as
     * the "isRepeat" extra.
     */
    private boolean isRepeat;
    private boolean isHungUp; //是否挂断
    private SensorManager sensorManager;
    private Sensor sensor;
    private PowerManager powerManager;
    private PowerManager.WakeLock wakeLock;
    private boolean isAnswer;//是否已经接听电话
    private String locationNum;
    private PhoneStateListener callStateListener;
    /**
     * Only onFinish does anything: 30000 ms in total with 1000 ms ticks and an empty onTick.
     * answerPhoneCall and onDestroy cancel it.
     */
    private CountDownTimer countDownTimer = new CountDownTimer(30 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            // 30秒后若没有结束activity，则主动结束
            isHungUp = true;
            // Setting isHungUp first makes the timeout count as a missed call in updateDatabase
            // and ends the vibration loop.
            updateDatabase();
            goToMain();
        }
    };
    /**
     * True between onPause and onResume; isVibrate reads it so the vibration thread stops while
     * the screen is in the background.
     */
    private boolean isPause;

    @Override
    public int getLayoutId() {
        return R.layout.activity_phone;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        // Swipe-back is off, and onBackPressed is empty, so the screen can only be left by a
        // hang-up, the timeout or a real incoming call.
        getSwipeBackLayout().setEnableGesture(false);
        callTask = getIntent().getParcelableExtra("recommendBean");
        if (callTask == null) {
            finish();
            return;
        }
        /*使用沉浸式导航栏*/
        ImmersionBar.with(this).hideBar(BarHide.FLAG_HIDE_BAR).init();
        /*启动service*/
        Intent intent = new Intent(this, TimerService.class);
        // Binding completes asynchronously. timerService stays null until onServiceConnected, and
        // until then binderServiceData returns without scheduling anything.
        bindService(intent, this, Context.BIND_AUTO_CREATE);

        // This instance is used on the main thread by updateDatabase and is closed in onDestroy.
        realm = Realm.getInstance(getContactRealmConfiguration());

        initialize();
        /*开启来电铃声*/
        initMedia();
        /*震动*/
        vibrationPhone();
        /*30秒后若没有结束activity，则主动结束*/
        countDownTimer.start();

        /*有真实来电响铃时，结束activity*/
        callStateListener = new CustomPhoneStateListener();
        TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
        if (tm != null){
            // Registered here and removed in onDestroy with LISTEN_NONE.
            tm.listen(callStateListener, PhoneStateListener.LISTEN_CALL_STATE);
        }

        /*获取来电号码归属地*/
        getPhoneNumLocation();
    }

    /**
     * Any "module" value that matches no case, including the empty default, gets HuaWeiFragment.
     * commitAllowingStateLoss keeps the commit from throwing if the state has already been saved.
     */
    private void initialize() {
        FragmentTransaction fragmentTransaction = getSupportFragmentManager().beginTransaction();
        String module = SPUtils.getInstance().getString("module", "");
        switch (module) {
            case "\u5c0f\u7c73":
                fragmentTransaction.replace(R.id.flContent, new XiaoMiFragment());
                break;
            case "vivo":
                fragmentTransaction.replace(R.id.flContent, new VivoFragment());
                break;
            case "OPPO":
                fragmentTransaction.replace(R.id.flContent, new OppoFragment());
                break;
            case "\u4e09\u661f":
                fragmentTransaction.replace(R.id.flContent, new SamsungFragment());
                break;
            default:
                fragmentTransaction.replace(R.id.flContent, new HuaWeiFragment());
                break;
        }
        fragmentTransaction.commitAllowingStateLoss();
    }

    /*来电铃声*/
    private void initMedia() {
        // The player is created even when there is no ring URL, so later null checks pass. It then
        // stays unprepared and isPlaying is false, so pause is skipped.
        mediaPlayer = new MediaPlayer();
        // 播放来电铃声的链接
        String ringUrl = SPUtils.getInstance().getString("callRing", "");
        if (TextUtils.isEmpty(ringUrl)) {
            return;
        }
        try {
            mediaPlayer.setDataSource(PhoneActivity.this, Uri.parse(ringUrl));
            mediaPlayer.setLooping(true);
            // Preparing synchronously blocks the main thread. Any failure is only printed, so the
            // screen still shows, just without sound.
            mediaPlayer.prepare(); // might take long! (for buffering, etc)
            mediaPlayer.start();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * 挂电话
     */
    public void hungUpPhone() {
        // isHungUp is set before updateDatabase so the miss is recorded and the vibration loop
        // exits. The screen closes 500 ms later.
        isHungUp = true;
        updateDatabase();
        new Handler().postDelayed(this::goToMain, 500);
    }

    /**
     * 接听电话
     */
    public void answerPhoneCall() {
        // Cancelling the timer keeps an answered call from being closed at 30 seconds. Setting
        // isAnswer stops the vibration and turns on proximity handling in onSensorChanged.
        countDownTimer.cancel();
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
        isAnswer = true;
        // If the call was already hung up, the record is written again with isAnswer true, which
        // clears the repeat flag.
        if (isHungUp) {
            updateDatabase();
        }
    }


    /**
     * The response is expected as JSON shaped response → <phone number> → location. On network
     * failure, an empty body, malformed JSON or an empty location, locationNum keeps its previous
     * value, null at first.
     */
    private void getPhoneNumLocation() {
        // 百度的api获取
        OkHttpClient okHttpClient = new OkHttpClient();
        Request request = new Request.Builder().url("http://mobsec-dianhua.baidu" +
                ".com/dianhua_api/open/location?tel=" + callTask.getPhoneNumber()).build();
        Call call = okHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.i("locationNum", "onFailure: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) throws IOException {
                if (response.body() == null) {
                    return;
                }
                JSONObject jsonObject = null;
                try {
                    jsonObject = new JSONObject(response.body().string());
                    String location = jsonObject.getJSONObject("response").getJSONObject(callTask.getPhoneNumber()).getString("location");
                    Log.i("locationNum", "onResponse: " + location);
                    if (!TextUtils.isEmpty(location)) {
                        locationNum = location;
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * Returns null until the lookup has succeeded with a non-empty location, so callers must
     * handle null.
     */
    public String getLocationNum() {
        return locationNum;
    }

    /*开启震动*/
    private void vibrationPhone() {
        if (!SPUtils.getInstance().getBoolean("isVibrator", false)) {
            return;
        }
        // Each cycle vibrates for 1000 ms and sleeps 2000 ms. isVibrate is checked again before
        // the next cycle, so the loop ends within about two seconds of an answer, hang-up or
        // pause.
        new Thread(() -> {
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
        return (SPUtils.getInstance().getBoolean("isVibrator", false)) && !isAnswer && !isHungUp && !isPause;
    }

    @Override
    public void onBackPressed() {
        //disable the back key
    }

    /**
     * Reached from the timeout, from hungUpPhone and from a real ringing call. It always passes
     * isBack true, along with the current isRepeat.
     */
    private void goToMain() {
        Log.e("asasf", "finish");
        startActivity(new Intent(this, MainActivity.class).putExtra("isBack", true).putExtra("isRepeat", isRepeat));
        finish();
    }

    /**
     * Finds the stored phone-type, selected contact with the same nickName, relation and
     * phoneNumber, and does nothing if there is none. Example with the "isRepeat" preference on: a
     * first missed call flips repeat from false to true and schedules a call in 10 s. When that
     * call is missed too, repeat goes from true back to false and nothing more is scheduled.
     */
    private void updateDatabase() {
        RecommendBean recommendBean = realm.where(RecommendBean.class)
                .equalTo("callType", "phone")
                .equalTo("isSelect", true)
                .equalTo("nickName", callTask.getNickName())
                .equalTo("relation", callTask.getRelation())
                .equalTo("phoneNumber", callTask.getPhoneNumber())
                .findFirst();
        if (recommendBean == null) return;
        // An answered call, or a missed one with the preference off, just resets the repeat flag.
        if (isAnswer) {
            realm.executeTransaction((realm) -> {
                recommendBean.setRepeat(false);
            });
        } else {
            if (SPUtils.getInstance().getBoolean("isRepeat", false)) {
                // 重复来电的处理
                if (recommendBean.isRepeat()) {
                    realm.executeTransaction((realm) -> {
                        recommendBean.setRepeat(false);
                    });
                } else {
                    isRepeat = true;
                    realm.executeTransaction((realm) -> {
                        recommendBean.setRepeat(true);
                    });
                    binderServiceData(callTask);
                }
                return;
            }
            realm.executeTransaction((realm) -> {
                recommendBean.setRepeat(false);
            });
        }
    }

    /**
     * Cancelling first keeps only one repeat pending. The toast is shown once, because its
     * preference flag is saved right after.
     */
    public void binderServiceData(RecommendBean recommendBean) {
        /*10秒后，触发重复呼叫*/
        if (timerService == null || recommendBean == null) {
            return;
        }
        timerService.cancelCountTimer();
        if (!SPUtils.getInstance().getBoolean("isShowRepeatCallTip", false)) {
            Toast.makeText(PhoneActivity.this, R.string.toast_repeat_call, Toast.LENGTH_SHORT).show();
            SPUtils.getInstance().put("isShowRepeatCallTip",
                    true);
        }
        timerService.startTimer(recommendBean, 10000L);
    }

    @Override
    protected void onStart() {
        super.onStart();
        initSensor();
    }

    /**
     * Runs on every onStart and builds a new wake lock each time. The proximity sensor may be
     * missing, in which case onResume registers no listener.
     */
    private void initSensor() {
        sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
        if (sensorManager == null) {
            return;
        }
        sensor = sensorManager.getDefaultSensor(Sensor.TYPE_PROXIMITY);
        //初始化电源管理类
        //noinspection all
        powerManager = (PowerManager) getSystemService(POWER_SERVICE);
        if (powerManager == null) {
            return;
        }
        wakeLock = powerManager.newWakeLock(PowerManager.PROXIMITY_SCREEN_OFF_WAKE_LOCK,
                getClass().getName());
    }

    @Override
    protected void onResume() {
        super.onResume();
        isPause = false;
        Log.e("asasf", "onResume");
        if (sensor != null) {
            sensorManager.registerListener(this, sensor, SensorManager.SENSOR_DELAY_NORMAL);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // Proximity changes are ignored while the phone is still ringing.
        if (!isAnswer) {
            return;
        }
        //触发传感器事件，此时电话接听中
        if (sensorEvent.values[0] == 0.0) {
            //与物体接近，设置锁屏无效
            if (wakeLock != null && !wakeLock.isHeld()) {
                //申请设备电源锁
                wakeLock.acquire(600 * 1000L /*10分钟*/);
            }
        } else {
            //触发传感器事件，与物体远离，设置锁屏有效
            if (wakeLock != null && wakeLock.isHeld()) {
                wakeLock.release(); //释放设备电源锁
            }
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        //当传感器精度改变时回调该方法，Do nothing.
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing also ends the vibration thread through isVibrate, and the ringtone is paused
        // below. onResume restarts neither.
        isPause = true;
        if (sensorManager != null) {
            sensorManager.unregisterListener(this);
        }
        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
        }
    }

    @Override
    protected void onDestroy() {
        // The ringtone, the timeout and any held proximity lock are released here whether or not
        // callTask was set.
        super.onDestroy();
        if (mediaPlayer != null) {
            mediaPlayer.stop();
            mediaPlayer.release();
            mediaPlayer = null;
        }
        if (countDownTimer != null) {
            countDownTimer.cancel();
        }
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
        }
        wakeLock = null;
        powerManager = null;
        // Past initView's early finish the screen listened for call states, bound the service and
        // opened Realm; a later real call must not reach this closed screen.
        if (callTask != null) {
            TelephonyManager tm = (TelephonyManager) getSystemService(Context.TELEPHONY_SERVICE);
            if (tm != null) {
                tm.listen(callStateListener, PhoneStateListener.LISTEN_NONE);
            }
            unbindService(this);
            realm.close();
        }
    }

    @Override
    public void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // Assumes TimerService returns a TimerBinder; any other binder type would throw
        // ClassCastException here.
        timerService = ((TimerService.TimerBinder) iBinder).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName componentName) {

    }

    /**
     * Only CALL_STATE_RINGING is handled. It is treated like a missed call: the outcome is
     * recorded and the screen returns to MainActivity. incomingNumber is ignored.
     */
    public class CustomPhoneStateListener extends PhoneStateListener {

        @Override
        public void onServiceStateChanged(ServiceState serviceState) {
            super.onServiceStateChanged(serviceState);

        }

        @Override
        public void onCallStateChanged(int state, String incomingNumber) {
            if (state == TelephonyManager.CALL_STATE_RINGING) {
                isHungUp = true;
                updateDatabase();
                goToMain();
            }
        }
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}
