package com.welvira.jkhz.modules.business.bean;

/**
 * 推荐动态列表,与生意动态列表同一结构
 */
public class BusinessAllianceBean extends BusinessFriendBean {
}
