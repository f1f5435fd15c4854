// Stand-in for OSS's ClientException: a failure on this side (e.g. the file to upload cannot be read).
package com.alibaba.sdk.android.oss;

public class ClientException extends Exception {
    public ClientException(Throwable cause) {
        super(cause);
    }
}
