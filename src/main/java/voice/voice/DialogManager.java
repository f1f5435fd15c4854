/*
 * Shows a voice-recording status dialog and switches its views among recording, wanting-to-cancel
 * and too-short states, while swapping a volume image by level. `showRecordingDialog` must run
 * first: it builds the dialog and binds the four views. The state, level and dismiss methods act
 * only while that dialog is showing, so calls made before it or after `dismissDialog` do nothing.
 */
package voice.voice;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.keyboard.view.R;

import voice.calendar.DensityUtils;

public class DialogManager {
    private Context mContext;
    private Dialog mDialog;
    private ImageView iv_dialog_icon, iv_dialog_voice,iv_dialog_short;
    private TextView tv_dialog_hint;
    private ViewGroup mParent;

    public DialogManager(Context context) {
        this.mContext = context;
    }

    /**
     * A null parent uses the `dialog_main` layout with default window placement. A non-null parent
     * uses the `dialog_issue` layout with fixed size and position. Each call builds a new Dialog
     * and rebinds the view fields.
     */
    public void showRecordingDialog(ViewGroup parent) {
        mDialog = new Dialog(mContext, R.style.Theme_AudioDialog);
        View view;
        if (parent == null) {
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_main, null);
            mDialog.setContentView(view);
            iv_dialog_icon = (ImageView) mDialog.findViewById(R.id.iv_dialog_icon);
            iv_dialog_voice = (ImageView) mDialog.findViewById(R.id.iv_dialog_voice);
            tv_dialog_hint = (TextView) mDialog.findViewById(R.id.tv_dialog_hint);
            iv_dialog_short = (ImageView) mDialog.findViewById(R.id.iv_dialog_short);
        } else {
            // Only this branch sets `mParent`, which `showTooShort` later reads to pick its image.
            this.mParent = parent;
            //录音页面
            view = LayoutInflater.from(mContext).inflate(R.layout.dialog_issue, parent,false);
            mDialog.setContentView(view);
            iv_dialog_icon = (ImageView) view.findViewById(R.id.iv_dialog_icons);
            iv_dialog_voice = (ImageView) view.findViewById(R.id.iv_dialog_voices);
            tv_dialog_hint = (TextView) view.findViewById(R.id.tv_dialog_hints);
            iv_dialog_short = (ImageView) view.findViewById(R.id.iv_dialog_shorts);

            Window dialogWindow = mDialog.getWindow();
            // With TOP gravity, `lp.y` below counts down from the top edge. The sizes are given in
            // dp and converted to pixels, so the window is 150 by 200 dp and sits 130 dp from the
            // top on any screen density.
            dialogWindow.setGravity(Gravity.TOP | Gravity.CENTER);
            WindowManager.LayoutParams lp = dialogWindow.getAttributes();
            lp.y = DensityUtils.dip2px(dialogWindow.getContext(), 130);//设置Dialog距离顶部的距离
            lp.width = DensityUtils.dip2px(dialogWindow.getContext(), 150);
            lp.height = DensityUtils.dip2px(dialogWindow.getContext(), 200);
            dialogWindow.setAttributes(lp);
        }


        mDialog.show();
    }

    //正在录音
    public void recording() {
        if (mDialog != null && mDialog.isShowing()) {
            iv_dialog_icon.setVisibility(View.VISIBLE);
            iv_dialog_voice.setVisibility(View.VISIBLE);
            tv_dialog_hint.setVisibility(View.VISIBLE);
            iv_dialog_short.setVisibility(View.GONE);

            iv_dialog_icon.setImageResource(R.drawable.recorder);
            tv_dialog_hint.setText(R.string.cancelHint);

        }
    }

    //想要取消录音
    public void wantToCancel() {
        if (mDialog != null && mDialog.isShowing()) {
            iv_dialog_icon.setVisibility(View.VISIBLE);
            iv_dialog_voice.setVisibility(View.GONE);
            iv_dialog_voice.setVisibility(View.GONE);
            iv_dialog_short.setVisibility(View.GONE);


            iv_dialog_icon.setImageResource(R.drawable.cancel);
            tv_dialog_hint.setText(R.string.recorderCancel);

        }
    }

    //录音太短
    public void showTooShort() {
        if (mDialog != null && mDialog.isShowing()) {
            iv_dialog_icon.setVisibility(View.GONE);
            iv_dialog_voice.setVisibility(View.GONE);

            iv_dialog_short.setVisibility(View.VISIBLE);
            tv_dialog_hint.setVisibility(View.VISIBLE);
            // Picks the image that matches the layout chosen in `showRecordingDialog`.
            if (mParent==null) {
                iv_dialog_icon.setImageResource(R.drawable.voice_to_short);
            }else {
                iv_dialog_icon.setImageResource(R.drawable.issue_reord_short);
            }
            tv_dialog_hint.setText(R.string.recordingShort);
        }
    }

    //关闭dialog
    public void dismissDialog() {
        if (mDialog != null && mDialog.isShowing()) {
            mDialog.dismiss();
            // Clearing the field makes the later state and level calls no-ops until a new dialog
            // is shown.
            mDialog = null;
        }
    }

    //更新音量大小
    public void updateVoiceLevel(int level) {
        if (mDialog != null && mDialog.isShowing()) {
            // The drawable is looked up by name at run time, so level 3 resolves to a drawable
            // named "v3". `getIdentifier` returns 0 when no drawable has that name.
            int resId = mContext.getResources().getIdentifier("v" + level, "drawable", mContext.getPackageName());
            iv_dialog_voice.setImageResource(resId);
        }
    }

}
