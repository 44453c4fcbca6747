package com.zalvabex.sdk;

import android.text.TextUtils;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.obraren.sceneadsdk.base.utils.log.LogUtils;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import unnamed.ExecutorManager;

final class PriorityManager implements PriorityStore {

    private final List<PriorityItem> priorities = new ArrayList<>();
    
    private volatile boolean enabled = true;

    PriorityManager() {

    }

    /**
     * 解析data
     *
     * @param priorities
     */
    private void parsePriorities(JSONArray priorities) {
        if (priorities == null || priorities.length() == 0) {
            return;
        }
        synchronized (ProgressState.class) {
            this.priorities.clear();
            for (int i = 0; i < priorities.length(); i++) {
                JSONObject object = priorities.optJSONObject(i);
                if (object != null) {
                    PriorityItem priorityItem = new PriorityItem();
                    priorityItem.readJson(object);
                    this.priorities.add(priorityItem);
                }
            }
        }
    }

    private void loadFromCache() {
        ExecutorManager.getInstance().getExecutor().execute(new Runnable() {
            @Override
            public void run() {
                String prioritys = LockScreenComponents.getStore().getSessionId();
                if (TextUtils.isEmpty(prioritys)) {
                    return;
                }
                try {
                    JSONArray array = new JSONArray(prioritys);
                    parsePriorities(array);
                } catch (JSONException exp) {
                    LogUtils.loge(PriorityManager.class.getSimpleName(), exp);
                }
            }
        });
    }

    @Override
    public Integer findPriority(String pkgName) {
        if (enabled) {
            release();
            return null;
        }

        Integer priority = null;
        for (PriorityItem priorityItem : priorities) {
            if (priorityItem.getPkgName().equals(pkgName)) {
                priority = priorityItem.getPriority();
                break;
            }
        }
        return priority;
    }

    /**
     * 从服务器拉取优先级并缓存到本地
     */
    @Override
    public void release() {
        PriorityRequest request = LockScreenComponents.getProvider().request(new Response.Listener<JSONObject>() {
            @Override
            public void onResponse(JSONObject response) {
                JSONArray priorities = response.optJSONArray("prioritys");
                if (priorities == null) {
                    return;
                }
                parsePriorities(priorities);
                // 标记关闭调用api
                enabled = false;
                if (PriorityManager.this.priorities.isEmpty()) {
                    return;
                }
                // 本地保存
                JSONArray array = new JSONArray();
                for (Iterator<PriorityItem> iterator = PriorityManager.this.priorities.iterator(); iterator.hasNext(); ) {
                    PriorityItem next = iterator.next();
                    array.put(next.toJson());
                }
                LockScreenComponents.getStore().setSessionId(array.toString());
            }
        });
        request.setErrorListener(new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError error) {
                LogUtils.loge(PriorityManager.class.getSimpleName(), error);
            }
        }).execute();
    }

    @Override
    public void refresh() {
        loadFromCache();
        release();
    }
}
