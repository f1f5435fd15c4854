package com.welvira.jkhz.modules.person.bean;

/**
 * 不让他看我的列表,与不看他的列表同一结构
 */
public class RefuseLookBean extends DontLookBean {
}
