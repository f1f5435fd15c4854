/*
 * Hosts one of several group screens in a single content frame, chosen by an int from the
 * launching intent. getIntents reads that int, and loadLayout loads the title strings. setLogic
 * needs both of these to have run: it sets the title from them and opens one fragment transaction,
 * which showFragment fills and commits. finish(String, int) hands a string back to the caller as
 * the activity result under Constant.RESULT.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.AddGroupVerifyFragment;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupQrcodeFragment;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.GroupShareListFragment;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.PersonageSettingFragment;
import com.welvira.jkhz.modules.message.group.fragment.groupdata.UpdateGroupNameFragment;
import com.welvira.jkhz.utils.Constant;

/**
 * 群Activity Fragment
 */

public class GroupFragmentActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleStyleView title;

    @BindView(R.id.fl_content)
    FrameLayout flContent;

    private FragmentManager fragmentManager;
    /**
     * A single transaction opened in setLogic. showFragment queues its remove and replace on it
     * and then commits it.
     */
    private FragmentTransaction transaction;
    private Fragment fragment;

    /**
     * Screen selector from the intent, 0 when the extra is absent. It also indexes titleNmae, so
     * each value used needs an entry in the title_name array.
     */
    private int type = 0;
    private String[] titleNmae;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_group_fragment);
        setTabarColor();

        titleNmae = getResources().getStringArray(R.array.title_name);

    }

    @Override
    public void getIntents() {
        Intent intent = getIntent();
        type = intent.getIntExtra(Constant.RESULT, 0);
    }

    @Override
    public void initDatas() {

    }

    @Override
    public void setAdapters(int flag) {

    }

    @Override
    public void initEvents() {
        goBack(this, title);


    }

    @Override
    public void setLogic() {
        // With type 2, for example, the title is the third entry of title_name.
        title.setText(titleNmae[type]);

        fragmentManager = getSupportFragmentManager();
        transaction = fragmentManager.beginTransaction();
        showFragment(type);

    }

    /**
     * 显示的Fragment视图
     */
    public void showFragment(int type) {
        // Queues removal of a previously shown fragment on the same transaction, before a new one
        // replaces it.
        if (fragment != null) {
            transaction.remove(fragment);
        }
        // Values 1 to 5 each pick a fragment. Any other value, including the default 0, leaves
        // fragment unchanged, so on a first call nothing is shown. Cases 1, 4 and 5 also set the
        // title's right-hand text.
        switch (type) {
            case 1://修改群昵称
                fragment = new UpdateGroupNameFragment();
                title.setRightText("完成");
                break;
            case 2: //群二维码
                fragment = new GroupQrcodeFragment();
                break;
            case 3: //个人设置
                fragment = new PersonageSettingFragment();
                break;
            case 4: //群共享
                fragment = new GroupShareListFragment();
                title.setRightText("跳过");
                break;
            case 5://进群验证
                fragment = new AddGroupVerifyFragment();
                title.setRightText("完成");
                break;
            default:
                break;
        }
        // Replaces and commits only when a fragment was chosen now or already existed.
        if (fragment != null) {
            transaction.replace(R.id.fl_content, fragment);
            transaction.commit();
        }
    }

    /**
     * 返回值
     *
     * @param data
     */
    public void finish(String data, int resultCode) {
        // data is stored under Constant.RESULT, the same key getIntents uses to read the int type.
        // resultCode is passed through unchanged.
        Intent intent = new Intent();
        intent.putExtra(Constant.RESULT, data);
        setResult(resultCode, intent);
        finish();
    }


}
