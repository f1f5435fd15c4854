/*
 * Wraps a single int count of new moments, which reads 0 until setNew_moments is called.
 */
package com.welvira.jkhz.modules.message.bean;

public class GroupFriendCircleRedBean {

    private int new_moments;

    public int getNew_moments() {
        return new_moments;
    }

    public void setNew_moments(int new_moments) {
        this.new_moments = new_moments;
    }
}
