/*
 * Shows parking lots as markers on a Baidu map, centred on the user's position. onCreate starts
 * the location service and a background SOAP request. The request's JSON reply becomes
 * parkingInfo, and each lot's list index is stored as its marker's zIndex. Tapping a marker fills
 * one shared pop-up view through the holder and anchors it at the marker. The pop-up's go button
 * opens Baidu Maps, or the in-app route screen when that app is absent. Location fixes and the
 * orientation sensor both redraw the my-location dot through mCurrentLat, mCurrentLon and
 * mCurrentDirection.
 */
package com.fenvoro.chinawoman.ui.parking;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.location.BDAbstractLocationListener;
import com.baidu.location.BDLocation;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.BitmapDescriptorFactory;
import com.baidu.mapapi.map.InfoWindow;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MapStatusUpdateFactory;
import com.baidu.mapapi.map.MapView;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MarkerOptions;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.map.OverlayOptions;
import com.baidu.mapapi.model.LatLng;
import com.fenvoro.chinawoman.R;
import com.fenvoro.chinawoman.api.JsonParser;
import com.fenvoro.chinawoman.bean.ParkingInfo;
import com.fenvoro.chinawoman.ui.base.BaseActivity;
import com.fenvoro.chinawoman.ui.rentbike.activity.PlannedRouteActivity;
import com.fenvoro.chinawoman.ui.rentbike.service.MyLocationService;

import java.io.File;
import java.util.List;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.MarshalBase64;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;
import org.xutils.view.annotation.ContentView;
import org.xutils.view.annotation.Event;
import org.xutils.view.annotation.ViewInject;

@ContentView(R.layout.activity_parking)
public class ParkingActivity extends BaseActivity implements SensorEventListener {
    private static final String TAG = ParkingActivity.class.getSimpleName();
    @ViewInject(R.id.userHeaderText)
    private TextView userHeaderText;
    @ViewInject(R.id.map_view_parking)
    private MapView mapViewParking;
    @ViewInject(R.id.iv_location)
    private ImageView ivLocation;
    private BaiduMap baiduMap;
    /**
     * Heading in whole degrees from the orientation sensor, reused whenever location data is
     * rebuilt.
     */
    private int mCurrentDirection = 0;
    /**
     * Raw azimuth of the previous sensor event, used only for the change threshold in
     * onSensorChanged.
     */
    private Double lastX = 0.0;
    /**
     * Starts at a fixed default centre and is replaced by real fixes; the sensor updates and the
     * route origin both read it.
     */
    private double mCurrentLat = 32.018588;
    private double mCurrentLon = 120.283997;
    private MyLocationService locationService = null;
    private MyLocationConfiguration.LocationMode mCurrentMode = null;
    BitmapDescriptor mCurrentMarker = null;
    private SensorManager mSensorManager = null;

