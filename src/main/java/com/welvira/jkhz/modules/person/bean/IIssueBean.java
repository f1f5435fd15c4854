package com.welvira.jkhz.modules.person.bean;

import com.welvira.jkhz.modules.communication.bean.CommunicateBean;

/**
 * 我的发布列表,与交流动态列表同一结构
 */
public class IIssueBean extends CommunicateBean {
}
