/*
 * Shows one group's feed screen. It reads the group id, type and name from the launching Intent,
 * puts the name in the title bar and fills the layout container with a BusinessGroupFragment. The
 * title bar's right action opens IssueGroupDynamicActivity and passes on the same id and type
 * under the same extra keys. Both initEvent and setLogic read the fields that getIntents fills, so
 * getIntents has to run before them.
 */
package com.welvira.jkhz.modules.message.group.groupchat;

import android.content.Intent;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.Loader;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.BasePresenter;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.business.subpage.BusinessGroupFragment;
import com.welvira.jkhz.modules.message.group.group_notice.RxBaseActivity;
import com.welvira.jkhz.modules.message.presenter.SimplePresenter;
import com.welvira.jkhz.utils.LogUtils;

public class GroupFriendCircleActivity extends RxBaseActivity<SimplePresenter> {


    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.layout)
    LinearLayout layout;
    @BindView(R.id.root)
    RelativeLayout root;
    private BusinessGroupFragment mBusinessGroupFragment;

    // 接受外面传递的类型ID 和 类型名称
    private String privilege_users;
    private String privilege_type;
    private String group_name;

    @Override
    public int getLoaderID() {
        return 33;
    }

    @Override
    protected void getIntents() {
        Intent intent = getIntent();
        // getStringExtra returns null for an absent key, so a caller that omits an extra leaves
        // the matching field null, and that null is forwarded or shown as the title.
        privilege_users = intent.getStringExtra("group_id"); // 单个ID
        privilege_type = intent.getStringExtra("group_type");

        group_name = intent.getStringExtra("group_name");
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_group_friend_circle;

    }

    @Override
    protected void initEvent() {
        goBack(GroupFriendCircleActivity.this, title);
        // The id and type are read when the button is clicked, not when the listener is set, so
        // they hold whatever getIntents stored.
        title.setOnRightListener(view ->{
            Intent intent = new Intent(getBaseContext(), IssueGroupDynamicActivity.class);
            intent.putExtra("group_id", privilege_users);
            intent.putExtra("group_type", privilege_type);
            startActivity(intent);
        });
    }

    @Override
    protected void setLogic() {
        title.setText(group_name);
        // Each call builds a new fragment, and replace removes whatever fragment already sits in
        // R.id.layout, so the container holds only one.
        mBusinessGroupFragment = new BusinessGroupFragment();
        FragmentManager mFragmentManager = getSupportFragmentManager();

        FragmentTransaction mTransaction = mFragmentManager.beginTransaction();
        mTransaction.replace(R.id.layout, mBusinessGroupFragment);
        // commit only schedules the transaction, so the fragment is attached after this method
        // returns, not during it.
        mTransaction.commit();
    }

    @Override
    protected void setAdapters() {

    }


    @Override
    public BasePresenter getClazz() {
        return new SimplePresenter<>(this);
    }

    @Override
    public void showMessage(String json) {

    }

    @Override
    public void onLoadFinished(Loader<SimplePresenter> loader, SimplePresenter data) {

    }

    @Override
    public void onBackPressed() {
        // The log line runs after the default back handling has already begun to finish the
        // activity.
        super.onBackPressed();
        LogUtils.i("GroupFriendCircleActivity", "=======onBackPressed=========");
    }
}
