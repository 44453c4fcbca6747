/*
 * Fetches the device OAID through MdidSdkHelper and forwards it to an OaidCallback. init starts
 * the SDK with this object as the listener, and the SDK reports back through OnSupport, which
 * passes the id on.
 */
package com.syrivio.core;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.MdidSdkHelper;
import com.bun.supplier.IIdentifierListener;
import com.bun.supplier.IdSupplier;

public class OaidHelper implements IIdentifierListener {
    public interface OaidCallback{
        void onOaidResult(@NonNull String oaid);
    }
    public OaidCallback callback;
    public OaidHelper(OaidCallback back) {
        this.callback = back;
    }

    /**
     * 初始化调用
     */
    public final int initSdk(Context context) {
        return MdidSdkHelper.InitSdk(context, true, this);
    }

    public void init(Context context){

        long time1 = System.currentTimeMillis();
        int nres = initSdk(context);
        long time2 = System.currentTimeMillis();

    }

    @Override
    public void OnSupport(boolean b, IdSupplier idSupplier) {
        if(idSupplier == null){
            return;
        }
        try {
            String oaid = idSupplier.getOAID();
            if(callback != null){
                callback.onOaidResult(oaid);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
        }

    }
}
