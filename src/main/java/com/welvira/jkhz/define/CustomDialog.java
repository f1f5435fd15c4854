/*
 * Static helpers that build the app's modal dialogs from layouts in the DialogStyle theme. The
 * loading dialogs and the image success dialog are returned unshown, for the caller to show and
 * dismiss. The message success and fail dialogs show themselves at once and are closed by a new
 * thread after about one second. None of them closes on a touch outside.
 */
package com.welvira.jkhz.define;

import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;

public class CustomDialog {

	/**
	 * 显示加载动画dialog
	 * @param context 上下文
	 * @return dialog
	 */
	public static Dialog createLoadingDialog(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
		RelativeLayout rl_item_loadDialog = (RelativeLayout) view.findViewById(R.id.rl_item_loadDialog);
		ImageView iv_item_loadDialog = (ImageView) view.findViewById(R.id.iv_item_loadDialog);
		// The animation starts on the image before the dialog exists, so it is already running
		// when the caller shows the dialog.
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.dialog_anim);
		iv_item_loadDialog.startAnimation(anim);
		Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setContentView(rl_item_loadDialog);
		// setCancelable is not called here, so unlike the other dialogs the back key can still
		// close this one.
		dialog.setCanceledOnTouchOutside(false);//点击外部不消失
		return dialog;
	}

	/**
	 * 显示加载动画dialog
	 * @param context 上下文
	 * @return dialog
	 */
	public static Dialog createLoadingDialog(Context context, String msg) {

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_normal, null);
		RelativeLayout rl_item_loadDialog = (RelativeLayout) view.findViewById(R.id.rl_item_loadDialog);
		ImageView iv_item_loadDialog = (ImageView) view.findViewById(R.id.iv_item_loadDialog);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.dialog_anim);
		iv_item_loadDialog.startAnimation(anim);
		Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);//不能按返回键消失
		dialog.setContentView(rl_item_loadDialog);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}

	/**
	 * 显示成功dialog
	 */
	public static void createLoadSuccessDialog(Context context,String msg){

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_success_both,null);
		TextView dialog_load_success = (TextView) view.findViewById(R.id.dialog_load_success);
		// A null or empty message keeps whatever text the layout defines.
		if(!TextUtils.isEmpty(msg)){
			dialog_load_success.setText(msg);
		}
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		// The dialog is shown before the timer thread starts. The thread sleeps 1000 ms and then
		// dismisses it; if the thread is interrupted, it only prints the trace and the dialog
		// stays open.
		new Thread(){
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					dialog.dismiss();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}

	/**
	 * Unlike the message version, this returns the dialog unshown, with an animated image and no
	 * text, so the caller controls when it closes.
	 */
	public static Dialog createLoadSuccessDialog(Context context){
		View view = LayoutInflater.from(context).inflate(R.layout.dialog_success_image, null);
		ImageView iv_item_loadDialog= (ImageView) view.findViewById(R.id.iv_item_loadDialog);
		Animation anim = AnimationUtils.loadAnimation(context, R.anim.dialog_anim);
		iv_item_loadDialog.startAnimation(anim);
		Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		return dialog;
	}


	/**
	 * Mirrors the message success dialog using the fail layout: it shows at once and closes itself
	 * after about one second.
	 */
	public static void createLoadFailDialog(Context context,String msg){

		View view = LayoutInflater.from(context).inflate(R.layout.dialog_fail_both,null);
		TextView dialog_load_success = (TextView) view.findViewById(R.id.dialog_fail_success);
		if(!TextUtils.isEmpty(msg)){
			dialog_load_success.setText(msg);
		}
		final Dialog dialog = new Dialog(context, R.style.DialogStyle);
		dialog.setCancelable(false);
		dialog.setContentView(view);
		dialog.setCanceledOnTouchOutside(false);
		dialog.show();
		new Thread(){
			@Override
			public void run() {
				try {
					Thread.sleep(1000);
					dialog.dismiss();
				} catch (InterruptedException e) {
					e.printStackTrace();
				}
			}
		}.start();

	}



}
