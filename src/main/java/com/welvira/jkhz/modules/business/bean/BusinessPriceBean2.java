package com.welvira.jkhz.modules.business.bean;

/**
 * 单价区间(moments/price-section)
 */
public class BusinessPriceBean2 extends BusinessPriceBean {
}
