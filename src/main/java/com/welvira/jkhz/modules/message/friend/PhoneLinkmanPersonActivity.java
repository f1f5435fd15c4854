/*
 * Shows the phone's contacts split into registered and unregistered groups, and sends SMS
 * invitations to the unregistered ones the user checks. When the presenter loader finishes, the
 * single shared PhoneLinkmanApi is started with flag 1, and then the device contacts are read and
 * uploaded with flag 2. showMessage branches on whatever flag the API holds when a response
 * arrives: flag 3 is an invitation result, and any other flag is treated as a contact list, which
 * is grouped, rendered and cached under the class name. setLogic renders that cached list at once
 * on the next open, before the server replies.
 */
package com.welvira.jkhz.modules.message.friend;

import android.Manifest;
import android.content.Intent;
import android.os.Build;
import android.support.v4.content.Loader;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.LinkmanAdapter;
import com.welvira.jkhz.adapter.LinkmanListAdapter;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.define.CustomDialog;
import com.welvira.jkhz.define.MyLetterView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.message.api.PhoneLinkmanApi;
import com.welvira.jkhz.modules.message.bean.LinkManPersonBean;
import com.welvira.jkhz.modules.message.bean.LocalHostPhoneBean;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.ObtainLinkmanListUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jakewharton.rxbinding.view.RxView;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class PhoneLinkmanPersonActivity extends RxBaseActivity<SimplePresenter<PhoneLinkmanPersonActivity, PhoneLinkmanApi>> {
    @BindView(R.id.toolbar)
    TitleStyleView toolbar;
    @BindView(R.id.iv_gif_image)
    ImageView ivGifImage;
    @BindView(R.id.lv_list)
    ListView lvList;
    @BindView(R.id.letter_show)
    MyLetterView letterShow;
    @BindView(R.id.tv_dialog)
    TextView tvDialog;
    @BindView(R.id.rl_city_content)
    RelativeLayout rlCityContent;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.item_cb)
    CheckBox item_cb;
    @BindView(R.id.tv_total_checked)
    TextView tv_total_checked;
    @BindView(R.id.sync_linkman_person)
    RelativeLayout sync_linkman_person;
    @BindView(R.id.rl_box)
    public RelativeLayout rl_box;

    private List<LinkManPersonBean.ListBean> mData = new ArrayList<>();      // 本地数据源
    /**
     * Gate for the select-all listener. It is cleared while the adapter's total-check callback
     * sets the checkbox in code, so that change is not pushed back to every item.
     */
    private boolean isChecked = true;
    private View mHeadView;
    private ListView mItem_linkman_head;
    private List<LinkManPersonBean.ListBean> mHeadData = new ArrayList<>();
    private LinkmanListAdapter adapter;
    private PhoneLinkmanApi mApi;
    /**
     * JSON array of the local contacts last uploaded, reused as the request's mobiles value.
     */
    private String mobiles = "[]";
    private List<LinkManPersonBean.ListBean> mList;
    private String mLinkManJson;

    @Override
    public int getLoaderID() {
        return 0;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        if (intent != null) {
            mLinkManJson = intent.getStringExtra("web_url");
        }
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_phone_linkman_person;
    }

    @Override
    protected void setLogic() {
        // 创建头布局
        mHeadView = View.inflate(this, R.layout.item_linkman_head, null);
        mItem_linkman_head = (ListView) mHeadView.findViewById(R.id.item_linkman_head);
        // 取出已保存的数据
        Entry entry = YaoyueManager.getInstance().queryEntry(getClass().getName());
        if (entry != null) {
            toolbar.setText(getString(R.string.phone_linkman));
            sync_linkman_person.setVisibility(View.GONE);
            LinkManPersonBean manPersonBean = mGson.fromJson(entry.getJson(), LinkManPersonBean.class);
            parse(manPersonBean);
        } else {
            // No cached list yet, so the sync animation stays visible until the first contact
            // response hides its container.
            Glide.with(this).load(R.drawable.sync_linkman_person).asGif().diskCacheStrategy(DiskCacheStrategy.SOURCE).into(ivGifImage);
        }
    }

    @Override
    protected void initEvent() {
        goBack(this, toolbar);
        // 全选监听事件
        item_cb.setOnCheckedChangeListener((buttonView, checked) -> {
            // A false gate means the change came from the adapter's own callback, which already
            // reflects the item states.
            if (!isChecked) {
                return;
            }
            if (adapter != null) {
                if (checked) {
                    adapter.setChecked(true);
                } else {
                    adapter.setChecked(false);
                }
            }
        });
        // 短信邀请
        RxView.clicks(tv_total_checked).throttleFirst(3, TimeUnit.SECONDS).subscribe(aVoid -> sendToSms());

        // Touching a letter in the side bar jumps the list to the first contact in that section.
        letterShow.setTextDialog(tvDialog);
        letterShow.setOnTouchingLetterChangedListener(letter -> {
            if (adapter == null) {
                return;
            }
            // 该字母首次出现的位置
            int position = adapter.getPositionForSection(letter.charAt(0));
            // A value of -1 means no contact falls under the touched letter, so the list is not
            // moved.
            if (position != -1) {
                lvList.setSelection(position);
            }
        });
    }

    @Override
    public void showMessage(String json) {
        // mApi is mutated before every request, so the flag read here is the one from the most
        // recent start.
        switch (mApi.getFlag()) {
            case 3:
                showSnackbarUtil("发送成功");
                // After a successful invite the invite bar is hidden and the adapter is told the
                // send succeeded.
                rl_box.setVisibility(View.GONE);
                adapter.yaoqingSuccess();
                break;

            default:
                toolbar.setText(getString(R.string.phone_linkman));
                sync_linkman_person.setVisibility(View.GONE);
                LinkManPersonBean manPersonBean = mGson.fromJson(json, LinkManPersonBean.class);
                parse(manPersonBean);
                // The raw response is cached rather than the parsed bean, so setLogic can parse it
                // the same way on the next launch.
                YaoyueManager.getInstance().saveEntry(new Entry(json, getClass().getName()));
                break;
        }
    }

    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter<PhoneLinkmanPersonActivity, PhoneLinkmanApi>> loader, SimplePresenter<PhoneLinkmanPersonActivity, PhoneLinkmanApi> data) {
        // The API must be created and attached before postLocalhostData runs, because that method
        // changes mApi's flag and mobiles and restarts the same presenter.
        mPresenter = data;
        mApi = new PhoneLinkmanApi();
        mApi.setFlag(1);
        mApi.setShowProgress(false).setRxAppCompatActivity(this);
        mPresenter.onViewAttached(this);
        mPresenter.setApi(mApi);
        mPresenter.onStart();
        postLocalhostData();
    }

    /**
     * 按是否注册将联系人分组并刷新列表
     *
     * @param manPersonBean 解析好的bean实例
     */
    private void parse(LinkManPersonBean manPersonBean) {
        // Both lists are cleared first, since parse runs for the cached entry and again for each
        // contact response. Without this, contacts would be duplicated.
        mData.clear();
        mHeadData.clear();
        mList = manPersonBean.getList();
        for (LinkManPersonBean.ListBean bean : mList) {
            // Only isregist 0 goes to the main list. For example, values 0, 1 and 2 give one
            // unregistered row and two header rows.
            if (bean.getIsregist() == 0) {// 0是未注册---
                mData.add(bean);
            } else {// 1是已注册
                mHeadData.add(bean);
            }
        }
        setAdapters();
    }

    /**
     * 处理本地的手机联系人信息并上传手机号到服务器
     */
    private void postLocalhostData() {
        // Runtime permission is needed only on API 23 and above. Older versions read the contacts
        // directly. If permission is denied, nothing is uploaded and only the flag 1 response
        // fills the list.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            performRequestPermissions("", new String[]{Manifest.permission.CALL_PHONE, Manifest.permission.READ_CONTACTS}, 300, new PermissionsResultListener() {
                @Override
                public void onPermissionGranted() {//获取到权限之后执行的方法
                    // 从本地获取联系人手机号码
                    List<LocalHostPhoneBean> phoneContacts = new ObtainLinkmanListUtils(PhoneLinkmanPersonActivity.this).getPhoneContacts();
                    // With no local contacts there is no upload, and mobiles keeps its previous
                    // value.
                    if (phoneContacts.size() > 0) {
                        // 将联系人转为字符串并上传
                        mobiles = mGson.toJson(phoneContacts);
                        mApi.setFlag(2);
                        mApi.setMobiles(mobiles);
                        mApi.setShowProgress(false);
                        mPresenter.onStart();
                    }
                }

                @Override
                public void onPermissionDenied() {
                }
            });
        } else {
            List<LocalHostPhoneBean> phoneContacts = new ObtainLinkmanListUtils(this).getPhoneContacts();
            if (phoneContacts.size() > 0) {
                mobiles = mGson.toJson(phoneContacts);
                mApi.setFlag(2);
                mApi.setMobiles(mobiles);
                mApi.setShowProgress(false);
                mPresenter.onStart();
            }
        }
    }

    @Override
    public void setAdapters() {
        // setAdapters runs on every parse, so the registered-contacts header is added only the
        // first time.
        if (lvList.getHeaderViewsCount() == 0) {
            lvList.addHeaderView(mHeadView);
        }
        adapter = new LinkmanListAdapter(mData, this, root);
        // The adapter reports whether every item is checked. The gate is dropped around setChecked
        // so the listener does not re-apply the state to all items.
        adapter.setOnTotalCheckChanger(isTotalChecked -> {
            isChecked = false;
            item_cb.setChecked(isTotalChecked);
            isChecked = true;
        });
        lvList.setAdapter(adapter);
        mItem_linkman_head.setAdapter(new LinkmanAdapter(mHeadData, root, this));
        // The invite bar is shown if any unregistered contact's invite is not "1". For example,
        // invites "1" and "0" show it, while all "1" or an empty list hide it.
        boolean isVisible = false;
        for (int i = 0; i < mData.size(); i++) {
            if (!"1".equals(mData.get(i).getInvite())) {
                isVisible = true;
            }
        }
        rl_box.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

    /**
     * 发送短信邀请
     */
    private void sendToSms() {
        // The loading dialog is assigned before the adapter check, so it is set even when no list
        // has loaded.
        mDialog = CustomDialog.createLoadingDialog(this, "加载中...");
        if (adapter != null) {
            List<LinkManPersonBean.ListBean> listBeen = adapter.getChecked();
            // Only a null selection is skipped. An empty selection still sends an empty mobile
            // array with flag 3.
            if (adapter.getChecked() != null) {
                List<String> mobils = new ArrayList<>();
                for (LinkManPersonBean.ListBean data : listBeen) {
                    mobils.add(data.getMobile());
                }
                // Flag 3 makes showMessage treat the response as an invitation result, not as a
                // contact list.
                mApi.setFlag(3);
                mApi.setMobiles(mGson.toJson(mobils));
                mApi.setShowProgress(true);
                mPresenter.onStart();
            }
        }
    }
}
