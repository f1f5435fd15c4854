/*
 * Receives IM SDK notices that the local friend cache changed for a user and appkey. The handler
 * body is empty.
 */
package com.welvira.jkhz.listener;

import com.alibaba.mobileim.contact.IYWContactCacheUpdateListener;

/**
 * 获取好友列表接口，客户端缓存好友列表变更监听
 *
 */
public class ContactCacheUpdateListenerImpl implements IYWContactCacheUpdateListener {
	@Override
	public void onFriendCacheUpdate(String currentUserid, String currentAppkey) {
		// 此回调表示客户端好友缓存变更
		// currentAppkey 发生更新的appkey
		// currentUserid 发生更新的UserId
	}
}
