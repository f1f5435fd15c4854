/*
 * Handles the "BUSDYNA" broadcast for a BusinessFragment, reading and writing its fields directly.
 * A flag extra of 1 records which list the issue belongs to. Otherwise a one-time hint popup may
 * appear. In both cases a timer later refreshes one of the fragment's first two child pages on the
 * main thread.
 */
package com.welvira.jkhz.modules.business;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.PopupWindow;

import com.welvira.jkhz.base.view.AbsFragment;
import com.welvira.jkhz.define.popup.HintSearchWindow;
import com.welvira.jkhz.modules.business.subpage.BaseFragment;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

class BusinessFragmentClosure extends BroadcastReceiver {
    final BusinessFragment fragment;

    BusinessFragmentClosure(BusinessFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // Intents with any other action are ignored entirely, including the delayed refresh.
        if (TextUtils.equals("BUSDYNA", intent.getAction())) {
            LogUtils.i(AbsFragment.TAG, "========149========= " + intent.getIntExtra("flag", 0));
            // A missing flag extra reads as 0 and takes the hint branch; on that path
            // mIssueDemandOrProvide keeps whatever value an earlier broadcast left.
            if (1 == intent.getIntExtra("flag", 0)) {
                fragment.mIssueDemandOrProvide = TextUtils.equals("1", intent.getStringExtra("BUSDYNA"));
            } else if (SharePrefUtils.getInstance().isFirstIssue()) {
                fragment.mGotoSearchWindow = new HintSearchWindow(fragment.getContext(), fragment);
                fragment.mGotoSearchWindow.setText("生意板块还可以查看更多人脉需求和供应信息哦~");
                fragment.mGotoSearchWindow.setBottomLeftText("我知道了");
                fragment.mGotoSearchWindow.setBottomRightText("立即前往");
                fragment.mGotoSearchWindow.showAtLocation(fragment.mStatusLayout, Gravity.CENTER, 0, 0);
                fragment.mGotoSearchWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                        fragment.lightOn();
                    }
                });
                // Clearing the preference right after showing the popup makes later broadcasts
                // skip it while the preference stays false.
                SharePrefUtils.getInstance().setFirstIssue(false);
            }
            //延迟刷新页面
            Observable.timer(2500, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(aLong -> {
                        // The flag is read when the 2500 ms timer fires, not when the broadcast
                        // arrived; true refreshes entry 1 of mFragments and false refreshes entry
                        // 0, and both entries must be BaseFragment instances for the cast.
                        if (fragment.mIssueDemandOrProvide) {
                            ((BaseFragment) fragment.mFragments.get(1)).autoRefresh("0", "");
                        } else {
                            ((BaseFragment) fragment.mFragments.get(0)).autoRefresh("0", "");
                        }
                    });
        }
    }
}
