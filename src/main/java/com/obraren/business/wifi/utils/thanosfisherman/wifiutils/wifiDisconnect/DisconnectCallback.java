/*
 * Callback for a disconnect request: success, or an error with its non-null code.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiDisconnect;

import androidx.annotation.NonNull;

public interface DisconnectCallback
{
    void success();

    void onError(@NonNull DisconnectionErrorCode errorCode);
}
