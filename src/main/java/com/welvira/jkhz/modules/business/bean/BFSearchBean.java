package com.welvira.jkhz.modules.business.bean;

import com.welvira.jkhz.modules.communication.bean.CommunicateBean;

/**
 * 动态搜索(moments/search)结果,与交流动态列表同一结构
 */
public class BFSearchBean extends CommunicateBean {
}
