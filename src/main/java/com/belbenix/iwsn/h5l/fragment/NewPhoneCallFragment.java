/*
 * Shows the saved phone-call entries in a swipeable list. It lets the user add an entry by name or
 * by 11-digit number, fill the name from a picked or random phone contact, and hand the chosen
 * entry to MainActivity's binderServiceData. Entries live in a Realm file named
 * contact_person.realm. getPhoneCallData copies the selected phone entries into a plain list for
 * CallAdapter, and keeps the live realmResults query for swipe deletion, so the two lists must
 * stay in the same order. setValue fills phoneNumber and nickName, and saveToDatabase uses them
 * before hintCreateState clears them. Starting a call goes through a one-time lock-screen tip
 * dialog and then callPhone, which checks for a running task and, for non-VIP users, spends a
 * stored chance.
 */
package com.belbenix.iwsn.h5l.fragment;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.provider.ContactsContract;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.blankj.utilcode.util.KeyboardUtils;
import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.SizeUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.belbenix.iwsn.h5l.BaseActivity;
import com.belbenix.iwsn.h5l.MainActivity;
import com.belbenix.iwsn.h5l.ProVipActivity;
import com.belbenix.iwsn.h5l.R;
import com.belbenix.iwsn.h5l.adapter.CallAdapter;
import com.belbenix.iwsn.h5l.bean.ContactPhone;
import com.belbenix.iwsn.h5l.bean.RecommendBean;
import com.belbenix.iwsn.h5l.util.CategorySelectorSnapHelper;
import com.belbenix.iwsn.h5l.util.CommonUtil;
import com.belbenix.iwsn.h5l.util.ContactUtil;
import com.belbenix.iwsn.h5l.util.DialogUtil;
import com.belbenix.iwsn.h5l.util.OnClickCallBack;
import com.yanzhenjie.recyclerview.OnItemMenuClickListener;
import com.yanzhenjie.recyclerview.SwipeMenuCreator;
import com.yanzhenjie.recyclerview.SwipeMenuItem;
import com.yanzhenjie.recyclerview.SwipeRecyclerView;

import de.hdodenhof.circleimageview.CircleImageView;

import io.realm.Realm;
import io.realm.RealmConfiguration;
import io.realm.RealmResults;
import io.realm.Sort;

import java.util.List;
import java.util.Random;
import java.util.regex.Pattern;

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 来电倒计时
 */
