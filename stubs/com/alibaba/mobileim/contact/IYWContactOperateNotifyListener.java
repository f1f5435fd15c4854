// Stand-in for Alibaba OpenIM SDK's IYWContactOperateNotifyListener: friend-relation notices from other accounts.
package com.alibaba.mobileim.contact;

public interface IYWContactOperateNotifyListener {
    void onVerifyAddRequest(IYWContact contact, String message);

    void onAcceptVerifyRequest(IYWContact contact);

    void onDenyVerifyRequest(IYWContact contact);

    void onSyncAddOKNotify(IYWContact contact);

    void onNotifyAddOK(IYWContact contact);

    void onDeleteOKNotify(IYWContact contact);
}
