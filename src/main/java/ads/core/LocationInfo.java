/*
 * Gathers the device's UTC offset and its most recent last-known location into one immutable
 * LocationInfo value. LocationProvider.build formats the offset, asks the network and GPS
 * providers for their last fix only when the matching permission is held, keeps the newer fix and
 * converts it into a LocationFix. A shared LocationProvider is created lazily by getInstance and
 * keeps the Context it was first given.
 */
package ads.core;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import ads.util.PermissionHelper;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LocationInfo {
    /**
     * Numeric offset from the JVM's default time zone, such as "+0530" or "-0800".
     */
    public final String utcOffset;
    /**
     * Null when neither provider had a fix or the permissions were missing.
     */
    public final LocationFix location;

    public LocationInfo(String utcOffset, LocationFix location) {
        this.utcOffset = utcOffset;
        this.location = location;
    }

    public static class LocationFix {
        public final double latitude;
        public final double longitude;
        /** Accuracy of the location fix, truncated to a whole number. */
        public final long accuracy;
        /** Time elapsed since the location fix was taken, in milliseconds. */
        public final long age;

        public LocationFix(double latitude, double longitude, long accuracy, long age) {
            this.latitude = latitude;
            this.longitude = longitude;
            this.accuracy = accuracy;
            this.age = age;
        }
    }

    /** Builds location and timezone info. */
    public static class LocationProvider {

        /**
         * Volatile so the double-checked locking in getInstance never lets a thread see a partly
         * built instance.
         */
        public static volatile LocationProvider instance;

        public final Context context;

        /**
         * Only the first call's context is stored; later calls return the existing instance and
         * ignore their argument.
         */
        public static final LocationProvider getInstance(Context context) {
            if (instance == null) {
                synchronized (LocationProvider.class) {
                    if (instance == null) {
                        instance = new LocationProvider(context);
                    }
                }
            }
            return instance;
        }

        /**
         * Returns the provider's cached fix without requesting a new one, so the result may be
         * old, or null if that provider never had a fix.
         */
        public final Location findLocation(String provider) {
            LocationManager locationManager = (LocationManager)
                    context.getSystemService(Context.LOCATION_SERVICE);
            try {
                return locationManager.getLastKnownLocation(provider);
            } catch (SecurityException | IllegalArgumentException e) {
                e.printStackTrace();
            }
            return null;
        }

        public LocationProvider(Context context) {
            this.context = context;
        }

        public LocationInfo build() {
            Date currentTime = Calendar.getInstance(
                    TimeZone.getTimeZone("GMT"), Locale.getDefault()).getTime();
            // The "Z" pattern uses the formatter's default zone, not the Calendar's GMT zone, so a
            // device at UTC+5:30 yields "+0530".
            String utcOffset = new SimpleDateFormat("Z", Locale.US).format(currentTime);

            // Uses the network provider when fine or coarse location permission is granted.
            Location networkLocation = null;
            if (PermissionHelper.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")
                    || PermissionHelper.hasPermission(context, "android.permission.ACCESS_COARSE_LOCATION")) {
                networkLocation = findLocation(LocationManager.NETWORK_PROVIDER);
            }

            // Uses the GPS provider when fine location permission is granted.
            Location gpsLocation = null;
            if (PermissionHelper.hasPermission(context, "android.permission.ACCESS_FINE_LOCATION")) {
                gpsLocation = findLocation(LocationManager.GPS_PROVIDER);
            }

            // Picks the more recent location fix, or whichever one exists.
            Location location = networkLocation;
            // GPS wins ties and replaces a missing network fix. For example, network at 2000 ms
            // and GPS at 1000 ms keeps network, while equal times of 1000 ms pick GPS.
            if (location == null || (gpsLocation != null && location.getTime() <= gpsLocation.getTime())) {
                location = gpsLocation;
            }

            LocationFix locationFix = null;
            if (location != null) {
                double latitude = location.getLatitude();
                double longitude = location.getLongitude();
                long accuracy = (long) location.getAccuracy();
                // A fix stamped at 10,000 ms with the clock at 70,000 ms gives an age of 60,000.
                long age = System.currentTimeMillis() - location.getTime();
                locationFix = new LocationFix(latitude, longitude, accuracy, age);
            }
            return new LocationInfo(utcOffset, locationFix);
        }
    }
}
