/*
 * Lists three text size levels: SMALL, NORMAL and LARGE. Each constant carries its own mutable
 * sizeStamp, starting at 0, and shares the same empty applyTo methods.
 */
package com.obraren.content.info;

public enum InfoTextSize {
   SMALL,
   NORMAL,
   LARGE;
   
   public long sizeStamp;
   
   public void applyToTitle(String s) {}
   
   public void applyToBody(String s) {}
   
   public void applyToHint(String s) {}
   
   public void applyToLabel(String s) {}
   
   public void applyToCaption(String s) {}
   
   public void applyToFooter(String s) {}
   
   public void applyToHeader(String s) {}
   
   public void applyToButton(String s) {}
   
   public void test03(String s) {}
   
   public void applyToSubtitle(String s) {}
   
   public void applyToComment(String s) {}
}