    /**
     * One inflated view shared by every marker, so each tap overwrites the texts left by the
     * previous one.
     */
    public View popView = null;
    private BitmapDescriptor bdD = null;
    private MyLocationData locData = null;
    private InfoWindow mInfoWindow;
    /**
     * Written by the background task thread and then returned to onPostExecute.
     */
    String result = "";
    private List<ParkingInfo> parkingInfo;
    /**
     * Set on each marker click so the info window can be anchored at the tapped marker.
     */
    private LatLng markerLatLng = null;
    /**
     * Holds only the most recently added marker.
     */
    private Marker mMarkerA;
    private ViewHolder holder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // initView must run first, so baiduMap, bdD and holder exist before a location callback or
        // the task's onPostExecute uses them.
        initView();
        locationService = new MyLocationService(this);
        locationService.registerListener(mListener);
        locationService.start();
        GetParksDataApi();
    }

    @Event(R.id.left_item)
    private void OnclickBack(View v) {
        finish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        mapViewParking.onResume();
        // The sensor listener is active only between onResume and onPause; mSensorManager was set
        // in initView during onCreate.
        mSensorManager.registerListener(this, mSensorManager.getDefaultSensor(Sensor.TYPE_ORIENTATION), SensorManager.SENSOR_DELAY_UI);
    }

    @Override
    protected void onPause() {
        super.onPause();
        mapViewParking.onPause();
        mSensorManager.unregisterListener(this);
    }

    @Override
    protected void onDestroy() {
        // The location layer and service are shut down before the map view is destroyed, so no
        // late fix reaches a dead map.
        baiduMap.setMyLocationEnabled(false);
        locationService.stop();
        mapViewParking.onDestroy();
        super.onDestroy();
    }
    private void initView() {
        userHeaderText.setText("停车场");
        popView = getLayoutInflater().inflate(R.layout.park_popview, null);
        mSensorManager = (SensorManager) getSystemService(Context.SENSOR_SERVICE);
        baiduMap = mapViewParking.getMap();
        baiduMap.setMyLocationEnabled(true);
        mapViewParking.showZoomControls(false);
        bdD = BitmapDescriptorFactory.fromResource(R.mipmap.icon_park);
        ivLocation.setOnClickListener(btnClickListener);
        baiduMap.setOnMarkerClickListener(new BaiduMap.OnMarkerClickListener() {
            @Override
            public boolean onMarkerClick(final Marker marker) {
                // Stored before getParkInfosForPopView, which builds the InfoWindow at this
                // position.
                markerLatLng = marker.getPosition();
                if (parkingInfo != null) {
                    // 标记的zIndex即停车场在列表中的下标
                    final ParkingInfo currPark = parkingInfo.get(marker.getZIndex());
                    if (currPark != null) {
                        getParkInfosForPopView(currPark);
                    }
                }
                // The listener is replaced on every tap and reads the marker's zIndex at click
                // time, so the button always routes to the last tapped lot.
                holder.park_go.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (parkingInfo != null) {
                            ParkingInfo goCurrPark = parkingInfo.get(marker.getZIndex());
                            if(goCurrPark != null) {
                                openBaiduMap(goCurrPark.getLog(), goCurrPark.getLat(), goCurrPark.getLocation());
                            }
                        }
                    }
                });
                // Returning true marks the click as handled by this listener.
                return true;
            }
        });
        if (null != popView) {
            initHolder();
        }
    }

    /**
     * Builds a parameterless SOAP 1.2 GetParksData request in .NET style and makes a blocking HTTP
     * call. It is called only from the task's doInBackground, off the UI thread. It returns the
     * response's text, or "" when the response is null or any exception is thrown.
     */
    public String getRemoteInfo() {
        SoapObject rpc = new SoapObject("http://tempuri.org/", "GetParksData");
        // 生成调用WebService方法的SOAP请求信息,并指定SOAP的版本 这里面的版本是用来对应相应的WebService服务的版本
        SoapSerializationEnvelope envelope = new SoapSerializationEnvelope(
                SoapEnvelope.VER12);
        // 设置SOAP请求体
        envelope.bodyOut = rpc;
        // 设置是否调用的是顾oDotNet开发的WebService
        envelope.dotNet = true;
        // 添加一个映射关系
        new MarshalBase64().register(envelope);
        // 等价于envelope.bodyOut = rpc;
        envelope.setOutputSoapObject(rpc);


        HttpTransportSE transport = new HttpTransportSE("http://203.0.113.10:8090/ParkingWebService.asmx?WSDL");

        transport.debug = true;
        try {
            // 调用WebService
            transport.call("http://tempuri.org/GetParksData", envelope);
            // 获取返回的数据
            if (envelope.getResponse() != null) {
                return envelope.getResponse().toString();
            }
        } catch (Exception e1) {
            e1.printStackTrace();
        }
        // An empty string reaches the parser, and onPostExecute shows the failure toast when the
        // parsed list is null or empty.
        return "";
    }

    private void GetParksDataApi() {
        new QueryAddressTask().execute();
    }
    /**
     * Runs getRemoteInfo on a worker thread and hands its string to onPostExecute on the UI
     * thread.
     */
    class QueryAddressTask extends AsyncTask<String, Integer, String> {

        @Override
        protected String doInBackground(String... params) {

            try {
                result = getRemoteInfo();
            } catch (Exception e) {
                e.printStackTrace();
            }
            return result;
        }

        @Override
        protected void onPostExecute(String result) {
            // Runs on the UI thread, so map overlays can be added here.
            parkingInfo = JsonParser.getParkingInfo(result);
            if (parkingInfo != null && parkingInfo.size() > 0) {
                addAllPointView();
            } else {
                Toast.makeText(ParkingActivity.this, "获取停车场信息失败!!!", Toast.LENGTH_SHORT).show();
            }
        }
    }
    @Override
    public void onSensorChanged(SensorEvent sensorEvent) {
        // For the orientation sensor, the first value is the azimuth in degrees.
        double x = sensorEvent.values[SensorManager.DATA_X];
        // Redraws only when the azimuth moves more than one degree. For example, with lastX 90.0,
        // a reading of 90.6 is ignored, but 91.5 sets the direction to 91. Since lastX is updated
        // on every event, each reading is compared with the previous one, not with the last
        // direction drawn.
        if (Math.abs(x - lastX) > 1.0) {
            mCurrentDirection = (int) x;
            locData = new MyLocationData.Builder()
                    .direction(mCurrentDirection).latitude(mCurrentLat)
                    .longitude(mCurrentLon).build();
            // The stored coordinates keep the dot in place while only its heading changes.
            baiduMap.setMyLocationData(locData);
        }
        lastX = x;
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int i) {

    }
    private View.OnClickListener btnClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // Restarts location updates; the next fix goes through mListener to setNormalCity,
            // which stops the service again, so each tap re-centres once.
            locationService.start();
        }
    };

    private BDAbstractLocationListener mListener = new BDAbstractLocationListener() {
        // Only the first fix applies the city check; later fixes are always applied.
        private boolean isFirstLoc = true;
        @Override
        public void onReceiveLocation(BDLocation location) {
            // Null fixes and server-error fixes are ignored, leaving the map and coordinates
            // unchanged.
            if (null != location && location.getLocType() != BDLocation.TypeServerError) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                String countryCode = location.getCountryCode();
                String country = location.getCountry();
                String city = location.getCity();

                if(isFirstLoc) {
                    isFirstLoc = false;
                    // 首次定位在国内但不在靖江市时，使用默认中心点
                    if (!"靖江市".equals(city) && "0".equals(countryCode) && "中国".equals(country)) {
                        // Keeps the default coordinates, so both the map centre and the route
                        // origin stay at the default until a later fix arrives.
                        setNormalCity(mCurrentLat, mCurrentLon);
                    } else {
                        mCurrentLat = latitude;
                        mCurrentLon = longitude;
                        setNormalCity(latitude, longitude);
                    }
                } else {
                    mCurrentLat = latitude;
                    mCurrentLon = longitude;
                    setNormalCity(latitude, longitude);
                }
            }
        }
    };

    /**
     * 调起百度客户端
     */
    private void openBaiduMap(double lon, double lat, String describle) {
        try {
            // Builds a Baidu Maps driving-directions intent URI from the stored current position
            // to the lot. The caller passes longitude before latitude, matching this parameter
            // order. A malformed URI throws and ends in the catch below.
            Intent intent = Intent
                    .getIntent("intent://map/direction?" +
                            "origin=latlng:" + mCurrentLat + "," + mCurrentLon + "|name:我的位置&" +
                            "destination=latlng:" + lat + "," + lon + "|name:" + describle + "&" +
                            "mode=driving&" +
                            "referer=Autohome|GasStation#Intent;" +
                            "scheme=bdapp;" +
                            "package=com.baidu.BaiduMap;end");

            // Launches Baidu Maps when installed; otherwise opens PlannedRouteActivity with
            // endLat, endLng and rentName extras.
            if (isInstallByread("com.baidu.BaiduMap")) {
                startActivity(intent); // 启动调用
                Log.e("GasStation", "百度地图客户端已经安装");
            } else {
                //打开内置地图
                Intent mIntent = new Intent(ParkingActivity.this,PlannedRouteActivity.class);
                mIntent.putExtra("endLat", lat);
                mIntent.putExtra("endLng", lon);
                mIntent.putExtra("rentName", describle);
                startActivity(mIntent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 判断百度地图app是否在手机上有安装
     */
    private boolean isInstallByread(String packageName) {
        // Treats the app as installed when the package manager knows the package.
        try {
            // Throws NameNotFoundException when the package is absent, which maps to false below.
            getPackageManager().getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    private void addAllPointView() {
        for(ParkingInfo p: parkingInfo) {
            addOnePointView(p);
        }
    }

    private void addOnePointView(ParkingInfo data) {
        // ParkingInfo supplies latitude from getLat and longitude from getLog.
        LatLng llA = new LatLng(data.getLat(), data.getLog());
        OverlayOptions ooA = new MarkerOptions().position(llA)
                .icon(bdD).zIndex(9).draggable(true);
        mMarkerA = (Marker) (baiduMap.addOverlay(ooA));
        // Overwrites the zIndex of 9 set above with the lot's list index, which marker clicks use
        // to find the lot. indexOf scans the list on each call, so n markers cost up to n²
        // comparisons.
        mMarkerA.setZIndex(parkingInfo.indexOf(data));
    }
    /**
     * Stops the location service on every call, so updates end after the first handled fix until
     * the location button restarts them. It then sets the dot with the current heading and
     * animates the map to this point at zoom 14.
     */
    private void setNormalCity(double latitude, double longitude) {
        locationService.stop();
        LatLng ll = new LatLng(latitude, longitude);
        locData = new MyLocationData.Builder().direction(mCurrentDirection)
                .latitude(latitude).longitude(longitude).build();
        baiduMap.setMyLocationData(locData);
        MapStatus.Builder builder = new MapStatus.Builder();
        builder.target(ll).zoom(14);
        baiduMap.animateMapStatus(MapStatusUpdateFactory
                .newMapStatus(builder.build()));
    }

    private void getParkInfosForPopView(ParkingInfo currPark) {
        holder.park_popview_title.setText(currPark.getNo() + " 一停车场");
        holder.park_popview_count.setText(currPark.getFullstate());
        holder.park_popview_address.setText(currPark.getLocation());
        holder.park_popview_phone.setText(currPark.getComplaint());
        // A price of zero or less shows the free label instead of a number.
        if(currPark.getPrice() <= 0) {
            holder.park_popview_price.setText("免费");
        } else {
            holder.park_popview_price.setText(currPark.getPrice()+"");
        }
        int available = currPark.getAvailable();
        // A negative count shows the unknown label.
        if (available < 0) {
            holder.park_popview_stop_num.setText("未知");
        } else {
            holder.park_popview_stop_num.setText(available+"");
        }
        String type = currPark.getType();
        // Only type codes 0, 1 and 2 set a label; any other code leaves the text from the
        // previously shown lot.
        if (type.equals("0")) {
            holder.park_popview_type.setText("其他");
        } else if (type.equals("1")) {
            holder.park_popview_type.setText("路面车位");
        } else if (type.equals("2")) {
            holder.park_popview_type.setText("地下车库");
        }


        // Shows the shared pop-up at the tapped marker with a fixed vertical offset.
        mInfoWindow = new InfoWindow(popView, markerLatLng, -77);
        baiduMap.showInfoWindow(mInfoWindow);
    }

    /**
     * Caches the looked-up views in popView's tag, so the lookups run only once for the shared
     * view.
     */
    private void initHolder() {
        holder = (ViewHolder) popView.getTag();
        if (null == holder) {
            holder = new ViewHolder();
            holder.park_popview_title = (TextView) popView.findViewById(R.id.park_popview_title);
            holder.park_popview_count= (TextView) popView.findViewById(R.id.park_popview_count);
            holder.park_popview_address = (TextView) popView.findViewById(R.id.park_popview_address);
            holder.park_popview_phone = (TextView) popView.findViewById(R.id.park_popview_phone);
            holder.park_popview_price = (TextView) popView.findViewById(R.id.park_popview_price);
            holder.park_popview_stop_num = (TextView) popView.findViewById(R.id.park_popview_stop_num);
            holder.park_popview_type = (TextView) popView.findViewById(R.id.park_popview_type);
            holder.park_go = (ImageButton) popView.findViewById(R.id.park_go);
            holder.park_window_progressbar = (ProgressBar) popView.findViewById(R.id.park_window_progressbar);
            popView.setTag(holder);
        }
    }

    /**
     * Holds the pop-up's child views, filled once by initHolder and reused for every marker tap.
     */
    class ViewHolder {
        private TextView park_popview_title;
        private TextView park_popview_count;
        private TextView park_popview_address;
        private TextView park_popview_phone;
        private TextView park_popview_price;
        private TextView park_popview_stop_num;
        private TextView park_popview_type;
        private ImageButton park_go;
        private ProgressBar park_window_progressbar;
    }
}
