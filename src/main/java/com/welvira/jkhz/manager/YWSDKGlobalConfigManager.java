/*
 * Lazily creates one shared instance of the SDK's global config, reached through getInstance,
 * whose overrides all return true to switch those features on.
 */
package com.welvira.jkhz.manager;

import com.alibaba.mobileim.aop.Pointcut;
import com.alibaba.mobileim.aop.custom.YWSDKGlobalConfig;

/**
 * 功能描述: 开关全局配置
 */
public class YWSDKGlobalConfigManager extends YWSDKGlobalConfig {
    /**
     * Volatile so a thread whose unlocked first check sees a non-null value also sees a fully
     * built object.
     */
    public volatile static YWSDKGlobalConfigManager mInstance = null;

    private YWSDKGlobalConfigManager(Pointcut pt) {
        super(pt);
    }

    public static YWSDKGlobalConfigManager getInstance() {
        if (mInstance == null) {
            synchronized (YWSDKGlobalConfigManager.class) {
                // Rechecked under the class lock so two threads that both passed the first check
                // don't each create an instance.
                if (mInstance == null) {
                    // Built with a null Pointcut; the overrides below read no state from it.
                    mInstance = new YWSDKGlobalConfigManager(null);
                }
            }
        }
        return mInstance;
    }

    /**
     * Returns a constant, like every switch here, so none of these flags can change at runtime.
     */
    @Override
    public boolean enableTheTribeAtRelatedCharacteristic() {
        return true;
    }

    @Override
    public boolean enableAutoLogin() {//开启自动登录
        return true;
    }

    @Override
    public boolean enableBlackList() {//开启黑名单
        return true;
    }

    @Override
    public boolean enableCompressContactHead() {//开启联系人头像压缩
        return true;
    }


    @Override
    public boolean enableInputStatus() {//开启输入状态
        return true;
    }

    @Override
    public boolean enableMsgReadStatus() {//开启阅读状态
        return true;
    }

    @Override
    public boolean enableConversationDraft() {//开启会话草稿
        return true;
    }


    @Override
    public boolean enableShortcutBadger() {//开启未读消息数显示
        return true;
    }
}
