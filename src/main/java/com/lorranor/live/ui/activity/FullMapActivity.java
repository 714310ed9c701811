/*
 * Shows a full-screen 2D AMap map centred on AppConfig.lat and AppConfig.lng. One draggable marker
 * sits there, titled from the "locationname" extra, with its info window open. onCreate hands the
 * saved state to the MapView before init fetches the map once and configures gestures, traffic and
 * the zoom controls. setUpMap then registers this activity for marker clicks and places the
 * marker. A marker tap runs jumpPoint, which drops the marker from 100 screen pixels above its
 * spot with a bounce, one frame at a time on a Handler.
 */
package com.lorranor.live.ui.activity;

import android.graphics.BitmapFactory;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Handler;
import android.os.SystemClock;
import android.view.animation.BounceInterpolator;
import android.view.animation.Interpolator;

import androidx.appcompat.app.AppCompatActivity;

import com.amap.api.maps2d.AMap;
import com.amap.api.maps2d.AMapOptions;
import com.amap.api.maps2d.CameraUpdate;
import com.amap.api.maps2d.CameraUpdateFactory;
import com.amap.api.maps2d.MapView;
import com.amap.api.maps2d.Projection;
import com.amap.api.maps2d.UiSettings;
import com.amap.api.maps2d.model.BitmapDescriptorFactory;
import com.amap.api.maps2d.model.CameraPosition;
import com.amap.api.maps2d.model.LatLng;
import com.amap.api.maps2d.model.Marker;
import com.amap.api.maps2d.model.MarkerOptions;
import com.lorranor.live.R;
import com.gyf.barlibrary.ImmersionBar;
import com.star.baselibrary.util.AppConfig;

