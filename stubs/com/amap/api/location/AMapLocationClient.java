// Stand-in for AMap's AMapLocationClient (the location device): reports the position of system property jkhz.location "lat,lng,city[,address]" (default: Wulin Square, Hangzhou) on the main thread, once or every interval.
package com.amap.api.location;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

public class AMapLocationClient {
    static final String DEFAULT_LOCATION = "30.274089,120.163688,杭州市,浙江省杭州市拱墅区武林广场";

    private final Handler mHandler = new Handler(Looper.getMainLooper());
    private AMapLocationListener mListener;
    private AMapLocationClientOption mOption = new AMapLocationClientOption();
    private boolean mStarted;

    private final Runnable mReport = new Runnable() {
        @Override
        public void run() {
            if (!mStarted || mListener == null) {
                return;
            }
            mListener.onLocationChanged(locate());
            if (mOption.isOnceLocation()) {
                mStarted = false;
            } else {
                mHandler.postDelayed(this, mOption.getInterval());
            }
        }
    };

    public AMapLocationClient(Context context) {
    }

    public void setLocationListener(AMapLocationListener listener) {
        mListener = listener;
    }

    public void setLocationOption(AMapLocationClientOption option) {
        mOption = option;
    }

    public void startLocation() {
        mStarted = true;
        mHandler.removeCallbacks(mReport);
        mHandler.post(mReport);
    }

    public void stopLocation() {
        mStarted = false;
        mHandler.removeCallbacks(mReport);
    }

    public void onDestroy() {
        stopLocation();
        mListener = null;
    }

    private AMapLocation locate() {
        String[] parts = System.getProperty("jkhz.location", DEFAULT_LOCATION).split(",", 4);
        AMapLocation location = new AMapLocation("lbs");
        location.setLatitude(Double.parseDouble(parts[0].trim()));
        location.setLongitude(Double.parseDouble(parts[1].trim()));
        location.setTime(System.currentTimeMillis());
        // The error code is always 0 in this stub, so a listener never sees a failed fix, unlike
        // the library, which reports a failure through a nonzero error code.
        location.setErrorCode(0);
        if (mOption.isNeedAddress()) {
            location.setCity(parts[2].trim());
            location.setAddress(parts.length > 3 ? parts[3].trim() : parts[2].trim());
        }
        return location;
    }
}
