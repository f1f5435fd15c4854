/*
 * Prefills an edit field with the group name passed in the intent. When the toolbar's right action
 * is tapped, it hands the trimmed new name back through mActivity.finish with RESULT_OK.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.app.Activity;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.SnackbarUtils;

/**
 * 修改群名称，完成后把新名称返回群资料页
 */
public class UpdateGroupNameFragment extends GroupBaseFragment {
    @BindView(R.id.et_name)
    EditText et_name;
    @BindView(R.id.root)
    LinearLayout root;

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_update_group_name, null);
    }

    @Override
    public void setLogic() {
        String groupName = getActivity().getIntent().getStringExtra("group_name");
        if (!TextUtils.isEmpty(groupName)) {
            et_name.setText(groupName);
            // Puts the cursor after the last character; for a 6-character name that is index 6.
            et_name.setSelection(groupName.length());
        }
    }

    @Override
    public void initEvents() {
        title.setOnRightListener(view -> {
            String name = et_name.getText().toString().trim();
            // Trimming first means a name made only of spaces counts as empty and is refused with
            // a snackbar.
            if (TextUtils.isEmpty(name)) {
                SnackbarUtils.defaultShow(root, "群名称不能为空");
            } else {
                mActivity.finish(name, Activity.RESULT_OK);
            }
        });
    }

    @Override
    public void initDatas() {

    }
}
