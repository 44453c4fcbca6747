package com.obraren.tool.base.fragment;

import androidx.viewbinding.ViewBinding;

import com.tools.base.fragment.BaseBindingFragment;

/**
 * The tool module's name for a view-binding fragment; the same as BaseBindingFragment.
 */
public abstract class AbstractFragment<VB extends ViewBinding> extends BaseBindingFragment<VB> {
}
