/*
 * Lets the user pick a place near their current position on an AMap map and submit it as a
 * location sign-in. Each location fix records the device position, draws a marker with a red
 * circle, reverse-geocodes the position to an address and restarts a paged nearby POI search that
 * fills the list. Dragging the map or tapping a list row moves a pushpin marker, but a point more
 * than NEAR_BY_DISTANCE metres from the device position snaps back to it. Save posts either the
 * device position or the flagged list row, together with plan data from the launching intent. The
 * listeners share dragPoint, currentZoom, locationPoint and the paging counters, which must be set
 * before initAMap or query read them.
 */
package cn.selritor.notepad.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Color;
import android.location.Location;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.core.app.ActivityCompat;

import cn.selritor.notepad.R;
import cn.selritor.notepad.adapter.TextMapAdapter;
import cn.selritor.notepad.bean.BaseBean;
import cn.selritor.notepad.bean.GoodTeacherUser;
import cn.selritor.notepad.bean.LocationInfoBean;
import cn.selritor.notepad.bean.LocationRequestBean;
import cn.selritor.notepad.common.OnSimpleAMapGestureCallback;
import cn.selritor.notepad.data.UserManager;
import cn.selritor.notepad.databinding.ActivityLocationSignInBinding;
import cn.selritor.notepad.global.GlobalUrl;
import cn.selritor.notepad.net.IRequestCallback;
import cn.selritor.notepad.net.NetUtils;
import cn.selritor.notepad.presenter.IBasePresenter;
import cn.selritor.notepad.util.GsonUtil;
import cn.selritor.notepad.util.ToastUtil;
import cn.selritor.notepad.util.Utils;
import cn.selritor.notepad.util.WindowUtil;
import cn.selritor.notepad.widget.LayoutTitleActivity;
import cn.selritor.notepad.widget.NoDataLayout;

import com.amap.api.maps.AMap;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.UiSettings;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.CameraPosition;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.amap.api.maps.model.MyLocationStyle;
import com.amap.api.services.core.AMapException;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;
import com.amap.api.services.geocoder.GeocodeResult;
import com.amap.api.services.geocoder.GeocodeSearch;
import com.amap.api.services.geocoder.RegeocodeQuery;
import com.amap.api.services.geocoder.RegeocodeResult;
import com.amap.api.services.poisearch.PoiResult;
import com.amap.api.services.poisearch.PoiSearch;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.lxj.xpopup.XPopup;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * No presenter is used: all behaviour lives in this activity and in the listener fields it
 * registers with the map, the adapter and the search services.
 */
public class LocationSignInActivity extends BaseActivity<IBasePresenter, ActivityLocationSignInBinding> {

