/*
 * Shows a popup with a close icon and a link to the wallet screen, optionally replacing its tv_doc
 * text with an activity-ended message. The constructor itself shows the window centred over the
 * passed view, so that view must be attached to a window; onClick then handles the two taps,
 * either closing the popup or opening WalletActivity before closing it.
 */
package com.welvira.jkhz.define.popup;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.modules.person.other.WalletActivity;

public class HongbaoNoMoneyPopupWindow extends PopupWindow implements View.OnClickListener {

    private Context context;
    private View view;

    public HongbaoNoMoneyPopupWindow(Context context, boolean activityEnded, View view) {
        this.context = context;
        this.view = view;
        View inflate = View.inflate(context, R.layout.popup_hongbao_share_on_money, null);
        TextView tv_read_wallet = (TextView) inflate.findViewById(R.id.tv_read_wallet);
        TextView tv_doc = (TextView) inflate.findViewById(R.id.tv_doc);
        ImageView iv_popup_cancel = (ImageView) inflate.findViewById(R.id.iv_popup_cancel);

        //设置外部可触摸
        this.setOutsideTouchable(true);
        this.setContentView(inflate);
        //设置弹出窗体的宽/高
        this.setHeight(ViewGroup.LayoutParams.MATCH_PARENT);
        this.setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        // With activityEnded false, the tv_doc text from the layout stays as it is; only true
        // overwrites it with the ended notice.
        if (activityEnded) {
            tv_doc.setText("活动已结束");
        }
        this.setFocusable(true);
        //设置半透明背景
        ColorDrawable dw = new ColorDrawable(0x30000000);
        this.setBackgroundDrawable(dw);

        tv_read_wallet.setOnClickListener(this);
        iv_popup_cancel.setOnClickListener(this);

        // The view argument serves only as the anchor whose window token showAtLocation needs.
        showAtLocation(view, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.iv_popup_cancel:
                dismiss();
                break;
            // Opens WalletActivity through the stored context, then closes the popup so it is gone
            // when the user comes back.
            case R.id.tv_read_wallet:
                //打开钱包
                context.startActivity(new Intent(context, WalletActivity.class));
                dismiss();
                break;
            default:
                break;
        }
    }
}
