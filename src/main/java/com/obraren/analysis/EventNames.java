/*
 * Event-name strings sent to the analytics backend, with icon and push events kept in nested
 * groups. The values are the literal names that get recorded.
 * PushEvents.FREE_VIDEO_PUSH_FLOW_EVENT holds the same string as FREE_VIDEO_PUSH_FLOW.
 */
package com.obraren.analysis;

/**
 * 埋点事件名称
 */
public interface EventNames {
    String BUTTON_SHOW = "ButtonShow";
    String INAPP_AD_SHOW = "inapp_adshow";
    String POP_CLICK = "PopClick";
    String OUT_FREE_VIDEO_FLOW = "OutFreeVideoFlow";
    String FREE_VIDEO_PUSH_FLOW = "FreeVideoPushFlow";
    String POP_SHOW = "PopShow";
    String NEW_USER_FLOW = "NewUserFlow";
    String BUTTON_CLICK = "ButtonClick";



    interface IconEvents {
        String ENTER_ACTIVITY = "EnterActivity";
        String ICON_CLICK = "IconClick";
        String ICON_SHOW = "IconShow";


    }

    interface PushEvents {
        String PUSH_CLICK = "PushClick";
        String FREE_VIDEO_PUSH_FLOW_EVENT = "FreeVideoPushFlow";
        String PUSH_SHOW = "PushShow";
    }
}
