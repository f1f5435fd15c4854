/*
 * Shows one button whose label and confirmation text depend on the user's role in a group. After
 * the user confirms, it sends either a delete-group or a leave-group request. initDatas reads the
 * group id and role from the hosting activity's intent, setLogic and initEvents use the resulting
 * isGroupHost, and quitGroup closes the activity once the server answers.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.popup.HintPopup;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.utils.SnackbarUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 群个人设置：群主解散群，成员退出群
 */
public class PersonageSettingFragment extends GroupBaseFragment {
    @BindView(R.id.btn_quit_group)
    Button btn_quit_group;
    @BindView(R.id.root)
    LinearLayout root;

    private String mGroupId;
    private boolean isGroupHost;
    private HintPopup mHintPopup;

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_personage_setting, null);
    }

    @Override
    public void initDatas() {
        mGroupId = getActivity().getIntent().getStringExtra("group_id");
        // Only the role string "0" marks the host; a missing role, or any other value, counts as a
        // member.
        isGroupHost = TextUtils.equals("0", getActivity().getIntent().getStringExtra("role"));
    }

    @Override
    public void setLogic() {
        // Reads isGroupHost, so the label is only right if initDatas has already run.
        btn_quit_group.setText(isGroupHost ? "解散该群" : "退出该群");
    }

    @Override
    public void initEvents() {
        btn_quit_group.setOnClickListener(v -> {
            // A new popup is built on every tap and kept in mHintPopup, so the click listener can
            // dismiss it.
            mHintPopup = new HintPopup(getActivity(), root, view -> {
                mHintPopup.dismiss();
                // The popup closes for any clicked view, but only tv_ok goes on to send the
                // request.
                if (view.getId() == R.id.tv_ok) {
                    quitGroup();
                }
            });
            mHintPopup.setHintMessage(isGroupHost ? "解散后将删除该群的所有成员和聊天记录，确定解散吗?" : "退出后将不再接收该群消息，确定退出吗?");
            mHintPopup.show();
        });
    }

    private void quitGroup() {
        new HttpManager(getContext(), new SimpleHttpOnNextListener() {
            @Override
            public void onNext(String data, String method) {
                try {
                    // If the reply is not valid JSON, the exception is only printed and the
                    // activity still finishes below.
                    SnackbarUtils.defaultShow(root, new JSONObject(data).optString("message"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                getActivity().finish();
            }

            @Override
            public void onError(Object error) {
                // On failure the activity stays open and the error's text is shown in a snackbar.
                SnackbarUtils.defaultShow(root, error.toString());
            }
        }).doHttpFragmentDealWithNo(new BaseApi() {
            @Override
            public Observable getObservable(HttpService methods) {
                // The host's request deletes the group, while anyone else only leaves it; both are
                // keyed by mGroupId.
                return isGroupHost ? methods.deleteTribe(mGroupId) : methods.groupQuit(mGroupId);
            }
        });
    }
}
