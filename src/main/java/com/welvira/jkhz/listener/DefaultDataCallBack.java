/*
 * Base HTTP response handler that shows every non-success outcome as a centered snackbar on the
 * given view and closes an optional progress dialog. Only the success case, on200, is left for
 * subclasses. There are separate branches for no network, transport failure, the on603 case and
 * any other server result. on603 also clears the stored login flag and opens the login screen.
 */
package com.welvira.jkhz.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.Gravity;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.OKHttpUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.SnackbarUtils;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class DefaultDataCallBack implements OKHttpUtils.DataCallback {
    private Context context;
    /**
     * Set only by the three-argument constructor; each handler checks it for null before
     * dismissing.
     */
    private Dialog mDialog;
    private View view;

    public DefaultDataCallBack(@NonNull Context context, @NonNull View view) {
        this.context = context;
        this.view = view;
    }

    public DefaultDataCallBack(@NonNull Context context, @NonNull View view, @NonNull Dialog dialog) {
        this.context = context;
        this.view = view;
        mDialog = dialog;
    }

    @Override
    public void noNetWork() {
        // All handlers use the same snackbar style: info look, fixed background color, centered,
        // and 20 dp side margins converted to pixels.
        SnackbarUtils.Short(view, context.getString(R.string.netWorkUnException))
                .info()
                .backColor(ContextCompat.getColor(context, R.color.yaoyue_hongbao_stroke_bg))
                .gravityFrameLayout(Gravity.CENTER)
                .messageCenter()
                .margins(DensityUtils.dip2px(context, 20), 0, DensityUtils.dip2px(context, 20), 0)
                .show();
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onFailure(Call call, IOException e) {
        LogUtils.i("UploadingQrCodeActivity", "==onFailure: 地址错误");
        if (mDialog != null) {
            mDialog.dismiss();
        }
        SnackbarUtils.Short(view, context.getString(R.string.loadingFalse))
                .info()
                .backColor(ContextCompat.getColor(context, R.color.yaoyue_hongbao_stroke_bg))
                .gravityFrameLayout(Gravity.CENTER)
                .messageCenter()
                .margins(DensityUtils.dip2px(context, 20), 0, DensityUtils.dip2px(context, 20), 0)
                .show();
    }

    @Override
    public void on603(JSONObject obj) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // The flag is cleared with an empty string before the login screen starts.
        SharePrefUtils.getInstance().setIsLoginOrBindWx("");
        context.startActivity(intent);
        SnackbarUtils.Short(view, context.getResources().getString(R.string.overdue))
                .info()
                .backColor(ContextCompat.getColor(context, R.color.yaoyue_hongbao_stroke_bg))
                .gravityFrameLayout(Gravity.CENTER)
                .messageCenter()
                .margins(DensityUtils.dip2px(context, 20), 0, DensityUtils.dip2px(context, 20), 0)
                .show();


    }

    @Override
    public void onOther(JSONObject obj) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Shows the server's "message" field; optString returns an empty string when it is absent,
        // so the snackbar can be blank.
        SnackbarUtils.Short(view, obj.optString("message"))
                .info()
                .backColor(ContextCompat.getColor(context, R.color.yaoyue_hongbao_stroke_bg))
                .gravityFrameLayout(Gravity.CENTER)
                .messageCenter()
                .margins(DensityUtils.dip2px(context, 20), 0, DensityUtils.dip2px(context, 20), 0)
                .show();
        // The same text is also logged.
        Log.i("UploadingQrCodeActivity", "==onOther: " + obj.optString("message"));
    }

    /**
     * Redeclared abstract so each subclass must handle success; it may throw JSONException while
     * parsing.
     */
    @Override
    public abstract void on200(Call call, String result, JSONObject obj) throws JSONException;
}
