package com.welvira.jkhz.modules.business.bean;

/**
 * 群动态详情(moments/details),与动态详情同一结构
 */
public class BGroupDetailBean extends BFriendDetailBean {
}
