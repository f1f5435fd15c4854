/*
 * Clickable span that draws its text without an underline and, when tapped, opens the invitation
 * detail screen for the user id it was built with; because updateDrawState does not call the
 * superclass, the default link colour is not applied either.
 */
package com.welvira.jkhz.other;

import android.content.Context;
import android.content.Intent;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

import com.welvira.jkhz.modules.invitation.other.InviteDetailActivity;
import com.welvira.jkhz.utils.LogUtils;

public class TextClickableSpan extends ClickableSpan {

    private String mUid = "";
    private int mFlag = 0;
    private Context mContext;

    public TextClickableSpan(Context context, String uid, int flag) {
        this.mContext = context;
        this.mUid = uid;
        this.mFlag = flag;
    }

    //自定义更新点击效果
    @Override
    public void updateDrawState(TextPaint ds) {
        //设置点击没有下划线
        ds.setUnderlineText(false);//去掉下划线
    }

    // 文字点击
    @Override
    public void onClick(View widget) {
        LogUtils.i("TextClickableSpan", "===========40==========");
        Intent intent = new Intent(mContext, InviteDetailActivity.class);
        // The uid goes under the extra key whos, and FLAG is always sent as 0.
        intent.putExtra("whos", mUid);
        intent.putExtra("FLAG", 0);
        mContext.startActivity(intent);
    }
}
