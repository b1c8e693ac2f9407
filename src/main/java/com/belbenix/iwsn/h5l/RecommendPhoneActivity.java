/*
 * Seeds and edits a stored set of default phone contacts grouped as family, colleague and friend,
 * and lets the user choose which of them are selected. initView loads the records with callType
 * "phone" whose relation is not "custom", creates them from three string arrays on first run, and
 * copies them into customResult. Six fixed entries of that copy also go into smartResult. Each
 * selection callback flips the flag on the list copy, writes it back to the matching stored record
 * and mirrors the change into the other list, so both grids agree. The finish click needs at least
 * one stored selection before it opens MainActivity.
 */
package com.belbenix.iwsn.h5l;

import android.content.Intent;
import android.os.Bundle;
import android.widget.Toast;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.belbenix.iwsn.h5l.adapter.CustomRecommendAdapter;
import com.belbenix.iwsn.h5l.adapter.SmartRecommendAdapter;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendPhoneActivity extends BaseActivity implements SmartRecommendAdapter.OnSelectItemListener, CustomRecommendAdapter.OnSelectItemListener {
    @BindView(R.id.rvSmartContent)
    RecyclerView rvSmartContent;
    @BindView(R.id.rvCustomContent)
    RecyclerView rvCustomContent;
    @BindArray(R.array.recommend_family)
    String[] recommendFamily;
    @BindArray(R.array.recommend_colleague)
    String[] recommendColleague;
    @BindArray(R.array.recommend_friend)
    String[] recommendFriend;

    /**
     * Opened in initView and closed in onDestroy; every query and transaction on this screen goes
     * through this instance.
     */
    private Realm realm;
    /**
     * Query results for the phone defaults; the selection callbacks look up the stored record here
     * to persist a toggle.
     */
    private RealmResults<RecommendBean> realmResults;

    private SmartRecommendAdapter smartRecommendAdapter;
    private CustomRecommendAdapter customAdapter;
    /**
     * The six smart entries are the same objects held in customResult, so a flag set through one
     * list shows in the other; the notifyItemChanged calls are what refresh the other grid.
     */
    private List<RecommendBean> smartResult;
    private List<RecommendBean> customResult;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        realm = Realm.getInstance(getContactRealmConfiguration());
        customResult = new ArrayList<>();
        smartResult = new ArrayList<>();
        // Records of other call types and those with relation "custom" are excluded; when nothing
        // matches, the three arrays are written in as defaults before the copy below.
        realmResults = realm.where(RecommendBean.class).equalTo("callType", "phone").notEqualTo("relation", "custom").findAll();
        if (realmResults.size() == 0) {
            for (int i = 0; i < recommendFamily.length; i++) {
                // Each group pre-selects two entries: family indexes 0 and 1, colleague 0 and 2,
                // friend 1 and 2. A fresh seed from arrays of at least three entries therefore
                // starts with six selected records.
                newRecommendBean("family", recommendFamily[i], i == 0 || i == 1);
            }
            for (int i = 0; i < recommendColleague.length; i++) {
                newRecommendBean("colleague", recommendColleague[i], i == 0 || i == 2);
            }
            for (int i = 0; i < recommendFriend.length; i++) {
                newRecommendBean("friend", recommendFriend[i], i == 1 || i == 2);
            }
        }

        // Takes unmanaged copies so the adapters can flip flags without an open transaction;
        // changes reach the database only through the writes in the callbacks.
        customResult = realm.copyFromRealm(realmResults);

        // Smart recommendations are a fixed subset of the default contacts
        smartResult.add(customResult.get(0));
        // With the add above, these indexes reach 22, so the query must return at least 23 records
        // or get throws an IndexOutOfBoundsException.
        smartResult.add(customResult.get(1));
        smartResult.add(customResult.get(13));
        smartResult.add(customResult.get(15));
        smartResult.add(customResult.get(21));
        smartResult.add(customResult.get(22));

        smartRecommendAdapter = new SmartRecommendAdapter(smartResult, this);
        rvSmartContent.setAdapter(smartRecommendAdapter);
        customAdapter = new CustomRecommendAdapter(customResult, this);
        rvCustomContent.setAdapter(customAdapter);
    }

    /**
     * Each call runs its own transaction, so seeding commits one record at a time, with updateTime
     * starting equal to createTime.
     */
    private void newRecommendBean(String relation, String nickName, boolean isSelect) {
        realm.beginTransaction();
        RecommendBean bean = realm.createObject(RecommendBean.class);
        bean.setRelation(relation);
        bean.setNickName(nickName);
        bean.setSelect(isSelect);
        bean.setCallType("phone");
        bean.setCreateTime(System.currentTimeMillis());
        bean.setUpdateTime(bean.getCreateTime());

        Random random = new Random();
        StringBuilder phone = new StringBuilder();
        // The prefix is picked uniformly from CommonUtil.defaultPhone, and the loop then appends
        // eight digits from 0 to 9, so the number is always the prefix length plus eight
        // characters.
        phone.append(CommonUtil.defaultPhone[random.nextInt(CommonUtil.defaultPhone.length)]);
        for (int j = 0; j < 8; j++) {
            phone.append(random.nextInt(10));
        }
        bean.setPhoneNumber(phone.toString());
        realm.commitTransaction();
    }

    @OnClick(R.id.tvFinish)
    protected void onClick() {
        // Re-queries the database rather than the lists, so the count reflects what the callbacks
        // have persisted; with zero selected the user stays on this screen and sees a toast.
        RealmResults<RecommendBean> finishRes = realm.where(RecommendBean.class).equalTo("callType", "phone").notEqualTo("relation", "custom").equalTo("isSelect", true).findAll();
        if (finishRes.size() == 0) {
            Toast.makeText(this, R.string.toast_add_contact, Toast.LENGTH_LONG).show();
            return;
        }
        // Resets "hasShow" in SPUtils before leaving; finish removes this screen so that back does
        // not return to it.
        SPUtils.getInstance().put("hasShow", false);
        startActivity(new Intent(this, MainActivity.class));
        finish();
    }

    @Override
    public void onSmartSelectItem(int position, RecommendBean item) {
        if (item.isSelect() && realm.where(RecommendBean.class).equalTo("callType", "phone").notEqualTo("relation", "custom").equalTo("isSelect", true).findAll().size() == 1) {
            Toast.makeText(this, R.string.toast_last_count, Toast.LENGTH_LONG).show();
            return;
        }

        smartResult.get(position).setSelect(!item.isSelect());
        realm.executeTransaction(realm -> {
            // Finds the managed record that matches the copy by its position in realmResults; the
            // null check skips the write if get returns null.
            RecommendBean bean = realmResults.get(realmResults.indexOf(item));
            if (bean == null) {
                return;
            }
            bean.setUpdateTime(System.currentTimeMillis());
            bean.setSelect(smartResult.get(position).isSelect());
        });
        // Both branches set the customResult entry to the new state and refresh only that row of
        // the custom grid; an item that is not in customResult leaves that grid untouched.
        if (smartResult.get(position).isSelect()) {
            if (customResult.contains(item)) {
                customResult.get(customResult.indexOf(item)).setSelect(true);
                customAdapter.notifyItemChanged(customResult.indexOf(item));
            }
        } else {
            if (customResult.contains(item)) {
                customResult.get(customResult.indexOf(item)).setSelect(false);
                customAdapter.notifyItemChanged(customResult.indexOf(item));
            }
        }
        smartRecommendAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCustomSelectItem(int position, RecommendBean item) {
        if (item.isSelect() && realm.where(RecommendBean.class).equalTo("callType", "phone").notEqualTo("relation", "custom").equalTo("isSelect", true).findAll().size() == 1) {
            Toast.makeText(this, R.string.toast_last_count, Toast.LENGTH_LONG).show();
            return;
        }

        customResult.get(position).setSelect(!item.isSelect());
        realm.executeTransaction(realm -> {
            RecommendBean bean = realmResults.get(realmResults.indexOf(item));
            if (bean == null) {
                return;
            }
            bean.setUpdateTime(System.currentTimeMillis());
            bean.setSelect(customResult.get(position).isSelect());
        });
        if (customResult.get(position).isSelect()) {
            if (smartResult.contains(item)) {
                smartResult.get(smartResult.indexOf(item)).setSelect(true);
                smartRecommendAdapter.notifyItemChanged(smartResult.indexOf(item));
            }
        } else {
            if (smartResult.contains(item)) {
                smartResult.get(smartResult.indexOf(item)).setSelect(false);
                smartRecommendAdapter.notifyItemChanged(smartResult.indexOf(item));
            }
        }
        customAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        // Closes the Realm opened in initView after the base class teardown, so nothing on this
        // screen may touch realm or realmResults after this point.
        super.onDestroy();
        realm.close();
    }
}
