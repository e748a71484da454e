/*
 * Lets the user pick a place on a map and returns it to the caller as a PoiPoint under the "data"
 * extra of the result. Whenever the camera stops, its target is stored and reverse-geocoded. The
 * resulting address is kept as shared state, and its city scopes a nearby POI search that fills
 * the list under the map. Typing or submitting text runs keyword POI searches into an overlay
 * list; tapping one of those results only recentres the camera, which starts the reverse-geocode
 * cycle again. Tapping a nearby item combines that item with the stored address, sets RESULT_OK
 * and finishes.
 */
package com.sytavio.admin.components.bidding;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.BusinessArea;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeAddress;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.geocoder.StreetNumber;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.sytavio.admin.R;
import com.sytavio.admin.common.utils.KeyboardUtils;
import com.sytavio.admin.common.utils.LogUtils;
import com.sytavio.admin.components.bidding.bean.PoiPoint;

import app.ui.base.BaseActivity;
import app.ui.binding.MapSearchBinding;
import recycler.BaseListAdapter;

import java.util.List;

public class AddressChooseActivity extends BaseActivity {

  private GeocodeSearch geocodeSearch;
  private AMap aMap;
  private MapSearchBinding binding;
  /**
   * Last address from a reverse geocode with code 1000; null until one arrives. The keyword search
   * reads it for its city, and the nearby item click reads it for the administrative fields.
   */
  private RegeocodeAddress regeocodeAddress;
  /**
   * Camera target from when the camera last stopped. The nearby search centres on this value as it
   * stands when the geocode reply arrives, not necessarily on the point that was queried.
   */
  private LatLng currentLatLng;
  /**
   * nearbyAdapter backs routeList under the map; searchAdapter backs the resultList overlay.
   */
  private PoiSearchAdapter nearbyAdapter, searchAdapter;

  private final GeocodeSearch.OnGeocodeSearchListener geocodeListener = new GeocodeSearch.OnGeocodeSearchListener() {
    @Override
    public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int errorCode) {
      LogUtils.INSTANCE.debug("onGeocodeSearchListener.onRegeocodeSearched");

      // Any other code leaves the earlier address in place, while a result whose address is null
      // clears it.
      if (errorCode == 1_000) {
        if (regeocodeResult != null) {
          regeocodeAddress = regeocodeResult.getRegeocodeAddress();
          if (regeocodeAddress != null) {

            // Chains straight into the nearby search, so the nearby list refreshes once per
            // reverse geocode that yields an address.
            searchPoisNearby(
                new LatLonPoint(currentLatLng.latitude, currentLatLng.longitude),
                regeocodeAddress.getCity()
            );
          }
        }
      }
    }

