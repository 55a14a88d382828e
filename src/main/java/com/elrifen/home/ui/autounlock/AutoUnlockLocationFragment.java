/*
 * Shows the AMap map for the auto-unlock home position and keeps selectedLatLng as the position
 * the host reads. The arguments read in onMyAttach choose the path when the map loads. With
 * "First", it locates the device once and moveCameraTask zooms, adds a draggable marker and calls
 * back. Otherwise it uses the given coordinates, either editable through that same task or
 * read-only with a fixed dot and radius circle. The MapView lifecycle is forwarded from this
 * fragment's resume, pause and destroy-view callbacks.
 */
package com.elrifen.home.ui.autounlock;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.elrifen.home.base.BaseTaskFragment;
import com.elrifen.home.util.MiscUtils;
import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.amap.api.maps.AMap;
import com.amap.api.maps.CameraUpdateFactory;
import com.amap.api.maps.MapView;
import com.amap.api.maps.MapsInitializer;
import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Circle;
import com.amap.api.maps.model.CircleOptions;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.amap.api.maps.model.MarkerOptions;
import com.philips.home.R;

public class AutoUnlockLocationFragment extends LocationFragment implements AMap.OnMapLoadedListener, AMapLocationListener {
    public View rootView;

    public MapView mapView;

    public Marker homeMarker;
    public Circle radiusCircle;

    public AMap aMap;

    public AMapLocationClient locationClient;

    /**
     * onMyAttach throws when arguments are missing, so later code reads inputArgs without a null
     * check.
     */
    public Bundle inputArgs;
    public double inputLatitude;
    public double inputLongitude;
    public double inputRadius;
    public LatLng selectedLatLng;

