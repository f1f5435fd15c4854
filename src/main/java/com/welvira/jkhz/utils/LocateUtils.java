/*
 * Wraps the AMap location SDK in one shared object that requests a single high-accuracy fix and
 * reports it through GetLocateMapListener. getInstance lazily creates that object, and init must
 * then be called: it stores the context and listener, builds a client with its options and starts
 * locating at once. Success and failure both reach the listener as a city string, a location
 * object and a success flag.
 */
package com.welvira.jkhz.utils;

import android.content.Context;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocateUtils {
    //声明定位回调监听器
    public AMapLocationListener mLocationListener;
    //声明AMapLocationClient类对象
    public AMapLocationClient mLocationClient = null;
    //声明AMapLocationClientOption对象
    public AMapLocationClientOption mLocationOption = null;
    private Context context;
    private GetLocateMapListener mGetLocateMapListener;
    private boolean isfirst = true;
    public static LocateUtils amap;

    /**
     * Double-checked locking: the outer test skips the lock once the instance exists, and the
     * inner test stops two threads that both saw null from each creating one.
     */
    public static LocateUtils getInstance() {
        if (amap == null) {
            synchronized (LocateUtils.class) {
                if (amap == null) {
                    amap = new LocateUtils();
                }
            }
        }
        return amap;
    }




    public  void init(Context context, final GetLocateMapListener getLocateMapListener) {
        this.context = context;
        this.mGetLocateMapListener = getLocateMapListener;
        mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation amapLocation) {
                if (amapLocation != null) {
                    // Error code 0 means success; any other code is handled like a null location,
                    // as the failure text with a null location and false.
                    if (amapLocation.getErrorCode() == 0) {
                        // The callback reads the shared listener field when it fires, not the
                        // argument given to this init call, so a later init redirects a
                        // still-pending result to the newer listener.
                        if (LocateUtils.this.mGetLocateMapListener != null) {
                            LocateUtils.this.mGetLocateMapListener.onMapListener(amapLocation.getCity(), amapLocation, true);
                        }
                    } else {

                        if (LocateUtils.this.mGetLocateMapListener != null) {
                            LocateUtils.this.mGetLocateMapListener.onMapListener("定位失败", null, false);
                        }
                    }
                } else {
                    if (LocateUtils.this.mGetLocateMapListener != null) {
                        LocateUtils.this.mGetLocateMapListener.onMapListener("定位失败", null, false);
                    }
                }
            }
        };
        // Each init call builds and starts a fresh client, and the options are attached before
        // startLocation so the first request already uses them.
        mLocationClient = new AMapLocationClient(context);
        mLocationClient.setLocationListener(mLocationListener);
        mLocationOption = new AMapLocationClientOption();
        //设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式。
        mLocationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置是否返回地址信息（默认返回地址信息）
        mLocationOption.setNeedAddress(true);
        //该方法默认为false，true表示只定位一次
        mLocationOption.setOnceLocation(true);
        //设置android端Wifi模块是否处于强制开启状态，默认关闭，仅用于室内或者Wifi关闭情况下仍然需要室内定位的情况
        mLocationOption.setWifiActiveScan(true);
        //设置是否开启模拟定位功能，如果选择开启会使用设备的模拟位置进行定位，默认关闭
        mLocationOption.setMockEnable(false);
        //设置定位间隔，单位毫秒
        mLocationOption.setInterval(1800000);
        //给定位客户端对象设置定位参数
        mLocationClient.setLocationOption(mLocationOption);
        mLocationClient.startLocation();
    }

    public interface GetLocateMapListener {
        /**
         * On success city comes from the fix and locInfo is non-null; on failure city holds the
         * failure text and locInfo is null.
         */
        void onMapListener(String city, AMapLocation locInfo, boolean iSucess);
    }

}
