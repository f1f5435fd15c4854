/*
 * Lets the user search for a place and returns its coordinates and name to the caller. setLogic
 * starts a location fix whose callback runs a first search. After that, typing or the search
 * button run keyword searches through sendToSearch, which starts an asynchronous POI query;
 * onPoiSearched loads the reply into mPoiItems and redraws the list through setAdapters. Tapping a
 * row stores its latitude, longitude and name, and the toolbar's right action returns them as an
 * OK result. The isFirst flag decides which text becomes the query keyword, and mPoiSearch holds
 * the latest query so that older replies are dropped.
 */
package com.welvira.jkhz.modules.message.chat;

import android.app.Activity;
import android.content.Intent;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.ListAdapter;
import android.widget.ListView;

import butterknife.BindView;

import com.welvira.jkhz.R;
import com.welvira.jkhz.base.view.AbsBaseActivity;
import com.welvira.jkhz.define.CustomClearAndSearchEditText;
import com.welvira.jkhz.define.ToolbarWithOther;
import com.welvira.jkhz.define.popup.PopupItemView;
import com.welvira.jkhz.listener.OnLeftListener;
import com.welvira.jkhz.listener.OnRightListener;
import com.welvira.jkhz.listener.TextChangedWacherListenter;
import com.welvira.jkhz.utils.AppManager;
import com.welvira.jkhz.utils.LocateUtils;
import com.welvira.jkhz.utils.LogUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;

import java.util.ArrayList;
import java.util.List;

public class SearchPoiActivity extends AbsBaseActivity implements PoiSearch.OnPoiSearchListener{

  @BindView(R.id.toolbar)
  ToolbarWithOther toolbar;
  @BindView(R.id.sv_source_marry)
  CustomClearAndSearchEditText sv_source_marry;
  @BindView(R.id.btn_search_now)
  Button btn_search_now;
  @BindView(R.id.lv_locate_list)
  ListView lv_locate_list;

  /**
   * Display name of the tapped place. It stays empty until a row is chosen, and the right action
   * only sends a result when it is not empty.
   */
  private String mName = "";
  private String mCityName = "";
  private String mCurrentCityName = "";
  private double mLatitude, mLongitude;
  /**
   * True until the user types or presses search; while it is true, sendToSearch uses
   * mCurrentCityName as the keyword instead of its argument.
   */
  private boolean isFirst = true;

  private List<PoiItem> mPoiItems = new ArrayList<>();
  private ListAdapter mLocateAdapter;
  /**
   * Most recent query sent; onPoiSearched compares each reply against it.
   */
  private PoiSearch.Query mPoiSearch;

  @Override
  protected void initLoaderManager() {

  }

  @Override
  protected void getIntents() {
    // City passed as the search bound of every query; if the extra is absent, getStringExtra
    // leaves it null.
    mCityName = getIntent().getStringExtra("city_id");
  }

  @Override
  protected void setLogic() {
    LocateUtils.getInstance().init(this, new LocateUtils.GetLocateMapListener() {
      @Override
      public void onMapListener(String cityCode, AMapLocation mAmapLocation, boolean success) {
        // Only a successful fix with a non-empty address starts the first search. The address only
        // decides that the search runs, because isFirst makes sendToSearch use the city code as
        // the keyword.
        if (success) {
          if (!TextUtils.isEmpty(mAmapLocation.getAddress())) {
            mCurrentCityName = cityCode;
            sendToSearch(mAmapLocation.getAddress());
          }
        } else {
          showSnackbarUtil("定位失败!");
        }
      }
    });
  }

