/*
 * Defines the contract for loaders of info content. Callers may pass string settings through the
 * default setters, then ask for data with loadData and a listener, or for a view with
 * loadFragment. Each setter has an empty default body, so an implementation that does not override
 * one drops that value. SimpleLoader reports ContentType.UNKNOWN, never calls the listener and
 * returns a new empty Fragment.
 */
package com.obraren.content.info;

import androidx.fragment.app.Fragment;

import com.obraren.content.ContentLoader;
import com.obraren.content.ContentType;

public interface InfoLoader extends ContentLoader {
   /**
    * Interface fields are implicitly public static final, so loaderStamp is a shared constant 0
    * and not per-loader state.
    */
   long loaderStamp = 0L;
   
   default void setSource(String s) {}
   
   default void setAppKey(String appKey) {}
   
   default void setChannel(String channel) {}
   
   default void setUserId(String userId) {}
   
   default void setPlacement(String placement) {}
   
   default void setCategory(String category) {}
   
   default void setTheme(String theme) {}
   
   default void setStyle(String style) {}
   
   default void setRegion(String region) {}
   
   default void setLanguage(String language) {}
   
   /**
    * Results come back through the listener, not a return value, and the count arrives as a
    * String.
    */
   void loadData(String count, InfoNativeListener listener);
   
   Fragment loadFragment(String fragId);
   
   @Override
   void test03(String s);
   
   final class SimpleLoader implements InfoLoader {
      public long loadCounter;
      
      @Override
      public ContentType getType() {
          // UNKNOWN lets callers tell this loader apart from one bound to a real content type.
          return ContentType.UNKNOWN;
      }
      
      @Override
      public void loadData(String t, InfoNativeListener n) {}
      
      @Override
      public Fragment loadFragment(String s) {
          // A fresh Fragment is built on each call and fragId is ignored, so callers get a blank
          // view rather than null.
          return new Fragment();
      }
      
      @Override
      public void onDestroy() {}
      
      @Override
      public void test03(String s) {}
      
      /**
       * These note methods are not part of InfoLoader, so they can only be called through a
       * SimpleLoader reference.
       */
      public void noteTitle(String s) {}
      
      public void noteSummary(String s) {}
      
      public void noteTag(String s) {}
      
      public void noteLabel(String s) {}
      
      public void noteHint(String s) {}
      
      public void noteKeyword(String s) {}
      
      public void noteCaption(String s) {}
      
      public void noteExtra(String s) {}
      
      public void noteRemark(String s) {}
      
      public void noteMarker(String s) {}
   }
}
