// Stand-in for Alibaba OpenIM SDK's YWSQLiteConfig: the IM store is in memory here, so there is no database to encrypt.
package com.alibaba.mobileim.gingko.model.ywsqlite;

import android.content.Context;

public class YWSQLiteConfig {

    public static void disableDBEncrypt(Context context) {
    }
}
