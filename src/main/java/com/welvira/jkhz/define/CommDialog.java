/*
 * Dialog showing a loading image that animates only while the dialog is shown: the animation
 * starts in show and is cleared in dismiss.
 */
package com.welvira.jkhz.define;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.animation.AnimationUtils;

import com.welvira.jkhz.R;

/**
 * 提交数据时显示的加载动画Dialog
 */
public class CommDialog extends Dialog {

    private View mLoadingView;

    public CommDialog(Context context, int themeResId) {
        super(context, themeResId);
        View view = View.inflate(context, R.layout.dialog_normal, null);
        // Kept so show and dismiss can start and stop its animation.
        mLoadingView = view.findViewById(R.id.iv_item_loadDialog);
        setContentView(view);
        // Touches outside do not close it; it closes through dismiss or the back key.
        setCanceledOnTouchOutside(false);
    }

    @Override
    public void show() {
        super.show();
        // Started after super.show so the view is on screen when the animation begins.
        mLoadingView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.dialog_anim));
    }

    @Override
    public void dismiss() {
        // Cleared before dismissing so the animation does not keep running on a detached view.
        mLoadingView.clearAnimation();
        super.dismiss();
    }
}
