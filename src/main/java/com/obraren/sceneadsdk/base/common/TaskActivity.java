package com.obraren.sceneadsdk.base.common;

import android.app.Activity;

/**
 * 任务页面基类
 */
public class TaskActivity extends Activity {
}