    /**
     * Draws the icon at its intrinsic size into an ARGB bitmap for the marker descriptor; the 0.5,
     * 0.5 anchor centres the dot on the position. It overwrites homeMarker and radiusCircle, so a
     * redraw must first remove the old ones, as updateLocation does.
     */
    public void drawHomeMarker(LatLng center, double radius) {
        MarkerOptions markerOption = new MarkerOptions()
                .position(new LatLng(center.latitude, center.longitude))
                .title(MiscUtils.getStringRes(R.string.home_lock_setting_autounlock_home_location));
        Drawable locationIcon = MiscUtils.getAppResources().getDrawable(R.drawable.primary_dot_16);
        Canvas canvas = new Canvas();
        Bitmap bitmap = Bitmap.createBitmap(locationIcon.getIntrinsicWidth(), locationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
        canvas.setBitmap(bitmap);
        locationIcon.setBounds(0, 0, locationIcon.getIntrinsicWidth(), locationIcon.getIntrinsicHeight());
        locationIcon.draw(canvas);
        homeMarker = aMap.addMarker(markerOption.icon(BitmapDescriptorFactory.fromBitmap(bitmap)).anchor(0.5f,0.5f));
        radiusCircle = aMap.addCircle(new CircleOptions()
                .center(center)
                .radius(radius)
                .fillColor(MiscUtils.resolveColor(R.color.afColorPrimaryTiny))
                .strokeColor(Color.TRANSPARENT)
                .strokeWidth(2));
    }

    /**
     * Returns early while the map does not exist. The camera zooms to 18 when editable and to 16
     * otherwise.
     */
    public void updateLocation(double latitude, double longitude, double radius) {
        if (aMap == null)
            return;

        selectedLatLng = new LatLng(latitude, longitude);
        LatLng center = selectedLatLng;
        aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, inputArgs.getBoolean("Editable", false) ? 18 : 16));
        if (homeMarker  != null && radiusCircle  != null) {
            // An exact double comparison. For example, a circle drawn at 200 with radius 200 is
            // only moved; radius 300 removes both shapes and redraws them.
            if (radiusCircle.getRadius() == radius) {
                homeMarker.setPosition(selectedLatLng);
                radiusCircle.setCenter(selectedLatLng);
                return;
            }

            homeMarker.remove();
            radiusCircle.remove();
        }
        drawHomeMarker(center, radius);
    }

    /**
     * Zooms to 18 on selectedLatLng, adds a draggable marker and makes drag ends update
     * selectedLatLng. It calls onLocationReady last, so the host acts only once a position is set.
     */
    public final Runnable moveCameraTask = new Runnable() {
        @Override
        public void run() {
            aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 18));
            aMap.addMarker(new MarkerOptions().position(new LatLng(selectedLatLng.latitude, selectedLatLng.longitude))
                    .title(getActivity().getResources().getString(R.string.home_lock_setting_autounlock_home_location))
                    .icon(BitmapDescriptorFactory.fromResource(R.drawable.auto_location))
                    .draggable(true));

            aMap.setOnMarkerDragListener(new AMap.OnMarkerDragListener() {
                @Override
                public void onMarkerDragStart(Marker marker) {

                }

                @Override
                public void onMarkerDrag(Marker marker) {

                }

                @Override
                public void onMarkerDragEnd(Marker marker) {
                    // Only the end of a drag changes the selection; positions during the drag are
                    // ignored.
                    AutoUnlockLocationFragment.this.selectedLatLng  = marker.getPosition();
                }
            });

            callback.onLocationReady();
        }
    };

    @Override
    public void onAutoUnlockReady(boolean available) {
        if (available)
            trace("# Vallid map service");
        else
            warn("Invallid map service!");
    }

    @Override
    public void onMapLoaded() {
        // "First" asks for a new fix, and onLocationChanged continues from there. If creating the
        // client throws, the exception is swallowed and onLocationReady never fires.
        if (inputArgs.getBoolean("First", false)) {
            try {
                // Start locating
                locationClient = new AMapLocationClient(getActivity());
                locationClient.setLocationListener(this);
                AMapLocationClientOption option = new AMapLocationClientOption();
                option.setOnceLocationLatest(true);
                locationClient.setLocationOption(option);
                locationClient.startLocation();
            } catch (Exception ignored) {}
        }
        else {
            // Input coordinates default to 0 when the arguments lack them.
            selectedLatLng = new LatLng(inputLatitude, inputLongitude);
            // Editable reuses moveCameraTask for a draggable marker. Read-only draws the fixed dot
            // with inputRadius at zoom 16 and calls back directly.
            if (inputArgs.getBoolean("Editable", false))
                BaseTaskFragment.postTask(moveCameraTask);
            else {
                aMap.animateCamera(CameraUpdateFactory.newLatLngZoom(selectedLatLng, 16));
                drawHomeMarker(selectedLatLng, inputRadius);
                callback.onLocationReady();
            }
        }
    }

    @Override
    public void onLocationChanged(AMapLocation aMapLocation) {
        // One fix is enough: store it, post the camera task and stop locating.
        if (aMapLocation.getErrorCode() != AMapLocation.LOCATION_SUCCESS) {
            warn("Location failed: " + aMapLocation.getErrorCode());
            return;
        }
        selectedLatLng = new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude());
        BaseTaskFragment.postTask(moveCameraTask);
        locationClient.stopLocation();
    }

    // Begin BaseTaskFragment

    @Override
    public void onMyDestroyView() {
        // Nulling mapView makes onMyResume and onMyPause skip it after the view is destroyed.
        if (mapView != null) {
            mapView.onDestroy();
            mapView = null;
        }

        if (locationClient != null)
            locationClient.onDestroy();
    }

    @Override
    public void onMyResume() {
        if (mapView != null)
            mapView.onResume();
    }

    @Override
    public void onMyPause() {
        stopStateQuery();

        if (mapView != null)
            mapView.onPause();
    }

    @Override
    public View onMyCreateView(LayoutInflater inflater, ViewGroup viewGroup, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.china_fragment_auto_unlock_location, viewGroup, false);
        // Marks the AMap privacy notice as shown and agreed before onMyViewCreated uses the map
        // view.
        MapsInitializer.updatePrivacyShow(requireContext(), true, true);
        MapsInitializer.updatePrivacyAgree(requireContext(), true);
        return rootView;
    }

    @Override
    public void onMyViewCreated(View view, Bundle savedInstanceState) {
        mapView = (MapView) rootView.findViewById(R.id.view_auto_unlock_map);
        // If the layout has no MapView, aMap stays null and updateLocation returns early.
        if (mapView != null) {
            aMap = mapView.getMap();
            aMap.setOnMapLoadedListener(this);
            aMap.getUiSettings().setAllGesturesEnabled(inputArgs.getBoolean("Editable", false));
            aMap.getUiSettings().setZoomControlsEnabled(false);
            // Called after setAllGesturesEnabled, so zoom gestures stay off even when editing; the
            // user can pan but not zoom.
            aMap.getUiSettings().setZoomGesturesEnabled(false);
            aMap.getUiSettings().setScaleControlsEnabled(true);
            mapView.onCreate(savedInstanceState);
        }

        checkMapService();
    }

    @Override
    public void onMyAttach(Context context) {
        inputArgs = getArguments();
        if (inputArgs == null)
            throw new IllegalArgumentException("Missing input arguments!");

        inputLatitude = inputArgs.getDouble("InputLatitude", 0);
        inputLongitude = inputArgs.getDouble("InputLongitude", 0);
        // The radius defaults to 200, in meters, as AMap circles use.
        inputRadius = inputArgs.getDouble("InputRadius", 200);
    }

    // End BaseTaskFragment
}
