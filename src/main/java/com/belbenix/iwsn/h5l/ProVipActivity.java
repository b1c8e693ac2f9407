/*
 * Sells and restores a VIP purchase. The price comes from the "money" remote parameter (default
 * "38"); the original price is shown only when it differs. Buying goes through PayUtil.pay and
 * restoring through PayUtil.restorePay, and on success both mark the user as VIP and return to
 * MainActivity. When started with isNeedCallback, the caller receives RESULT_OK on the back icon,
 * the back key and a successful buy or restore.
 */
package com.belbenix.iwsn.h5l;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import com.bafenyi.zh.bafenyilib.config.BFYConfig;
import com.bafenyi.zh.bafenyipaylib.PayUtil;
import com.blankj.utilcode.util.NetworkUtils;
import com.blankj.utilcode.util.SPUtils;
import com.belbenix.iwsn.h5l.util.CommonUtil;

public class ProVipActivity extends BaseActivity {

    @BindView(R.id.tvOriginalPrice)
    TextView tvOriginalPrice;
    @BindView(R.id.tvPayMoney)
    TextView tvPayMoney;
    @BindView(R.id.webView)
    WebView webView;
    /**
     * From the "isNeedCallback" extra; when true, each exit path sets RESULT_OK before finishing.
     */
    private boolean isNeedCallback;

    @Override
    public int getLayoutId() {
        return R.layout.activity_pro_vip;
    }

    /**
     * Taken from the "analyze" intent extra and overwritten with "success_restore" after a
     * restore.
     */
    private String analyze;

    @Override
    public void initView(Bundle savedInstanceState) {
        String priceUnit = BFYConfig.getOtherParamsForKey("money", "38");
        String originalPrice = BFYConfig.getOtherParamsForKey("original_price", "60");
        isNeedCallback = getIntent().getBooleanExtra("isNeedCallback", false);
        analyze = getIntent().getStringExtra("analyze");
        tvPayMoney.setText(priceUnit);
        // The comparison is on strings, so "38" and "38.0" count as different prices.
        if (priceUnit.equals(originalPrice)) {
            tvOriginalPrice.setVisibility(View.GONE);
        } else {
            tvOriginalPrice.setText(String.format("%s%s", getString(R.string.original_price), originalPrice));
        }
    }

    @OnClick({R.id.ivPageBack, R.id.tvOpenNow, R.id.tvRestoreBuy})
    protected void onClick(View view) {
        switch (view.getId()) {
            case R.id.ivPageBack:
                if (isNeedCallback) {
                    setResult(RESULT_OK);
                }
                finish();
                break;
            case R.id.tvOpenNow:
                buyVip();
                break;
            case R.id.tvRestoreBuy:
                checkVipPay();
                break;
            default:
                break;
        }
    }

    private void checkVipPay() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(ProVipActivity.this, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        PayUtil.restorePay(ProVipActivity.this, () -> {
            analyze = "success_restore";
            CommonUtil.setVip(true);
            tencentAnalyze();
            goToMain();
        });
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length <= 0 && grantResults.length <= 0) {
            return;
        }
        if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(this, R.string.toast_permission_tip, Toast.LENGTH_SHORT).show();
            return;
        }
        // Request code 1 retries the restore and 2 retries the purchase once permission is
        // granted.
        switch (requestCode) {
            case 1:
                checkVipPay();
                break;
            case 2:
                buyVip();
                break;
            default:
                break;
        }
    }

    private void buyVip() {
        if (!NetworkUtils.isConnected()) {
            Toast.makeText(ProVipActivity.this, R.string.toast_no_net, Toast.LENGTH_SHORT).show();
            return;
        }
        PayUtil.setGoodInfo(goodCode, goodCode);
        // The amount charged is read from the same "money" parameter and default as the price
        // shown in initView.
        PayUtil.pay(this, BFYConfig.getOtherParamsForKey("money", "38"), () -> {
            CommonUtil.setVip(true);
            tencentAnalyze();
            goToMain();
        });
    }

    /**
     * Stores "isVip" in preferences, alongside CommonUtil.setVip, before opening MainActivity with
     * the isVip extra.
     */
    private void goToMain() {
        SPUtils.getInstance().put("isVip", true);
        if (isNeedCallback) {
            setResult(RESULT_OK);
        }
        startActivity(new Intent(this, MainActivity.class).putExtra("isVip", true));
        finish();
    }

    @Override
    public void onBackPressed() {
        // The result has to be set before super.onBackPressed finishes the activity.
        if (isNeedCallback) {
            setResult(RESULT_OK);
        }
        super.onBackPressed();
    }

    private void tencentAnalyze() {
    }

    @Override
    public boolean fitsSystemWindows() {
        return true;
    }
}
