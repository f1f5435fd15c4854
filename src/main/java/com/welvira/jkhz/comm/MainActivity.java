/*
 * Hosts the four main screens as fragments stacked in one container and switches among them with a
 * bottom TabLayout, hiding every fragment except the selected one. Fragments are created and
 * tagged on a fresh start, or looked up by tag after recreation. They are kept in an index order
 * that matches the tab order, the icon lists and the positions used by show and setUnreadCount.
 * Fifteen seconds after setLogic runs, two requests go out through one MainApi: flag 1 fetches
 * version info and may open an update window, and flag 2 fetches feature settings and caches them.
 * Two Back presses within two seconds end the process.
 */
package com.welvira.jkhz.comm;

import android.app.AlarmManager;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Process;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.Toast;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.retrofit.http.HttpManager;
import com.welvira.jkhz.base.retrofit.listener.HttpOnNextListener;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.Entry;
import com.welvira.jkhz.comm.bean.FeatureBean;
import com.welvira.jkhz.comm.bean.VersionBean;
import com.welvira.jkhz.define.TabItem;
import com.welvira.jkhz.define.popup.UpdateWindow;
import com.welvira.jkhz.manager.YaoyueManager;
import com.welvira.jkhz.modules.business.BusinessFragment;
import com.welvira.jkhz.modules.communication.CommunicationFragment;
import com.welvira.jkhz.modules.message.MessageFragment;
import com.welvira.jkhz.modules.person.PersonFragment;
import com.welvira.jkhz.service.LocateService;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.DensityUtils;
import com.welvira.jkhz.utils.ForegroundCallbacks;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.UserConfig;
import com.blankj.utilcode.utils.AppUtils;
import com.google.gson.Gson;
import com.tencent.tauth.Tencent;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.schedulers.Schedulers;

public class MainActivity extends AbsBaseActivity implements ForegroundCallbacks.Listener {

    private FragmentManager mFragmentManager;
    private List<Fragment> mFragments;
    private FragmentTransaction mTransaction;
    /**
     * Set by onBecameForeground and onBecameBackground from the ForegroundCallbacks registration
     * made in initLoaderManager.
     */
    private boolean isForeground = true;
    private boolean isOnResume = false;
    /**
     * Position last reported by onTabSelected; setUnreadCount checks it before drawing the hint on
     * tab 1.
     */
    private int mCheckedPosition = 0;
    /**
     * mTabs, mNormalIcon and mCheckedIcon are parallel lists built in initTabs, so index i in
     * each, and in mFragments, refers to the same screen.
     */
    private List<TabItem> mTabs;
    private List<Drawable> mNormalIcon;
    private List<Drawable> mCheckedIcon;
    private UpdateWindow mUpdateWindow;
    /**
     * True only when the version response's force_update equals 1; it is passed to the update
     * window.
     */
    private boolean isForceUpdate;
    private NotificationManager mSystemService;
    /**
     * Created in getIntents and shared by both requests in setLogic; setFlag picks the endpoint
     * before each request.
     */
    private MainApi mApi;

    @BindView(R.id.tl_main_contain)
    TabLayout tl_main_contain;

    /**
     * Group id from the latest onNewIntent, handed straight to the message fragment.
     */
    protected String im_group_id;

    /**
     * Time in milliseconds of the last Back press that showed the exit toast; starting at 0 means
     * the first press always shows the toast.
     */
    long exitTime = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Kept so that onRestart can clear the app's notifications when the activity comes back
        // from being stopped.
        mSystemService = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        LogUtils.i("MainActivity", "==========onCreate===========");
        initFragments(savedInstanceState);

