/*
 * Static error page: it only inflates its binding, unattached, for the base fragment, and its
 * view, data, listener and lazy-init hooks do nothing.
 */
package com.obraren.main.fragment

import android.view.LayoutInflater
import android.view.ViewGroup
import com.tools.base.fragment.BaseBindingFragment
import com.obraren.main.databinding.FragmentErrorLayoutBinding

/**
 * tab 页面无法创建时显示的错误页
 */
class ErrorFragment : BaseBindingFragment<FragmentErrorLayoutBinding>() {

    override fun getBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentErrorLayoutBinding {
        return FragmentErrorLayoutBinding.inflate(inflater, container, false)
    }

    override fun initView() {
    }

    override fun initData() {
    }

    override fun initListener() {
    }

    override fun lazyInit() {
    }
}
