/*
 * Looks up the device position on request and reports it to Lua as JSON events. requestLocation
 * registers this object for network updates, and for GPS updates if no network fix is cached. It
 * then immediately sends any last known location. Each later provider callback sends a status
 * event and removes all updates, so the request ends after the first callback. When neither
 * provider is enabled, Lua receives a locationErr event instead. All events go through
 * ChannelManager.dispatchEventToLua, so ChannelManager must be initialised first.
 */
package com.normerix.zjzr;

import android.content.Context;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.util.Log;

public class LocationService implements LocationListener {

    private final Context mContext;

    private String TAG = "LocationService";
    // flag for GPS status
    boolean isGPSEnabled = false;
    // flag for network status
    boolean isNetworkEnabled = false;
    /**
     * Last fix read from a provider's cache; the GPS branch runs only while this is null.
     */
    Location location; // location
    protected LocationManager locationManager;
    // The minimum distance to change Updates in meters
    private static final long MIN_DISTANCE_CHANGE_FOR_UPDATES = 10; // 10 meters
    // The minimum time between updates in milliseconds
    private static final long MIN_TIME_BW_UPDATES = 1000 * 60 * 1; // 1 minute

    public LocationService(Context context) {
        this.mContext = context;
    }

    /**
     * Should run on a thread with a Looper, such as the UI thread, because requestLocationUpdates
     * without a Looper argument delivers callbacks to the calling thread's looper. Exceptions such
     * as a missing permission are caught and printed, with no event sent to Lua.
     */
    public void requestLocation() {
        Log.d(TAG, "request location");
        location = null;
        try {
            locationManager = (LocationManager) mContext.getSystemService(Context.LOCATION_SERVICE);

            // getting GPS status
            isGPSEnabled = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);

            // getting network status
            isNetworkEnabled = locationManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER);


            // With no usable provider, Lua gets locationErr with a fixed message and no updates
            // are registered.
            if (!isGPSEnabled && !isNetworkEnabled) {
                ChannelManager.dispatchEventToLua("{\"action\":\"locationErr\", \"msg\":\"不能获取位置\"}");
            } else  {
                // Network is tried first; its cached fix, if any, decides whether GPS is requested
                // at all.
                if(isNetworkEnabled){
                    locationManager.requestLocationUpdates(
                            LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES,
                            MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                    Log.d(TAG, "Network Enabled");
                    if (locationManager != null) {
                        location = locationManager
                                .getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                    }
                }

                if (isGPSEnabled) {
                    if (location == null) {
                        locationManager.requestLocationUpdates(
                                LocationManager.GPS_PROVIDER,
                                MIN_TIME_BW_UPDATES,
                                MIN_DISTANCE_CHANGE_FOR_UPDATES, this);
                        Log.d(TAG, "GPS Enabled");
                        if (locationManager != null) {
                            location = locationManager
                                    .getLastKnownLocation(LocationManager.GPS_PROVIDER);
                        }
                    }
                }

                // A cached fix is sent at once as locationSucc, with latitude under the key
                // latitue, plus longitude. If nothing is cached, Lua hears only the later callback
                // events.
                if(location != null){
                    Log.d(TAG, "location : " + location.getLatitude() + " " + location.getLongitude());
                    ChannelManager.dispatchEventToLua("{\"action\":\"locationSucc\", \"latitue\": " + location.getLatitude() + ", \"longitude\": " + location.getLongitude() + "}");
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Unregisters every update request for this listener; does nothing before requestLocation has
     * created locationManager.
     */
    public void stopUsingGPS(){
        if(locationManager != null){
            locationManager.removeUpdates(this);
        }
    }

    /**
     * Sends a generic location event without coordinates, which go only to the log, then stops
     * updates so the request ends.
     */
    @Override
    public void onLocationChanged(Location location) {
        String msg = "Location " + location.getLatitude() + " " + location.getLongitude();
        ChannelManager.dispatchEventToLua("{\"action\":\"location\", \"msg\":\"onLocationChanged\"}");
        Log.d(TAG, msg);
        stopUsingGPS();
    }

    /**
     * Like every provider callback here, sends its own event name and then removes all updates.
     */
    @Override
    public void onProviderDisabled(String provider) {
        ChannelManager.dispatchEventToLua("{\"action\":\"location\", \"msg\":\"onProviderDisabled\"}");
        Log.d(TAG, "Location Provider disable " + provider);
        stopUsingGPS();
    }

    @Override
    public void onProviderEnabled(String provider) {
        ChannelManager.dispatchEventToLua("{\"action\":\"location\", \"msg\":\"onProviderEnabled\"}");
        Log.d(TAG, "Location Provider Enable " + provider);
        stopUsingGPS();
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
        ChannelManager.dispatchEventToLua("{\"action\":\"location\", \"msg\":\"onStatusChanged\"}");
        Log.d(TAG, "Location Status Change  " + provider + " " + status);
        stopUsingGPS();
    }
}