public class FullMapActivity extends AppCompatActivity implements AMap.OnMarkerClickListener{
    private String mTitle;
    private AMap aMap;
    MapView mapView ;
    private UiSettings mUiSettings;
    private MarkerOptions markerOption;
    private Marker marker ;
    /**
     * All jump frames go through this single handler, so a new tap can remove the frames still
     * queued from the last one.
     */
    private final Handler mJumpHandler = new Handler();
    /**
     * Where the running bounce will land, or null when none runs. This lets a tap in mid-bounce
     * aim at the resting spot instead of the marker's mid-air position.
     */
    private LatLng mJumpTarget;
    //沉浸式
    private ImmersionBar mImmersionBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_full_map);
        mTitle = getIntent().getStringExtra("locationname");
        mImmersionBar = ImmersionBar.with(this)
                .titleBar(R.id.iv_back)
                .statusBarColor(R.color.white)
                .statusBarDarkFont(true, 0.3f)
                .navigationBarColor(R.color.black);//底部导航栏;
        mImmersionBar.init();
        mapView = findViewById(R.id.mapView);
        // The MapView must get onCreate with the saved state before getMap is used. onPause,
        // onResume, onSaveInstanceState and onDestroy below forward the rest of the lifecycle.
        mapView.onCreate(savedInstanceState);
        findViewById(R.id.iv_back).setOnClickListener(view -> onBackPressed());
        init();
    }

    private void init() {
        // The null check means the map is set up and the marker added only once, however often
        // init is called.
        if (aMap == null) {
            aMap = mapView.getMap();
            mUiSettings = aMap.getUiSettings();
            mUiSettings.setZoomGesturesEnabled(true);  //支持手势缩放
            mUiSettings.setScrollGesturesEnabled(true);//支持地图滚动
            aMap.setTrafficEnabled(true);
            aMap.getUiSettings().setZoomPosition(AMapOptions.ZOOM_POSITION_RIGHT_CENTER);//设置缩放控键位置
            aMap.setMapType(AMap.MAP_TYPE_NORMAL);//设置地图的默认显示样式为 普通机型

            setUpMap();
        }

    }
    private void setUpMap() {
        aMap.setOnMarkerClickListener(this);//点击监听事件
        addMarkersToMap();// 往地图上添加marker
    }

    /**
     * 在地图上添加marker
     */
    private void addMarkersToMap() {
        //CameraUpdateFactory改变显示中心点
        LatLng latLng = new LatLng(AppConfig.lat, AppConfig.lng);
        // Camera target is the marker spot, at zoom 18 with a 30-degree tilt and 30-degree
        // bearing.
        CameraUpdate mCameraUpdate = CameraUpdateFactory.newCameraPosition(
                new CameraPosition(latLng, 18
                        , 30, 30));
        //设置地图显示属性，比如显示的中心点，缩放级别，地图层级等
        changeCamera(mCameraUpdate);

        // Removes any earlier overlays, so the map holds only the marker added below.
        aMap.clear();
        //MarkerOptions对象用于设置Marker覆盖物的位置坐标、标题、内容、图标等属性
        markerOption = new MarkerOptions()
                //设置Marker覆盖物的图标，相同图案的图标的Marker覆盖物，可以共用同一个BitmapDescriptor对象
                .icon(BitmapDescriptorFactory.fromBitmap(BitmapFactory
                        .decodeResource(getResources(), R.mipmap.icon_videolocation)))
                //设置Marker标注的点。点的经纬度信息。不能为null。
                .position(latLng)
                //设置标题。默认为null。
                .title(mTitle)
                //设置Marker可拖拽。默认false。
                .draggable(true);
        //添加Marker，并显示
        marker = aMap.addMarker(markerOption);
        marker.showInfoWindow();

    }
    private void changeCamera(CameraUpdate update) {
        aMap.moveCamera(update); //改变地图的显示区域
    }

    @Override
    public boolean onMarkerClick(Marker marker) {
        if (null != aMap) {
            jumpPoint(marker);
        }
        // Returning true marks the click as handled by this listener.
        return true;
    }
    /**
     * 动画跳跃
     */
    public void jumpPoint(final Marker marker) {
        final Handler handler = mJumpHandler;
        // A new tap restarts the bounce towards the spot the running one was heading to.
        handler.removeCallbacksAndMessages(null);
        final long start = SystemClock.uptimeMillis();
        Projection proj = aMap.getProjection();
        // Example: a second tap halfway through a bounce reuses the first bounce's landing spot,
        // so the marker still comes to rest where it started.
        final LatLng markerLatlng = mJumpTarget != null ? mJumpTarget : marker.getPosition();
        mJumpTarget = markerLatlng;
        //screenLocation Marker在屏幕上的位置
        Point startPoint = proj.toScreenLocation(markerLatlng);
        //在屏幕上向上偏移100像素
        startPoint.offset(0, -100);
        //fromScreenLocation 传入手机屏幕像素点，得到地理坐标
        final LatLng startLatLng = proj.fromScreenLocation(startPoint);
        final long duration = 1500;
        final Interpolator interpolator = new BounceInterpolator();
        handler.post(new Runnable() {
            @Override
            public void run() {
                long elapsed = SystemClock.uptimeMillis() - start;
                // The bounce runs over 1500 ms. The marker is a linear blend of the two points by
                // t: at elapsed 0, t is 0 and the marker sits at startLatLng, 100 px higher; t
                // reaching 1 puts it back on markerLatlng.
                float t = interpolator.getInterpolation((float) elapsed
                        / duration);
                double lng = t * markerLatlng.longitude + (1 - t)
                        * startLatLng.longitude;
                double lat = t * markerLatlng.latitude + (1 - t)
                        * startLatLng.latitude;
                marker.setPosition(new LatLng(lat, lng));
                if (t < 1.0) {
                    // About 16 ms between frames, roughly 60 frames per second.
                    handler.postDelayed(this, 16);
                } else {
                    // With no bounce running, the next tap starts from the marker's own position.
                    mJumpTarget = null;
                }
            }
        });
    }



    @Override
    protected void onPause() {
        super.onPause();
        // MapView needs each activity lifecycle step passed on; these overrides forward pause,
        // resume, state saving and destroy.
        mapView.onPause();
    }
    @Override
    protected void onResume() {
        super.onResume();
        //在activity执行onResume时执行mMapView.onResume ()，实现地图生命周期管理
        mapView.onResume();
    }
    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The stored state is what mapView.onCreate receives in onCreate when the activity is
        // recreated.
        mapView.onSaveInstanceState(outState);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if(mapView!=null){
            mapView.onDestroy();
        }
        if(mImmersionBar != null){
            mImmersionBar.destroy();
        }
    }

}
