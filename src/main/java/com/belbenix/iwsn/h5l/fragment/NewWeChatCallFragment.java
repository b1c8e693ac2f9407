/*
 * Screen for WeChat fake calls. It lists the selected WeChat contacts from contact_person.realm,
 * lets the user add a custom contact in an inline form, and starts a call through the host
 * MainActivity. Two views of the data are kept. realmResults is the live managed query used for
 * swipe deletes. results is a detached copy that the adapter shows, and the two must stay aligned
 * by index. A call starts from a list tap or the form, may first pass through the lock-screen tip
 * dialog, and then goes to callWeChat. callWeChat checks for a running task and for chances before
 * handing the bean to MainActivity. The host activity must be a MainActivity.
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

import per.goweii.anylayer.AnyLayer;
import per.goweii.anylayer.LayerManager;

/**
 * 微信来电倒计时
 */
public class NewWeChatCallFragment extends Fragment implements CallAdapter.OnEditorCallback {
    @BindView(R.id.rvContent)
    SwipeRecyclerView rvContent;
    @BindView(R.id.lnCreateCall)
    LinearLayout lnCreateCall;
    @BindView(R.id.lnCallView)
    LinearLayout lnCallView;
    @BindView(R.id.ivAvatar)
    CircleImageView ivAvatar;
    @BindView(R.id.etNickName)
    EditText etNickName;
    @BindView(R.id.etPhoneNum)
    EditText etPhoneNum;
    @BindView(R.id.viewDiv1)
    View viewDiv1;
    @BindView(R.id.tvCallNow)
    TextView tvCallNow;
    @BindView(R.id.tvRandomContact)
    TextView tvRandomContact;
    @BindView(R.id.tvSelectContact)
    TextView tvSelectContact;

    /**
     * Cached view: later onCreateView calls return it as is.
     */
    private View rootView;
    private Realm realm;
    private CallAdapter adapter;
    private List<RecommendBean> results;
    private RealmResults<RecommendBean> realmResults;
    /**
     * Request code for the system contact picker, checked in onActivityResult.
     */
    public static final int REQUEST_PICK = 18;
    public static final int REQUEST_CONTACT = 273;
    /**
     * The contact waiting for a call. The tip dialog's dismiss listener reads this, so it must be
     * set before the dialog opens.
     */
    private RecommendBean recommendBean;
    /**
     * Time of the last picker launch, used to ignore repeat taps within 1000 ms.
     */
    private long lastTime;
    /**
     * Index into CommonUtil.localImg for the form's avatar. It is saved with the new contact.
     */
    private int avatarIndex;
    private SPUtils spUtils = SPUtils.getInstance();

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // The cached view skips binding and Realm setup, which run once per fragment instance.
        if (rootView != null) {
            return rootView;
        }
        rootView = inflater.inflate(R.layout.fragment_wechat_call_new, container, false);
        ButterKnife.bind(this, rootView);

        rvContent.setSwipeMenuCreator(swipeMenuCreator);
        rvContent.setOnItemMenuClickListener(mMenuItemClickListener);
        // Returning false lets the list handle the touch as usual. Any touch on the list also
        // collapses the form.
        rvContent.setOnTouchListener((v, event) -> {
            hintCreateState();
            return false;
        });
        rvContent.setOnItemClickListener((itemView, adapterPosition) -> hintCreateState());

        new CategorySelectorSnapHelper().attachToRecyclerView(rvContent);

        // The named configuration opens the contact_person.realm file instead of the default
        // Realm.
        RealmConfiguration config = new RealmConfiguration.Builder().name("contact_person.realm").build();
        realm = Realm.getInstance(config);

