package com.welvira.jkhz.modules.person.bean;

import com.welvira.jkhz.modules.business.bean.BusinessFriendBean;

/**
 * 我的商务列表,与生意动态列表同一结构
 */
public class MyBusinessBean extends BusinessFriendBean {
}
