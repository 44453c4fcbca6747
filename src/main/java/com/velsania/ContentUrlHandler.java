/*
 * Launch handler that accepts a JSON string whose type is content. It parses the param field into
 * a LaunchContent and opens ContentActivity with the title, content id, back flag and session id
 * as extras. It returns true once the type matches and the param parses, even if the activity then
 * fails to start. It returns false for other types or text that cannot be parsed.
 */
package com.velsania;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.fastjson.JSON;
import com.obraren.content.ContentActivity;
import com.obraren.content.ContentLog;
import com.obraren.content.model.LaunchContent;

import org.json.JSONObject;

import unnamed.AbstractLaunchHandler;

/**
 * 内容推广URL处理器
 *
 */

public final class ContentUrlHandler extends AbstractLaunchHandler {

    @Override
    public boolean tryLaunch(Context context, String url) {
        boolean handled = false;
        try {
            // The url argument is treated as JSON object text. Non-JSON input throws, lands in the
            // catch and returns false.
            JSONObject jsonObject = new JSONObject(url);
            String type = jsonObject.optString("type");
            if (!"content".equals(type)) {
                return false;
            }

            String param = jsonObject.optString("param");
            LaunchContent launchContent = JSON.parseObject(param, LaunchContent.class);
            // 类型匹配且参数解析完成即视为已处理
            handled = true;
            // A param that yields no object still counts as handled, but nothing is launched.
            if (launchContent == null) {
                return true;
            }

            Intent intent = new Intent(context, ContentActivity.class);
            intent.putExtra("intent_extra_title", launchContent.title);
            intent.putExtra("intent_extra_content_id", launchContent.contentId);
            intent.putExtra("intent_extra_back", launchContent.backToApp);
            intent.putExtra("intent_extra_session_id", launchContent.sessionId);

            // Starting an activity from a non-Activity context requires FLAG_ACTIVITY_NEW_TASK;
            // without it, Android rejects the start.
            if( !(context instanceof Activity) ) {
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }

            context.startActivity(intent);
            return true;
        }catch (Exception e) {
            ContentLog.developE(e);
        }
        return handled;
    }
}