    @Override
    public void onGeocodeSearched(GeocodeResult ignored, int errorCode) {
      LogUtils.INSTANCE.debug("onGeocodeSearchListener.onGeocodeSearched");
    }
  };

  private final PoiSearch.OnPoiSearchListener poiSearchListener = new PoiSearch.OnPoiSearchListener() {
    @Override
    public void onPoiSearched(PoiResult result, int rCode) {
      String queryInputString = binding.searchInput.getText().toString();
      if (result == null) {
        return;
      }
      PoiSearch.Query query = result.getQuery();
      String queryString = query.getQueryString();
      LogUtils.INSTANCE.debug("OnPoiSearchListener.onPoiSearched queryString = " + queryString);
      // Both searches share this listener, so results are routed by query string. The nearby
      // search always sends an empty keyword, so its results land here. A keyword result goes to
      // the search list only while the input, trimmed or not, still equals its keyword; others are dropped.
      if (TextUtils.isEmpty(queryString)) {
        // 周边搜索
        nearbyAdapter.clearItems();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
          nearbyAdapter.setItems(result.getPois());
        }
      } else if (TextUtils.equals(queryInputString, queryString)
          || TextUtils.equals(queryInputString.trim(), queryString)) {
        LogUtils.INSTANCE.debug("OnPoiSearchListener.onPoiSearched searching ! ");
        // 用户搜索结果
        searchAdapter.clearItems();
        if (rCode == AMapException.CODE_AMAP_SUCCESS) {
          searchAdapter.setItems(result.getPois());
        }
      }
    }

    @Override
    public void onPoiItemSearched(PoiItem item, int rCode) {

    }
  };

  private final AMap.OnCameraChangeListener cameraChangeListener = new AMap.OnCameraChangeListener() {
    @Override
    public void onCameraChangeFinish(CameraPosition cameraPosition) {
      LogUtils.INSTANCE.info("onCameraChangeFinish");

      // Both a user drag and moveCameraTo end here, so every finished camera move leads to a fresh
      // address lookup and nearby list.
      currentLatLng = cameraPosition.target;
      regeocodeAt(currentLatLng);
    }

    @Override
    public void onCameraChange(CameraPosition ignored) {

    }
  };

  private final BaseListAdapter.OnItemClickListener searchItemClickListener = new BaseListAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View ignored, int position) {
      // Clearing focus makes onSearchFocusChange hide the keyboard; the overlay is hidden
      // explicitly because losing focus alone does not hide it.
      binding.searchInput.clearFocus();
      binding.resultList.setVisibility(View.GONE);
      PoiItem item = searchAdapter.getItem(position);
      if (item != null) {
        LatLonPoint point = item.getLatLonPoint();
        if (point != null) {
          // Only recentres the map; the final choice is made from the nearby list that this camera
          // move refreshes.
          moveCameraTo(new LatLng(point.getLatitude(), point.getLongitude()));
        }
      }
    }
  };

  private final BaseListAdapter.OnItemClickListener nearbyItemClickListener = new BaseListAdapter.OnItemClickListener() {
    @Override
    public void onItemClick(View ignored, int position) {
      // The tap is ignored until an address is stored, or when the position has no item.
      RegeocodeAddress address = regeocodeAddress;
      PoiItem item = nearbyAdapter.getItem(position);

      if (address == null || item == null) {
        return;
      }

      // Administrative fields come from the camera position's address, while the address text and
      // coordinates come from the tapped POI.
      PoiPoint poiPoint = new PoiPoint();
      poiPoint.setProvince(address.getProvince());
      poiPoint.setCity(address.getCity());
      poiPoint.setCitycode(address.getCityCode());
      poiPoint.setDistrict(address.getDistrict());
      poiPoint.setAdcode(address.getAdCode());
      poiPoint.setTownship(address.getTownship());

      List<BusinessArea> businessAreas = address.getBusinessAreas();
      if (businessAreas != null && !businessAreas.isEmpty()) {
        // Only the first business area is kept.
        BusinessArea area = businessAreas.get(0);
        poiPoint.setBusinessArea(area.getName());
      }

      StreetNumber streetNumber = address.getStreetNumber();
      poiPoint.setStreet(streetNumber.getStreet());
      poiPoint.setNumber(streetNumber.getNumber());

      // Snippet and title are joined with no separator, skipping either when null; e.g. snippet
      // "12 Main Rd" and title "Library" give "12 Main RdLibrary".
      StringBuilder address1Builder = new StringBuilder();
      if (item.getSnippet() != null) {
        address1Builder.append(item.getSnippet());
      }

      if (item.getTitle() != null) {
        address1Builder.append(item.getTitle());
      }

      poiPoint.setAddress(address1Builder.toString());
      poiPoint.setLongitude(item.getLatLonPoint().getLongitude());
      poiPoint.setLatitude(item.getLatLonPoint().getLatitude());

      Intent intent = new Intent();
      intent.putExtra("data", poiPoint);

      setResult(RESULT_OK, intent);
      finish();
    }
  };

  private void initRecyclerViews() {
    // Each RecyclerView gets its own LayoutManager, because one manager can be attached to only
    // one RecyclerView.
    LinearLayoutManager layoutManager = new LinearLayoutManager(this);
    layoutManager.setOrientation(RecyclerView.VERTICAL);

    RecyclerView routeList = binding.routeList;
    nearbyAdapter = new PoiSearchAdapter(this);
    nearbyAdapter.setItemClickListener(nearbyItemClickListener);
    routeList.setLayoutManager(layoutManager);
    routeList.setAdapter(nearbyAdapter);

    searchAdapter = new PoiSearchAdapter(this);
    searchAdapter.setItemClickListener(searchItemClickListener);
    LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
    layoutManager1.setOrientation(RecyclerView.VERTICAL);
    RecyclerView resultList = binding.resultList;
    resultList.setLayoutManager(layoutManager1);
    resultList.setAdapter(searchAdapter);
  }

  private void initListeners() {
    binding.backImage.setOnClickListener(this::onBackClick);
    binding.searchInput.setOnFocusChangeListener(this::onSearchFocusChange);
    binding.searchInput.setOnEditorActionListener(this::onSearchEditorAction);
    binding.searchInput.addTextChangedListener(new TextWatcher() {
      @Override
      public void beforeTextChanged(CharSequence ignored, int i, int i1, int i2) {

      }

      @Override
      public void onTextChanged(CharSequence text, int i, int i1, int i2) {
        // Every keystroke fires a search with the untrimmed text, which the result routing
        // accepts; an emptied field clears the overlay instead of searching.
        if (TextUtils.isEmpty(text)) {
          searchAdapter.clearItems();
        } else {
          searchPoisByKeyword(text.toString());
        }
      }

      @Override
      public void afterTextChanged(Editable ignored) {

      }
    });
  }

  private void initMap(Bundle savedInstanceState) {
    // Adapters exist before the camera listener is attached, so the search callbacks it triggers
    // always find them.
    initListeners();
    initRecyclerViews();

    // If the geocoder cannot be created, the error is only logged; geocodeSearch stays null,
    // regeocodeAt then returns early, and the nearby list never fills.
    try {
      geocodeSearch = new GeocodeSearch(this);
      geocodeSearch.setOnGeocodeSearchListener(geocodeListener);
    } catch (AMapException e) {
      LogUtils.INSTANCE.error(e);
    }

    // The MapView must get onCreate with the saved state before getMap is used; the lifecycle
    // overrides below forward the remaining callbacks the same way.
    binding.mapView.onCreate(savedInstanceState);
    aMap = binding.mapView.getMap();
    aMap.setOnCameraChangeListener(cameraChangeListener);
    aMap.getUiSettings().setZoomControlsEnabled(false);
    aMap.animateCamera(CameraUpdateFactory.zoomTo(14.0f));

    UiSettings mUiSettings = aMap.getUiSettings();
    mUiSettings.setMyLocationButtonEnabled(true);
    mUiSettings.setRotateGesturesEnabled(false);
    mUiSettings.setTiltGesturesEnabled(false);

    MyLocationStyle locationStyle = new MyLocationStyle();
    locationStyle.myLocationType(MyLocationStyle.LOCATION_TYPE_LOCATE);
    locationStyle.myLocationIcon(BitmapDescriptorFactory.fromResource(R.drawable.ic_location_small));
    locationStyle.showMyLocation(true);

    aMap.setMyLocationStyle(locationStyle);
    aMap.setMyLocationEnabled(true);
  }

  private void onBackClick(View ignored) {
    onBackPressed();
  }

  /**
   * Gaining focus shows the overlay list; losing focus only hides the keyboard, so hiding the list
   * is left to the item click and back handling.
   */
  private void onSearchFocusChange(View ignored, boolean hasFocus) {
    if (hasFocus) {
      binding.resultList.setVisibility(View.VISIBLE);
    } else {
      KeyboardUtils.INSTANCE.hideKeyboard(binding.searchInput);
    }
  }

  /**
   * Searches with trimmed text only for the search action or IME_NULL and only when a key event is
   * present; returns true in every case, so the editor action is always consumed.
   */
  private boolean onSearchEditorAction(TextView view, int i, KeyEvent keyEvent) {
    if (i == EditorInfo.IME_ACTION_SEARCH || i == EditorInfo.IME_NULL) {
      if (keyEvent != null) {
        String text = view.getText().toString();
        searchPoisByKeyword(text.trim());
      }
    }
    return true;
  }

  /**
   * 根据坐标周边POI搜索
   */
  private void searchPoisNearby(LatLonPoint latLonPoint, String city) {
    LogUtils.INSTANCE.info("locationPoiSearch");

    if (latLonPoint == null) {
      return;
    }
    LogUtils.INSTANCE.info("locationPoiSearch--city = " + city);
    PoiSearch.Query query;
    try {
      query = new PoiSearch.Query("", "", city);
      // Only the first page of up to 50 POIs is requested, so any further matches inside the bound
      // are not listed.
      query.setPageSize(50);
      query.setPageNum(1);
      PoiSearch poiSearch = new PoiSearch(this, query);
      poiSearch.setOnPoiSearchListener(poiSearchListener);
      // Limits results to a 1500-metre radius around the given point.
      poiSearch.setBound(new PoiSearch.SearchBound(latLonPoint, 1_500));
      poiSearch.searchPOIAsyn();
      PoiSearch.Query query1 = poiSearch.getQuery();
      LogUtils.INSTANCE.info("locationPoiSearch--Query = " + query1.getQueryString());
    } catch (Exception e) {
      LogUtils.INSTANCE.error(e);
    }
  }

  private void searchPoisByKeyword(String keyword) {
    // Whitespace-only input submitted through the editor action arrives trimmed to empty and is
    // skipped here.
    if (TextUtils.isEmpty(keyword)) {
      return;
    }
    try {
      // Scopes the search to the last reverse-geocoded city; an empty city is passed before the
      // first address arrives.
      String cityCode = regeocodeAddress != null ?
          regeocodeAddress.getCity() :
          "";

      PoiSearch.Query query = new PoiSearch.Query(keyword, "", cityCode);
      PoiSearch poiSearch = new PoiSearch(this, query);
      poiSearch.setOnPoiSearchListener(poiSearchListener);
      poiSearch.searchPOIAsyn();
    } catch (Exception e) {
      LogUtils.INSTANCE.error(e);
    }
  }

  private void regeocodeAt(LatLng latLng) {
    if (latLng == null) {
      return;
    }

    if (geocodeSearch == null) {
      return;
    }

    LatLonPoint point = new LatLonPoint(latLng.latitude, latLng.longitude);
    // Reverse-geocodes within a 1000-metre radius using the GeocodeSearch.AMAP coordinate type;
    // the reply arrives in geocodeListener.
    RegeocodeQuery query = new RegeocodeQuery(point, 1_000f, GeocodeSearch.AMAP);
    geocodeSearch.getFromLocationAsyn(query);
  }

  /**
   * Callers receive the PoiPoint in onActivityResult for reqCode once an item from the nearby list
   * is chosen.
   */
  public static void start(Activity activity, int reqCode) {
    Intent intent = new Intent(activity, AddressChooseActivity.class);
    activity.startActivityForResult(intent, reqCode);
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    binding = MapSearchBinding.inflate(getLayoutInflater());
    setContentView(binding.getRoot());
    initMap(savedInstanceState);
  }

  @Override
  protected void onDestroy() {
    // The map view is torn down before the activity's own onDestroy runs.
    binding.mapView.onDestroy();
    super.onDestroy();
  }

  @Override
  protected void onResume() {
    super.onResume();
    binding.mapView.onResume();
  }

  @Override
  protected void onPause() {
    super.onPause();
    binding.mapView.onPause();
  }

  @Override
  protected void onSaveInstanceState(Bundle outState) {
    super.onSaveInstanceState(outState);
    binding.mapView.onSaveInstanceState(outState);
  }

  private void moveCameraTo(LatLng latLng) {
    if (latLng == null) {
      return;
    }

    // Changes only the centre and keeps the zoom; the end of the animation reaches
    // onCameraChangeFinish.
    aMap.animateCamera(CameraUpdateFactory.changeLatLng(latLng));
  }

  @Override
  public void onBackPressed() {
    // A visible overlay list takes the first back press, which hides it and clears focus; the next
    // press leaves the activity.
    if (binding.resultList.getVisibility() == View.VISIBLE) {
      binding.resultList.setVisibility(View.GONE);
      binding.searchInput.clearFocus();
      return;
    }
    super.onBackPressed();
  }
}
