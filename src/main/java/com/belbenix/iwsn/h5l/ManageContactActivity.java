/*
 * Lets the user move contacts of one call type between a selected list (rvSmartContent) and an
 * unselected pool (rvCustomContent). Two Realm queries load the records, and detached copies of
 * them back the two adapters. Each tap first updates the database inside a transaction, then moves
 * the bean between the two lists and tells both adapters. A bound TimerService is checked before
 * deselecting, so a running countdown blocks it. Taps on each list that come less than one second
 * after the previous tap are ignored.
 */
package com.belbenix.iwsn.h5l;

import android.app.Service;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.belbenix.iwsn.h5l.adapter.CustomRecommendAdapter;
import com.belbenix.iwsn.h5l.adapter.SmartRecommendAdapter;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.service.TimerService;

import io.realm.Realm;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.ArrayList;
import java.util.List;

public class ManageContactActivity extends BaseActivity implements SmartRecommendAdapter.OnSelectItemListener, CustomRecommendAdapter.OnSelectItemListener, ServiceConnection {
    @BindView(R.id.rvSmartContent)
    RecyclerView rvSmartContent;
    @BindView(R.id.rvCustomContent)
    RecyclerView rvCustomContent;
    @BindView(R.id.tvSmart)
    TextView tvSmart;
    @BindView(R.id.tvCustom)
    TextView tvCustom;
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
    /**
     * Live, managed query results that Realm keeps current. onSmartSelectItem indexes
     * selectRealmResults with the adapter position, so it must stay in step with smartResult. Both
     * start sorted newest first, new selections get the current time and go to index 0 in both,
     * and deselections drop the same index from both.
     */
    private RealmResults<RecommendBean> realmResults, selectRealmResults;
    /**
     * Detached copies made by copyFromRealm that back the adapters. Changing them does not touch
     * the database, so every change is also written in a transaction.
     */
    private List<RecommendBean> smartResult, customResult;
    private SmartRecommendAdapter smartRecommendAdapter;
    private CustomRecommendAdapter customAdapter;
    /**
     * Time of the last accepted tap on each list, used for the one-second guard.
     */
    private long lastSmartTime, lastCustomTime;
    private Realm realm;
    /**
     * Stays null until onServiceConnected runs. checkHasCallTask treats null as no running task.
     */
    private TimerService timerService;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        Intent intent = new Intent(this, TimerService.class);
        // BIND_AUTO_CREATE creates the service if needed. The binder arrives later,
        // asynchronously, in onServiceConnected.
        bindService(intent, this, Service.BIND_AUTO_CREATE);
        // 0 selects "phone" records and any other value selects the other call type. The same
        // value is passed to both adapters.
        int pageValue = getIntent().getIntExtra("pageValue", 0);
        realm = Realm.getInstance(getContactRealmConfiguration());
        customResult = new ArrayList<>();
        smartResult = new ArrayList<>();
        tvCustom.setText(R.string.no_select);
        tvSmart.setText(R.string.select);
        if (pageValue == 0) {
            tvPageTitle.setText(R.string.manage_phone_contact);
        } else {
            tvPageTitle.setText(R.string.manage_wechat_contact);
            // Only the non-zero page gets a two-column grid. Page 0 sets no layout manager here.
            rvCustomContent.setLayoutManager(new GridLayoutManager(this, 2));
            rvSmartContent.setLayoutManager(new GridLayoutManager(this, 2));
        }
        tvCustom.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        tvSmart.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, 0, 0);
        selectRealmResults = realm.where(RecommendBean.class).equalTo("callType", pageValue == 0 ? "phone" : "weChat")
                .equalTo("isSelect", true).sort("updateTime", Sort.DESCENDING).findAll();
        smartResult = realm.copyFromRealm(selectRealmResults);
        // The pool holds unselected records whose relation is not "custom", oldest first.
        realmResults = realm.where(RecommendBean.class).equalTo("callType", pageValue == 0 ? "phone" : "weChat")
                .notEqualTo("relation", "custom").equalTo("isSelect", false)
                .sort("updateTime", Sort.ASCENDING).findAll();
        customResult = realm.copyFromRealm(realmResults);
        smartRecommendAdapter = new SmartRecommendAdapter(smartResult, this, pageValue);
        rvSmartContent.setAdapter(smartRecommendAdapter);
        customAdapter = new CustomRecommendAdapter(customResult, this, pageValue);
        rvCustomContent.setAdapter(customAdapter);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        timerService = ((TimerService.TimerBinder) service).getService();
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unbinding releases the service connection opened in initView. Closing the Realm ends the
        // instance taken from getContactRealmConfiguration.
        unbindService(this);
        realm.close();
    }

    @OnClick(R.id.tvFinish)
    protected void onClick() {
        finish();
    }

    /**
     * Deselects a contact. Example: a tap at 5000 ms after an accepted tap at 4500 ms gives 500 <
     * 1000, so it returns before anything changes. "custom" entries are deleted from the database.
     * Other entries are marked unselected with a fresh updateTime and moved to the top of the
     * pool.
     */
    @Override
    public void onSmartSelectItem(int pos, RecommendBean recommendBean) {
        if (System.currentTimeMillis() - lastSmartTime < 1000) return;
        lastSmartTime = System.currentTimeMillis();
        if (checkHasCallTask()) {
            Toast.makeText(this, R.string.toast_has_current_task, Toast.LENGTH_LONG).show();
            return;
        }
        // At least one selected contact must remain, so the last one cannot be removed.
        if (smartResult.size() == 1) {
            Toast.makeText(this, R.string.toast_last_count, Toast.LENGTH_LONG).show();
        } else {
            if (recommendBean.getRelation().equals("custom")) {
                realm.executeTransaction(realm -> selectRealmResults.deleteFromRealm(selectRealmResults.indexOf(recommendBean)));
            } else {
                realm.executeTransaction(realm -> {
                    // Looks the record up by position in the live results. This relies on the
                    // index alignment with smartResult described at the field.
                    RecommendBean selected = selectRealmResults.get(pos);
                    if (selected == null) return;
                    selected.setSelect(false);
                    selected.setUpdateTime(System.currentTimeMillis());
                });
                recommendBean.setSelect(false);
                customResult.add(0, recommendBean);
                customAdapter.notifyItemInserted(0);
            }
            smartResult.remove(pos);
            smartRecommendAdapter.notifyItemRemoved(pos);
        }
    }

    /**
     * Selects a contact. There is no countdown check and no minimum here. Apart from the
     * one-second guard, every tap moves the bean from the pool into the selected list.
     */
    @Override
    public void onCustomSelectItem(int pos, RecommendBean recommendBean) {
        if (System.currentTimeMillis() - lastCustomTime < 1000) return;
        lastCustomTime = System.currentTimeMillis();
        if (recommendBean.getRelation().equals("custom")) {
            // The unmanaged bean is changed before realm.insert, so the stored row is written
            // already selected, with the new time.
            realm.beginTransaction();
            recommendBean.setSelect(true);
            recommendBean.setUpdateTime(System.currentTimeMillis());
            realm.insert(recommendBean);
            realm.commitTransaction();
            // Inserting at 0 matches selectRealmResults, where this newest updateTime sorts first.
            smartResult.add(0, recommendBean);
            smartRecommendAdapter.notifyItemInserted(0);
        } else {
            realm.executeTransaction(realm -> {
                // Matches the stored row by relation, nickName and phoneNumber, because the list
                // item is a detached copy. Only the first match is updated.
                RecommendBean result = realm.where(RecommendBean.class)
                        .equalTo("relation", recommendBean.getRelation())
                        .equalTo("nickName", recommendBean.getNickName())
                        .equalTo("phoneNumber", recommendBean.getPhoneNumber())
                        .findFirst();
                if (result == null) return;
                result.setUpdateTime(System.currentTimeMillis());
                result.setSelect(true);
            });
            recommendBean.setSelect(true);
            smartResult.add(0, recommendBean);
            smartRecommendAdapter.notifyItemInserted(0);
        }
        customResult.remove(pos);
        customAdapter.notifyItemRemoved(pos);
    }

    /**
     * Returns false before the service has bound, so deselection is allowed during that window.
     */
    public boolean checkHasCallTask() {
        if (timerService == null) {
            return false;
        }
        return timerService.isCountDown();
    }
}
