/*
 * Implements the IM SDK's friend-relationship notices: incoming requests, acceptances, denials,
 * adds synced from another client, completed adds and removals. Every handler body is empty, so
 * these events are received and take no action.
 */
package com.welvira.jkhz.listener;

import com.alibaba.mobileim.contact.IYWContact;
import com.alibaba.mobileim.contact.IYWContactOperateNotifyListener;

/**
 *
 * 好友关系变更的通知监听 :
 * 1. 好友申请和同意/拒绝 : onVerifyAddRequest, onAcceptVerifyRequest,
 * onDenyVerifyRequest
 * 2. 完成添加好友和对方删除好友的提示 : onNotifyAddOK, onDeleteOKNotify
 * 3. 多客户端同步操作好友关系 : onSyncAddOKNotify
 *
 */

public class ContactOperateNotifyListenerImpl implements IYWContactOperateNotifyListener {
	/**
	 * 该方法代表有用户向你发起好友的申请
	 */
	@Override
	public void onVerifyAddRequest(IYWContact contact, String message) {
	}
    
    /**
     * 该方法代表对方同意了你的好友请求
     */
	@Override
	public void onAcceptVerifyRequest(IYWContact contact) {
	}
    
    /**
     * 该方法代表对方拒绝了你的好友请求
     */
	@Override
	public void onDenyVerifyRequest(IYWContact contact) {
	}
    
    /**
     * 当添加操作在其他端同步成功的时候，会通知到当前对象
     * 例如在A端添加好友，该方法会在B端调用
     */
    @Override
    public void onSyncAddOKNotify(IYWContact contact) {
    }


	/**
	 * 该方法代表将对方加为好友成功
	 */
    @Override
    public void onNotifyAddOK(IYWContact iywContact) {
    }
    
    /**
     * Reached when a friend relationship is removed. As with the other handlers here, nothing is
     * done.
     */
    @Override
    public void onDeleteOKNotify(IYWContact contact) {
    }

}
