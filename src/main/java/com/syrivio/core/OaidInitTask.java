/*
 * Initializes the device-identifier library with the task's context, then starts an OaidHelper
 * whose callback stores the received OAID in FlagBean.oaId and logs it. Exceptions during setup
 * are swallowed, so the task never fails its caller.
 */
package com.syrivio.core;

import androidx.annotation.NonNull;

import com.bun.miitmdid.core.JLibrary;
import com.bx.syrivio.bean.FlagBean;

public class OaidInitTask extends InitTask {
    @Override
    public void run() {
        try {
            JLibrary.InitEntry(this.context);
            OaidHelper oaidHelper = new OaidHelper(new OaidHelper.OaidCallback() {
                @Override
                public void onOaidResult(@NonNull String oaid) {
                    FlagBean.oaId = oaid;
                    LogUtil.logDebug("oaid",oaid);
                }
            });
            oaidHelper.init(this.context);
        }catch (Exception e){
          //忽略异常
        }


    }
}
