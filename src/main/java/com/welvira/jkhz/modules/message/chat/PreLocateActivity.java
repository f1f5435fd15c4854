/*
 * Lets the user pick a location on an AMap map and returns it to the caller as LATITUDE, LONGITUDE
 * and NAME extras. On API 23 and up it first asks for location permission; once location is
 * available, initLocateIcon prepares the map and locateAndMark requests a single high-accuracy
 * fix. Each fix or finished camera move updates mLatitude, mLongitude and mName, reverse-geocodes
 * the point and runs a nearby POI search whose results refill the list. Tapping a list row, or a
 * result from SearchPoiActivity, also replaces the stored selection, which the toolbar's right
 * button sends back.
 */
package com.welvira.jkhz.modules.message.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.popup.PopupItemView;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.PermissionsResultListener;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LogUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;

public class PreLocateActivity extends AbsBaseActivity implements AMapLocationListener,
        AMap.OnMapLoadedListener, AMap.OnCameraChangeListener, PoiSearch.OnPoiSearchListener {
    /**
     * Request code passed with the permission request in onCreate.
     */
    private static final int REQUEST_LOCATION_CODE = 0XC8;
    /**
     * Request code for SearchPoiActivity; onActivityResult only handles replies carrying it.
     */
    private static final int SEARCH_POI_CODE = 0X64;
    /**
     * The currently selected point, written by the location fix, camera moves, list taps and
     * search results, and read when the result is returned.
     */
    private double mLatitude, mLongitude;
    private AMapLocationClient mLocationClient;
    private AMapLocationClientOption mLocationClientOption;
    private ListAdapter mLocateAdapter;
    private Marker mMarker;
    private PoiSearch.Query mPoiSearch;
    /**
     * Backing list shared by the adapter and onPoiSearched; it is cleared and refilled in place,
     * so the adapter always shows the latest search.
     */
    private List<PoiItem> mPoiItems = new ArrayList<>();
    /**
     * mName is the label returned to the caller; an empty value lets the reverse-geocode callback
     * fill it in. mCityName is passed to the search screen as "city_id".
     */
    private String mName = "", mCityName = "";
    private AMap mAMap;
    @BindView(R.id.toolbar)
    ToolbarWithOther toolbar;
    @BindView(R.id.map_choice_locate)
    MapView map_choice_locate;
    @BindView(R.id.tv_locate_locate)
    TextView tv_locate_locate;
    @BindView(R.id.lv_locate_list)
    ListView lv_locate_list;
    @BindView(R.id.rl_search)
    RelativeLayout rl_search;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The MapView needs its own onCreate before getMap is used, so map_choice_locate must
        // already be bound at this point.
        map_choice_locate.onCreate(savedInstanceState);
        if (Build.VERSION.SDK_INT >= 23) {
            performRequestPermissions("这里需要定位权限,方便您发送自己当前位置给您的好友!",
                    new String[] {Manifest.permission.ACCESS_FINE_LOCATION,
                                  Manifest.permission.ACCESS_COARSE_LOCATION},
                    REQUEST_LOCATION_CODE,
                    new PermissionsResultListener() {
                        @Override
                        public void onPermissionGranted() {
                            // initLocateIcon must run before locateAndMark, because
                            // onLocationChanged moves mAMap's camera and needs mAMap to be set.
                            initLocateIcon();
                            locateAndMark();
                        }

                        @Override
                        public void onPermissionDenied() {
                            LogUtils.i(TAG, "=========onPermissionDenied==========");
                            Toast.makeText(PreLocateActivity.this, "授权失败,请在设置页面,给予授权!",
                                    Toast.LENGTH_SHORT).show();
                            // Waits one second so the toast can be seen, then finishes on the main
                            // thread.
                            Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
                                      .subscribe((Long aLong) -> finish());
                        }
                    });
        } else {
            initLocateIcon();
            locateAndMark();
        }
    }

    @Override
    protected void initLoaderManager() {

    }

    @Override
    protected void getIntents() {

    }

    @Override
    protected void setLogic() {

    }

    @Override
    protected void initEvent() {
        toolbar.setOnLeftListener(new OnLeftListener() {
            @Override
            public void onLeft(View v) {
                AppManager.getAppManager().finishActivity(PreLocateActivity.this);
            }
        });
        toolbar.setOnRightListener(new OnRightListener() {
            @Override
            public void onRight(View v) {
                Intent intent = new Intent();
                intent.putExtra("LATITUDE", mLatitude);
                intent.putExtra("LONGITUDE", mLongitude);
                intent.putExtra("NAME", mName);
                setResult(RESULT_OK, intent);
                AppManager.getAppManager().finishActivity(PreLocateActivity.this);
            }
        });
        lv_locate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Only the stored selection changes; the camera and marker stay where they are.
                mLatitude = mPoiItems.get(position).getLatLonPoint().getLatitude();
                mLongitude = mPoiItems.get(position).getLatLonPoint().getLongitude();
                // The label joins city name, district name and the item's string form.
                mName = mPoiItems.get(position).getCityName() +
                        mPoiItems.get(position).getAdName() + mPoiItems.get(position);
            }
        });
        rl_search.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(PreLocateActivity.this, SearchPoiActivity.class);
                // Holds the city from the last successful fix, or empty if no fix has arrived yet.
                intent.putExtra("city_id", mCityName);
                startActivityForResult(intent, SEARCH_POI_CODE);
            }
        });
    }

    @Override
    protected void setAdapters() {
        // Runs after every successful POI search and builds a new adapter over the same mPoiItems
        // list.
        Log.i(TAG, "=====setAdapters=====" + mPoiItems.size());
        lv_locate_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
        mLocateAdapter = new ArrayAdapter<PoiItem>(PreLocateActivity.this,
                R.layout.item_invitation_popup, mPoiItems) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                Log.i(TAG, "==========" + mLatitude + "====" + mLongitude + "====" + mName);
                PopupItemView choiceView;
                // Reuses the recycled row when the list supplies one, and creates a PopupItemView
                // otherwise.
                if (convertView == null) {
                    choiceView = new PopupItemView(PreLocateActivity.this);
                } else {
                    choiceView = (PopupItemView) convertView;
                }
                // A row whose position is out of range or whose item is null keeps whatever text
                // it already had.
                if (position < mPoiItems.size() && mPoiItems.get(position) != null) {
                    choiceView.setText(mPoiItems.get(position).getCityName() +
                            mPoiItems.get(position).getAdName() + mPoiItems.get(position));
                }
                return choiceView;
            }
        };
        lv_locate_list.setAdapter(mLocateAdapter);
    }

    @Override
    protected int getContentViewID() {
        return R.layout.activity_prelocate;
    }

    @Override
    public void showMessage(String message) {

    }

    @Override
    public void showErrorMessage(String message) {

    }

    final void initLocateIcon() {
        LogUtils.i(TAG, "=========onPermissionGranted==========");
        // UI settings are applied only when the map is first fetched; a later call still reapplies
        // the zoom, location layer and listeners.
        if (mAMap == null) {
            mAMap = map_choice_locate.getMap();
            UiSettings uiSettings = mAMap.getUiSettings();
            uiSettings.setMyLocationButtonEnabled(false);
            uiSettings.setScaleControlsEnabled(false);
            uiSettings.setZoomControlsEnabled(false);
            uiSettings.setCompassEnabled(false);
        }
        mAMap.moveCamera(CameraUpdateFactory.zoomTo(15f));
        mAMap.setMyLocationRotateAngle(180);
        mAMap.setMyLocationEnabled(true);
        mAMap.setOnMapLoadedListener(PreLocateActivity.this);
        mAMap.setOnCameraChangeListener(PreLocateActivity.this);
    }

    final void locateAndMark() {
        LogUtils.i(TAG, "=========onPermissionGranted==========");
        mLocationClient = new AMapLocationClient(getApplicationContext());
        mLocationClientOption = new AMapLocationClientOption();
        mLocationClientOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        mLocationClient.setLocationListener(PreLocateActivity.this);
        // With a single fix requested, the 30-minute interval (1000*60*30 = 1,800,000 ms) does not
        // lead to repeated updates.
        mLocationClientOption.setOnceLocation(true);
        mLocationClientOption.setNeedAddress(true);
        mLocationClientOption.setWifiActiveScan(true);
        // Disallows mock locations.
        mLocationClientOption.setMockEnable(false);
        mLocationClientOption.setInterval(1000 * 60 * 30);
        mLocationClient.setLocationOption(mLocationClientOption);
        mLocationClient.startLocation();
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // A null result is ignored. An error code other than 0 shows a snackbar and leaves the
        // selection unchanged.
        if (aMapLocation != null) {
            if (aMapLocation.getErrorCode() == 0) {
                LogUtils.i(TAG, "==========" + aMapLocation.getAddress());
                mLatitude = aMapLocation.getLatitude();
                mLongitude = aMapLocation.getLongitude();
                mName = aMapLocation.getAddress();
                // Zooms to level 18 on the fix, closer than the level 15 set in initLocateIcon.
                mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude),
                        18));
                tv_locate_locate.setText(mName);
                searchNearBy(mLatitude, mLongitude);
                mCityName = aMapLocation.getCity();
            } else {
                showSnackbarUtil("定位错误!");
            }
        }
    }

    /**
     * Reverse-geocodes within 200 m of the point. On success the callback starts the POI search
     * around that same point.
     */
    private void searchNearBy(double latitude, double longitude) {
        GeocodeSearch geocodeSearch = new GeocodeSearch(this);
        final LatLonPoint latLonPoint = new LatLonPoint(latitude, longitude);
        RegeocodeQuery query = new RegeocodeQuery(latLonPoint, 200, GeocodeSearch.AMAP);
        geocodeSearch.getFromLocationAsyn(query);
        geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {
            @Override
            public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int i) {
                if (1000 == i && regeocodeResult != null
                        && regeocodeResult.getRegeocodeAddress() != null
                        && regeocodeResult.getRegeocodeAddress().getFormatAddress() != null) {
                    // Fills mName only if no label is set and the selection is still this point.
                    // For example, if the camera has moved from 30.0,120.0 to 30.001,120.0 before
                    // the answer arrives, a late answer for 30.0,120.0 is not stored.
                    if (TextUtils.isEmpty(mName) && latitude == mLatitude && longitude == mLongitude) {
                        mName = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                    }
                    searchNearStart(latLonPoint);
                }
            }

            @Override
            public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
            }
        });
    }

    /**
     * 开始进行poi搜索
     */
    private void searchNearStart(LatLonPoint latLonPoint) {
        // Each search replaces mPoiSearch, and onPoiSearched accepts only results whose query
        // equals the current one.
        mPoiSearch = new PoiSearch.Query("", "地名地址信息", "");
        // Asks for up to five results from the first page, within a 200 m radius of the point.
        mPoiSearch.setPageSize(5);
        mPoiSearch.setPageNum(0);
        PoiSearch poiSearch = new PoiSearch(this, mPoiSearch);
        poiSearch.setOnPoiSearchListener(this);
        poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 200,
                true));
        poiSearch.searchPOIAsyn();
    }

    @Override
    protected void onDestroy() {
        // Stops and destroys the location client before the map. The client is null if permission
        // was never granted.
        if (mLocationClient != null) {
            mLocationClient.stopLocation();
            mLocationClient.onDestroy();
        }
        map_choice_locate.onDestroy();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        map_choice_locate.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        map_choice_locate.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outBundle) {
        super.onSaveInstanceState(outBundle);
        map_choice_locate.onSaveInstanceState(outBundle);
    }

    @Override
    public void onMapLoaded() {
        addMarker();
    }

    private void addMarker() {
        // Removes the previous marker so that only one marker is on the map.
        if (mMarker != null) {
            mMarker.remove();
        }
        MarkerOptions markerOptions = new MarkerOptions();
        // Anchors the icon at its centre over the selected point.
        markerOptions.anchor(0.5f, 0.5f);
        markerOptions.position(new LatLng(mLatitude, mLongitude));
        markerOptions.draggable(true);
        markerOptions.icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory.decodeResource(
                getResources(), R.drawable.location_move)));
        mMarker = mAMap.addMarker(markerOptions);
    }

    @Override
    public void onCameraChange(CameraPosition cameraPosition) {
    }

    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
        // Clears the label only when the camera target differs from the stored point. That lets
        // the reverse-geocode callback in searchNearBy supply a new label for the new centre.
        if (cameraPosition.target.latitude != mLatitude || cameraPosition.target.longitude != mLongitude) {
            mName = "";
        }
        mLatitude = cameraPosition.target.latitude;
        mLongitude = cameraPosition.target.longitude;
        searchNearBy(mLatitude, mLongitude);
        addMarker();
    }

    @Override
    public void onPoiSearched(PoiResult poiResult, int i) {
        // 1000 is the AMap search success status; any other status, a null result or a result for
        // a different query leaves the list unchanged.
        if (1000 == i && poiResult != null && poiResult.getQuery() != null
                && poiResult.getQuery().equals(mPoiSearch)) {
            mPoiItems.clear();
            mPoiItems.addAll(poiResult.getPois());
            setAdapters();
        }
    }

    @Override
    public void onPoiItemSearched(PoiItem poiItem, int i) {

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A canceled search or one without data leaves the selection as it was. Missing coordinate
        // extras default to 0.
        if (requestCode == SEARCH_POI_CODE && resultCode == Activity.RESULT_OK && data != null) {
            mName = data.getStringExtra("NAME");
            mLatitude = data.getDoubleExtra("LATITUDE", 0);
            mLongitude = data.getDoubleExtra("LONGITUDE", 0);
            // Moves the camera to the chosen point at zoom level 18.
            mAMap.moveCamera(CameraUpdateFactory.newLatLngZoom(new LatLng(mLatitude, mLongitude),
                    18));
        }
    }
}
