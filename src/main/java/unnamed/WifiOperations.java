/*
 * Fluent Wi-Fi control API. WifiActions covers scanning, connecting, disconnecting, network
 * removal and state listening, and its connect methods return builders. WifiConnectRequestBuilder
 * and WifiConnectWithTimeoutBuilder return themselves from withTimeout so that options can be
 * chained. Their final calls return WifiOperations, as scan does, so a chain can end with start().
 */
package unnamed;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;

import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiConnect.ConnectionListener;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiDisconnect.DisconnectCallback;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiRemove.RemoveCallback;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiScan.ScanResultsCallback;
import com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiState.WifiToggleCallback;

public interface WifiOperations
{


    void start();

    interface WifiActions
    {

        /**
         * Deprecated; disconnect below takes only a callback and no SSID.
         */
        @Deprecated
        void disconnectFromSsid(@NonNull String ssid,
                                @NonNull DisconnectCallback callback);


        /**
         * @param ssid the Wi-Fi SSID to compare with the current connection.
         * @return {@code true} if the device already connected to the Wi-Fi SSID, otherwise {@code false}.
         */
        boolean isAlreadyConnected(@NonNull String ssid);

        /**
         * Returns a WifiConnectRequestBuilder, and the listener may be null.
         */
        @NonNull
        WifiConnectRequestBuilder connectToSsid(@NonNull String ssid,
                                                @Nullable ConnectionListener callback);


        void disconnect(@NonNull DisconnectCallback callback);


        void release();

        boolean isEnabled();

        /**
         * @param scanCallback The callback that has the method to be called when Scan results are available.
         */
        @NonNull
        WifiOperations scan(@Nullable ScanResultsCallback scanCallback);

        /**
         * Takes an SSID prefix and a key along with the SSID, and returns the same builder type as
         * connectToSsid.
         */
        @NonNull
        WifiConnectRequestBuilder connectWithKey(@NonNull String ssid,
                                                @NonNull String ssidPrefix,
                                                @NonNull String key);


        /**
         * Remove a network.
         * @param ssid The SSID of the network.
         */
        void removeNetwork(@NonNull String ssid, @NonNull RemoveCallback callback);

        void stop();

        void addStateListener(WifiToggleCallback wifiToggleCallback);

        void clearConnections();

        /**
         * Works like connectWithKey without a key and returns the same builder type.
         */
        @NonNull
        WifiConnectRequestBuilder prepareConnection(@NonNull String ssid,
                                                    @NonNull String ssidPrefix);

        /**
         * Needs API 21 and returns the timeout builder, whose withCallback also needs API 21.
         */
        @NonNull
        @RequiresApi(api = 21)
        WifiConnectWithTimeoutBuilder requestWithSpecifier(@NonNull final String ssid,
                                                           @NonNull final String ssidPrefix);

    }

    interface WifiConnectRequestBuilder
    {

        @NonNull
        WifiOperations connectWith(@Nullable com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiConnect.ConnectionCallback callback);

        /**
         * Returns this builder so that the timeout can be set before connectWith. No unit is
         * stated here, unlike timeoutInMills below.
         */
        @NonNull
        WifiConnectRequestBuilder withTimeout(long timeout);
    }

    interface WifiConnectWithTimeoutBuilder
    {
        @NonNull
        WifiConnectWithTimeoutBuilder withTimeout(long timeoutInMills);

        /**
         * Ends the chain with a PreRequestListener that may be null, and returns WifiOperations.
         */
        @NonNull
        @RequiresApi(api = 21)
        WifiOperations withCallback(@Nullable PreRequestListener preRequestListener);
    }
}
