/*
 * Shows a full-screen popup with a money amount as soon as it is built, centred in the window that
 * holds the given root view. It handles its own taps: the close icon dismisses it, and the wallet
 * text opens WalletActivity and then dismisses. A translucent dark background covers the screen
 * behind the content.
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

public class HongbaoMoneyPopupWindow extends PopupWindow implements View.OnClickListener{

   private View root;
   private Context context;

    /**
     * The money string is shown exactly as passed in, with no formatting; root must already be
     * attached to a window, because the constructor calls showAtLocation.
     */
    public HongbaoMoneyPopupWindow(String money, View root, Context context) {
        this.root = root;
        this.context = context;
        View view = View.inflate(context, R.layout.popup_hongbao_share_open_money, null);
        TextView tv_get_money = (TextView) view.findViewById(R.id.tv_get_money);
        TextView tv_read_wallet = (TextView) view.findViewById(R.id.tv_read_wallet);
        ImageView iv_popup_cancel = (ImageView) view.findViewById(R.id.iv_popup_cancel);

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

        tv_read_wallet.setOnClickListener(this);
        iv_popup_cancel.setOnClickListener(this);

        tv_get_money.setText(money);

        // Showing the popup here means the constructor alone puts it on screen.
        showAtLocation(root, Gravity.CENTER, 0, 0);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            //取消
            case R.id.iv_popup_cancel:
                dismiss();
                break;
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
