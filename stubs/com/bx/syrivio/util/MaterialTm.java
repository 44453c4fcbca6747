package com.bx.syrivio.util;

import com.bx.syrivio.bean.MaterialBean;

import java.util.ArrayList;

/**
 * Stand-in for the campaign SDK's entrance-material loader (com.bx.syrivio; no registry serves it):
 * the materials live on the SDK maker's server, which is not rebuilt, so every load answers onFailure.
 */
public class MaterialTm {

    public static final String CODE_NO_SERVER = "-1";

    public interface Callback {
        void onSuccess(MaterialBean bean);

        void onFailure(String code, String errorMsg);
    }

    public interface Callbacks {
        void onSuccess(ArrayList<MaterialBean> beans);

        void onFailure(String code, String errorMsg);
    }

    public void loadMaterialData(String userId, String placeId, Callback callback) {
        if (callback != null) {
            callback.onFailure(CODE_NO_SERVER, "no material server for place " + placeId);
        }
    }

    public void loadMaterialDatas(String userId, String placeId, Callbacks callbacks) {
        if (callbacks != null) {
            callbacks.onFailure(CODE_NO_SERVER, "no material server for place " + placeId);
        }
    }
}
