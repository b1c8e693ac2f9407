/*
 * Reads five call settings from SPUtils into the controls. Each control writes back as soon as it
 * changes, so there is no save step. The ringtone and brand rows open other activities for a
 * result, and onActivityResult takes both replies apart by request code. Only the ring reply is
 * stored here; the brand reply updates just the label.
 */
package com.belbenix.iwsn.h5l;

import android.app.Activity;
import android.content.Intent;
import android.media.Ringtone;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.Switch;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;

/**
 * Call settings: delay "callTime", ringtone "callRing", "isVibrator", "isRepeat" and the phone
 * brand "module", all stored in SPUtils and read by the call path.
 */
public class CallSettingActivity extends BaseActivity {
    @BindView(R.id.rgCallTime)
    RadioGroup rgCallTime;
    @BindView(R.id.tvCallRing)
    TextView tvCallRing;
    @BindView(R.id.swVibrator)
    Switch swVibrator;
    @BindView(R.id.swRepeat)
    Switch swRepeat;
    @BindView(R.id.tvModule)
    TextView tvModule;

    private static final int REQUEST_RING = 1;
    private static final int REQUEST_MODULE = 2;
    /**
     * Parallel arrays: the delay in ms for each radio button.
     */
    private final int[] times = {5000, 10000, 30000, 60000, 300000};
    /**
     * Same order as times, so index i links a button to its delay: rbTime30 to 30000.
     */
    private final int[] timeIds = {R.id.rbTime5, R.id.rbTime10, R.id.rbTime30, R.id.rbTime60, R.id.rbTime300};
    private SPUtils spUtils;

    @Override
    public int getLayoutId() {
        return R.layout.activity_call_setting;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        spUtils = SPUtils.getInstance();
        // The default 5000 checks rbTime5. A stored value not in times, such as 7000, leaves every
        // button unchecked.
        int callTime = spUtils.getInt("callTime", 5000);
        for (int i = 0; i < times.length; i++) {
            if (times[i] == callTime) rgCallTime.check(timeIds[i]);
        }
        // Added after the restoring check above, so restoring the saved value does not write it
        // back.
        rgCallTime.setOnCheckedChangeListener((group, checkedId) -> {
            for (int i = 0; i < timeIds.length; i++) {
                if (timeIds[i] == checkedId) spUtils.put("callTime", times[i]);
            }
        });
        swVibrator.setChecked(spUtils.getBoolean("isVibrator", false));
        // As with the radio group, the listener comes after setChecked, so only user changes are
        // written.
        swVibrator.setOnCheckedChangeListener((buttonView, isChecked) -> spUtils.put("isVibrator", isChecked));
        swRepeat.setChecked(spUtils.getBoolean("isRepeat", false));
        swRepeat.setOnCheckedChangeListener((buttonView, isChecked) -> spUtils.put("isRepeat", isChecked));
        String module = spUtils.getString("module", "");
        // PhoneActivity falls back to 华为 for an empty module.
        tvModule.setText(TextUtils.isEmpty(module) ? "华为" : module);
        showRingTitle();
    }

    private void showRingTitle() {
        // Three outcomes: an empty value shows the "none" label, a ringtone whose title can't be
        // read shows the "set" label, and otherwise the ringtone's own title shows.
        String ring = spUtils.getString("callRing", "");
        if (TextUtils.isEmpty(ring)) {
            tvCallRing.setText(R.string.call_setting_ring_none);
            return;
        }
        String title = null;
        // Any failure while looking up the ringtone falls back to the "set" label and does not end
        // the screen.
        try {
            Ringtone ringtone = RingtoneManager.getRingtone(this, Uri.parse(ring));
            if (ringtone != null) title = ringtone.getTitle(this);
        } catch (Exception e) {
            e.printStackTrace();
        }
        tvCallRing.setText(TextUtils.isEmpty(title) ? getString(R.string.call_setting_ring_set) : title);
    }

    @OnClick({R.id.ivPageBack, R.id.lnCallRing, R.id.lnModule})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                finish();
                break;
            case R.id.lnCallRing:
                String ring = spUtils.getString("callRing", "");
                Intent intent = new Intent(RingtoneManager.ACTION_RINGTONE_PICKER);
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_TYPE, RingtoneManager.TYPE_RINGTONE);
                // An empty stored value becomes null, so the picker gets no existing ringtone to
                // select.
                intent.putExtra(RingtoneManager.EXTRA_RINGTONE_EXISTING_URI, TextUtils.isEmpty(ring) ? null : Uri.parse(ring));
                try {
                    // If no activity handles the picker intent, the exception is caught and a
                    // toast is shown.
                    startActivityForResult(intent, REQUEST_RING);
                } catch (Exception e) {
                    ToastUtils.showLong(R.string.toast_unknow_error);
                    e.printStackTrace();
                }
                break;
            case R.id.lnModule:
                startActivityForResult(new Intent(this, ModuleActivity.class).putExtra("isChange", true), REQUEST_MODULE);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancel, or a result without data, leaves both the stored values and the labels
        // unchanged.
        if (resultCode != Activity.RESULT_OK || data == null) {
            return;
        }
        if (requestCode == REQUEST_RING) {
            // A null pick means "silent", stored as "" so no ring plays.
            Uri uri = data.getParcelableExtra(RingtoneManager.EXTRA_RINGTONE_PICKED_URI);
            spUtils.put("callRing", uri == null ? "" : uri.toString());
            showRingTitle();
        } else if (requestCode == REQUEST_MODULE) {
            String module = data.getStringExtra("module");
            // An empty or missing "module" extra keeps the old label.
            if (!TextUtils.isEmpty(module)) tvModule.setText(module);
        }
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }

    @Override
    public boolean statusBarDarkFont() {
        return true;
    }
}
