/*
 * Follows the same flow as the phone screen, but for records with callType "weChat": first-run
 * seeding from three string arrays, six fixed smart entries, two-way mirrored selection writes,
 * and a finish button that only closes the screen. Instead of a random phone number, each seeded
 * record gets an avatar index into CommonUtil.localImg. Both grids use a two-column
 * GridLayoutManager, and the title comes from R.string.virtual_model_wechat. The selection
 * callbacks also maintain selectResult, an in-memory list of the items toggled on during this
 * visit.
 */
package com.belbenix.iwsn.h5l;

import android.os.Bundle;
import android.widget.TextView;
import android.widget.Toast;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindArray;
import butterknife.BindView;
import butterknife.OnClick;

import com.belbenix.iwsn.h5l.adapter.CustomRecommendWeChatAdapter;
import com.belbenix.iwsn.h5l.adapter.SmartRecommendWeChatAdapter;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.util.CommonUtil;

import io.realm.Realm;
import io.realm.RealmResults;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class RecommendWeChatActivity extends BaseActivity implements SmartRecommendWeChatAdapter.OnSelectItemListener, CustomRecommendWeChatAdapter.OnSelectItemListener {
    @BindView(R.id.tvPageTitle)
    TextView tvPageTitle;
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

    private Realm realm;
    private RealmResults<RecommendBean> realmResults;

    private SmartRecommendWeChatAdapter smartRecommendAdapter;
    private CustomRecommendWeChatAdapter customAdapter;
    private List<RecommendBean> smartResult;
    private List<RecommendBean> customResult;
    /**
     * Starts empty on each launch and is filled only by taps, so records already selected in
     * storage are not in it until they are toggled.
     */
    private List<RecommendBean> selectResult = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_recommend;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        getSwipeBackLayout().setEnableGesture(false);
        tvPageTitle.setText(R.string.virtual_model_wechat);
        realm = Realm.getInstance(getContactRealmConfiguration());
        // Both lists lay out two cards per row.
        rvCustomContent.setLayoutManager(new GridLayoutManager(this, 2));
        rvSmartContent.setLayoutManager(new GridLayoutManager(this, 2));
        customResult = new ArrayList<>();
        smartResult = new ArrayList<>();

        // Filtering on callType "weChat" keeps these defaults separate from the phone defaults,
        // which share the same Realm configuration and relation values.
        realmResults = realm.where(RecommendBean.class).equalTo("callType", "weChat").notEqualTo("relation", "custom").findAll();
        if (realmResults.size() == 0) {
            for (int i = 0; i < recommendFamily.length; i++) {
                // The pre-selection pattern per group matches the phone screen: family 0 and 1,
                // colleague 0 and 2, friend 1 and 2.
                newRecommendBean("family", recommendFamily[i], i == 0 || i == 1);
            }
            for (int i = 0; i < recommendColleague.length; i++) {
                newRecommendBean("colleague", recommendColleague[i], i == 0 || i == 2);
            }
            for (int i = 0; i < recommendFriend.length; i++) {
                newRecommendBean("friend", recommendFriend[i], i == 1 || i == 2);
            }
        }

        customResult = realm.copyFromRealm(realmResults);

        // Smart recommendations are a fixed subset of the default contacts
        smartResult.add(customResult.get(0));
        // These fixed indexes reach 22, so the query must return at least 23 records or get throws
        // an IndexOutOfBoundsException.
        smartResult.add(customResult.get(1));
        smartResult.add(customResult.get(13));
        smartResult.add(customResult.get(15));
        smartResult.add(customResult.get(21));
        smartResult.add(customResult.get(22));

        smartRecommendAdapter = new SmartRecommendWeChatAdapter(smartResult, this);
        rvSmartContent.setAdapter(smartRecommendAdapter);
        customAdapter = new CustomRecommendWeChatAdapter(customResult, this);
        rvCustomContent.setAdapter(customAdapter);
    }

    /**
     * Runs one transaction per record and stores no phone number; the avatar index is chosen here
     * instead.
     */
    private void newRecommendBean(String relation, String nickName, boolean isSelect) {
        realm.beginTransaction();
        RecommendBean bean = realm.createObject(RecommendBean.class);
        bean.setRelation(relation);
        bean.setNickName(nickName);
        bean.setSelect(isSelect);
        bean.setCallType("weChat");
        bean.setCreateTime(System.currentTimeMillis());
        bean.setUpdateTime(bean.getCreateTime());

        // The two matched nickname literals take the last two slots of CommonUtil.localImg, length
        // - 2 and length - 1, and every other name gets a random index from 0 to length - 1, which
        // may also land on those slots. Example: with 10 images, the first literal gets 8, the
        // second gets 9, and others get 0 to 9.
        if (nickName.equals("爷爷")) {
            bean.setCustomAvatar(CommonUtil.localImg.length - 2);
        } else if (nickName.equals("奶奶")) {
            bean.setCustomAvatar(CommonUtil.localImg.length - 1);
        } else {
            bean.setCustomAvatar(new Random().nextInt(CommonUtil.localImg.length));
        }

        realm.commitTransaction();
    }

    @OnClick(R.id.tvFinish)
    protected void onClick() {
        // Unlike the phone screen, closing needs no selection check and opens no other screen.
        finish();
    }

    @Override
    public void onSmartSelectItem(int position, RecommendBean item) {
        if (item.isSelect() && realm.where(RecommendBean.class).equalTo("callType", "weChat").notEqualTo("relation", "custom").equalTo("isSelect", true).findAll().size() == 1) {
            Toast.makeText(this, R.string.toast_last_count, Toast.LENGTH_LONG).show();
            return;
        }

        smartResult.get(position).setSelect(!item.isSelect());
        realm.executeTransaction(realm -> {
            RecommendBean bean = realmResults.get(realmResults.indexOf(item));
            if (bean == null) {
                return;
            }
            bean.setUpdateTime(System.currentTimeMillis());
            bean.setSelect(smartResult.get(position).isSelect());
        });
        if (smartResult.get(position).isSelect()) {
            // The contains check stops a repeated select from adding the item twice, and remove in
            // the other branch does nothing when the item is absent.
            if (!selectResult.contains(item)) {
                selectResult.add(item);
            }
            if (customResult.contains(item)) {
                customResult.get(customResult.indexOf(item)).setSelect(true);
                customAdapter.notifyItemChanged(customResult.indexOf(item));
            }
        } else {
            selectResult.remove(item);
            if (customResult.contains(item)) {
                customResult.get(customResult.indexOf(item)).setSelect(false);
                customAdapter.notifyItemChanged(customResult.indexOf(item));
            }
        }
        smartRecommendAdapter.notifyItemChanged(position);
    }

    @Override
    public void onCustomSelectItem(int position, RecommendBean item) {
        if (item.isSelect() && realm.where(RecommendBean.class).equalTo("callType", "weChat").notEqualTo("relation", "custom").equalTo("isSelect", true).findAll().size() == 1) {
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
            if (!selectResult.contains(item)) {
                selectResult.add(item);
            }
            if (smartResult.contains(item)) {
                smartResult.get(smartResult.indexOf(item)).setSelect(true);
                smartRecommendAdapter.notifyItemChanged(smartResult.indexOf(item));
            }
        } else {
            selectResult.remove(item);
            if (smartResult.contains(item)) {
                smartResult.get(smartResult.indexOf(item)).setSelect(false);
                smartRecommendAdapter.notifyItemChanged(smartResult.indexOf(item));
            }
        }
        customAdapter.notifyItemChanged(position);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the Realm after the base teardown; realmResults cannot be used after this.
        realm.close();
    }
}
