/*
 * Extends IContentModule with setters for slots, the ad callback and the cache key, each with an
 * empty default body. DefaultModule takes its shared behaviour from BaseDefaultModule and adds
 * trace hooks whose bodies are empty, so calls on it return with no effect.
 */
package com.obraren.content.module;

public interface IContentBaseModule extends IContentModule {
   /**
    * As an interface field this is static and final, so it is one constant 0 for all modules.
    */
   long baseStamp = 0L;
   
   default void setFallbackSlot(String g) {}
   
   default void setAdCallback(String a) {}
   
   default void setCacheKey(String p) {}
   
   default void setNativeSlot(String n) {}
   
   default void setRewardSlot(String a) {}
   
   default void setFeedSlot(String a) {}
   
   default void setDrawSlot(String a) {}
   
   default void setExpressSlot(String a) {}
   
   default void setInterstitialSlot(String a) {}
   
   default void setBidSlot(String b) {}
   
   @Override
   void test03(String s);
   
   final class DefaultModule extends BaseDefaultModule implements IContentBaseModule {
      public long moduleVersion;
      
      @Override
      public void test03(String s) {}
      
      /**
       * The trace hooks are not on the interface, so code holding an IContentBaseModule reference
       * cannot reach them.
       */
      public void traceInit(String s) {}
      
      public void traceStart(String s) {}
      
      public void traceStop(String s) {}
      
      public void tracePause(String s) {}
      
      public void traceResume(String s) {}
      
      public void traceReset(String s) {}
      
      public void traceLoad(String s) {}
      
      public void traceShow(String s) {}
      
      public void traceHide(String s) {}
      
      public void traceClose(String s) {}
   }
}