        getWeChatCallData();
        return rootView;
    }

    /**
     * Collapses the form and clears its inputs.
     */
    private void hintCreateState() {
        lnCallView.setVisibility(View.GONE);
        lnCreateCall.setVisibility(View.VISIBLE);
        etNickName.setText("");
        etPhoneNum.setText("");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the query again and replaces the adapter on every resume. Rows whose select state
        // or existence changed while the fragment was hidden are then shown correctly.
        getWeChatCallData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Opened with the first view, so a fragment that never showed has none.
        if (realm != null) realm.close();
    }

    @OnClick({R.id.lnCreateCall, R.id.tvSave, R.id.ivAvatar, R.id.lnRandomContact, R.id.lnSelectContact, R.id.tvCallNow, R.id.tvCancel})
    protected void onClick(View view) {
        // Every tap first closes any open swipe menu, so a half-open delete button never stays
        // visible.
        rvContent.smoothCloseMenu();
        switch (view.getId()) {
            case R.id.lnCreateCall:
                if (((MainActivity) requireActivity()).checkHasCallTask()) {
                    Toast.makeText(requireActivity(), R.string.toast_has_call_task, Toast.LENGTH_LONG).show();
                    return;
                }
                // Each new form starts with a random avatar.
                avatarIndex = new Random().nextInt(CommonUtil.localImg.length);
                ivAvatar.setImageResource(CommonUtil.localImg[avatarIndex]);
                lnCreateCall.setVisibility(View.GONE);
                lnCallView.setVisibility(View.VISIBLE);
                break;
            case R.id.ivAvatar:
                // Tapping the avatar moves to the next image and wraps around. With 10 images,
                // index 9 goes to 0.
                avatarIndex = (avatarIndex + 1) % CommonUtil.localImg.length;
                ivAvatar.setImageResource(CommonUtil.localImg[avatarIndex]);
                break;
            case R.id.tvCallNow:
            case R.id.tvSave:
                // Spaces inside the text are removed too, so "Ann Lee" is stored as "AnnLee". Only
                // the name is required; the number may be empty.
                String nickName = etNickName.getText().toString().trim().replace(" ", "");
                String phoneNumber = etPhoneNum.getText().toString().trim().replace(" ", "");
                if (nickName.length() == 0) {
                    Toast.makeText(requireActivity(), R.string.toast_input_wechat_name, Toast.LENGTH_LONG).show();
                    return;
                }
                // Duplicate check on the same four fields that equals uses, limited to custom
                // WeChat rows. A matching non-custom row does not block the save.
                RecommendBean currentBean = realm.where(RecommendBean.class)
                        .equalTo("callType", "weChat")
                        .equalTo("relation", "custom")
                        .equalTo("phoneNumber", phoneNumber)
                        .equalTo("nickName", nickName).findFirst();
                if (currentBean != null) {
                    Toast.makeText(requireActivity(), R.string.toast_exist_contact, Toast.LENGTH_LONG).show();
                    return;
                }
                KeyboardUtils.hideSoftInput(requireActivity());
                // Both buttons save the contact. Only tvCallNow also places a call.
                saveToDatabase(nickName, phoneNumber);
                if (view.getId() == R.id.tvCallNow) {
                    // The call gets an unmanaged copy of the saved row.
                    RecommendBean personBean = new RecommendBean();
                    fillBean(personBean, nickName, phoneNumber);
                    recommendBean = personBean;
                    // Until the tip has been dismissed once, the call waits for the dialog. The
                    // dialog's dismiss listener then calls with recommendBean.
                    if (!SPUtils.getInstance().getBoolean("currentWeekNotShow", false)) {
                        showLockScreenTipDialog();
                    } else {
                        // Posted 50 ms later, so hintCreateState below runs before the call
                        // starts.
                        new Handler().postDelayed(() -> callWeChat(personBean), 50);
                    }
                }
                hintCreateState();
                break;
            case R.id.tvCancel:
                hintCreateState();
                break;
            case R.id.lnSelectContact:
                // Taps within 1000 ms of the last launch are ignored. lastTime is set before
                // starting, so a launch that throws still counts.
                if ((System.currentTimeMillis() - lastTime) < 1000) {
                    return;
                }
                lastTime = System.currentTimeMillis();
                try {
                    Intent intent = new Intent(Intent.ACTION_PICK, ContactsContract.CommonDataKinds.Phone.CONTENT_URI);
                    startActivityForResult(intent, REQUEST_PICK);
                } catch (Exception e) {
                    ToastUtils.showLong(R.string.toast_unknow_error);
                    e.printStackTrace();
                }
                KeyboardUtils.hideSoftInput(requireActivity());
                break;
            case R.id.lnRandomContact:
                KeyboardUtils.hideSoftInput(requireActivity());
                // READ_CONTACTS is explained first; the grant comes back through MainActivity
                // under REQUEST_CONTACT.
                if (ContextCompat.checkSelfPermission(requireActivity(), Manifest.permission.READ_CONTACTS) != PackageManager.PERMISSION_GRANTED) {
                    DialogUtil.setPermission((BaseActivity) requireActivity(), 2, new OnClickCallBack() {
                        @Override
                        public void OnConfirm() {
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

    /**
     * Fills a managed or an unmanaged bean the same way, so the saved row and the call's copy
     * compare equal. Their timestamps can differ by a few milliseconds, but equals ignores times.
     */
    private void fillBean(RecommendBean bean, String nickName, String phoneNumber) {
        bean.setRelation("custom");
        bean.setNickName(nickName);
        bean.setPhoneNumber(phoneNumber);
        bean.setCallType("weChat");
        bean.setSelect(true);
        bean.setCustomAvatar(avatarIndex);
        bean.setCreateTime(System.currentTimeMillis());
        bean.setUpdateTime(bean.getCreateTime());
    }

    /**
     * Writes one custom row and mirrors it at index 0 of the detached list (newest first).
     */
    private void saveToDatabase(String nickName, String phoneNumber) {
        // createObject only works inside a transaction. fillBean writes to the managed object
        // before the commit.
        realm.beginTransaction();
        RecommendBean personBean = realm.createObject(RecommendBean.class);
        fillBean(personBean, nickName, phoneNumber);
        realm.commitTransaction();
        // The live realmResults also gains the new row and, because it has the newest updateTime,
        // sorts it first. Both lists therefore stay aligned at index 0 for swipe deletes.
        results.add(0, personBean);
        adapter.notifyItemInserted(0);
        rvContent.scrollToPosition(0);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Empty arrays mean the request was interrupted, so there is nothing to handle.
        if (permissions.length <= 0 || grantResults.length <= 0) {
            return;
        }
        // Only REQUEST_CONTACT asks for a permission; REQUEST_PICK is a picker result code.
        if (requestCode == REQUEST_CONTACT && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            getContactPhone();
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != Activity.RESULT_OK || requestCode != REQUEST_PICK || data == null) {
            return;
        }
        Uri uri = data.getData();
        if (uri == null) {
            return;
        }
        // Index 0 holds the name and index 1 the number. A null result means nothing could be
        // read, and the form is left unchanged.
        String[] contactInfoResult = ContactUtil.getPhoneContacts(requireActivity(), uri);
        if (contactInfoResult != null) {
            setContact(contactInfoResult[0], contactInfoResult[1]);
        }
    }

    private void setContact(String name, String number) {
        // A null part becomes empty text, and spaces are stripped the same way the save step does.
        etNickName.setText(name == null ? "" : name.replace(" ", ""));
        etPhoneNum.setText(number == null ? "" : number.replace(" ", ""));
        etNickName.requestFocus();
        // Puts the cursor at the end of the filled-in name.
        etNickName.setSelection(etNickName.getText().length());
    }

    private void getWeChatCallData() {
        // Only selected WeChat rows, newest updateTime first. copyFromRealm detaches them, so the
        // adapter's list can change while realmResults stays live for deletes.
        realmResults = realm.where(RecommendBean.class).equalTo("callType", "weChat").equalTo("isSelect", true).sort("updateTime", Sort.DESCENDING).findAll();
        results = realm.copyFromRealm(realmResults);
        adapter = new CallAdapter(results, this);
        rvContent.setAdapter(adapter);
    }

    private void getContactPhone() {
        // The permission result can arrive after the fragment has been detached, and
        // requireActivity would then throw.
        if (!isAdded()) {
            return;
        }
        List<ContactPhone> contactResult = ContactUtil.getContactResult(requireActivity());
        // A null result aborts without a message. An empty list shows a toast instead.
        if (contactResult == null) {
            return;
        }
        if (contactResult.size() == 0) {
            Toast.makeText(requireActivity(), R.string.toast_no_contact, Toast.LENGTH_LONG).show();
            return;
        }
        // Picks one contact at random. With 3 contacts, nextInt(3) returns 0, 1 or 2.
        ContactPhone contact = contactResult.get(new Random().nextInt(contactResult.size()));
        setContact(contact.name, contact.number);
    }

    @Override
    public void onSelectItem(int position, RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
        if (!SPUtils.getInstance().getBoolean("currentWeekNotShow", false)) {
            showLockScreenTipDialog();
        } else {
            callWeChat(recommendBean);
        }
        hintCreateState();
    }

    private void callWeChat(RecommendBean recommendBean) {
        this.recommendBean = recommendBean;
        // A running call task blocks a new one before any chance is spent.
        if (((MainActivity) requireActivity()).checkHasCallTask()) {
            Toast.makeText(requireActivity(), R.string.toast_has_call_task, Toast.LENGTH_LONG).show();
            return;
        }
        // Non-VIP users spend one chance_count per call; with none left the pay dialog opens.
        if (!CommonUtil.getVip()) {
            // Example: with chance_count 1 the check passes and 0 is stored. The next call then
            // opens the pay dialog.
            if (spUtils.getInt("chance_count", 0) < 1) {
                ((MainActivity) requireActivity()).showMultiPayDialog();
                return;
            }
            spUtils.put("chance_count", spUtils.getInt("chance_count", 0) - 1);
        }
        // isShowCallTimeTip is a one-time flag, cleared before the toast. callTime defaults to
        // 5000 ms, which shows as 5.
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
        // The dialog cannot be closed by touching outside or pressing Back, so only its buttons
        // dismiss it. Every dismissal sets currentWeekNotShow and calls with recommendBean, so the
        // tip is shown at most once.
        AnyLayer.with(requireActivity())
                .contentView(R.layout.dialog_lock_screen_tip)
                .backgroundBlurPercent(0.05f)
                .cancelableOnTouchOutside(false)
                .cancelableOnClickKeyBack(false)
                .onLayerDismissListener(new LayerManager.OnLayerDismissListener() {
                    @Override
                    public void onDismissed(AnyLayer anyLayer) {
                        SPUtils.getInstance().put("currentWeekNotShow", true);
                        callWeChat(recommendBean);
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
     * 右侧删除菜单：自定义联系人从数据库删除，其余取消选中
     */
    private OnItemMenuClickListener mMenuItemClickListener = (menuBridge, position) -> {
        // Direction -1 is the right-side menu, which holds the delete item built by
        // swipeMenuCreator.
        if (menuBridge.getDirection() == -1) {
            // Refuses to remove the last remaining WeChat contact.
            if (realmResults.size() == 1) {
                Toast.makeText(requireActivity(), R.string.toast_last_count, Toast.LENGTH_LONG).show();
                return;
            }
            // A return inside the transaction still commits it, just with no changes.
            realm.executeTransaction(realm -> {
                RecommendBean recommendBean = realmResults.get(position);
                if (recommendBean == null) {
                    return;
                }
                if (((MainActivity) requireActivity()).checkHasCallTask()) {
                    Toast.makeText(requireActivity(), R.string.toast_has_current_task, Toast.LENGTH_LONG).show();
                    return;
                }
                // Custom rows are deleted, while other rows are only deselected. Either way the
                // row leaves the isSelect query, so realmResults shrinks by one.
                if ("custom".equals(recommendBean.getRelation())) {
                    realmResults.deleteFromRealm(position);
                } else {
                    recommendBean.setSelect(false);
                }
                // The same position is removed from results so it stays aligned with realmResults.
                results.remove(position);
                adapter.notifyItemRemoved(position);
            });
        }
    };

    /**
     * Every row gets one square 75dp delete item on its right side. viewType is ignored.
     */
    private SwipeMenuCreator swipeMenuCreator = (leftMenu, rightMenu, viewType) -> {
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