  @Override
  protected void initEvent() {
    toolbar.setOnLeftListener(new OnLeftListener() {
      @Override
      public void onLeft(View view) {
        AppManager.getAppManager().finishActivity(SearchPoiActivity.this);
      }
    });
    toolbar.setOnRightListener(new OnRightListener() {
      @Override
      public void onRight(View view) {
        // Without a chosen row no result is set, so the caller gets the default canceled result.
        if (!TextUtils.isEmpty(mName)) {
          Intent intent = new Intent();
          intent.putExtra("LATITUDE", mLatitude);
          intent.putExtra("LONGITUDE", mLongitude);
          intent.putExtra("NAME", mName);
          setResult(Activity.RESULT_OK, intent);
        }
        AppManager.getAppManager().finishActivity(SearchPoiActivity.this);
      }
    });
    sv_source_marry.addTextChangedListener(new TextChangedWacherListenter() {
      @Override
      public void afterTextChanged(Editable s) {
        // Clearing isFirst before searching makes the typed text, not the located city code, the
        // keyword.
        isFirst = false;
        sendToSearch(s.toString());
      }
    });
    btn_search_now.setOnClickListener(new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        isFirst = false;
        sendToSearch(sv_source_marry.getText().toString());
      }
    });
    lv_locate_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
      @Override
      public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Only stores the choice; nothing goes back to the caller until the toolbar's right
        // action.
        mLatitude = mPoiItems.get(position).getLatLonPoint().getLatitude();
        mLongitude = mPoiItems.get(position).getLatLonPoint().getLongitude();
        mName = mPoiItems.get(position).getCityName() + mPoiItems.get(position).getAdName() + mPoiItems.get(position);
      }
    });
  }

  private void sendToSearch(String s) {
    // Empty text clears the list at once without sending a query.
    if (TextUtils.isEmpty(s)) {
      mPoiItems.clear();
      setAdapters();
    } else {
      if (isFirst) {
        mPoiSearch = new PoiSearch.Query(mCurrentCityName, "地名地址信息", mCityName);
      } else {
        mPoiSearch = new PoiSearch.Query(s, "地名地址信息", mCityName);
      }
      // Each query asks for the first page of up to 20 results.
      mPoiSearch.setPageSize(20);
      mPoiSearch.setPageNum(0);
      PoiSearch poiSearch = new PoiSearch(this, mPoiSearch);
      poiSearch.setOnPoiSearchListener(this);
      poiSearch.searchPOIAsyn();
    }
  }

  @Override
  protected void setAdapters() {
    LogUtils.i(TAG, "===========" + mPoiItems.size());
    lv_locate_list.setChoiceMode(ListView.CHOICE_MODE_SINGLE);
    // A new adapter over the shared mPoiItems list is built on each call, so every result set
    // redraws the whole list.
    mLocateAdapter = new ArrayAdapter<PoiItem>(this, R.layout.item_invitation_popup, mPoiItems) {
      @Override
      public View getView(int position, View convertView, ViewGroup parent) {
        PopupItemView choiceView;
        if (convertView == null) {
          choiceView = new PopupItemView(SearchPoiActivity.this);
        } else {
          choiceView = (PopupItemView) convertView;
        }
        // The bounds and null check keeps a stale position from throwing while the list is being
        // replaced.
        if (position < mPoiItems.size() && mPoiItems.get(position) != null) {
          choiceView.setText(mPoiItems.get(position).getCityName() + mPoiItems.get(position).getAdName() + mPoiItems.get(position));
        }
        return choiceView;
      }
    };
    lv_locate_list.setAdapter(mLocateAdapter);
  }

  @Override
  protected int getContentViewID() {
    return R.layout.activity_search_poi;
  }

  @Override
  public void showMessage(String message) {

  }

  @Override
  public void showErrorMessage(String errorMessage) {

  }

  @Override
  public void onPoiSearched(PoiResult poiResult, int i) {
    // 1000 is the success code of the POI search
    if (1000 == i) {
      if (poiResult != null && poiResult.getQuery() != null) {
        // Replies to earlier queries, such as one sent for text typed before the last keystroke,
        // fail this check and are ignored, so only the newest search fills the list.
        if (poiResult.getQuery().equals(mPoiSearch)) {
          mPoiItems.clear();
          mPoiItems.addAll(poiResult.getPois());
          setAdapters();
        }
      }
    }
  }

  @Override
  public void onPoiItemSearched(PoiItem poiItem, int i) {

  }
}
