/*
 * greenDAO entity that keeps a json body under a key made of the current IM account followed by
 * the url, so different accounts on one device get separate entries. For example, account a1 and
 * url /list give the key a1/list. The @Keep constructors build that key, while the id constructor
 * stores url exactly as given.
 */
package com.welvira.jkhz.base.view;

import com.welvira.jkhz.utils.SharePrefUtils;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * description：请求结果的本地缓存，以当前IM账号加 url 为键保存 json
 */
@Entity
public class Entry {
    @Id(autoincrement = true)
    private Long id;
    private String json;
    private String url;

    /**
     * The account prefix is read once, when the object is built; a later account change does not
     * alter existing objects.
     */
    @Keep
    public Entry(String url) {
        this.url = SharePrefUtils.getInstance().getIm_Account() + url;
    }

    @Keep
    public Entry(String json, String url) {
        this.json = json;
        this.url = SharePrefUtils.getInstance().getIm_Account() + url;
    }

    /**
     * Takes url as the full stored key, with no account prefix added.
     */
    public Entry(Long id, String json, String url) {
        this.id = id;
        this.json = json;
        this.url = url;
    }

    public Entry() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getJson() {
        return this.json;
    }

    public void setJson(String json) {
        this.json = json;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
