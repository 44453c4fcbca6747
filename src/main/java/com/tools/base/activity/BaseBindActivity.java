/*
 * Base activity that calls the subclass's getBinding in onCreate, sets its root as content, then
 * calls initView and initData in that order with the binding field already set.
 */
package com.tools.base.activity;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

/**
 * An activity whose content is a view binding: it injects the route's @Autowired fields,
 * inflates the binding, shows its root, then runs initView and initData.
 */
public abstract class BaseBindActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Injection runs before getBinding and initView, so subclasses can read route arguments
        // while building views.
        ARouter.getInstance().inject(this);
        // getBinding must return a non-null binding, since its root is used straight away as the
        // content view.
        binding = getBinding(getLayoutInflater());
        setContentView(binding.getRoot());
        initView();
        initData();
    }

    protected abstract VB getBinding(@NonNull LayoutInflater inflater);

    protected abstract void initView();

    protected abstract void initData();
}
