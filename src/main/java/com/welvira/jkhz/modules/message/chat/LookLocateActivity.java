/*
 * Shows a map centred on coordinates passed in the launching intent and marked with a draggable
 * icon, and also shows the device's own location. The activity is the map's LocationSource, so
 * enabling my-location makes the map call activate. On API 23+, activate first asks for location
 * permission; on older versions it starts at once. It then starts a high-accuracy
 * AMapLocationClient whose fixes come back to onLocationChanged and are passed on to the map's
 * listener. The activity's lifecycle callbacks drive the MapView, and deactivate and onDestroy
 * release the location client.
 */
package com.welvira.jkhz.modules.message.chat;

import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.os.PersistableBundle;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithImage;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.utils.AppManager;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.LocationSource;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class LookLocateActivity extends AbsBaseActivity implements LocationSource, AMapLocationListener {
    private static final int REQUEST_LOCATION_CODE = 200;
    private AMap mAMap;
    AMapLocationClient mLocationClient;
    AMapLocationClientOption mLocationClientOption;
    LocationSource.OnLocationChangedListener mListener;
    /**
     * Set by getIntents from the intent extras; each is 0.0 when its extra is absent.
     */
    private double mLatitude;
    private double mLongitude;
    /**
     * Kept so addMarker can remove the previous marker before adding one, which leaves at most one
     * marker on the map.
     */
    private Marker mMarker;
    @BindView(R.id.map_look_locate)
    MapView map_look_locate;
    @BindView(R.id.toolbar)
    ToolbarWithImage toolbar;
    /**
     * True until the first valid fix, which is the only one that re-centres the camera and re-adds
     * the marker.
     */
    private boolean isFirst = true;
    /**
     * Cleared after the first failed fix is reported, so a failing location stream shows the error
     * snackbar once rather than on every callback.
     */
    private boolean isLocateFalse = true;

    protected void onCreate(Bundle saveInstanceState) {
        super.onCreate(saveInstanceState);
        // The MapView needs onCreate with the saved state before getMap is used; the matching
        // resume, pause, save and destroy calls below complete its lifecycle.
        this.map_look_locate.onCreate(saveInstanceState);
        this.mAMap = this.map_look_locate.getMap();
        if (this.mAMap == null) {
            this.mAMap = this.map_look_locate.getMap();
        }
        // Zoom level 16 centred on the intent coordinates; the marker is then placed at the same
        // point.
        this.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.mLatitude, this.mLongitude), 16.0f));
        addMarker();
        // The source must be set before my-location is enabled, because enabling it is what makes
        // the map call activate on this activity.
        this.mAMap.setLocationSource(this);
        this.mAMap.getUiSettings().setZoomControlsEnabled(false);
        this.mAMap.setMyLocationEnabled(true);
    }

    protected void initLoaderManager() {
    }

    /**
     * Both save-state overloads forward outState to the MapView so it can be restored through its
     * onCreate.
     */
    public void onSaveInstanceState(Bundle outState, PersistableBundle outPersistentState) {
        super.onSaveInstanceState(outState, outPersistentState);
        this.map_look_locate.onSaveInstanceState(outState);
    }

    private void addMarker() {
        if (this.mMarker != null) {
            this.mMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        // Centres the icon on the coordinate.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(this.mLatitude, this.mLongitude));
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(getResources(), R.drawable.location_move)));
        this.mMarker = this.mAMap.addMarker(markerOptions);
    }

    protected void getIntents() {
        getIntent().getStringExtra("NAME");
        this.mLatitude = getIntent().getDoubleExtra("LATITUDE", 0.0d);
        this.mLongitude = getIntent().getDoubleExtra("LONGITUDE", 0.0d);
    }

    protected void setLogic() {
    }

    protected void initEvent() {
        this.toolbar.setOnLeftListener(new OnLeftListener() {
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(LookLocateActivity.this);
            }
        });
    }

    protected void setAdapters() {
    }

    protected int getContentViewID() {
        return R.layout.activity_look_locate;
    }

    public void showMessage(String status) {
    }

    public void showErrorMessage(String message) {
    }

    /**
     * The null checks cover a client that was never created, for example after permission was
     * denied, or one already cleared by deactivate.
     */
    protected void onDestroy() {
        super.onDestroy();
        if (this.map_look_locate != null) {
            this.map_look_locate.onDestroy();
        }
        if (this.mLocationClient != null) {
            this.mLocationClient.onDestroy();
        }
    }

    protected void onResume() {
        super.onResume();
        this.map_look_locate.onResume();
    }

    protected void onPause() {
        super.onPause();
        this.map_look_locate.onPause();
    }

    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        this.map_look_locate.onSaveInstanceState(outState);
    }

    public void activate(LocationSource.OnLocationChangedListener onLocationChangedListener) {
        // The client setup here runs inside onPermissionGranted, and the early return skips the
        // direct setup below.
        if (Build.VERSION.SDK_INT >= 23) {
            performRequestPermissions("这里需要定位权限,方便您发送自己当前位置给您的好友!", new String[]{"android.permission.ACCESS_FINE_LOCATION", "android.permission.ACCESS_COARSE_LOCATION"}, 200, new PermissionsResultListener() {
                public void onPermissionGranted() {
                    LookLocateActivity.this.mListener = onLocationChangedListener;
                    // The null check stops a repeated activation from creating a second client.
                    if (LookLocateActivity.this.mLocationClient == null) {
                        LookLocateActivity.this.mLocationClient = new AMapLocationClient(LookLocateActivity.this);
                        LookLocateActivity.this.mLocationClientOption = new AMapLocationClientOption();
                        LookLocateActivity.this.mLocationClient.setLocationListener(LookLocateActivity.this);
                        LookLocateActivity.this.mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
                        LookLocateActivity.this.mLocationClient.setLocationOption(LookLocateActivity.this.mLocationClientOption);
                        LookLocateActivity.this.mLocationClient.startLocation();
                    }
                }

                public void onPermissionDenied() {
                    Toast.makeText(LookLocateActivity.this, "授权失败,请在设置页面,给予授权!", Toast.LENGTH_SHORT).show();
                    // Close the screen shortly after the hint has been shown
                    Observable.timer(1L, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(aLong -> LookLocateActivity.this.finish());
                }
            });
            return;
        }
        this.mListener = onLocationChangedListener;
        if (this.mLocationClient == null) {
            this.mLocationClient = new AMapLocationClient(this);
            this.mLocationClientOption = new AMapLocationClientOption();
            this.mLocationClient.setLocationListener(this);
            this.mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
            this.mLocationClient.setLocationOption(this.mLocationClientOption);
            this.mLocationClient.startLocation();
        }
    }

    /**
     * Clearing mListener stops onLocationChanged from forwarding fixes; the client is stopped,
     * destroyed and nulled so a later activate builds a new one.
     */
    public void deactivate() {
        this.mListener = null;
        if (this.mLocationClient != null) {
            this.mLocationClient.stopLocation();
            this.mLocationClient.onDestroy();
        }
        this.mLocationClient = null;
    }

    public void onLocationChanged(AMapLocation aMapLocation) {
        if (this.mListener != null && aMapLocation != null) {
            // Error code 0 marks a valid fix; only a valid fix is passed to the map's my-location
            // listener.
            if (aMapLocation.getErrorCode() == 0) {
                this.mListener.onLocationChanged(aMapLocation);
                if (this.isFirst) {
                    // On the first valid fix, the camera and marker are reset to the intent
                    // coordinates, not to the fix itself.
                    this.mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(this.mLatitude, this.mLongitude), 16.0f));
                    addMarker();
                    this.isFirst = false;
                }
            } else if (this.isLocateFalse) {
                showSnackbarUtil("定位失败!");
                this.isLocateFalse = false;
            }
        }
    }
}
