/*
 * Joins IContentModule with NovelApi and adds reader setters whose default bodies are empty.
 * DefaultModule, built on BaseDefaultModule, answers loadNovel only by logging a not-supported
 * message through ContentLog, and its record hooks do nothing. Unlike ICsjNovelModule, it declares
 * no appLogEnable. Code that needs that query cannot treat the two novel interfaces as
 * interchangeable.
 */
package com.obraren.content.module;

import android.app.Activity;

import com.obraren.content.ContentLog;
import com.obraren.content.model.ContentConfig;
import com.obraren.content.module.api.NovelApi;
import com.obraren.content.novel.NovelParams;

public interface IXiaomanNovelModule extends IContentModule, NovelApi {
   /**
    * Static and final as an interface field, so this is one constant 0 and not per-module state.
    */
   long xiaomanStamp = 0L;
   
   default void setXiaomanSource(String java) {}
   
   default void setXiaomanTheme(String theme) {}
   
   default void setXiaomanNightMode(String on) {}
   
   default void setXiaomanFontSize(String size) {}
   
   default void setXiaomanBookmark(String on) {}
   
   default void setXiaomanCategory(String category) {}
   
   default void setXiaomanTag(String tag) {}
   
   default void setXiaomanAuthor(String author) {}
   
   default void setXiaomanCover(String url) {}
   
   default void setXiaomanLanguage(String language) {}
   
   @Override
   void test03(String s);
   
   final class DefaultModule extends BaseDefaultModule implements IXiaomanNovelModule {
      public long xiaomanSeed;
      
      @Override
      public void loadNovel(Activity activity, NovelParams novelParams, ContentConfig contentConfig) {
         // The activity, params and config are ignored; callers get only this log entry and no
         // novel content.
         ContentLog.notSupport("没有小满小说内容源");
      }
      
      @Override
      public void test03(String s) {}
      
      /**
       * These hooks are absent from IXiaomanNovelModule and have empty bodies, so only a
       * DefaultModule reference can call them.
       */
      public void recordXiaomanInit(String s) {}
      
      public void recordXiaomanStart(String s) {}
      
      public void recordXiaomanStop(String s) {}
      
      public void recordXiaomanPause(String s) {}
      
      public void recordXiaomanResume(String s) {}
      
      public void recordXiaomanReset(String s) {}
      
      public void recordXiaomanLoad(String s) {}
      
      public void recordXiaomanShow(String s) {}
      
      public void recordXiaomanHide(String s) {}
      
      public void recordXiaomanClose(String s) {}
   }
}