public class NewPhoneCallFragment extends Fragment implements CallAdapter.OnEditorCallback {
    /**
     * ButterKnife.bind in onCreateView fills these fields through
     * NewPhoneCallFragment_ViewBinding.
     */
    @BindView(R.id.rvContent)
    SwipeRecyclerView rvContent;
    /**
     * lnCreateCall and lnCallView are always set opposite each other, so either the create button
     * or the entry form shows.
     */
    @BindView(R.id.lnCreateCall)
    LinearLayout lnCreateCall;
    @BindView(R.id.lnCallView)
    LinearLayout lnCallView;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.etNickName)
    EditText etNickName;
    private View rootView;
    /**
     * Number and name of the entry being created; setValue fills both and hintCreateState resets
     * them to null.
     */
    private String phoneNumber;
    private String nickName;
    private Realm realm;
    private CallAdapter adapter;
    /**
     * Plain copy shown by the adapter, not managed by Realm, so saves and deletes change it and
     * Realm separately at the same index.
     */
    private List<RecommendBean> results;
    /**
     * Live query behind results; the swipe-delete listener reads and deletes through it by adapter
     * position.
     */
    private RealmResults<RecommendBean> realmResults;
    /**
     * Used both for the contact picker request and for the READ_CONTACTS permission request; the
     * two arrive in different callbacks.
     */
    public static final int REQUEST_CONTACT = 291;
    /**
     * Entry waiting to be called, read later by the tip dialog's dismiss callback, by
     * onActivityResult and by showRechargeDialog.
     */
    private RecommendBean recommendBean;
    /**
     * Time in ms of the last contact-picker launch, used to drop taps that come within 1000 ms.
     */
    private long lastTime;
    private SPUtils spUtils = SPUtils.getInstance();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        // A view kept from an earlier inflation is returned as is, so binding, listeners and
        // opening Realm happen only once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_call_new, container, false);
        ButterKnife.bind(this, rootView);

        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setOnItemMenuClickListener(mMenuItemClickListener);
        // Any touch on the list folds the form back; returning false lets the list still scroll
        // and swipe.
        rvContent.setOnTouchListener((v, event) -> {
            hintCreateState();
            return false;
        });
        rvContent.setOnItemClickListener((itemView, adapterPosition) -> hintCreateState());

        new CategorySelectorSnapHelper().attachToRecyclerView(rvContent);

        // 指定储存位置
        RealmConfiguration config = new RealmConfiguration.Builder().name("contact_person.realm").build();
        realm = Realm.getInstance(config);

        // Queries realm, so it must come after Realm.getInstance above.
        getPhoneCallData();
        return rootView;
    }

    /**
     * Folds the entry form back into the create button and drops the typed text and any pending
     * number and name.
     */
    private void hintCreateState() {
        lnCallView.setVisibility(View.GONE);
        lnCreateCall.setVisibility(View.VISIBLE);
        etNickName.setText("");
        phoneNumber = null;
        nickName = null;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Re-queries Realm and sets a new adapter each time the fragment resumes.
        getPhoneCallData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Opened with the first view, so a fragment that never showed has none.
        if (realm != null) realm.close();
    }

    @OnClick({R.id.lnCreateCall, R.id.tvSave, R.id.ivAvatar, R.id.lnRandomContact, R.id.lnSelectContact, R.id.tvCallNow, R.id.tvCancel})
    protected void onClick(View view) {
        // Every click first closes an open swipe menu.
        rvContent.smoothCloseMenu();
        switch (view.getId()) {
            case R.id.lnCreateCall:
                // The form does not open while MainActivity reports a pending call task.
                if (((MainActivity) requireActivity()).checkHasCallTask()) {
                    Toast.makeText(requireActivity(), R.string.toast_has_call_task, Toast.LENGTH_LONG).show();
                    return;
                }
                lnCreateCall.setVisibility(View.GONE);
                lnCallView.setVisibility(View.VISIBLE);
                break;
            case R.id.tvCallNow:
                // Spaces are removed everywhere, not just at the ends, so "12 345" becomes "12345"
                // before setValue tests it.
                String nickName = etNickName.getText().toString().trim().replace(" ", "");
                if (nickName.length() == 0) {
                    Toast.makeText(requireActivity(), R.string.toast_input_name_or_phone, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    setValue(nickName);
                    // Rejects a custom entry with exactly the number and name that setValue just
                    // produced.
                    RecommendBean currentBean = realm.where(RecommendBean.class)
                            .equalTo("relation", "custom")
                            .equalTo("phoneNumber", phoneNumber)
                            .equalTo("nickName", this.nickName).findFirst();
                    if (currentBean != null) {
                        Toast.makeText(requireActivity(), R.string.toast_exist_contact, Toast.LENGTH_LONG).show();
                        return;
                    }
                    KeyboardUtils.hideSoftInput(requireActivity());
                    // The save and personBean must come before hintCreateState below clears
                    // phoneNumber and nickName; personBean is a separate object not managed by
                    // Realm with the same values.
                    saveToDatabase();
                    RecommendBean personBean = new RecommendBean();
                    personBean.setRelation("custom");
                    personBean.setNickName(this.nickName);
                    personBean.setCallType("phone");
                    personBean.setSelect(true);
                    personBean.setPhoneNumber(phoneNumber);
                    personBean.setCreateTime(System.currentTimeMillis());
                    personBean.setUpdateTime(personBean.getCreateTime());
                    recommendBean = personBean;

                    // The tip dialog shows until currentWeekNotShow is set, and its dismissal then
                    // starts the call, so only one of the two paths calls callPhone.
                    if (!SPUtils.getInstance().getBoolean("currentWeekNotShow", false)) {
                        showLockScreenTipDialog();
                    } else {
                        // callPhone runs 50 ms later on this thread's looper, after
                        // hintCreateState below has reset the form.
                        new Handler().postDelayed(() -> callPhone(personBean), 50);
                    }
                    hintCreateState();
                }
                break;
            case R.id.tvSave:
                // Same validation and duplicate check as tvCallNow, but this only stores the entry
                // and returns to the create button.
                String nickName1 = etNickName.getText().toString().trim().replace(" ", "");
                if (nickName1.length() == 0) {
                    Toast.makeText(requireActivity(), R.string.toast_input_name_or_phone, Toast.LENGTH_LONG).show();
                    return;
                } else {
                    setValue(nickName1);
                    RecommendBean currentBean = realm.where(RecommendBean.class)
                            .equalTo("relation", "custom")
                            .equalTo("phoneNumber", phoneNumber)
                            .equalTo("nickName", this.nickName).findFirst();
                    if (currentBean != null) {
                        Toast.makeText(requireActivity(), R.string.toast_exist_contact, Toast.LENGTH_LONG).show();
                        return;
                    }

                    saveToDatabase();
                    etNickName.setText("");
                    lnCreateCall.setVisibility(View.VISIBLE);
                    lnCallView.setVisibility(View.GONE);
                    KeyboardUtils.hideSoftInput(requireActivity());
                }
                break;
            case R.id.tvCancel:
                hintCreateState();
                break;
            case R.id.lnSelectContact:
                // A second tap 400 ms after the last launch is ignored; a tap 1200 ms later opens
                // the picker.
                if ((System.currentTimeMillis() - lastTime) < 1000) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                // Started from the fragment, so the picked contact comes back to onActivityResult
                // with REQUEST_CONTACT; any launch failure ends in the error toast.
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, REQUEST_CONTACT);
                } catch (Exception e) {
                    ToastUtils.showLong(R.string.toast_unknow_error);
                    e.printStackTrace();
                }
                KeyboardUtils.hideSoftInput(requireActivity());
                break;
            case R.id.lnRandomContact:
                KeyboardUtils.hideSoftInput(requireActivity());
                // Without READ_CONTACTS an explanation dialog comes first, and the random pick
                // waits for a grant; declining does nothing.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    DialogUtil.setPermission((BaseActivity) requireActivity(), 2, new OnClickCallBack() {
                        @Override
                        public void OnConfirm() {
                            // Asks with REQUEST_CONTACT, the code that onRequestPermissionsResult
                            // matches before calling getContactPhone.
                            ActivityCompat.requestPermissions(requireActivity(), new String[]{Manifest.permission.READ_CONTACTS}, REQUEST_CONTACT);
                        }

                        @Override
                        public void OnRejection() {

                        }
                    });
                    return;
                }
                getContactPhone();
                break;
        }
    }

    private void setValue(String nickName) {
        Pattern pattern = Pattern.compile("[0-9]*");
        // "[0-9]*" with matches() accepts only all-digit text, so "12345678901" becomes the number
        // with the stranger label, while "1234" or "Anna" is kept as the name.
        if (pattern.matcher(nickName).matches() && nickName.length() == 11) {
            phoneNumber = nickName;
            this.nickName = getString(R.string.stranger_number);
        } else {
            Random r = new Random();
            StringBuilder stringBuilder = new StringBuilder();
            // A name gets a made-up number: one prefix drawn from CommonUtil.defaultPhone,
            // followed by 8 random digits from 0 to 9.
            stringBuilder.append(CommonUtil.defaultPhone[r.nextInt(CommonUtil.defaultPhone.length)]);
            //这里是需要生成的字符数
            for (int i = 0; i < 8; i++) {
                stringBuilder.append(r.nextInt(10));
            }
            phoneNumber = stringBuilder.toString();
            this.nickName = nickName;
        }
    }

    /**
     * Writes a custom, selected phone entry from the current phoneNumber and nickName, with
     * updateTime equal to createTime, then puts a copy at the top of results.
     */
    private void saveToDatabase() {
        realm.beginTransaction();
        RecommendBean personBean = realm.createObject(RecommendBean.class);
        personBean.setRelation("custom");
        personBean.setNickName(nickName);
        personBean.setCallType("phone");
        personBean.setSelect(true);
        personBean.setPhoneNumber(phoneNumber);
        personBean.setCreateTime(System.currentTimeMillis());
        personBean.setUpdateTime(personBean.getCreateTime());
        realm.commitTransaction();
        // Index 0 matches the newest-first updateTime order of getPhoneCallData's query.
        results.add(0, personBean);
        adapter.notifyItemInserted(0);
        rvContent.scrollToPosition(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (permissions.length <= 0 && grantResults.length <= 0) {
            return;
        }
        if (requestCode == REQUEST_CONTACT) {
            // Only a grant leads on to the random pick; a denial stays silent.
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                getContactPhone();
            }
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK) {
            return;
        }
        // 12 is the code showRechargeDialog uses to open ProVipActivity. On RESULT_OK the pending
        // entry is called at once, and the toast shows callTime in seconds, e.g. 5000 ms gives 5.
        if (requestCode == 12) {
            Toast.makeText(requireActivity(), spUtils.getInt("callTime", 5000) / 1000 + "秒后来电", Toast.LENGTH_LONG).show();
            ((MainActivity) requireActivity()).binderServiceData(recommendBean);
        } else if (requestCode == REQUEST_CONTACT) {
            if (data == null) {
                return;
            }
            Uri uri = data.getData();
            if (uri == null) {
                return;
            }
            // The first element of the returned array goes into the name field, with the cursor at
            // its end; a null result leaves the field unchanged.
            String[] contactInfoResult = ContactUtil.getPhoneContacts(requireActivity(), uri);
            if (contactInfoResult != null) {
                etNickName.setText(contactInfoResult[0]);
                etNickName.requestFocus();
                etNickName.setSelection(etNickName.getText().length());
            }
        }
    }

    private void getPhoneCallData() {
        // Only phone entries still marked selected, newest updateTime first; entries unselected by
        // swipe delete drop out here.
        realmResults = realm.where(RecommendBean.class).equalTo("callType", "phone").equalTo("isSelect", true).sort("updateTime", Sort.DESCENDING).findAll();
        // copyFromRealm gives a plain list that the adapter and this class can change without a
        // transaction.
        results = realm.copyFromRealm(realmResults);
        adapter = new CallAdapter(results, this);
        rvContent.setAdapter(adapter);
    }

    private void getContactPhone() {
        // The permission callback can come when the fragment is no longer attached, and
        // requireActivity would then throw.
        if (!isAdded()) {
            return;
        }
        List<ContactPhone> contactResult = ContactUtil.getContactResult(requireActivity());
        if (contactResult == null) {
            return;
        }
        if (contactResult.size() == 0) {
            Toast.makeText(requireActivity(), R.string.toast_no_contact, Toast.LENGTH_LONG).show();
            return;
        }
        // Example with 5 contacts and Math.random() = 0.3: 5 - 1.5 = 3.5, cast to index 3.
        int random = (int) (contactResult.size() - Math.random() * contactResult.size());
        // Spaces are stripped from the name, matching the input cleanup in onClick.
        etNickName.setText(contactResult.get(random).name.replace(" ", ""));
        etNickName.requestFocus();
        etNickName.setSelection(etNickName.getText().length());
    }

    /**
     * 选中条目后弹出锁屏提示或直接发起来电
     */
    @Override
    public void onSelectItem(int position, RecommendBean recommendBean) {
        // Stored first so the dialog's dismiss callback calls this same entry.
        this.recommendBean = recommendBean;

        if (!SPUtils.getInstance().getBoolean("currentWeekNotShow", false)) {
            showLockScreenTipDialog();
        } else {
            callPhone(recommendBean);
        }
        hintCreateState();
    }

    private void callPhone(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
        // A pending task in MainActivity blocks a second call.
        if (((MainActivity) requireActivity()).checkHasCallTask()) {
            Toast.makeText(requireActivity(), R.string.toast_has_call_task, Toast.LENGTH_LONG).show();
            return;
        }
        Log.e("32133`23", "callPhone:1 " + spUtils.getInt("chance_count", 0));
        // Non-VIP users spend one stored chance per call, e.g. chance_count 2 becomes 1; with 0
        // left the payment dialog opens and nothing is scheduled.
        if (!CommonUtil.getVip()) {
            Log.e("32133`23", "callPhone:2 " + spUtils.getInt("chance_count", 0));
            if (spUtils.getInt("chance_count", 0) < 1) {
                ((MainActivity) requireActivity()).showMultiPayDialog();
                return;
            }
            spUtils.put("chance_count", spUtils.getInt("chance_count", 0) - 1);
        }
        Log.e("32133`23", "callPhone:3 " + spUtils.getInt("chance_count", 0));
        // The call-time toast shows once while isShowCallTimeTip is true, and the flag is cleared
        // straight away.
        if (SPUtils.getInstance().getBoolean("isShowCallTimeTip", false)) {
            SPUtils.getInstance().put("isShowCallTimeTip", false);
            Toast.makeText(requireActivity(), spUtils.getInt("callTime", 5000) / 1000 + "秒后来电", Toast.LENGTH_LONG).show();
        }
        ((MainActivity) requireActivity()).binderServiceData(recommendBean);
    }

    /**
     * 弹出锁屏提示框
     */
    private void showLockScreenTipDialog() {
        // The back key and outside taps cannot close it, so it closes only through tvNotShow,
        // ivDismiss or tvKnow. Any dismissal sets currentWeekNotShow and calls recommendBean, and
        // nothing in this class sets the flag back to false.
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_lock_screen_tip)
                .backgroundBlurPercent(0.05f)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        SPUtils.getInstance().put("currentWeekNotShow", true);

                        callPhone(recommendBean);

                    }

                    @Override
                    public void onDismissing(AnyLayer anyLayer) {
                    }
                })
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.bg_30000))
                .onClick(R.id.tvNotShow, (anyLayer, v) -> {
                    SPUtils.getInstance().put("currentWeekNotShow", true);
                    anyLayer.dismiss();
                })
                .onClickToDismiss(R.id.ivDismiss)
                .onClick(R.id.tvKnow, (anyLayer, v) -> anyLayer.dismiss())
                .show();
    }

    /**
     * isNeedCallback picks the message, is passed on to ProVipActivity, and decides whether
     * closing the dialog still starts the call; a purchase comes back as request 12 in
     * onActivityResult.
     */
    private void showRechargeDialog(boolean isNeedCallback) {
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_recharge)
                .backgroundBlurPercent(0.05f)
                .backgroundColorInt(ContextCompat.getColor(requireActivity(), R.color.tv_50f5))
                .bindData(anyLayer -> {
                    TextView tvNoChance = anyLayer.getView(R.id.tvNoChance);
                    tvNoChance.setText(isNeedCallback ? R.string.recharge_tip : R.string.recharge_tip_1);
                })
                .onClick(R.id.tvGetPro, (anyLayer, v) -> {
                    Intent intent = new Intent(requireActivity(), ProVipActivity.class);
                    intent.putExtra("analyze", "click_call_phone");
                    if (isNeedCallback) {
                        intent.putExtra("isNeedCallback", true);
                    }
                    startActivityForResult(intent, 12);
                    anyLayer.dismiss();
                })
                .onClick(R.id.ivDismiss, (anyLayer, v) -> {
                    anyLayer.dismiss();
                    // 点击关闭则立即执行来电
                    if (isNeedCallback) {
                        Toast.makeText(requireActivity(), spUtils.getInt("callTime", 5000) / 1000 + "秒后来电", Toast.LENGTH_LONG).show();
                        ((MainActivity) requireActivity()).binderServiceData(recommendBean);
                    }
                })
                .show();
    }

    /**
     * 右侧删除菜单：自定义联系人从数据库删除，其余取消选中
     */
    private OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // -1 为右侧菜单
        if (menuBridge.getDirection() == -1) {
            // The last remaining selected entry cannot be removed.
            if (realmResults.size() == 1) {
                Toast.makeText(requireActivity(), R.string.toast_last_count, Toast.LENGTH_LONG).show();
                return;
            }
            realm.executeTransaction(realm -> {
                // Runs inside executeTransaction, so an early return just commits an empty
                // transaction.
                RecommendBean recommendBean = realmResults.get(position);
                if (recommendBean == null) {
                    return;
                }
                if (((MainActivity) requireActivity()).checkHasCallTask()) {
                    Toast.makeText(requireActivity(), R.string.toast_has_current_task, Toast.LENGTH_LONG).show();
                    return;
                }

                // Only user-created custom entries are deleted; other entries are hidden by
                // clearing isSelect, which drops them from getPhoneCallData's query.
                if (recommendBean.getRelation().equals("custom")) {
                    realmResults.deleteFromRealm(position);
                } else {
                    recommendBean.setSelect(false);
                }
                // The plain list is trimmed at the same position so the adapter and the query stay
                // aligned.
                results.remove(position);
                adapter.notifyItemRemoved(position);
            });
        }
    };

    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
        // One 75 dp square red delete item on the right, which the listener recognises by
        // direction -1.
        int width = SizeUtils.dp2px(75);
        int height = SizeUtils.dp2px(75);
        SwipeMenuItem deleteItem = new SwipeMenuItem(requireActivity())
                .setBackgroundColor(getResources().getColor(R.color.tv_ff4156))
                .setText(R.string.delete)
                .setTextColor(Color.WHITE)
                .setTextSize(16)
                .setTextTypeface(Typeface.DEFAULT_BOLD)
                .setWidth(width)
                .setBackground(R.drawable.shape_bg_delete)
                .setHeight(height);
        rightMenu.addMenuItem(deleteItem);
    };
}
