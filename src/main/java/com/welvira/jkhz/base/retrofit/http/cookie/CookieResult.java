/*
 * greenDAO entity holding the last successful response body for one url, with the time it was
 * stored in milliseconds since the epoch. HttpManager looks it up by url through CookieDbUtil. It
 * compares time with the api's cache lifetime to decide whether to serve the body, and on each new
 * success it overwrites result and time in the same row.
 */
package com.welvira.jkhz.base.retrofit.http.cookie;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;
import org.greenrobot.greendao.annotation.Keep;

/**
 * description：请求结果的缓存，以 url 为键，time 为保存时间(毫秒)
 */
@Entity
public class CookieResult {
    @Id(autoincrement = true)
    private Long id;
    private String url;
    private String result;
    private long time;

    @Keep
    public CookieResult(String url, String result, long time) {
        this.url = url;
        this.result = result;
        this.time = time;
    }

    public CookieResult(Long id, String url, String result, long time) {
        this.id = id;
        this.url = url;
        this.result = result;
        this.time = time;
    }

    public CookieResult() {
    }

    public Long getId() {
        return this.id;
    }

    public void setId(Long id) {
        this.id = id;
    }

    public String getUrl() {
        return this.url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getResult() {
        return this.result;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public long getTime() {
        return this.time;
    }

    public void setTime(long time) {
        this.time = time;
    }
}
