// Stand-in for Alibaba OpenIM SDK's IYWContact: an IM account seen by this device.
package com.alibaba.mobileim.contact;

public interface IYWContact {
    String getUserId();

    String getShowName();

    String getAvatarPath();
}
