/*
 * Bundles one file's URL, object key, source path, output path, File object, size limit and result
 * status into a single object that Android can pass through a Parcel. Apart from the File, every
 * field has a getter and setter, and the constructors fill the values first set.
 */
package com.welvira.jkhz.utils.helper;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.File;

/**
 * FileName: ItemMap
 * 服务器返回的阿里云的一些信息
 */

public class ItemMap implements Parcelable {

    public static final int RESULT_OK = 0; //状态码,表示正常
    public static final int RESULT_ERROR = 1;     // 错误,文件获取失败

    /**
     * Starts as RESULT_OK, so a new instance reports success until setStatus changes it.
     */
    private int status = RESULT_OK; //判断处理是否成功于结果的, 0 成功, 1 失败


    private String fileUrl;  //文件的地址

    private String objectKey;  //文件对应文件名

    /**
     * Has no getter or setter; only the Parcel constructor assigns it, and writeToParcel writes it
     * back out.
     */
    private File file; //文件

    private String outPath;   //压缩后的文件路径

    /**
     * Defaults to an empty string for the no-argument constructor; the four-argument constructor
     * stores whatever it receives, null included.
     */
    private String originFilePath = "";  //录音文件 或 封面文件路径

    /**
     * Stays 0 when the no-argument constructor is used and setMaxFileSize is never called.
     */
    private int maxFileSize;  //文件最大多大(大于该值需要压缩)

    public ItemMap() {
    }


    public ItemMap(String fileUrl, String objectKey, String originFilePath, int maxFileSize) {
        this.fileUrl = fileUrl;
        this.objectKey = objectKey;
        this.originFilePath = originFilePath;
        this.maxFileSize = maxFileSize;
    }

    /**
     * Reads four strings, the File, then two ints in exactly the order writeToParcel writes them;
     * reordering either side misassigns every later value, for example swapping the ints would put
     * maxFileSize into status.
     */
    protected ItemMap(Parcel in) {
        fileUrl = in.readString();
        objectKey = in.readString();
        originFilePath = in.readString();
        outPath = in.readString();
        file = (File) in.readSerializable();
        status = in.readInt();
        maxFileSize = in.readInt();
    }

    /**
     * Android uses this to rebuild instances, one at a time or as a typed array.
     */
    public static final Creator<ItemMap> CREATOR = new Creator<ItemMap>() {
        @Override
        public ItemMap createFromParcel(Parcel in) {
            return new ItemMap(in);
        }

        @Override
        public ItemMap[] newArray(int size) {
            return new ItemMap[size];
        }
    };

    @Override
    public String toString() {
        return "ItemMap{" +
                "status=" + status +
                ", maxFileSize=" + maxFileSize +
                ", fileUrl='" + fileUrl + '\'' +
                ", objectKey='" + objectKey + '\'' +
                ", file=" + file +
                ", outPath='" + outPath + '\'' +
                ", originFilePath='" + originFilePath + '\'' +
                '}';
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }

    public String getOutPath() {
        return outPath;
    }

    public void setOutPath(String outPath) {
        this.outPath = outPath;
    }

    public String getFileUrl() {
        return fileUrl;
    }

    public void setFileUrl(String fileUrl) {
        this.fileUrl = fileUrl;
    }

    public String getObjectKey() {
        return objectKey;
    }

    public void setObjectKey(String objectKey) {
        this.objectKey = objectKey;
    }

    public int getMaxFileSize() {
        return maxFileSize;
    }

    public void setMaxFileSize(int maxFileSize) {
        this.maxFileSize = maxFileSize;
    }

    public String getOriginFilePath() {
        return originFilePath;
    }

    public void setOriginFilePath(String originFilePath) {
        this.originFilePath = originFilePath;
    }

    @Override
    public int describeContents() {
        // Zero means no file descriptors are flattened into the parcel.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(fileUrl);
        dest.writeString(objectKey);
        dest.writeString(originFilePath);
        dest.writeString(outPath);
        // The File is written as a Java-serialized object.
        dest.writeSerializable(file);
        dest.writeInt(status);
        dest.writeInt(maxFileSize);
    }
}
