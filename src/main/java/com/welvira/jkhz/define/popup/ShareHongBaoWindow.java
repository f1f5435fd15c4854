/*
 * Builds a share popup from popup_share_hongbao that fills the screen width and takes 32% of the
 * display height, with seven clickable areas that all report to one click listener supplied by the
 * caller. The TYPE passed to the constructor decides whether iv_share_quan_bao shows and, for
 * TYPE_NO, replaces the headline text. After construction, setYaoyueVisibility and
 * GroupShareListVisibility can hide entries, working on view fields that the constructor looked
 * up.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.ViewUtils;

public class ShareHongBaoWindow extends PopupWindow {
    private int mWidth;
    private int mHeight;
    private View mView;
    private Context mContext;
    private LinearLayout ll_share_yaoyue, ll_share_weixin, ll_share_zone, ll_share_weibo, ll_share_qq;
    private LinearLayout ll_share_renren;
    private RelativeLayout rl_share_quan;
    private TextView tv_share_hongbao_text;

    public ShareHongBaoWindow(Context mContext, TYPE type, View.OnClickListener onPopupShareClickListener) {
        this.mContext = mContext;
        mView = LayoutInflater.from(mContext).inflate(R.layout.popup_share_hongbao, null);
        // Must run before setHeight further down, which reads the mHeight computed here.
        calWidthAndHeight(mContext);
        rl_share_quan = ((RelativeLayout) mView.findViewById(R.id.rl_share_quan));
        ll_share_yaoyue = (LinearLayout) mView.findViewById(R.id.ll_share_yaoyue);
        ll_share_weixin = (LinearLayout) mView.findViewById(R.id.ll_share_weixin);
        ll_share_zone = (LinearLayout) mView.findViewById(R.id.ll_share_zone);
        ll_share_weibo = (LinearLayout) mView.findViewById(R.id.ll_share_weibo);
        ll_share_qq = (LinearLayout) mView.findViewById(R.id.ll_share_qq);
        ll_share_renren = (LinearLayout) mView.findViewById(R.id.ll_share_renren);
        tv_share_hongbao_text = (TextView) mView.findViewById(R.id.tv_share_hongbao_text);
        ImageView iv_share_quan_bao = (ImageView) mView.findViewById(R.id.iv_share_quan_bao);
        // TYPE_YES keeps the layout's own headline text, and only TYPE_NO overrides it with
        // share_friend_quan. A null type throws NullPointerException here, because a switch on an
        // enum dereferences its value.
        switch (type) {
            case TYPE_NO:
                iv_share_quan_bao.setVisibility(View.GONE);
                tv_share_hongbao_text.setText(mContext.getResources().getString(R.string.share_friend_quan));
                break;
            case TYPE_YES:
                iv_share_quan_bao.setVisibility(View.VISIBLE);
                break;
        }

        // One listener serves all seven areas, so the caller tells them apart by the View passed
        // to onClick.
        rl_share_quan.setOnClickListener(onPopupShareClickListener);
        ll_share_yaoyue.setOnClickListener(onPopupShareClickListener);
        ll_share_weixin.setOnClickListener(onPopupShareClickListener);
        ll_share_zone.setOnClickListener(onPopupShareClickListener);
        ll_share_weibo.setOnClickListener(onPopupShareClickListener);
        ll_share_qq.setOnClickListener(onPopupShareClickListener);
        ll_share_renren.setOnClickListener(onPopupShareClickListener);

        setOutsideTouchable(true);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // A fixed pixel height: for example, a display 1920 px tall gives (int)(1920 * 0.32) = 614
        // px.
        setHeight(mHeight);
        setFocusable(true);
        // 0xb0000000 is black with alpha 0xb0 (176 of 255, about 69% opaque), which dims the
        // popup's own window area behind its content.
        ColorDrawable dw = new ColorDrawable(0xb0000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.Share_popupWindow_anim);
    }

    /**
     * Reads the default display's pixel size; the int cast truncates the scaled height toward
     * zero.
     */
    private void calWidthAndHeight(Context ctx) {
        WindowManager wm = (WindowManager) ctx.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        mWidth = outMetrics.widthPixels;
        mHeight = (int) (outMetrics.heightPixels * 0.32);
    }


    /**
     * Takes a View visibility constant such as View.GONE and applies it to ll_share_yaoyue only.
     */
    public void setYaoyueVisibility(int Visibility) {
        ll_share_yaoyue.setVisibility(Visibility);
    }

    public enum TYPE {
        TYPE_YES,
        TYPE_NO;

    }

    /**
     * Passes false to ViewUtils.visibility for five entries, and leaves rl_share_quan and
     * ll_share_weixin untouched.
     */
    public void GroupShareListVisibility() {
        ViewUtils.visibility(false, ll_share_qq, ll_share_weibo, ll_share_zone, ll_share_yaoyue, ll_share_renren);
    }
}
