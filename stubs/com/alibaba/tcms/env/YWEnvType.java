// Stand-in for Alibaba OpenIM SDK's YWEnvType: the IM server environment the app names.
package com.alibaba.tcms.env;

public enum YWEnvType {
    TEST, ONLINE
}
