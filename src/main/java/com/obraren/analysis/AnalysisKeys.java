/*
 * Property-key strings attached to analytics events, grouped by the screen element they describe:
 * popups, icons, pushes, buttons and ads. The values are the literal property names sent with each
 * event, and SensorsEventTracker uses the popup keys when it builds its popup-event properties.
 */
package com.obraren.analysis;

public interface AnalysisKeys {


  String INSERT_TIME_KEY="sersors_insert_time";
  String SET_WALLPAPER_RESULT = "set_wallpaper_result";
  /**弹窗标题**/
  String POP_TITLE = "pop_title";
  /**弹窗得按钮名称*/
  String POP_BUTTON_ELEMENT = "pop_button_element";
  String IS_SET_WALLPAPER = "is_set_wallpaper";
  String ACTIVITY_STATE = "activity_state";

  interface IconKeys{
    String ICON_BUTTON_ELEMENT = "Icon_button_element";
    String ICON_TITLE = "Icon_title";
    String ENTER_ACTIVITY_STYLE = "EnterActivityStyle";

  }

  interface PushKeys{
    String PUSH_TITLE = "push_title";
  }
  interface ButtonKeys{

    String BUTTON_NAME = "Button_Name";
    String BUTTON_TITLE = "Button_title";
  }

  interface AdKeys{
    String AD_TYPE = "ad_type";
    String SHOW_STATE = "show_state";
    String SHOW_BY = "show_by";
  }
}
