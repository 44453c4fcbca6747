/*
 * Joins IContentModule with the info and video loading APIs and adds setters for app and device
 * settings; their default bodies are empty. DefaultModule, built on BaseDefaultModule, reports app
 * logging as off. It answers both loadInfo and loadVideo by logging a not-supported message
 * through ContentLog, and loads no content. Callers holding this module should therefore expect no
 * content from either path.
 */
package com.obraren.content.module;

import android.app.Activity;
import android.content.Context;

import com.obraren.content.ContentLog;
import com.obraren.content.info.InfoParams;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.api.InfoApi;
import com.obraren.content.module.api.VideoApi;
import com.obraren.content.video.VideoParams;

public interface ICsjModule extends IContentModule, InfoApi, VideoApi {
   long csjStamp = 0L;
   
   default void setCsjAppName(String name) {}
   
   default void setCsjPackage(String packageName) {}
   
   default void setPrivacyUrl(String s) {}
   
   default void setDebugMode(String on) {}
   
   default void setProxyHost(String host) {}
   
   default void setLogLevel(String on) {}
   
   default void setOaid(String java) {}
   
   default void setPersonalized(String s) {}
   
   default void setDeviceId(String java) {}
   
   default void setSplashCode(String code) {}
   
   /**
    * Unlike the setters, this has no default body, so every implementation must decide whether app
    * logging is on.
    */
   boolean appLogEnable();
   
   @Override
   void test03(String s);
   
   final class DefaultModule extends BaseDefaultModule implements ICsjModule {
      public long csjFlags;
   
      @Override
      public boolean appLogEnable() {
         // Returning false keeps app logging off whenever this module is the one in use.
         return false;
      }
      
      @Override
      public void loadInfo(Context context, InfoParams infoParams, ContentConfig contentConfig) {
         // The context, params and config are all ignored; the only effect is the
         // ContentLog.notSupport call.
         ContentLog.notSupport("没有穿山甲内容源");
      }
      
      @Override
      public void loadVideo(Activity activity, VideoParams videoParams, ContentConfig contentConfig) {
         // This is the same message as loadInfo, so the log alone does not tell which of the two
         // APIs was called.
         ContentLog.notSupport("没有穿山甲内容源");
      }
      
      @Override
      public void test03(String s) {}
      
      /**
       * The record hooks are outside ICsjModule and have empty bodies, so they can only be reached
       * through a DefaultModule reference.
       */
      public void recordCsjInit(String s) {}
      
      public void recordCsjStart(String s) {}
      
      public void recordCsjStop(String s) {}
      
      public void recordCsjPause(String s) {}
      
      public void recordCsjResume(String s) {}
      
      public void recordCsjReset(String s) {}
      
      public void recordCsjLoad(String s) {}
      
      public void recordCsjShow(String s) {}
      
      public void recordCsjHide(String s) {}
      
      public void recordCsjClose(String s) {}
   }
}