    /**
     * Radius in metres with three uses: the furthest a chosen point may lie from the device
     * position, the bound of the POI search and the radius of the reverse-geocode query.
     */
    private static final int NEAR_BY_DISTANCE = 300;
    /**
     * Zoom that initAMap applies when it moves the camera; it is reset to 16 by the location
     * button, by each fix, and by the initial camera move.
     */
    private float currentZoom;
    /**
     * Centre shared by the camera, the pushpin marker and the POI search; query does nothing while
     * it is null.
     */
    private LatLng dragPoint;
    private com.amap.api.maps.model.Marker marker;
    /**
     * Device position set by drawLocationMarker; it stays null until the first fix, and save
     * refuses to use it until then.
     */
    private LatLng locationPoint;
    /**
     * Formatted address from the asynchronous reverse geocode; it keeps its previous value when a
     * geocode fails or has not returned yet.
     */
    private String locationName;
    private LatLng latestPoint;
    private com.amap.api.maps.model.Marker locationMarker;
    private Circle locationCircle;
    private TextMapAdapter adapter;
    /**
     * One-based page that the next search requests; initAMap resets it to 1 before a fresh search.
     */
    private int currentPage = 1;
    /**
     * Page count from the last successful search result; it bounds load-more paging.
     */
    private int totalPage;

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // MapView needs each host lifecycle call forwarded to it, and the same holds for onResume,
        // onPause and onSaveInstanceState below.
        mBinding.map.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mBinding.map.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        mBinding.map.onPause();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        mBinding.map.onSaveInstanceState(outState);
    }

    @Override
    protected IBasePresenter createPresenter() {
        return null;
    }

    @Override
    protected void initData(Bundle savedInstanceState) {
        WindowUtil.initScreenAppearance(this);
        // The MapView has to receive onCreate with the saved state before getMap is used further
        // down.
        mBinding.map.onCreate(savedInstanceState);
        mBinding.layoutTitle.setOnClickListener(this::finish);
        // Re-centres on the device position at zoom 16 and restarts the search from page 1; the
        // distance checks also trigger this through callOnClick to snap back.
        mBinding.location.setOnClickListener(v -> {
            currentZoom = 16;
            dragPoint = locationPoint;
            initAMap(true);
        });
        // Animates to the device position, clears every row flag and shows the selected view, so
        // that save then uses the device position instead of a list row.
        mBinding.myLocation.setOnClickListener(v -> {
            animateCamera(locationPoint);
            adapter.getData().stream().forEach(poiItem -> poiItem.setIndoorMap(false));
            // Rebinds every row so the cleared flags show in the list.
            adapter.notifyItemRangeChanged(0, adapter.getItemCount(), 0);
            mBinding.selected.setVisibility(View.VISIBLE);
        });
        mBinding.layoutTitle.setOnClickSaveListener(new LayoutTitleActivity.OnClickSaveListener() {

            @Override
            public void onClickSave() {
                String name;
                LatLng location;
                // The selected view decides the source: when it is visible the device position and
                // its geocoded address are sent, otherwise the first row whose flag is set.
                if (mBinding.selected.getVisibility() == View.VISIBLE) {
                    if (locationPoint == null) {
                        ToastUtil.showToast(R.string.location_empty);
                        return;
                    } else {
                        name = locationName;
                        location = locationPoint;
                    }
                } else {
                    boolean anyMatch = adapter.getData().stream().anyMatch(PoiItem::isIndoorMap);
                    if (!anyMatch) {
                        ToastUtil.showToast(R.string.location_none);
                        return;
                    } else {
                        PoiItem poiItem = adapter.getData().stream()
                                .filter(PoiItem::isIndoorMap).findFirst().orElse(null);
                        // Second guard after anyMatch, covering the case where the filtered stream
                        // still yields no row.
                        if (poiItem == null) {
                            ToastUtil.showToast(R.string.location_none);
                            return;
                        }
                        name = poiItem.getTitle();
                        location = new LatLng(poiItem.getLatLonPoint().getLatitude(),
                                poiItem.getLatLonPoint().getLongitude());
                    }
                }
                // Coordinates go in longitude, latitude order, next to a timestamp formatted from
                // the current time.
                LocationInfoBean clockInfo = new LocationInfoBean(name,
                        Utils.convertTimestamp3Date(System.currentTimeMillis()),
                        new double[]{location.longitude, location.latitude});
                // Plan and task identifiers come from the JSON string extra named data; when
                // parsing yields null, or no user identity is stored, nothing is posted.
                LocationRequestBean locationRequestBean = GsonUtil.fromJson(getIntent().getStringExtra("data"),
                        LocationRequestBean.class);
                GoodTeacherUser.DataBean user = UserManager.getGoodTeacherIdentity();
                if (locationRequestBean == null || user == null) {
                    ToastUtil.showToast(R.string.location_sign_in_params_error);
                    return;
                }
                Map<String, Object> params = new HashMap<>();
                params.put("planId", locationRequestBean.getPlanId());
                params.put("planType", locationRequestBean.getPlanType());
                params.put("listeningTaskId", locationRequestBean.getTaskId());
                params.put("userId", user.getID());
                // The clock-in details are serialised to a JSON string first and then nested as a
                // string field inside the outer JSON body.
                params.put("clockInInfo", GsonUtil.toJson(clockInfo));
                NetUtils.getInstance().post(GlobalUrl.API_CUSTOM_BOOK_GOOD_TEACHER_LOCATION_SIGN_IN,
                        GsonUtil.toJson(params), new IRequestCallback() {
                            @Override
                            public void onSuccess(String data) {
                                BaseBean baseBean = GsonUtil.fromJson(data, BaseBean.class);
                                if (baseBean == null) {
                                    ToastUtil.showToast(R.string.location_sign_in_failed);
                                    return;
                                }
                                // Code 200 counts as success and opens a confirm dialog that
                                // back-press and outside touches cannot dismiss; confirming sets
                                // RESULT_OK and closes the activity.
                                if (baseBean.getCode() == 200) {
                                    new XPopup.Builder(LocationSignInActivity.this)
                                            .dismissOnBackPressed(false)
                                            .dismissOnTouchOutside(false)
                                            .popupWidth(getResources()
                                                    .getDimensionPixelSize(R.dimen.sw_320dp))
                                            .asConfirm(null,
                                                    getString(R.string.location_sign_in_success),
                                                    null, getString(R.string.sure),
                                                    () -> {
                                                        setResult(RESULT_OK);
                                                        finish();
                                                    }, null, true)
                                            .show();
                                } else {
                                    // Any other code shows the server message as a toast.
                                    ToastUtil.showToast(baseBean.getMessage());
                                }
                            }

                            @Override
                            public void onError(String code, String message) {
                                ToastUtil.showToast(R.string.location_sign_in_failed);
                            }

                            @Override
                            public void onFailure(Throwable throwable) {
                                ToastUtil.showToast(throwable.getMessage());
                            }
                        }, LocationSignInActivity.this);
            }

            @Override
            public void onClickScan() {
            }
        });
        final AMap aMap = mBinding.map.getMap();
        aMap.setInfoWindowAdapter(infoWindowAdapter);
        // Assigning currentZoom inside the call keeps later initAMap calls at the same zoom as
        // this first camera move.
        aMap.moveCamera(CameraUpdateFactory.zoomTo(currentZoom = 16));
        MyLocationStyle myLocationStyle = new MyLocationStyle();
        //不显示定位蓝点
        myLocationStyle.showMyLocation(false);
        myLocationStyle.myLocationType(1);
        //定位间隔时间
        myLocationStyle.interval(2000L);
        //设置定位蓝点样式
        aMap.setMyLocationStyle(myLocationStyle);
        // Receives fixes once onAllow turns on my-location; the style above requests a fix every
        // 2000 ms.
        aMap.setOnMyLocationChangeListener(locationListener);
        aMap.setAMapGestureListener(new OnSimpleAMapGestureCallback() {
            @Override
            public void onDown(float x, float y) {
                // The camera listener is installed on touch-down so that user gestures drive
                // marker moves and searches; animateCamera removes it again, which keeps its own
                // animation from re-running the search.
                aMap.setOnCameraChangeListener(new AMap.OnCameraChangeListener() {

                    @Override
                    public void onCameraChange(CameraPosition cameraPosition) {
                        // While the camera moves, only the pushpin and camera follow the target;
                        // no search runs because isQuery is false.
                        dragPoint = new LatLng(cameraPosition.target.latitude,
                                cameraPosition.target.longitude);
                        currentZoom = cameraPosition.zoom;
                        initAMap(false);
                    }

                    @Override
                    public void onCameraChangeFinish(CameraPosition cameraPosition) {
                        // When a gesture ends the new centre is checked against the device
                        // position: a target 450 m away exceeds 300, so the view snaps back to the
                        // device and a toast shows; a target within 300 m becomes the new centre
                        // and a page-1 search runs.
                        LatLng point = new LatLng(cameraPosition.target.latitude,
                                cameraPosition.target.longitude);
                        if (locationPoint != null) {
                            float lineDistance = AMapUtils.calculateLineDistance(point, locationPoint);
                            if (lineDistance > NEAR_BY_DISTANCE) {
                                mBinding.location.callOnClick();
                                ToastUtil.showToast(String.format(getString(R.string.location_distance_limit), NEAR_BY_DISTANCE));
                                return;
                            }
                        }
                        dragPoint = point;
                        currentZoom = cameraPosition.zoom;
                        initAMap(true);
                    }
                });
            }
        });
        UiSettings uiSettings = aMap.getUiSettings();
        uiSettings.setZoomControlsEnabled(false);
        uiSettings.setMyLocationButtonEnabled(false);
        // Load-more starts disabled; onPoiSearched enables it once a full page arrives and more
        // pages remain.
        adapter = new TextMapAdapter(new ArrayList<>());
        adapter.setOnItemClickListener(itemClickListener);
        adapter.setEnableLoadMore(false);
        adapter.setOnLoadMoreListener(loadMoreListener, mBinding.nearby);
        mBinding.nearby.setAdapter(adapter);
    }

    @Override
    public void setListener() {
        super.setListener();
        // Granting enables my-location, which starts the fixes; either kind of refusal leads to
        // the settings prompt.
        setPermissionList(new PermissionListener() {
            @Override
            public void onAllow(int requestCode) {
                mBinding.map.getMap().setMyLocationEnabled(true);
            }

            @Override
            public void onRefuse(int requestCode) {
                toSetting();
            }

            @Override
            public void onRefuseAndDoNotAsk(int requestCode) {
                toSetting();
            }
        });
        requestPermission(new String[]{
                Manifest.permission.ACCESS_FINE_LOCATION,
                Manifest.permission.ACCESS_COARSE_LOCATION}, 0);
    }

    private void toSetting() {
        // The rationale flag is true when the user denied once but can still be asked, and false
        // after "don't ask again", so each case gets its own message; the positive button opens
        // this app's system details screen.
        boolean isTip = ActivityCompat.shouldShowRequestPermissionRationale(this,
                Manifest.permission.ACCESS_FINE_LOCATION);
        new AlertDialog.Builder(this)
                .setMessage(isTip ? R.string.permission_location_use_hint
                        : R.string.permission_location_hint)
                .setNegativeButton(R.string.ignore, null)
                .setPositiveButton(R.string.permission_setting, (dialog, which) -> {
                    Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                    intent.setData(Uri.parse("package:" + getPackageName()));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                })
                .setCancelable(false)
                .show();
    }

    /**
     * The info window view is inflated on first use and then reused, with only its title text
     * replaced; returning a view from getInfoWindow makes getInfoContents unused.
     */
    final AMap.InfoWindowAdapter infoWindowAdapter = new AMap.InfoWindowAdapter() {

        private View infoWindow = null;

        @Override
        public View getInfoWindow(Marker marker) {
            if (infoWindow == null) {
                infoWindow = LayoutInflater.from(LocationSignInActivity.this)
                        .inflate(R.layout.custom_info_window, null);
            }
            AppCompatTextView title = infoWindow.findViewById(R.id.title);
            title.setText(marker.getTitle());
            return infoWindow;
        }

        @Override
        public View getInfoContents(Marker marker) {
            return null;
        }
    };

    private void animateCamera(LatLng latLng) {
        // Sets dragPoint so the pushpin lands on the target, but leaves currentZoom unchanged and
        // starts no search.
        dragPoint = latLng;
        // Clearing the camera listener keeps the animation from reaching onCameraChangeFinish,
        // where it would re-run the distance check and the search.
        mBinding.map.getMap().setOnCameraChangeListener(null);
        // This animation uses a fixed zoom of 20, unlike initAMap, which uses currentZoom.
        mBinding.map.getMap().animateCamera(CameraUpdateFactory.newCameraPosition
                (new CameraPosition(latLng, 20, 0, 0)));
        drawMarkers();
    }

    private void initAMap(boolean isQuery) {
        // The camera jumps to dragPoint at once, without animation; when isQuery is set the paging
        // restarts at page 1 and a new search runs.
        mBinding.map.getMap().moveCamera(CameraUpdateFactory.newCameraPosition
                (new CameraPosition(dragPoint, currentZoom, 0, 0)));
        drawMarkers();
        if (isQuery) {
            currentPage = 1;
            query();
        }
    }

    /**
     * 绘制自定义Marker
     */
    public void drawMarkers() {
        // The pushpin is created on the first call and only moved afterwards, so one marker
        // exists; its title is cleared and its info window hidden each time.
        if (marker == null) {
            MarkerOptions options = new MarkerOptions()
                    .position(dragPoint)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_pushpin));
            marker = mBinding.map.getMap().addMarker(options);
        } else {
            marker.setPosition(dragPoint);
        }
        marker.setTitle(null);
        marker.hideInfoWindow();
    }

    /**
     * 绘制自定义Marker
     */
    public void drawLocationMarker(LatLng latLng) {
        // Showing the selected view makes the device position the default choice for save until a
        // list row is tapped.
        mBinding.selected.setVisibility(View.VISIBLE);
        locationPoint = latLng;
        if (locationMarker == null) {
            MarkerOptions options = new MarkerOptions()
                    .position(latLng)
                    .draggable(true)
                    .icon(BitmapDescriptorFactory.fromResource(R.mipmap.location_point));
            locationMarker = mBinding.map.getMap().addMarker(options);
        } else {
            locationMarker.setPosition(latLng);
        }
        if (locationCircle == null) {
            // The circle radius of 300 matches NEAR_BY_DISTANCE, so the ring shows the area in
            // which a point may be chosen.
            locationCircle = mBinding.map.getMap().addCircle(new CircleOptions()
                    .center(latLng)
                    .radius(300)
                    .fillColor(Color.TRANSPARENT)
                    .strokeColor(Color.RED)
                    .strokeWidth(5));
        } else {
            locationCircle.setCenter(latLng);
        }
        locationMarker.setTitle(null);
        locationMarker.hideInfoWindow();
    }

    final AMap.OnMyLocationChangeListener locationListener = new AMap.OnMyLocationChangeListener() {

        @Override
        public void onMyLocationChange(Location location) {
            // Each fix resets zoom to 16, re-centres the camera on dragPoint and restarts the
            // search from page 1.
            currentZoom = 16;
            LatLonPoint latLonPoint;
            // While latestPoint is null the fix becomes both the device position and the map
            // centre, and it is also the point that gets geocoded.
            if (latestPoint == null) {
                dragPoint = new LatLng(location.getLatitude(), location.getLongitude());
                drawLocationMarker(dragPoint);
                latLonPoint = new LatLonPoint(dragPoint.latitude, dragPoint.longitude);
            } else {
                latLonPoint = new LatLonPoint(latestPoint.latitude, latestPoint.longitude);
            }
            initAMap(true);
            // A new geocoder is created for each fix; its callback writes locationName only on a
            // success code with a non-null address.
            final GeocodeSearch geocodeSearch = new GeocodeSearch(LocationSignInActivity.this);
            geocodeSearch.setOnGeocodeSearchListener(new GeocodeSearch.OnGeocodeSearchListener() {

                @Override
                public void onRegeocodeSearched(RegeocodeResult regeocodeResult, int resultCode) {
                    if (resultCode == AMapException.CODE_AMAP_SUCCESS &&
                            regeocodeResult != null &&
                            regeocodeResult.getRegeocodeAddress() != null) {
                        String address = regeocodeResult.getRegeocodeAddress().getFormatAddress();
                        locationName = address;
                    }
                }

                @Override
                public void onGeocodeSearched(GeocodeResult geocodeResult, int i) {
                }
            });
            // Asks for the address within NEAR_BY_DISTANCE metres of the point, with coordinates
            // given in the AMAP system.
            geocodeSearch.getFromLocationAsyn(new RegeocodeQuery(latLonPoint, NEAR_BY_DISTANCE, GeocodeSearch.AMAP));
        }
    };

    final BaseQuickAdapter.OnItemClickListener itemClickListener = new BaseQuickAdapter.OnItemClickListener() {
        @Override
        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
            // Reads from the activity's adapter field, which the callback parameter of the same
            // name shadows.
            PoiItem poiItem = LocationSignInActivity.this.adapter.getData().get(position);
            LatLng latLng = new LatLng(poiItem.getLatLonPoint().getLatitude(),
                    poiItem.getLatLonPoint().getLongitude());
            // A row 320 m from the device position exceeds 300, so the view snaps back to the
            // device and a toast shows; a row 120 m away is accepted.
            float lineDistance = AMapUtils.calculateLineDistance(latLng, locationPoint);
            if (lineDistance > NEAR_BY_DISTANCE) {
                mBinding.location.callOnClick();
                ToastUtil.showToast(String.format(getString(R.string.location_distance_limit), NEAR_BY_DISTANCE));
                return;
            }
            animateCamera(latLng);
            // Hiding the selected view and flagging only the tapped row makes save use this row.
            mBinding.selected.setVisibility(View.INVISIBLE);
            LocationSignInActivity.this.adapter.getData().stream().forEach(poi -> poi.setIndoorMap(false));
            poiItem.setIndoorMap(true);
            LocationSignInActivity.this.adapter.notifyItemRangeChanged(0, LocationSignInActivity.this.adapter.getItemCount(), 0);
        }
    };

    final BaseQuickAdapter.RequestLoadMoreListener loadMoreListener = () -> {
        // Pages advance only below totalPage; with totalPage 3 and currentPage 3 nothing is
        // requested.
        if (currentPage < totalPage) {
            currentPage++;
            query();
        }
    };

    private void query() {
        if (dragPoint == null) {
            return;
        }
        // Pipe-separated POI type codes restrict the categories; the keyword and the city are
        // null, so only these types and the bound below filter the results.
        String types = "080000|080100|080101|080102|080103|080104|080105|080106"
                + "|080107|080108|080109|080110|080111|080112|080113|080114|080115"
                + "|080116|080117|080118|080119|080200|080201|080202|080401|080402"
                + "|080501|080502|080503|080504|080505|080600|080601|080602|080603"
                + "|110000|110105|110200|110201|110202|110203|110204|110209|110210"
                + "|120000|120100|120200|120201|120202|120203|120300|120301|120302"
                + "|120303|120304|130000|130100|130101|130102|130103|130104|130105"
                + "|130106|130107|130200|130201|130202|130300|130400|130401|130402"
                + "|130403|130404|130405|130406|130407|130408|130409|130500|130501"
                + "|130502|130503|130504|130505|130506|130700|130701|130702|130703"
                + "|140000|140100|140200|140201|140300|140400|140500|140600|140700"
                + "|140800|140900|141000|141200|141201|141202|141203|141204|141205"
                + "|141206|141207|141300|141400|170000|170100|170200|170201|170202"
                + "|170203|170204|170205|170206|170207|170208|170209|170300|170400"
                + "|170401|170402|170403|170404|170405|170406|170407|170408|190600"
                + "|190700|220000|220100|220101|220102|220103|220104|220105|220106";
        PoiSearch.Query query = new PoiSearch.Query(null, types, null);
        // The page size of 20 matches the full-page test that decides whether load-more stays
        // enabled.
        query.setPageSize(20);
        query.setPageNum(currentPage);
        PoiSearch poiSearch = new PoiSearch(this, query);
        // Searches within a circle of NEAR_BY_DISTANCE metres around the current centre.
        poiSearch.setBound(new PoiSearch.SearchBound(new LatLonPoint(dragPoint.latitude, dragPoint.longitude), NEAR_BY_DISTANCE));
        poiSearch.setOnPoiSearchListener(searchListener);
        poiSearch.searchPOIAsyn();
    }

    final PoiSearch.OnPoiSearchListener searchListener = new PoiSearch.OnPoiSearchListener() {

        @Override
        public void onPoiSearched(PoiResult result, int resultCode) {
            // Called first so the loading footer stops whatever the outcome.
            adapter.loadMoreComplete();
            // Drops a reply for any page other than currentPage, for example a page-2 reply that
            // arrives after a drag has reset the paging to page 1.
            if (result != null && result.getQuery() != null
                    && result.getQuery().getPageNum() != currentPage) {
                return;
            }
            if (resultCode == AMapException.CODE_AMAP_SUCCESS) {
                totalPage = result.getPageCount();
                List<PoiItem> items = result.getPois();
                if (items == null) {
                    return;
                }
                // Incoming rows start with their flag cleared, so no row appears selected.
                items.stream().forEach(poi -> poi.setIndoorMap(false));
                // Page 1 replaces the list and scrolls to the top, showing NoDataLayout when it is
                // empty; later pages are appended.
                if (currentPage == 1) {
                    if (items.isEmpty()) {
                        adapter.setNewData(null);
                        adapter.setEmptyView(new NoDataLayout(LocationSignInActivity.this));
                    } else {
                        adapter.setNewData(items);
                    }
                    mBinding.nearby.scrollToPosition(0);
                } else {
                    adapter.addData(items);
                }
                // With 20 items, currentPage 1 and totalPage 3 load-more stays on; with 14 items,
                // or on the last page, it is turned off.
                boolean isNext = items.size() == 20 && currentPage < totalPage;
                adapter.setEnableLoadMore(isNext);
            } else if (currentPage > 1) {
                // A failed later page rolls the counter back so the next load-more asks for the
                // same page again.
                currentPage--;
            }
        }

        @Override
        public void onPoiItemSearched(PoiItem poiItem, int rCode) {
        }
    };
}
