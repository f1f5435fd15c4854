/*
 * Builds a share popup whose layout and height depend on an int flag, gives the top icon of each
 * of eight share buttons a 55 dp square size, and routes button clicks to one listener supplied by
 * the caller. Flag 0 inflates popup_share at 32% of the display height. Any other flag inflates
 * popup_share_college: flag 2 shows ll_college_contain and raises the height to 47%, and other
 * values hide it and keep 32%. The background is fully transparent, so nothing behind the content
 * is dimmed.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.utils.DensityUtils;

public class ShareWindow extends PopupWindow {

    private View mView;
    private Context mContext;

    private TextView rb_share_weixin;
    private TextView rb_share_friend;
    private TextView rb_share_qq;
    private TextView rb_share_qzone;
    private TextView rb_share_weibo;
    private TextView rb_share_invitation;
    private TextView rb_share_renren;
    private TextView rb_share_douban;
    private TextView rb_share_cancel;

    private LinearLayout ll_college_contain;

    private int mWidth;
    private int mHeight;

    public ShareWindow(Context context, int flag, View.OnClickListener listener) {
        mContext = context;
        // Only exactly 0 selects the plain layout; negative values also take the college branch.
        if (flag==0){
            mView = LayoutInflater.from(context).inflate(R.layout.popup_share, null);
            calWidthAndHeight(context,0.32f);
        }
        else {
            mView = LayoutInflater.from(context).inflate(R.layout.popup_share_college, null);
            ll_college_contain = (LinearLayout) mView.findViewById(R.id.ll_college_contain);
            // Example: on a display 1920 px tall, flag 2 gives (int)(1920 * 0.47) = 902 px and
            // shows ll_college_contain, while flag 1 gives 614 px and hides it.
            if (2!=flag){
                calWidthAndHeight(context,0.32f);
                ll_college_contain.setVisibility(View.GONE);
            }else {
                calWidthAndHeight(context,0.47f);
                ll_college_contain.setVisibility(View.VISIBLE);

            }
        }


        // These lookups follow both branches, so every id must exist in both layouts. A missing id
        // gives null, and that null throws NullPointerException in setRadioButtonSize or
        // setOnClickListener.
        rb_share_weixin = (TextView) mView.findViewById(R.id.rb_share_weixin);
        rb_share_friend = (TextView) mView.findViewById(R.id.rb_share_friend);
        rb_share_qq = (TextView) mView.findViewById(R.id.rb_share_qq);
        rb_share_qzone = (TextView) mView.findViewById(R.id.rb_share_qzone);
        rb_share_weibo = (TextView) mView.findViewById(R.id.rb_share_weibo);
        rb_share_invitation = (TextView) mView.findViewById(R.id.rb_share_invitation);
        rb_share_renren = (TextView) mView.findViewById(R.id.rb_share_renren);
        rb_share_douban = (TextView) mView.findViewById(R.id.rb_share_douban);
        rb_share_cancel = (TextView) mView.findViewById(R.id.rb_share_cancel);

        setRadioButtonSize(context, rb_share_weixin);
        setRadioButtonSize(context, rb_share_friend);
        setRadioButtonSize(context, rb_share_qq);
        setRadioButtonSize(context, rb_share_weibo);
        setRadioButtonSize(context, rb_share_qzone);
        setRadioButtonSize(context, rb_share_invitation);
        setRadioButtonSize(context, rb_share_renren);
        setRadioButtonSize(context, rb_share_douban);

        rb_share_weixin.setOnClickListener(listener);
        rb_share_friend.setOnClickListener(listener);
        rb_share_qq.setOnClickListener(listener);
        rb_share_weibo.setOnClickListener(listener);
        rb_share_qzone.setOnClickListener(listener);
        rb_share_invitation.setOnClickListener(listener);
        rb_share_renren.setOnClickListener(listener);
        rb_share_cancel.setOnClickListener(listener);
        setOutsideTouchable(true);
        setContentView(mView);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(mHeight);
        setFocusable(true);
        // Alpha 0 makes the background fully transparent, unlike the 0xb0000000 dim used by
        // ShareHongBaoWindow.
        ColorDrawable dw = new ColorDrawable(0x00000000);
        setBackgroundDrawable(dw);
        setAnimationStyle(R.style.Share_popupWindow_anim);
    }


    /**
     * scale is a fraction of the display height in pixels, and the int cast truncates the result.
     */
    private void calWidthAndHeight(Context mContext,float scale) {
        WindowManager wm = (WindowManager) mContext
                .getSystemService(Context.WINDOW_SERVICE);

        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);

        mWidth = outMetrics.widthPixels;
        mHeight = (int) (outMetrics.heightPixels * scale);
    }

    /**
     * Resizes the button's top drawable (index 1) to a 55 dp square and reattaches it as the only
     * compound drawable, which drops any left, right or bottom drawable. The bounds must be set
     * first, because setCompoundDrawables draws with the drawable's existing bounds. A button with
     * no top drawable makes drawables[1] null and throws NullPointerException.
     */
    private void setRadioButtonSize(final Context context, TextView button) {
        Drawable[] drawables = button.getCompoundDrawables();
        drawables[1].setBounds(0, 0, DensityUtils.dip2px(context, 55), DensityUtils.dip2px(context, 55));
        button.setCompoundDrawables(null, drawables[1], null, null);
    }
}
