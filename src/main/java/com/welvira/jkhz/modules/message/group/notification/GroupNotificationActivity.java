/*
 * Loads the group-notification list from the server and shows it in a vertical RecyclerView.
 * setLogic starts the request through initDatas, using a shared GroupNotificationApi with progress
 * shown. On success the JSON text is parsed with Gson into mNotifiactionData, and setAdapters then
 * sets the layout manager, a divider and a GroupNotifiactionAdapter built from its list.
 * setAdapters reads mNotifiactionData, so it can only run after a successful response.
 */
package com.welvira.jkhz.modules.message.group.notification;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.adapter.groupchat.GroupNotifiactionAdapter;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.define.recycler.DividerItemDecoration;
import com.welvira.jkhz.define.recycler.lisener.SlideDelete;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.api.GroupNotificationApi;
import com.welvira.jkhz.modules.message.bean.GroupNotifiactionBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

/**
 * 描述:群通知
 */
public class GroupNotificationActivity extends BaseActivity {


    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.rl_list)
    RecyclerView rlList;
    private GroupNotifiactionBean mNotifiactionData;
    /**
     * One API object is reused, so the flag set in initDatas stays on it across requests.
     */
    private GroupNotificationApi mGroupNotifiactionApi = new GroupNotificationApi();
    private List<SlideDelete> mSlideDeletes = new ArrayList<>();

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_group_notification);
    }

    @Override
    public void initEvents() {
        goBack(this, title);
    }

    @Override
    public void setLogic() {
        // The load starts only from setLogic, with no other call shown here.
        initDatas();
    }

    @Override
    public void initDatas() {
        mGroupNotifiactionApi.setFlag(1);
        new HttpManager(this, new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String result, String method) {
                // Parsed straight from the raw result; malformed JSON would throw inside this
                // callback before the list is shown.
                mNotifiactionData = new Gson().fromJson(result,GroupNotifiactionBean.class);
                setAdapters(0);
            }
        }).doHttpFragmentDealWithNo(mGroupNotifiactionApi.setShowProgress(true));
    }

    @Override
    public void setAdapters(int flag) {
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        manager.setSmoothScrollbarEnabled(true);
        rlList.setLayoutManager(manager);
        rlList.addItemDecoration(new DividerItemDecoration(this, 1));
        // The adapter receives the parsed list, the root layout and this activity.
        GroupNotifiactionAdapter notifiactionAdapter = new GroupNotifiactionAdapter(mNotifiactionData.getList(),root,this);
        rlList.setAdapter(notifiactionAdapter);
    }
}
