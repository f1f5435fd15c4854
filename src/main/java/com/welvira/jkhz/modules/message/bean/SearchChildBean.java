/*
 * Mutable holder for one searched person: an id, a nickname and an avatar string, plus two boolean
 * flags, checked and exist, that start false and change only through their setters. Getters and
 * setters read and write the fields directly with no checks.
 */
package com.welvira.jkhz.modules.message.bean;

public class SearchChildBean {

    private String id;
    private String nickname;
    private String avatar;
    private boolean checked;
    private boolean exist;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isChecked() {
        return checked;
    }

    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public boolean isExist() {
        return exist;
    }

    public void setExist(boolean exist) {
        this.exist = exist;
    }
}
