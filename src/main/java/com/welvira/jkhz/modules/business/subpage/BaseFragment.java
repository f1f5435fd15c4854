/*
 * Base for the business tab fragments: it runs a one-time lazy load the first time a fragment
 * becomes visible, and offers toast, phone-call and window-dimming helpers. setUserVisibleHint
 * reads the role from the arguments. loadData clears the first-load mark and, after a 100 ms
 * timer, calls the subclass's lazy on the main thread. Subclasses supply lazy and autoRefresh and
 * share the role and page counters kept here.
 */
package com.welvira.jkhz.modules.business.subpage;

import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.WindowManager;
import android.widget.Toast;

import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public abstract class BaseFragment extends Fragment {

    /**
     * Cleared by loadData, so later visibility changes do not reload; a reload needs a direct
     * loadData call.
     */
    public boolean isFirstLoad = true;//是否第一次加载

    public String mRole = "10";
    /**
     * Both page counters start at 1, and nothing in this class changes them; advancing them is
     * left to subclasses.
     */
    public int mCurrentPage = 1;
    public int mTotalPage = 1;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // Read on every visibility change, so the arguments bundle must be set before the fragment
        // is shown; a missing BUSINESS key replaces the default role with null.
        mRole = getArguments().getString("BUSINESS");
        LogUtils.i("BusinessFragment", "======39==== moments_id :  " + mRole);
        if (isVisibleToUser && isFirstLoad) {

            loadData(true);
        }
    }

    public void loadData(final boolean isLoadCache) {
        // Cleared before the timer fires, so a second visibility change within the 100 ms delay
        // does not queue another load.
        this.isFirstLoad = false;
        //延迟100毫秒后在主线程执行lazy
        Observable.timer(100, TimeUnit.MILLISECONDS).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Action1<Long>() {
            @Override
            public void call(Long aLong) {
                lazy(isLoadCache);
            }
        });
    }

    public abstract void lazy(boolean isLoadCache);


    public void showSnackbarUtil(String s) {
        // Null or empty text shows no toast.
        if (!TextUtils.isEmpty(s)) {
            Toast toast = Toast.makeText(getContext(), s, Toast.LENGTH_SHORT);
            //设置Toast的位置
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();

        }
    }

    protected void callToService(String str) {
        if (TextUtils.isEmpty(str)) {
            // With no number given, the phone number stored in shared preferences is dialled
            // instead.
            str = SharePrefUtils.getInstance().getPhone();
        }
        Intent intent = new Intent();
        // ACTION_CALL dials at once rather than opening the dialer, which requires the call-phone
        // permission.
        intent.setAction(Intent.ACTION_CALL);
        Uri data = Uri.parse("tel:" + str);
        intent.setData(data);
        startActivity(intent);
    }

    //恢复窗口亮度
    public void lightOn() {

        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();

        // Alpha 1 together with clearing the dim flag undoes lightOff; the edited attributes only
        // take effect once they are set back on the window.
        params.alpha = 1f;

        getActivity().getWindow().clearFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getActivity().getWindow().setAttributes(params);

    }

    //调暗窗口
    public void lightOff() {

        WindowManager.LayoutParams params = getActivity().getWindow().getAttributes();

        // An alpha of 0.4 leaves the window 40 percent opaque; as in lightOn, setAttributes must
        // follow for the change to apply.
        params.alpha = 0.4f;

        getActivity().getWindow().addFlags(WindowManager.LayoutParams.FLAG_DIM_BEHIND);

        getActivity().getWindow().setAttributes(params);

    }

    /**
     * Subclasses decide what the two strings mean; nothing in this class calls this method.
     */
    public abstract void autoRefresh(String string1, String string2);

}
