/*
 * Callback for a remove request: success, or failure with a non-null code.
 */
package com.obraren.business.wifi.utils.thanosfisherman.wifiutils.wifiRemove;

import androidx.annotation.NonNull;

public interface RemoveCallback
{
    void success();

    void onError(@NonNull RemoveErrorCode errorCode);
}
