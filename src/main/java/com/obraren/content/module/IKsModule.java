/*
 * Joins IContentModule with VideoApi and adds player setters whose default bodies are empty. It
 * declares no appLogEnable, so DefaultModule only has to provide loadVideo and test03.
 * DefaultModule's loadVideo logs a not-supported message through ContentLog, starts no playback
 * and leaves the activity untouched.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.api.VideoApi;
import com.obraren.content.video.VideoParams;

public interface IKsModule extends IContentModule, VideoApi {
   /**
    * Static and final as an interface field, so this is one constant 0 shared by all
    * implementations.
    */
   long ksStamp = 0L;
   
   default void setKsAppId(String ksId) {}
   
   default void setKsSceneId(String ksId) {}
   
   default void setKsPosition(String on) {}
   
   default void setKsQuality(String on) {}
   
   default void setKsAutoPlay(String on) {}
   
   default void setKsBitrate(String rate) {}
   
   default void setKsLoopMode(String mode) {}
   
   default void setKsCoverUrl(String url) {}
   
   default void setKsTitle(String title) {}
   
   default void setKsCallback(String callback) {}
   
   @Override
   void test03(String s);
   
   /**
    * The class is final, so its behaviour cannot be changed by subclassing; a different module
    * implementation has to be supplied instead.
    */
   final class DefaultModule extends BaseDefaultModule implements IKsModule {
      public long ksSeed;
      
      @Override
      public void loadVideo(Activity activity, VideoParams videoParams, ContentConfig contentConfig) {
         // The only effect is this log call; the activity, params and config are not read.
         ContentLog.notSupport("未加载快手内容源");
      }
      
      @Override
      public void test03(String s) {}
      
      /**
       * Not part of IKsModule; these hooks have empty bodies and can only be reached through a
       * DefaultModule reference.
       */
      public void recordKsInit(String s) {}
      
      public void recordKsStart(String s) {}
      
      public void recordKsStop(String s) {}
      
      public void recordKsPause(String s) {}
      
      public void recordKsResume(String s) {}
      
      public void recordKsReset(String s) {}
      
      public void recordKsLoad(String s) {}
      
      public void recordKsShow(String s) {}
      
      public void recordKsHide(String s) {}
      
      public void recordKsClose(String s) {}
   }
}
