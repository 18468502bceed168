/*
 * Takes one high-accuracy location fix through the AMap location client and posts an
 * Events.ReceiveLocation event. The event carries the city, district and area-of-interest name
 * joined into one string. The work starts in onStartCommand rather than onHandleIntent. As soon as
 * any result arrives, the listener shuts down the client and stops the service, so each start
 * makes at most one fix attempt.
 */
package cn.selritor.notepad.service;

import android.content.Intent;

import cn.selritor.notepad.bean.LocationBean;
import cn.selritor.notepad.util.Events;
import cn.selritor.notepad.util.HLog;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

import org.greenrobot.eventbus.EventBus;

public class LocationService extends BaseIntentService {

    public LocationService() {
        super("location");
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // A one-element array lets the anonymous listener reach the client, which is assigned only
        // after the listener has been built.
        final AMapLocationClient[] mLocationClient = {null};
        AMapLocationListener mLocationListener = new AMapLocationListener() {
            @Override
            public void onLocationChanged(AMapLocation aMapLocation) {
                // The client is stopped and destroyed before the result is examined, so a single
                // callback ends the request whatever its outcome.
                mLocationClient[0].stopLocation();
                mLocationClient[0].onDestroy();
                if (null != aMapLocation) {
                    if (aMapLocation.getErrorCode() == 0) {
                        //定位成功回调信息，设置相关消息
                        aMapLocation.getLocationType();
                        double latitude = aMapLocation.getLatitude();
                        double longitude = aMapLocation.getLongitude();
                        LocationBean locationBean = new LocationBean();
                        locationBean.setProvince(aMapLocation.getProvince());
                        locationBean.setDistrict(aMapLocation.getDistrict());
                        locationBean.setCity(aMapLocation.getCity());
                        locationBean.setLon(longitude + "");
                        locationBean.setLat(latitude + "");
                        locationBean.setAddressDetail(aMapLocation.getDescription());
                        locationBean.setAddress(aMapLocation.getAoiName());
                        locationBean.setName(aMapLocation.getAoiName());
                        // The parts are joined with no separator; for example, city "A", district
                        // "B" and area "C" give "ABC".
                        String address = aMapLocation.getCity() + aMapLocation.getDistrict() + aMapLocation.getAoiName();
                        HLog.e(aMapLocation.toString());

                        EventBus.getDefault().post(new Events.ReceiveLocation(address));
                    } else {
                        //定位失败时，可通过ErrCode（错误码）信息来确定失败的原因，errInfo是错误信息。
                        HLog.e("mapErrorlocation Error, ErrCode:"
                                + aMapLocation.getErrorCode() + ", errInfo:"
                                + aMapLocation.getErrorInfo());
                    }
                }
                // stopSelf runs after a success, an error code or a null result alike.
                stopSelf();
            }
        };
        mLocationClient[0] = new AMapLocationClient(getApplicationContext());
        AMapLocationClientOption option = new AMapLocationClientOption();
        //设置定位回调监听
        mLocationClient[0].setLocationListener(mLocationListener);
        //设置为高精度定位模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        //设置定位参数
        option.setOnceLocationLatest(true);
        mLocationClient[0].setLocationOption(option);
        //启动定位
        mLocationClient[0].startLocation();
        // The superclass still queues the intent for onHandleIntent, which does nothing here; the
        // location result arrives only through the listener.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    protected void onHandleIntent(Intent requestIntent) {
    }

}
