/*
 * Provides a general confirm dialog from the popup_hint layout: a title, a content text and a row
 * with cancel and OK buttons, full-screen over a dimmed background and centred on a root view. The
 * constructor binds the views through ButterKnife and wires the buttons; the chained setters then
 * adjust texts, and show must be called to display it. The preset methods restyle the same views
 * for particular screens, so they are applied after construction and normally before show.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.ViewUtils;

public class HintPopup extends PopupWindow {

    @BindView(R.id.tv_title)
    TextView tv_title;
    @BindView(R.id.tv_content)
    TextView tv_content;
    @BindView(R.id.tv_cancel)
    TextView tv_cancel;
    @BindView(R.id.tv_ok)
    TextView tv_ok;
    @BindView(R.id.view_01)
    View view_01;
    @BindView(R.id.view_02)
    View view_02;
    @BindView(R.id.ll_button)
    LinearLayout ll_button;

    private View root;
    private Context context;

    /**
     * Cancel always dismisses; OK runs the given listener, or just dismisses when the listener is
     * null, giving a plain acknowledgement dialog. When a listener is given, the window is not
     * closed for it, so it must call dismiss itself.
     */
    public HintPopup(Context context, View root, OnClickListener listener) {
        this.root = root;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_hint, null);
        // Must run before any field use below, because it fills the @BindView fields from the
        // inflated view.
        ButterKnife.bind(this, view);
        //设置外部可触摸
        this.setOutsideTouchable(true);
        this.setContentView(view);
        //设置弹出窗体的宽/高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        //设置半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
        if (listener != null) {
            tv_ok.setOnClickListener(listener);
        } else {
            tv_ok.setOnClickListener(v -> {
                dismiss();
            });
        }
    }

    /**
     * Same layout as the other constructor but with the argument order swapped, and both buttons
     * share the one listener, which must tell them apart by view id and call dismiss itself.
     */
    public HintPopup(View root, Context context, OnClickListener listener) {
        this.root = root;
        this.context = context;
        View view = LayoutInflater.from(context).inflate(R.layout.popup_hint, null);
        ButterKnife.bind(this, view);
        //设置外部可触摸
        this.setOutsideTouchable(true);
        this.setContentView(view);
        //设置弹出窗体的宽/高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        //设置半透明背景
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        this.setBackgroundDrawable(dw);
        tv_cancel.setOnClickListener(listener);
        tv_ok.setOnClickListener(listener);
    }

    /**
     * Empty or null arguments leave the layout's text untouched. The title is hidden only when
     * content is given and title is empty: setHintMessage("", "Saved") shows only the content,
     * while setHintMessage("", "") changes nothing. Nothing in this class makes a hidden title
     * visible again.
     */
    public HintPopup setHintMessage(String title, String content) {
        if (!TextUtils.isEmpty(title)) {
            tv_title.setText(title);
        }
        if (!TextUtils.isEmpty(content)) {
            tv_content.setText(content);
            if (TextUtils.isEmpty(title)) {
                tv_title.setVisibility(View.GONE);
            }
        }
        return this;
    }

    public HintPopup setHintMessage(String content) {
        setHintMessage("", content);
        return this;
    }

    /**
     * Returns this so it can end a chain; root must be attached to a window for showAtLocation to
     * work.
     */
    public HintPopup show() {
        LogUtils.i("hintPopup   hintPopup 1");
        showAtLocation(root, Gravity.CENTER, 0, 0);
        return this;
    }

    public HintPopup setButtonText(String cancel, String yes) {
        if (!TextUtils.isEmpty(cancel)) {
            tv_cancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(yes)) {
            tv_ok.setText(yes);
        }
        return this;
    }

    /**
     * Hides the whole button row with GONE, leaving only title and content.
     */
    public void setVisible() {
        ll_button.setVisibility(View.GONE);
    }

    /**
     * 消息页面 Toast的样式
     */
    public void setChatMessage() {
        // Left-aligns the content, hides view_01 and view_02, turns the cancel text white and
        // makes it not clickable, and stops outside taps from closing the window; tapping the
        // content becomes the way to dismiss.
        tv_content.setGravity(Gravity.LEFT);
        ViewUtils.visibility(false, view_01, view_02);
        tv_cancel.setTextColor(Color.WHITE);
        tv_cancel.setClickable(false);
        this.setOutsideTouchable(false);
        tv_content.setOnClickListener(v -> {
            dismiss();
        });
    }

    public void dynamicCancelHint() {
        // A null title counts as empty, so the title is hidden and only the discard question
        // shows; button colours come from color resources.
        setHintMessage(null, "是否放弃已编辑的内容?");
        setButtonText("取消","确定");
        tv_ok.setTextColor(context.getResources().getColor(R.color.login_account_hint));
        tv_cancel.setTextColor(context.getResources().getColor(R.color.login_deal));
    }

    public void imLogoFF() {
        // Turns the dialog into a single-button notice: view_02 and the cancel button are hidden,
        // so only the relabelled OK button remains, drawn at 16sp.
        setHintMessage("你的消息版块打了个盹","对不起,因为网络原因,你的消息版块暂时不能使用,请您在良好网络环境下或者稍后再试");
        ViewUtils.visibility(false, view_02, tv_cancel);
        tv_ok.setText("我知道了");
        tv_ok.setTextSize(TypedValue.COMPLEX_UNIT_SP,16);
    }

    /**
     * Takes color resource ids, not colour values, because each is resolved through
     * getResources().getColor; passing an ARGB int makes that resource lookup fail.
     */
    public void setButtonColor(int leftColor,int rightColor) {
        tv_cancel.setTextColor(context.getResources().getColor(leftColor));
        tv_ok.setTextColor(context.getResources().getColor(rightColor));
    }
}
