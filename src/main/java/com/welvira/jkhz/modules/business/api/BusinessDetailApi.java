package com.welvira.jkhz.modules.business.api;

import com.welvira.jkhz.modules.communication.api.CommunicateApi;

/**
 * 商务动态详情的操作,与交流动态详情相同
 */
public class BusinessDetailApi extends CommunicateApi {
}
