/*
 * Lets the user pick one of three group join-verification modes and returns the choice to the
 * caller. The group bean read in getIntents holds the current mode as a numeric string, which
 * setLogic turns into index 0, 1 or 2 to preselect a row, so getIntents must run before setLogic.
 * Row clicks and that preselection both go through selectAddGroupVerifyCommon, which keeps the
 * chosen index and its label in two fields. The title's right action sends both back with result
 * code 101 and closes the screen.
 */
package com.welvira.jkhz.modules.message.group.group_data;

import android.content.Intent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.define.NextTextView;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.modules.message.group.BaseActivity;
import com.welvira.jkhz.utils.ViewUtils;

//    设置群验证模式
public class AddGroupVerifyActivity extends BaseActivity {

    @BindView(R.id.title)
    TitleStyleView title;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.allow_add_group)
    NextTextView allow_add_group;
    @BindView(R.id.need_allow_verify)
    NextTextView need_allow_verify;
    @BindView(R.id.un_allow_add_group)
    NextTextView un_allow_add_group;


    /**
     * Index of the chosen row: 0 is allow_add_group, 1 is need_allow_verify and 2 is
     * un_allow_add_group. It starts at 0, which pairs with the default label set in initDatas.
     */
    private int addGroupVerifyCommon = 0;
    private CrateFlockGroupBean mGroupBean;
    private String mVerifyText;

    @Override
    public void loadLayout() {
        setContentView(R.layout.activity_add_group_verify);
    }

    @Override
    public void getIntents() {
        mGroupBean = (CrateFlockGroupBean) getIntent().getSerializableExtra("groupData");
    }

    @Override
    public void initEvents() {
        allow_add_group.setOnClickListener(v -> selectAddGroupVerifyCommon(0));
        need_allow_verify.setOnClickListener(v -> selectAddGroupVerifyCommon(1));
        un_allow_add_group.setOnClickListener(v -> selectAddGroupVerifyCommon(2));
        goBack(this,title);
        // Sends the index under "verifyCommon" and the label under "text", and the caller receives
        // them with result code 101.
        title.setOnRightListener(v -> {
            Intent intent = new Intent();
            intent.putExtra("verifyCommon", addGroupVerifyCommon);
            intent.putExtra("text",mVerifyText);
            setResult(101, intent);
            this.finish();
        });
    }


    @Override
    public void initDatas() {
        mVerifyText=getString(R.string.allow_add_group);
    }

    @Override
    public void setLogic() {
        // verify_mode must parse to 0, 1 or 2. Any other number indexes past the three-image
        // array, and non-numeric text makes parseInt throw.
        String verify_mode = mGroupBean.getData().getVerify_mode();
        ImageView[] mGroupImages = new ImageView[]{allow_add_group.getRight_drawable(),
                need_allow_verify.getRight_drawable(),
                un_allow_add_group.getRight_drawable()};
                ViewUtils.visibility(false, mGroupImages);
                ViewUtils.visibility(true, mGroupImages[Integer.parseInt(verify_mode)]);
                selectAddGroupVerifyCommon(Integer.parseInt(verify_mode));
    }

    @Override
    public void setAdapters(int index) {

    }


    /**
     * Overwrites the index and the label together, so the pair sent back describes the same row.
     * For example, index 2 hides all three marks, shows only un_allow_add_group's mark and takes
     * its trimmed text.
     */
    private void selectAddGroupVerifyCommon(int index) {
        addGroupVerifyCommon = index;
        ViewUtils.visibility(false, allow_add_group.getRight_drawable(),
                un_allow_add_group.getRight_drawable(),
                need_allow_verify.getRight_drawable());
        switch (index) {
            case 0:
                mVerifyText=allow_add_group.getText().trim();
                allow_add_group.getRight_drawable().setVisibility(View.VISIBLE);
                break;
            case 1:
                mVerifyText=need_allow_verify.getText().trim();
                need_allow_verify.getRight_drawable().setVisibility(View.VISIBLE);
                break;
            case 2:
                mVerifyText=un_allow_add_group.getText().trim();
                un_allow_add_group.getRight_drawable().setVisibility(View.VISIBLE);
                break;
            default:
                mVerifyText=getString(R.string.allow_add_group);
                break;
        }
    }

}
