/*
 * Shows the about screen. setLogic fills the version label from the installed app's version name
 * and shows a debug label with Constant.BASE_URL only when UserConfig.isRcTest is true. initEvent
 * makes the toolbar's left button close the screen through AppManager, and makes the help row, the
 * only view registered with onClick, open WebActivity. Two recursive file helpers can sum a
 * folder's size and delete a file tree.
 */
package com.welvira.jkhz.modules.person.other;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.comm.WebActivity;
import com.welvira.jkhz.define.CommItemStyle;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.UserConfig;
import com.blankj.utilcode.utils.AppUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 关于
 */
public class AboutActivity extends AbsBaseActivity implements View.OnClickListener {

    /**
     * ButterKnife injects these views from activity_about, so each ID must exist in that layout
     * with a matching view type.
     */
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_help_about)
    CommItemStyle rl_help_about;
    @BindView(R.id.tv_version_debug)
    TextView tv_version_debug;
    @BindView(R.id.tv_version_about)
    TextView tv_version_about;

    private List<File> mFiles = new ArrayList<>();
    private long size = 0;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_about;
    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void setLogic() {
        tv_version_about.setText("版本号 " + AppUtils.getAppVersionName(this));
        // In test mode the base URL is shown, so it is clear which server the build talks to.
        // Otherwise the label is removed from layout with GONE, not just hidden.
        if (UserConfig.isRcTest) {
            tv_version_debug.setText(Constant.BASE_URL);
            tv_version_debug.setVisibility(View.VISIBLE);
        } else {
            tv_version_debug.setVisibility(View.GONE);
        }
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View view) {
                AppManager.getAppManager().finishActivity(AboutActivity.this);
            }
        });
        rl_help_about.setOnClickListener(this);
    }

    @Override
    protected void setAdapters() {

    }

    @Override
    public void showMessage(String m) {

    }

    @Override
    public void showErrorMessage(String msg) {

    }

    @Override
    public void onClick(View v) {
        // Only rl_help_about has this activity as its click listener, so other IDs reach no case
        // and nothing happens.
        switch (v.getId()) {
            case R.id.rl_help_about:
                Intent intent = new Intent(this, WebActivity.class);
                // WebActivity reads the integer FLAG and the web_title taken from the helper
                // string resource. No result is expected back.
                intent.putExtra("FLAG", 7);
                intent.putExtra("web_title", getString(R.string.helper));
                startActivity(intent);
                break;
        }
    }

    //递归
    private long getFolderSize(File file) {
        // Sums sizes depth first: a file adds its length and a directory adds the recursive total
        // of its contents. listFiles returns null for a non-directory or unreadable path, which
        // then counts as 0. Example: a folder with a 10-byte file and a subfolder holding a 5-byte
        // file gives 10 + 5 = 15.
        long size = 0;
        File[] fileList = file.listFiles();
        if (fileList != null) {
            for (File aFileList : fileList) {
                if (aFileList.isDirectory()) {
                    size = size + getFolderSize(aFileList);
                } else {
                    size = size + aFileList.length();
                }
            }
        }
        return size;
    }

    /**
     * Deletes bottom up: File.delete only removes empty directories, so children are deleted
     * before their parent. A path that does not exist is left alone, and the results of delete are
     * not checked.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File childFile[] = file.listFiles();
                if (childFile == null || childFile.length == 0) {
                    file.delete();
                    return;
                } else {
                    for (File f : childFile) {
                        deleteFile(f);
                    }
                    file.delete();
                }
            }
        }
    }
}
