/*
 * Joins IContentModule with NovelApi and adds setters for novel display; their default bodies are
 * empty. An implementation must supply appLogEnable and test03. DefaultModule supplies both, turns
 * app logging off, and answers loadNovel with a not-supported log message rather than opening any
 * reader. Its record hooks sit outside the interface and have empty bodies.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.api.NovelApi;
import com.obraren.content.novel.NovelParams;

public interface ICsjNovelModule extends IContentModule, NovelApi {
   long csjNovelStamp = 0L;
   
   default void setNovelAppId(String appId) {}
   
   default void setNovelChannel(String channel) {}
   
   default void setNovelTag(String tag) {}
   
   default void setNovelAuthor(String author) {}
   
   default void setNovelTheme(String theme) {}
   
   default void setNovelNightMode(String on) {}
   
   default void setNovelPageSize(String size) {}
   
   default void setNovelBookmark(String on) {}
   
   default void setNovelCover(String url) {}
   
   default void setNovelSource(String java) {}
   
   /**
    * This is declared apart from ICsjModule's appLogEnable. One class implementing both interfaces
    * meets both with a single method, because the signatures match.
    */
   boolean appLogEnable();
   
   @Override
   void test03(String s);
   
   final class DefaultModule extends BaseDefaultModule implements ICsjNovelModule {
      public long novelSeed;
   
      @Override
      public boolean appLogEnable() {
         // False keeps app logging off for the novel path.
         return false;
      }
      
      @Override
      public void loadNovel(Activity activity, NovelParams novelParams, ContentConfig contentConfig) {
         // The activity, params and config are ignored. The call returns after logging, so callers
         // should not wait for novel content.
         ContentLog.notSupport("没有穿山甲小说源");
      }
      
      @Override
      public void test03(String s) {}
      
      public void recordNovelInit(String s) {}
      
      public void recordNovelStart(String s) {}
      
      public void recordNovelStop(String s) {}
      
      public void recordNovelPause(String s) {}
      
      public void recordNovelResume(String s) {}
      
      public void recordNovelReset(String s) {}
      
      public void recordNovelLoad(String s) {}
      
      public void recordNovelShow(String s) {}
      
      public void recordNovelHide(String s) {}
      
      public void recordNovelClose(String s) {}
   }
}
