/*
 * Handles one location result per start. A successful fix is saved to preferences and broadcast
 * with its longitude and latitude. The service stops itself in the callback whether or not the fix
 * succeeded.
 */
package com.welvira.jkhz.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.amap.api.location.AMapLocation;
import com.welvira.jkhz.utils.Constant;
import com.welvira.jkhz.utils.LocateUtils;
import com.welvira.jkhz.utils.SharePrefUtils;

/**
 * 定位服务：定位一次，保存经纬度并广播，然后结束
 */
public class LocateService extends Service {

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        LocateUtils.getInstance().init(this, new LocateUtils.GetLocateMapListener() {
            @Override
            public void onMapListener(String city, AMapLocation locInfo, boolean iSucess) {
                if (iSucess) {
                    SharePrefUtils.getInstance().setLatitude(locInfo.getLatitude());
                    SharePrefUtils.getInstance().setLongitude(locInfo.getLongitude());
                    Intent update = new Intent(Constant.ACTION_UPDATE_DATA);
                    update.putExtra(Constant.ACTION_UPDATE_LONGITUDE, locInfo.getLongitude());
                    update.putExtra(Constant.ACTION_UPDATE_LATITUDE, locInfo.getLatitude());
                    sendBroadcast(update);
                }
                // Called on both success and failure, so a failed fix does not leave the service
                // running.
                stopSelf();
            }
        });
        // The system does not restart the service if it is killed before the callback arrives.
        return START_NOT_STICKY;
    }

    @Override
    public IBinder onBind(Intent intent) {
        // Returns null because the service is used only by starting it, never by binding.
        return null;
    }
}
