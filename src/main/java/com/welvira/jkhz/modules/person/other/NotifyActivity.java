/*
 * Screen for notification settings, with three switch rows: no-disturb, sound and vibrate. Sound
 * and vibrate first show the values saved in SharePrefUtils, and pressing either switch writes the
 * new state back. A NotifyPresenter is built through a loader. Server settings arrive as JSON in
 * showMessage, which parses them, sets all three switches and overwrites the saved prefs.
 * showSettingSuccess updates one pref, chosen by the api type, from the last parsed data.
 */
package com.welvira.jkhz.modules.person.other;

import android.os.Bundle;
import android.support.v4.app.LoaderManager;
import android.support.v4.content.Loader;
import android.text.TextUtils;
import android.view.View;
import android.widget.CompoundButton;

import butterknife.BindView;

import com.alibaba.fastjson.JSONObject;
import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.base.view.PresenterFactory;
import com.welvira.jkhz.base.view.PresenterLoader;
import com.welvira.jkhz.define.CommItemWithSwitch;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.modules.person.api.NotifyApi;
import com.welvira.jkhz.modules.person.bean.NotifyBean;
import com.welvira.jkhz.modules.person.presenter.NotifyPresenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

/***
 * 消息提醒
 */
public class NotifyActivity extends AbsBaseActivity<NotifyPresenter> implements LoaderManager.LoaderCallbacks<NotifyPresenter> {
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    @BindView(R.id.rl_nofity_disturb)
    CommItemWithSwitch rl_nofity_disturb;
    @BindView(R.id.rl_nofity_sound)
    CommItemWithSwitch rl_nofity_sound;
    @BindView(R.id.rl_nofity_vibrate)
    CommItemWithSwitch rl_nofity_vibrate;
    private NotifyBean mNotifyBean;
    private NotifyBean.DataBean mBean;
    private NotifyApi mApi;

    @Override
    protected void getIntents() {
    }

    @Override
    protected void initLoaderManager() {
        // Id 11 keys this loader in the activity's LoaderManager; initLoader reuses an existing
        // loader with that id rather than calling onCreateLoader again.
        getSupportLoaderManager().initLoader(11, null, this);
    }

    @Override
    protected void setLogic() {
        rl_nofity_disturb.setText(getResources().getString(R.string.noDisturbing));
        rl_nofity_sound.setText(getResources().getString(R.string.voice));
        rl_nofity_vibrate.setText(getResources().getString(R.string.vibration));
        // Sound and vibrate show a value before any server data comes in; showMessage may
        // overwrite both later, while no-disturb is only set there.
        rl_nofity_sound.setSwitchCompatOpened(SharePrefUtils.getInstance().getSound());
        rl_nofity_vibrate.setSwitchCompatOpened(SharePrefUtils.getInstance().getVibrate());
    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(NotifyActivity.this);
            }
        });

        rl_nofity_sound.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                // Only a change made while the user is pressing the switch is saved, so state set
                // by code does not write to prefs here.
                if (buttonView.isPressed()) {
                    if (isChecked) {//打开语音
                        SharePrefUtils.getInstance().setSound(true);
                    } else {
                        SharePrefUtils.getInstance().setSound(false);
                    }
                }
            }
        });

        rl_nofity_vibrate.setOnSwitchListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                if (buttonView.isPressed()) {
                    if (isChecked) {//打开震动
                        SharePrefUtils.getInstance().setVibrate(true);
                    } else {
                        SharePrefUtils.getInstance().setVibrate(false);
                    }
                }
            }
        });
    }

    @Override
    protected void setAdapters() {
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_notify;
    }

    /**
     * 获取设置信息数据
     */
    @Override
    public void showMessage(String mmsg) {
        // mBean is kept so showSettingSuccess can later read the same fields.
        mNotifyBean = JSONObject.parseObject(mmsg, NotifyBean.class);
        mBean = mNotifyBean.getData();
        // Flags are strings: "0" means no-disturb is off, and "1" means sound or vibrate is on;
        // any other no-disturb value, null included, takes the else branch.
        if (TextUtils.equals("0", mBean.getDo_not_disturb())) {//免打扰为关闭状态
            rl_nofity_disturb.setSwitchCompatOpened(false);
            // Example: sound_cue "1" and vibrating "0" turn the sound switch and pref on, and the
            // vibrate switch and pref off.
            boolean isSound = TextUtils.equals("1", mBean.getSound_cue());
            boolean isVibrating = TextUtils.equals("1", mBean.getVibrating());
            rl_nofity_sound.setSwitchCompatOpened(isSound);
            rl_nofity_vibrate.setSwitchCompatOpened(isVibrating);
            SharePrefUtils.getInstance().setDisturb(false);
            SharePrefUtils.getInstance().setSound(isSound);
            SharePrefUtils.getInstance().setVibrate(isVibrating);
        } else {//免打扰为打开状态
            // With no-disturb on, both sub-switches and their prefs are forced off, whatever
            // sound_cue and vibrating hold.
            rl_nofity_disturb.setSwitchCompatOpened(true);
            rl_nofity_sound.setSwitchCompatOpened(false);
            rl_nofity_vibrate.setSwitchCompatOpened(false);
            SharePrefUtils.getInstance().setDisturb(true);
            SharePrefUtils.getInstance().setSound(false);
            SharePrefUtils.getInstance().setVibrate(false);
            /* 当处于免打扰状态时 语音 与　震动不可点击*/
            rl_nofity_sound.setClickable(false);
            rl_nofity_vibrate.setClickable(false);
        }
        LogUtils.i(TAG, "======" + mmsg);
    }

    public void showSettingSuccess(String str) {
        showSnackbarUtil("设置成功");
        // Type 1 is handled as no-disturb, 2 as sound and 3 as vibrate; any other value only shows
        // the snackbar and logs.
        switch (mApi.getType()) {
            case 1:
                // Reads mBean as last parsed by showMessage. Example: do_not_disturb "0" gives
                // true, which clears the sound and vibrate prefs and stores disturb as true; any
                // other value stores false and leaves sound and vibrate unchanged.
                boolean isDisturb = TextUtils.equals("0", mBean.getDo_not_disturb());
                if (isDisturb) {//如果不是免打扰
                    SharePrefUtils.getInstance().setSound(false);
                    SharePrefUtils.getInstance().setVibrate(false);
                }
                SharePrefUtils.getInstance().setDisturb(isDisturb);
                break;
            case 2:
                boolean isSound = TextUtils.equals("1", mBean.getSound_cue());
                SharePrefUtils.getInstance().setSound(isSound);
                break;
            case 3:
                boolean isVibrating = TextUtils.equals("1", mBean.getVibrating());
                SharePrefUtils.getInstance().setVibrate(isVibrating);
                break;
        }

        LogUtils.i(TAG, "===showSettingSuccess===" + str);
    }


    /**
     * 错误提示
     */
    @Override
    public void showErrorMessage(String error) {

    }

    @Override
    public Loader<NotifyPresenter> onCreateLoader(int i, Bundle bundle) {
        // The factory defers construction: the loader calls create to get a presenter bound to
        // this activity.
        return new PresenterLoader<NotifyPresenter>(this, new PresenterFactory<NotifyPresenter>() {
            @Override
            public NotifyPresenter create() {
                return new NotifyPresenter(NotifyActivity.this);
            }
        });
    }

    @Override
    public void onLoadFinished(Loader<NotifyPresenter> loader, NotifyPresenter presenter) {
    }

    @Override
    public void onLoaderReset(Loader<NotifyPresenter> loader) {
    }
}
