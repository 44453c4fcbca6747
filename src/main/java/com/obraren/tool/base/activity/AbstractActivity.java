package com.obraren.tool.base.activity;

import androidx.viewbinding.ViewBinding;

import com.tools.base.activity.BaseBindActivity;

/**
 * The tool module's name for a view-binding activity; the same as BaseBindActivity.
 */
public abstract class AbstractActivity<VB extends ViewBinding> extends BaseBindActivity<VB> {
}
