/*
 * Captures the device's connection and telephony details as an immutable snapshot. A lazily
 * created singleton reader queries ConnectivityManager and TelephonyManager and normalizes blank
 * telephony strings to null. Any field may be null: connection fields when the permission is
 * missing or no network is active, and telephony fields when the system reports nothing.
 */
package ads.core;

import android.Manifest;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.telephony.TelephonyManager;

import sdk.common.android.core.util.MediaListLoader;

public final class DeviceNetworkState {

    public final String connectionType;
    public final String connectionSubtype;
    public final String simOperator;
    public final String simOperatorName;
    public final String simCountryIso;
    public final String networkOperator;
    public final String networkOperatorName;
    public final String networkCountryIso;

    public DeviceNetworkState(String connectionType, String connectionSubtype,
                              String simOperator, String simOperatorName, String simCountryIso,
                              String networkOperator, String networkOperatorName, String networkCountryIso) {
        this.connectionType = connectionType;
        this.connectionSubtype = connectionSubtype;
        this.simOperator = simOperator;
        this.simOperatorName = simOperatorName;
        this.simCountryIso = simCountryIso;
        this.networkOperator = networkOperator;
        this.networkOperatorName = networkOperatorName;
        this.networkCountryIso = networkCountryIso;
    }

    public static class DeviceNetworkStateReader {

        /**
         * Declared volatile so the double-checked locking in getInstance publishes a fully built
         * reader to other threads.
         */
        public static volatile DeviceNetworkStateReader instance;

        public final Context context;

        public DeviceNetworkStateReader(Context context) {
            this.context = context;
        }

        /**
         * Keeps only the application context, so no Activity is retained. The first caller's
         * context creates the instance, and contexts passed later are ignored.
         */
        public static final DeviceNetworkStateReader getInstance(Context context) {
            if (instance == null) {
                synchronized (DeviceNetworkStateReader.class) {
                    if (instance == null) {
                        instance = new DeviceNetworkStateReader(context.getApplicationContext());
                    }
                }
            }
            return instance;
        }

        /**
         * Builds a fresh snapshot on every call; nothing is cached between calls.
         */
        public DeviceNetworkState read() {
            String connectionType = null;
            String connectionSubtype = null;
            TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
            // Without ACCESS_NETWORK_STATE the connection lookup is skipped, and type and subtype
            // stay null.
            if (MediaListLoader.hasPermission(context, Manifest.permission.ACCESS_NETWORK_STATE)) {
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo info = connectivityManager.getActiveNetworkInfo();
                // With no active network, type and subtype also stay null.
                if (info != null) {
                    connectionType = info.getTypeName();
                    connectionSubtype = info.getSubtypeName();
                }
            }
            // Telephony values are read regardless of permission and are only normalized.
            String simOperator = nullIfBlank(telephonyManager.getSimOperator());
            String simOperatorName = nullIfBlank(telephonyManager.getSimOperatorName());
            String simCountryIso = nullIfBlank(telephonyManager.getSimCountryIso());
            String networkOperator = nullIfBlank(telephonyManager.getNetworkOperator());
            String networkOperatorName = nullIfBlank(telephonyManager.getNetworkOperatorName());
            String networkCountryIso = nullIfBlank(telephonyManager.getNetworkCountryIso());
            return new DeviceNetworkState(
                    connectionType,
                    connectionSubtype,
                    simOperator,
                    simOperatorName,
                    simCountryIso,
                    networkOperator,
                    networkOperatorName,
                    networkCountryIso
            );
        }

        /**
         * Whitespace-only strings become null while other values pass through unchanged: "  "
         * gives null, null stays null, "310" stays "310".
         */
        public final String nullIfBlank(String value) {
            return value != null && value.trim().isEmpty() ? null : value;
        }

    }

}
