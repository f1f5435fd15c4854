/*
 * Concrete HTTP response handler that works with any mix of dialog, context and view. It closes
 * the dialog when one is present and shows a short snackbar only when the needed view and context
 * are set. On success it shows the fixed Message if one was given, otherwise the server's message.
 * on603 also opens the login screen with an EXIT extra of 0.
 */
package com.welvira.jkhz.listener;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;

import com.welvira.jkhz.R;
import com.welvira.jkhz.comm.login.LoginActivity;
import com.welvira.jkhz.utils.OKHttpUtils;
import com.welvira.jkhz.utils.SnackbarUtils;

import java.io.IOException;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class IDataCallback implements OKHttpUtils.DataCallback {

    private View view;
    private Context context;
    private Dialog mDialog;
    /**
     * An empty value means on200 falls back to the server's "message" text.
     */
    public String Message = "";

    public IDataCallback() {

    }

    public IDataCallback(Dialog mDialog) {
        this.mDialog = mDialog;
    }

    public IDataCallback(Dialog mDialog, Context context) {
        this.mDialog = mDialog;
        this.context = context;
    }

    public IDataCallback(Context context) {
        this.context = context;
    }

    public IDataCallback(String message, View view, Context context) {
        Message = message;
        this.context = context;
        this.view = view;
    }

    /**
     * If either argument is null, both fields stay null, so every snackbar branch is skipped
     * later.
     */
    public IDataCallback(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        this.context = context;

        this.view = view;
    }


    @Override
    public void noNetWork() {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (context == null || view == null) {
            return;
        }
        SnackbarUtils.Short(view, context.getString(R.string.netWorkUnException)).show();

    }

    @Override
    public void onFailure(Call call, IOException e) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        // Only the view is checked, because every constructor that sets the view also sets the
        // context from its argument.
        if (view == null) {
            return;
        }
        SnackbarUtils.Short(view, context.getString(R.string.loadingFalse)).show();

    }

    @Override
    public void on200(Call call, String result, JSONObject obj) throws JSONException {
        // The dialog is left open here; only the other handlers dismiss it.
        if (context == null || view == null) {
            return;
        }
        if (!TextUtils.equals("", Message)) {
            SnackbarUtils.Short(view, Message).show();
        } else {
            SnackbarUtils.Short(view, obj.optString("message")).show();
        }

    }

    @Override
    public void on603(JSONObject obj) {
        // The login screen opens whenever there is a context, even without a view for the
        // snackbar.
        if (context != null) {
            if (view != null) {
                SnackbarUtils.Short(view, context.getString(R.string.overdue)).show();
            }
            Intent intent = new Intent(context, LoginActivity.class);
            intent.putExtra("EXIT", 0);
            context.startActivity(intent);
        }
        // The dialog is closed even when there is no context.
        if (mDialog != null) {
            mDialog.dismiss();
        }
    }

    @Override
    public void onOther(JSONObject obj) {
        if (mDialog != null) {
            mDialog.dismiss();
        }
        if (view == null) {
            return;
        }
        SnackbarUtils.Short(view, obj.optString("message")).show();
    }
}
