/*
 * Lets the user pick a phone brand from a scaling carousel, with a page indicator kept in step
 * with the current item. The brand saved under the "module" preference, or else the one detected
 * from the ROM, is placed first. Next saves the choice. When opened with isChange, it returns the
 * choice as an activity result; otherwise it opens RecommendPhoneActivity.
 */
package com.belbenix.iwsn.h5l;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.BFYMethod;
import com.blankj.utilcode.util.RomUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belbenix.iwsn.h5l.adapter.ModuleAdapter;
import com.belbenix.iwsn.h5l.bean.ModuleBean;
import com.belbenix.iwsn.h5l.util.NotifyUtil;
import com.rd.PageIndicatorView;
import com.yarolegovich.discretescrollview.DiscreteScrollView;
import com.yarolegovich.discretescrollview.transform.Pivot;
import com.yarolegovich.discretescrollview.transform.ScaleTransformer;

import java.util.ArrayList;
import java.util.List;

public class ModuleActivity extends BaseActivity {
    @BindView(R.id.picker)
    DiscreteScrollView picker;
    @BindView(R.id.pageIndicatorView)
    PageIndicatorView pageIndicatorView;
    /**
     * Parallel arrays: images[i] is the picture for module[i], so both must keep the same order
     * and length.
     */
    private int[] images = {
            R.mipmap.ic_huawei,
            R.mipmap.ic_mi,
            R.mipmap.ic_vivo,
            R.mipmap.ic_oppo,
            R.mipmap.ic_samsung,
    };
    private String[] module = {
            "华为",
            "小米",
            "vivo",
            "OPPO",
            "三星"
    };
    private List<ModuleBean> result = new ArrayList<>();
    /**
     * True when the screen is opened to change an earlier choice. Then swipe-back and the
     * notification prompt stay as they are, and the choice goes back to the caller.
     */
    private boolean isChange;

    @Override
    public int getLayoutId() {
        return R.layout.activity_module;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        isChange = getIntent().getBooleanExtra("isChange", false);
        if (!isChange) {
            getSwipeBackLayout().setEnableGesture(false);
            if (BFYMethod.isShowNotification(this)) {
                NotifyUtil.showOpenNotifyDialog(this);
            }
        }
        // Falls back to module[0] when no ROM check matches.
        String localModule = "";
        if (RomUtils.isOppo()) {
            localModule = "OPPO";
        } else if (RomUtils.isVivo()) {
            localModule = "vivo";
        } else if (RomUtils.isXiaomi()) {
            localModule = "小米";
        } else if (RomUtils.isSamsung()) {
            localModule = "三星";
        } else {
            localModule = "华为";
        }
        // Holds "" when nothing has been saved yet, and the isEmpty test below then skips it.
        String spModule = SPUtils.getInstance().getString("module", "");
        // The saved or detected brand goes to the front of the list
        for (int i = 0; i < module.length; i++) {
            if (!TextUtils.isEmpty(spModule) && spModule.equals(module[i])) {
                result.add(0, new ModuleBean(module[i], images[i]));
            } else if (localModule.equals(module[i])) {
                result.add(0, new ModuleBean(module[i], images[i]));
            } else {
                result.add(new ModuleBean(module[i], images[i]));
            }
        }
        pageIndicatorView.setCount(result.size());
        picker.setAdapter(new ModuleAdapter(result));
        picker.setOverScrollEnabled(false);
        picker.setItemTransformer(new ScaleTransformer.Builder()
                .setMaxScale(1.05f)
                .setMinScale(0.8f)
                .setPivotX(Pivot.X.CENTER)
                .setPivotY(Pivot.Y.CENTER)
                .build());
        // Called whenever the centred item changes, so the indicator follows swipes.
        picker.addOnItemChangedListener((holder, position) -> {
            pageIndicatorView.setSelection(position);
        });
    }


    @OnClick(R.id.tvNext)
    protected void onClick() {
        // getCurrentItem indexes the reordered result list, not the module array.
        SPUtils.getInstance().put("module", result.get(picker.getCurrentItem()).module);
        Log.e("asfas", "module=" + result.get(picker.getCurrentItem()).module);
        if (isChange) {
            Intent intent = new Intent();
            intent.putExtra("module", result.get(picker.getCurrentItem()).module);
            setResult(Activity.RESULT_OK, intent);
            finish();
        } else {
            // The first-run path passes the brand forward and removes this screen from the back
            // stack.
            Intent intent = new Intent(this, RecommendPhoneActivity.class);
            intent.putExtra("module", result.get(picker.getCurrentItem()).module);
            startActivity(intent);
            finish();
        }
    }
}
