// Stand-in for Alibaba OpenIM SDK's IYWContactCacheUpdateListener: told when the contact cache of an account changes.
package com.alibaba.mobileim.contact;

public interface IYWContactCacheUpdateListener {
    void onFriendCacheUpdate(String currentUserid, String currentAppkey);
}
