// Stand-in for Alibaba OpenIM SDK's IMSmilyCache: the smiley cache handed to notification advice.
package com.alibaba.mobileim.utility;

public class IMSmilyCache {
    private static final IMSmilyCache sInstance = new IMSmilyCache();

    private IMSmilyCache() {
    }

    public static IMSmilyCache getInstance() {
        return sInstance;
    }
}
