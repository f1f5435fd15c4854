// Stand-in for OSS's OSSRequest.
package com.alibaba.sdk.android.oss.model;

public class OSSRequest {
}
