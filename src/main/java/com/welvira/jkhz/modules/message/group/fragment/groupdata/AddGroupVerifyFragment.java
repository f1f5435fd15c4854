/*
 * Lets the user write a request message for joining a group and send it from the title bar's
 * right-hand button. setLogic reads the group bean from the hosting activity's "groupData" intent
 * extra and prefills the text box with the im_who string formatted with the stored real name.
 * initEvents then makes the title button send the group id and the trimmed text to addGroupInvite,
 * show the reply's "message" in a snackbar and finish the activity. GroupBaseFragment calls
 * setLogic before initEvents, after the views are bound.
 */
package com.welvira.jkhz.modules.message.group.fragment.groupdata;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.api.BaseApi;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.comm.HttpService;
import com.welvira.jkhz.define.TitleStyleView;
import com.welvira.jkhz.listener.SimpleHttpOnNextListener;
import com.welvira.jkhz.modules.message.bean.CrateFlockGroupBean;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;

import org.json.JSONException;
import org.json.JSONObject;

import rx.Observable;

/**
 * 添加申请验证
 */

public class AddGroupVerifyFragment extends GroupBaseFragment {
    @BindView(R.id.et_add_group_verify)
    EditText etAddGroupVerify;
    @BindView(R.id.root)
    LinearLayout root;
    private CrateFlockGroupBean mGroupData;
    private TitleStyleView title;

    @Override
    protected View loadLayout(LayoutInflater inflater, ViewGroup container) {
        return inflater.inflate(R.layout.fragment_add_group_verifiy, null);
    }

    @Override
    public void setLogic() {
        // Read once at setup and used later inside the click handler to supply the group id for
        // the request.
        mGroupData = (CrateFlockGroupBean) getActivity().getIntent().getSerializableExtra("groupData");
        title = ((TitleStyleView) getActivity().findViewById(R.id.title));
        // The prefilled text stays editable, so the user can replace it before pressing the
        // button.
        etAddGroupVerify.setText(String.format(getString(R.string.im_who), SharePrefUtils.getInstance().getRealName()));
    }

    @Override
    public void initEvents() {

        title.setOnRightListener(view -> {
            // Read when the button is pressed, not at setup, so later edits are sent; leading and
            // trailing spaces are dropped.
            final String verifyMessage = etAddGroupVerify.getText().toString().trim();
            HttpManager httpInfo = new HttpManager(getContext(), new SimpleHttpOnNextListener() {
                @Override
                public void onNext(String data, String method) {
                    try {
                        JSONObject jsonObject = new JSONObject(data);
                        // optString gives an empty string when the reply has no "message" key, so
                        // the snackbar may show nothing.
                        String message = jsonObject.optString("message");
                        SnackbarUtils.defaultShow(root, message);
                        getActivity().finish();
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
            });
            // The BaseApi only describes which HttpService call to make; HttpManager runs it and
            // reports the reply to the listener above.
            httpInfo.doHttpFragmentDealWithNo(new BaseApi() {
                public Observable getObservable(HttpService methods) {
                    return methods.addGroupInvite(mGroupData.getData().getId(), verifyMessage);
                }
            });
        });
    }

    @Override
    public void initDatas() {

    }
}
