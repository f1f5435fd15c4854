/*
 * Shows a popup with an avatar and a name, and when its open image is tapped, closes itself and
 * passes the stored money value, root and context to a new HongbaoMoneyPopupWindow. Construction
 * has side effects: it starts a Glide image load and immediately shows the window centred over
 * root, so root must already be attached to a window and the caller needs no show call.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.bumptech.glide.Glide;

public class GetHongbaoPopupWindow extends PopupWindow implements View.OnClickListener {

    private View root;
    private Context context;
    /**
     * Kept only to hand on to the next popup when open is tapped; it is not displayed here.
     */
    private String money;

    public GetHongbaoPopupWindow(@NonNull String url, @NonNull String name, @NonNull String money, @NonNull View root, @NonNull Context context) {
        this.context = context;
        this.root = root;
        this.money = money;
        View view = View.inflate(context, R.layout.popup_hongbao_share_open, null);
        TextView tv_popup_name = (TextView) view.findViewById(R.id.tv_popup_name);
        ImageView iv_popup_head = (ImageView) view.findViewById(R.id.iv_popup_head);
        ImageView iv_popup_open = (ImageView) view.findViewById(R.id.iv_popup_open);

        //设置外部可触摸
        this.setOutsideTouchable(true);
        this.setContentView(view);
        //设置弹出窗体的宽/高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setFocusable(true);
        //设置半透明背景
        ColorDrawable dw = new ColorDrawable(0x30000000);
        this.setBackgroundDrawable(dw);

        iv_popup_open.setOnClickListener(this);

        // Glide loads the url asynchronously and shows default_icon_bg in the avatar until the
        // image arrives.
        Glide.with(context).load(url).placeholder(R.drawable.default_icon_bg).into(iv_popup_head);
        tv_popup_name.setText(name);
        // showAtLocation needs root's window token, which is why root must already be attached
        // when this constructor runs.
        showAtLocation(root, Gravity.CENTER, 0, 0);
    }

    @Override
    public void onClick(View view) {
        // Only iv_popup_open is registered with this listener, so the default branch receives
        // nothing.
        switch (view.getId()) {
            case R.id.iv_popup_open:
                // Dismissing first means the next popup replaces this one instead of stacking on
                // top of it.
                dismiss();
                //查看红包
                new HongbaoMoneyPopupWindow(money, root, context);
                break;
            default:
                break;
        }
    }
}
