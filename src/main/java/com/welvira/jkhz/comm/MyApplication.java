/*
 * Sets up the application once per instance: foreground tracking, Oss, hot-fix, push, crash
 * recovery and crash reporting, then the IM SDK in the main process only. A helper hands the
 * application to SysUtil, caches the context, and ends setup early in the TCMS service process.
 * The recovery callback stores a restart flag in preferences; on an exception it finishes all
 * activities and kills the process.
 */
package com.welvira.jkhz.comm;

import android.app.ActivityManager;
import android.app.AlarmManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.multidex.MultiDexApplication;

import com.alibaba.mobileim.YWAPI;
import com.alibaba.mobileim.aop.AdviceBinder;
import com.alibaba.mobileim.aop.PointCutEnum;
import com.alibaba.mobileim.gingko.model.ywsqlite.YWSQLiteConfig;
import com.alibaba.tcms.XPushManager;
import com.alibaba.wxlib.util.SysUtil;
import com.welvira.jkhz.R;
import com.welvira.jkhz.manager.HotFixManager;
import com.welvira.jkhz.manager.NotificationManager;
import com.welvira.jkhz.manager.OssManager;
import com.welvira.jkhz.manager.PushSDKManager;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.ForegroundCallbacks;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;
import com.welvira.jkhz.utils.UserConfig;
import com.tencent.bugly.crashreport.CrashReport;
import com.zxy.recovery.callback.RecoveryCallback;
import com.zxy.recovery.core.Recovery;

import java.util.Iterator;
import java.util.List;

public class MyApplication extends MultiDexApplication {

    /**
     * Both are set during onCreate and stay null until then; sContext is the value getContext
     * returns.
     */
    public static MyApplication myApplication;
    public static Context sContext;
    /**
     * Starts false. On Android M and later the IM setup runs only while this is true, and it is
     * reset to false when that setup runs.
     */
    public boolean isChatInit = false;
    private boolean isRestInit = true;/* app 初始化只执行一次 */

    @Override
    public void onCreate(){
        // super.onCreate sits inside the guard, so a repeated call on the same instance skips it
        // along with the SDK setup.
        if (isRestInit){
            super.onCreate();
            isRestInit = false;
            ForegroundCallbacks.init(this);
            myApplication = MyApplication.this;
            OssManager.getInstance().initOss(this);
            HotFixManager.getInstance().initHoxfix(this);
            PushSDKManager.getInstance().register(this);

            LogUtils.i("init ----------onCreate-----  false ======== "+ Constant.isWapTestUrl);

            // Registers the recovery library with MainActivity as its main page and
            // mRecoveryCallback for crash events, while recoverEnabled(false) turns recovery
            // itself off.
            Recovery.getInstance()
                    .debug(true)
                    .recoverInBackground(false)
                    .recoverStack(true)
                    .mainPage(MainActivity.class)
                    .recoverEnabled(false)
                    .callback(mRecoveryCallback)
                    .init(this);

            // The third argument is the inverse of UserConfig.isDebug.
            CrashReport.initCrashReport(this, "YOUR_BUGLY_APP_ID", UserConfig.isDebug ?  false : true);
        }

        // In the TCMS process nothing below runs.
        if (mustRunFirstInsideApplicationOnCreate()) {
            return;
        }

        // On M and above the IM SDK needs both isChatInit and the main process; below M only the
        // main-process check applies.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (isChatInit && SysUtil.isMainProcess()){
                isChatInit = false;
                YWAPI.init(myApplication,"YOUR_YWAPI_APP_KEY");
                YWSQLiteConfig.disableDBEncrypt(myApplication);
                XPushManager.getInstance().initNotificationIcon(R.mipmap.logo, R.raw.ring);
                // Binds the app's own NotificationManager class to the SDK's notification
                // pointcut.
                AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationManager.class);
            }
        }else{
            if (SysUtil.isMainProcess()) {
                YWAPI.init(myApplication,"YOUR_YWAPI_APP_KEY");
                YWSQLiteConfig.disableDBEncrypt(myApplication);
                XPushManager.getInstance().initNotificationIcon(R.mipmap.logo, R.raw.ring);
                AdviceBinder.bindAdvice(PointCutEnum.NOTIFICATION_POINTCUT, NotificationManager.class);
            }
        }
    }

    /**
     * Runs before the process checks in onCreate: it gives SysUtil the application and caches the
     * context, then returns true only in the TCMS service process.
     */
    private boolean mustRunFirstInsideApplicationOnCreate() {
        //init global variables
        SysUtil.setApplication(this);
        sContext = getApplicationContext();
        //判断是否是:TCMS进程，是则返回
        if (SysUtil.isTCMSServiceProcess(sContext)) {
            return true;
        }
        return false;
    }

    /**
     * 根据Pid获取当前进程的名字，一般就是当前app的包名
     *
     * @param pid
     * @return 返回进程的名字
     */
    public static String getProcessName(Context cxt, int pid) {
        // Returns null when the system gives no process list or when no entry has the pid; passing
        // Process.myPid() gives this process's name.
        ActivityManager am = (ActivityManager) cxt.getSystemService(ACTIVITY_SERVICE);
        List<ActivityManager.RunningAppProcessInfo> runningApps = am.getRunningAppProcesses();
        if (runningApps == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo procInfo : runningApps) {
            if (procInfo.pid == pid) {
                return procInfo.processName;
            }
        }
        return null;
    }

    public static Context getContext() {
        return sContext;
    }




    private RecoveryCallback mRecoveryCallback = new RecoveryCallback() {
        @Override
        public void stackTrace(String stackTrace) {
        }

        @Override
        public void cause(String cause) {
            // Sets the restart flag in shared preferences, and the log line reads it back.
            SharePrefUtils.getInstance().setRestart(true);
            LogUtils.i("MyApplication", "=====119===="+SharePrefUtils.getInstance().getRestart());
        }

        @Override
        public void exception(String throwExceptionType, String throwClassName, String throwMethodName, int throwLineNumber) {
            LogUtils.i("MyApplication", "=====119===="+" throwExceptionType : " + throwExceptionType +
                    "\n ======== throwClassName : " + throwClassName +
                    "\n ========== throwMethodName : " + throwMethodName +
                    "\n ========== throwLineNumber : " + throwLineNumber );

            // After logging, every activity AppManager tracks is finished and the process is
            // killed.
            AppManager.getAppManager().finishAllActivity();
            android.os.Process.killProcess(android.os.Process.myPid());

        }

        @Override
        public void throwable(Throwable throwable) {
            LogUtils.i("MyApplication", "=====123===="+ throwable.getMessage());
        }
    };

    /**
     * Schedules MainActivity in a new task with CLEAR_TOP through an RTC alarm, then kills the
     * process so that the alarm starts it again; FLAG_UPDATE_CURRENT reuses request code 0.
     */
    private void restartApp(){
        Intent intent = new Intent(MyApplication.this, MainActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        PendingIntent restartIntent = PendingIntent.getActivity(
                MyApplication.this, 0, intent,PendingIntent.FLAG_UPDATE_CURRENT);
        //退出程序
        AlarmManager mgr = (AlarmManager)MyApplication.this.getSystemService(Context.ALARM_SERVICE);
        mgr.set(AlarmManager.RTC,
                System.currentTimeMillis() + 800,
                restartIntent); // 800毫秒后重启应用
        android.os.Process.killProcess(android.os.Process.myPid());
    }
}