        // This is the app's own NotificationManager, not the system service stored above, so it is
        // written out in full to avoid the name clash.
        com.welvira.jkhz.manager.NotificationManager.init();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        mSystemService.cancelAll();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        // Saving state here gives onCreate a non-null bundle on recreation, which sends
        // initFragments down the find-by-tag branch.
        outState.putInt("pid", Process.myPid());
        outState.putInt("hasCode", this.hashCode());
        super.onSaveInstanceState(outState);
    }

    /**
     * Set in initFragments, either freshly created or found by tag; onNewIntent calls
     * messageFragment directly.
     */
    protected MessageFragment messageFragment = null;
    protected BusinessFragment businessFragment = null;
    private CommunicationFragment communicationFragment = null;
    protected PersonFragment personFragment = null;

    @Override
    protected int getContentViewID() {
        return R.layout.activity_main;
    }

    @Override
    protected void setLogic() {
        // The timer fires once after 15 seconds on the io scheduler, and both requests are then
        // started from the main thread.
        Observable.timer(15, TimeUnit.SECONDS)
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Action1<Long>() {
                    @Override
                    public void call(Long aLong) {

                        // Flag 1 makes MainApi return the version request; onError is empty, so a
                        // failed request simply shows no update window.
                        new HttpManager(MainActivity.this, new HttpOnNextListener() {
                            @Override
                            public void onNext(String result, String method) {
                                // Only a response whose code is 200 is looked at further.
                                VersionBean versionBean = new Gson().fromJson(result, VersionBean.class);
                                if (200 == versionBean.getCode()){
                                    // Both the server's and the local version names are expected
                                    // to hold at least three numeric parts separated by dots,
                                    // because indexes 0 to 2 are read below.
                                    String[] versions = versionBean.getVersion_name().split("\\.");
                                    String serialVersion = AppUtils.getAppVersionName(MainActivity.this, MainActivity.this.getPackageName());

                                    // Falls back to UserConfig.X_App_Version when the installed
                                    // version name is null or empty.
                                    if (TextUtils.isEmpty(serialVersion)) {
                                        serialVersion = UserConfig.X_App_Version;
                                    }
                                    String[] serials = serialVersion.split("\\.");

                                    // Compares major, then minor, then patch. For server 2.4.0
                                    // against installed 2.3.9, the first clause fails, the second
                                    // sees 2 equal to 2 and 4 greater than 3, and the window
                                    // opens. Equal versions open nothing.
                                    if (Integer.valueOf(versions[0]) > Integer.valueOf(serials[0])
                                            || (Integer.valueOf(versions[0]) == Integer.valueOf(serials[0]) && Integer.valueOf(versions[1]) > Integer.valueOf(serials[1]))
                                            || (Integer.valueOf(versions[0]) == Integer.valueOf(serials[0]) && Integer.valueOf(versions[1]) == Integer.valueOf(serials[1]) &&  Integer.valueOf(versions[2]) > Integer.valueOf(serials[2]))) {

                                        // Dims the screen behind the popup; lightOn undoes this on
                                        // cancel and again from the dismiss listener.
                                        lightOff();
                                        isForceUpdate = versionBean.getForce_update() == 1;
                                        // The call button opens the market page and the cancel
                                        // button dismisses the window; isForceUpdate is passed so
                                        // the window knows whether the update is forced.
                                        mUpdateWindow = new UpdateWindow(MainActivity.this, versionBean.getMessage(),isForceUpdate, new View.OnClickListener() {
                                            @Override
                                            public void onClick(View v) {
                                                switch (v.getId()) {
                                                    case R.id.tv_popup_call:
                                                        gotoMarket();
                                                        break;
                                                    case R.id.tv_popup_cancel:
                                                        mUpdateWindow.dismiss();
                                                        lightOn();
                                                        break;
                                                }
                                            }
                                        }, new PopupWindow.OnDismissListener() {
                                            @Override
                                            public void onDismiss() {
                                                lightOn();
                                            }
                                        });
                                        // Centred over mStatusLayout, which is not declared in
                                        // this class and so comes from AbsBaseActivity.
                                        mUpdateWindow.showAtLocation(mStatusLayout, Gravity.CENTER, 0, 0);
                                    }

                                }
                            }

                            @Override
                            public void onError(Object error) {

                            }
                        }).doHttpActivityDealWithNo(mApi.setFlag(1).setShowProgress(false));


                        // Flag 2 selects the feature request. The raw response is parsed for the
                        // posting interval and also cached whole.
                        new HttpManager(MainActivity.this, new HttpOnNextListener() {
                            @Override
                            public void onNext(String result, String method) {
                                LogUtils.i(TAG, "=======215===="+result);
                                FeatureBean featureBean = JSONObject.parseObject(result, FeatureBean.class);
                                // Reads data.moments.data.interval_time, which arrives as a
                                // string, so that path must exist and hold an integer before it is
                                // stored in shared preferences.
                                SharePrefUtils.getInstance().setIssueIntervalTime(Integer.valueOf(featureBean.getData().getMoments().getData().getInterval_time()));
                                // Caches the full response text under the key made from
                                // Constant.URL_FIXTURE plus the initialize/check route.
                                YaoyueManager.getInstance().saveEntry(new Entry(result, Constant.URL_FIXTURE+"r=initialize/check"));
                            }

                            @Override
                            public void onError(Object error) {

                            }
                        }).doHttpActivityDealWithNo(mApi.setFlag(2).setShowProgress(false));
                    }
                });

        setAdapters();
    }

    @Override
    protected void getIntents() {
        // MainApi is created here so it exists before setLogic's timer uses it.
        mApi = new MainApi();
    }

    @Override
    protected void initLoaderManager() {
        // Registers this activity for app foreground and background changes, and starts
        // LocateService.
        ForegroundCallbacks.getInstance().addListener(this);
        startService(new Intent(this, LocateService.class));
    }

    @Override
    protected void initEvent() {
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // A NOTIFICATION extra of 1 shows screen 2 and 100 shows screen 1; any other value,
        // including the default 0, leaves the screen as it is. show swaps only fragments and tab
        // looks, so the TabLayout selection and mCheckedPosition are not changed.
        if (1 == intent.getIntExtra("NOTIFICATION", 0)){
            show(2);
        }else if (100 == intent.getIntExtra("NOTIFICATION", 0)){
            show(1);
        }

        // Null when the extra is absent; the value is passed on unchanged either way.
        im_group_id = intent.getStringExtra("im_group_id");

        messageFragment.goBackGroup(im_group_id);

        LogUtils.i("MainActivity", "====onNewIntent======="+Process.myPid());
    }

    @Override
    protected void setAdapters() {
    }

    private void gotoMarket() {
        // Opens the app's download page with ACTION_VIEW, and the system chooses which app handles
        // it.
        Uri uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=com.welvira.jkhz");
        Intent it = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(it);
    }

    /**
     * Shows fragment pos and hides the other three in a single transaction, giving that tab its
     * checked icon and blue text and the rest their normal icon and grey text. A pos outside 0..3
     * hides every fragment.
     */
    private void show(int pos) {
        mTransaction = mFragmentManager.beginTransaction();
        int len = mFragments.size();
        for (int i = 0; i < len; i++) {
            if (pos == i) {
                Fragment fragment = mFragments.get(i);
                fragment.setUserVisibleHint(true);
                mTransaction.show(fragment);
                mTabs.get(i).setCompoundDrawable(mCheckedIcon.get(i));
                mTabs.get(i).setTextColor(Color.parseColor("#50ABF1"));
            } else {
                mTransaction.hide(mFragments.get(i));
                mTabs.get(i).setCompoundDrawable(mNormalIcon.get(i));
                mTabs.get(i).setTextColor(Color.parseColor("#BCBCBC"));
            }
        }
        mTransaction.commit();
    }

    /**
     * The tags COMMUNICATION, BUSINESS, MESSAGE and PERSON must match between the add calls and
     * findFragmentByTag, or the restored references come back null.
     */
    private void initFragments(Bundle savedInstanceState) {
        mFragmentManager = getSupportFragmentManager();
        mTransaction = mFragmentManager.beginTransaction();
        mFragments = new ArrayList<>();
        // On a fresh start the fragments are created and added. After recreation the fragment
        // manager has already restored them, so adding them again would stack duplicates in the
        // container.
        if (savedInstanceState == null) {
            communicationFragment = CommunicationFragment.newInstance("COMMUNICATION");
            businessFragment = BusinessFragment.newInstance("BUSINESS");
            messageFragment = MessageFragment.newInstance("MESSAGE");
            personFragment = PersonFragment.newInstance("PERSON");

            mTransaction.add(R.id.fl_main_contain, communicationFragment, "COMMUNICATION");
            mTransaction.add(R.id.fl_main_contain, businessFragment, "BUSINESS");
            mTransaction.add(R.id.fl_main_contain, messageFragment, "MESSAGE");
            mTransaction.add(R.id.fl_main_contain, personFragment, "PERSON");

            mTransaction.commit();
        } else {
            communicationFragment = (CommunicationFragment) mFragmentManager.findFragmentByTag("COMMUNICATION");
            businessFragment = (BusinessFragment) mFragmentManager.findFragmentByTag("BUSINESS");
            messageFragment = (MessageFragment) mFragmentManager.findFragmentByTag("MESSAGE");
            personFragment = (PersonFragment) mFragmentManager.findFragmentByTag("PERSON");
        }

        // Only the first screen starts with a visible hint, which matches the show(0) call at the
        // end of initTabs.
        communicationFragment.setUserVisibleHint(true);
        businessFragment.setUserVisibleHint(false);
        messageFragment.setUserVisibleHint(false);
        personFragment.setUserVisibleHint(false);

        // The order added here fixes each screen's index (0 communication, 1 business, 2 message,
        // 3 person), and the tab positions depend on it.
        mFragments.add(communicationFragment);
        mFragments.add(businessFragment);
        mFragments.add(messageFragment);
        mFragments.add(personFragment);
        LogUtils.i(TAG, "=======3==========" + mFragments.size());
        // initTabs ends by calling show(0), so mFragments must be filled before it runs.
        initTabs();
    }

    private void initTabs() {
        mTabs = new ArrayList<>();
        mNormalIcon = new ArrayList<>();
        mCheckedIcon = new ArrayList<>();
        // Four tab names; both icon lists below must be filled in this same order and length.
        int[] tabNames = {R.string.communication,R.string.exhibition,R.string.message, R.string.me};
        mNormalIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_communicate_normal));
        mNormalIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_yue_normal));
        mNormalIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_contact_normal));
        mNormalIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_me_normal));

        mCheckedIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_communicate_checked));
        mCheckedIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_yue_checked));
        mCheckedIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_contact_checked));
        mCheckedIcon.add(ContextCompat.getDrawable(MainActivity.this, R.drawable.rb_main_me_checked));


        int len = tabNames.length;
        for (int i = 0; i < len; i++) {
            // Each tab inflates its own layout and keeps the TabItem found by tab_item_comm as the
            // tab's custom view.
            TabItem tabItem = (TabItem) View.inflate(this, R.layout.tab_main_bottom, null).findViewById(R.id.tab_item_comm);
            // Every icon gets a 20dp square size, except position 1, whose icons are reset to 24dp
            // wide by 18dp high.
            mNormalIcon.get(i).setBounds(0, 0, DensityUtils.dip2px(MainActivity.this, 20), DensityUtils.dip2px(MainActivity.this, 20));
            mCheckedIcon.get(i).setBounds(0, 0, DensityUtils.dip2px(MainActivity.this, 20), DensityUtils.dip2px(MainActivity.this, 20));

            if (1 == i){
                mNormalIcon.get(i).setBounds(0, 0, DensityUtils.dip2px(MainActivity.this, 24), DensityUtils.dip2px(MainActivity.this, 18));
                mCheckedIcon.get(i).setBounds(0, 0, DensityUtils.dip2px(MainActivity.this, 24), DensityUtils.dip2px(MainActivity.this, 18));
            }

            tabItem.setCompoundDrawable(mNormalIcon.get(i));
            tabItem.setText(tabNames[i]);
            mTabs.add(tabItem);
            tl_main_contain.addTab(tl_main_contain.newTab().setCustomView(tabItem));
        }

        tl_main_contain.setOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                LogUtils.i("MAIN", "=======onTabSelected=====" + tab.getPosition() + "========= " + tl_main_contain.getSelectedTabPosition());
                // Records the new position first, so that later setUnreadCount calls see it.
                mCheckedPosition = tab.getPosition();
                show(tl_main_contain.getSelectedTabPosition());

                // Selecting tab 0 or tab 1 clears that tab's hint; tabs 2 and 3 keep their counts.
                if (tab.getPosition() == 0) {
                    mTabs.get(0).setMsgCountHintShowOrHide(0);
                } else if (1 == tab.getPosition()){
                    mTabs.get(1).setMsgCountHintShowOrHide(0);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
                // Shows the same screen again and clears through setUnreadCount. For pos 0 that
                // call matches no case and does nothing; for pos 1 it clears the hint only when
                // mCheckedPosition is not 0.
                show(tab.getPosition());

                if (tab.getPosition() == 0) {
                    setUnreadCount(0, 0);
                } else if (tab.getPosition() == 1) {
                    setUnreadCount(0, 1);
                }
            }
        });

        // addTab auto-selected the first tab before the listener was set, so no onTabSelected call
        // came and the first screen is shown directly.
        show(0);
    }

    /**
     * Two Back presses within 2000 ms exit. Presses at t and t+1500 finish every tracked activity
     * and end the process; presses at t and t+2500 just show the toast again and reset exitTime.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            if ((System.currentTimeMillis() - exitTime) > 2000) {
                Toast.makeText(getApplicationContext(), "再按一次退出程序", Toast.LENGTH_SHORT).show();
                exitTime = System.currentTimeMillis();
            } else {
                AppManager.getAppManager().finishAllActivity();
                System.exit(0);
                android.os.Process.killProcess(android.os.Process.myPid());
            }
            // Returning true consumes Back, so the default handling never finishes the activity.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * Negative counts become 0. Position 1 sets a show-or-hide hint, skipped while
     * mCheckedPosition is 0. Position 2 sets a number and passes true once it is over 99 (120
     * gives true, 99 gives false). Any other position is ignored.
     */
    public void setUnreadCount(int unreadCount, int pos) {
        if (unreadCount <= 0) {
            unreadCount = 0;
        }
        switch (pos) {
            case 1:
                if (mCheckedPosition != 0) {
                    mTabs.get(pos).setMsgCountHintShowOrHide(unreadCount);
                }
                break;
            case 2:
                LogUtils.i(" -------msg count--->>> ::" + unreadCount);
                if (unreadCount > 99) {
                    mTabs.get(pos).setMsgCount(unreadCount, true);
                } else {
                    mTabs.get(pos).setMsgCount(unreadCount, false);
                }
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Passes every activity result to the Tencent SDK, with a null listener, after the base
        // handling.
        Tencent.onActivityResultData(requestCode, resultCode, data, null);
    }

    /**
     * Left empty; the responses in this activity are handled by the HttpManager listeners in
     * setLogic.
     */
    @Override
    public void showMessage(String json) {

    }

    @Override
    public void showErrorMessage(String msg) {
    }

    @Override
    public void onBecameForeground() {
        isForeground = true;
        LogUtils.i(TAG, "=======onBecameForeground======");
    }

    @Override
    public void onBecameBackground() {
        isForeground = false;
        LogUtils.i(TAG, "=======onBecameBackground======");
    }

    /**
     * Schedules SplashActivity with an RTC alarm 100 ms ahead and then exits. Using the pid as the
     * request code with FLAG_CANCEL_CURRENT replaces any earlier pending intent that has the same
     * code.
     */
    private void restartApp(){
        Intent intent = new Intent(this,SplashActivity.class);
        int pid = android.os.Process.myPid();
        PendingIntent pendingIntent = PendingIntent.getActivity(this,pid,intent,PendingIntent.FLAG_CANCEL_CURRENT);
        AlarmManager am = (AlarmManager) getSystemService(Context.ALARM_SERVICE);
        am.set(AlarmManager.RTC, System.currentTimeMillis()+100, pendingIntent);
        System.exit(0);
    }

    /**
     * Hides the bottom tab bar with GONE, which also gives up its space in the layout.
     */
    public void setTabLayoutVisible(boolean isVisible){
        tl_main_contain.setVisibility(isVisible ? View.VISIBLE : View.GONE);
    }

}
