/*
 * Declares no members of its own, so it has exactly what BetweenStatusBean gives it.
 */
package com.welvira.jkhz.modules.message.bean;

public class MobileAndMeetBean extends BetweenStatusBean {
}
