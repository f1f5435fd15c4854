/*
 * greenDAO entity for one download record: the source url, the local save path, the total file
 * length and how many bytes have been read so far. Comparing readLength with countLength gives the
 * progress; for example, 512 of 2048 bytes is one quarter. A null id lets the database assign one
 * on insert.
 */
package com.welvira.jkhz.base.retrofit.download;

import org.greenrobot.greendao.annotation.Entity;
import org.greenrobot.greendao.annotation.Id;

/**
 * description：下载记录
 */
@Entity
public class DownInfo {
    @Id(autoincrement = true)
    private Long id;
    /*下载url*/
    private String url;
    /*存储位置*/
    private String savePath;
    /*文件总长度*/
    private long countLength;
    /*下载长度*/
    private long readLength;

    /**
     * Sets every column, including id; pass a null id for a record that has not been stored yet.
     */
    public DownInfo(Long id, String url, String savePath, long countLength, long readLength) {
        this.id = id;
        this.url = url;
        this.savePath = savePath;
        this.countLength = countLength;
        this.readLength = readLength;
    }

    /**
     * Empty form, to be filled through the setters.
     */
    public DownInfo() {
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

    public String getSavePath() {
        return this.savePath;
    }

    public void setSavePath(String savePath) {
        this.savePath = savePath;
    }

    public long getCountLength() {
        return this.countLength;
    }

    public void setCountLength(long countLength) {
        this.countLength = countLength;
    }

    public long getReadLength() {
        return this.readLength;
    }

    public void setReadLength(long readLength) {
        this.readLength = readLength;
    }
}
