/*
 * In onCreate, injects route fields and registers a start-for-result launcher with the host
 * activity's registry under a key that survives recreation through saved state. onCreateView
 * inflates the binding through getBinding, then onViewCreated runs initView, initData and
 * initListener in that order. The first onResume of each instance runs lazyInit once. Subclasses
 * start activities through getActivityResultLauncher and receive results by overriding
 * onActivityResult, which does nothing here.
 */
package com.tools.base.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultCallback;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.contract.ActivityResultContracts;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;
import androidx.viewbinding.ViewBinding;

import com.alibaba.android.arouter.launcher.ARouter;

import java.util.UUID;

/**
 * A fragment whose view is a view binding: it injects the route's @Autowired fields, inflates
 * the binding, then runs initView, initData and initListener; lazyInit runs on the first resume.
 * Results of activities started through getActivityResultLauncher come to onActivityResult.
 */
public abstract class BaseBindingFragment<VB extends ViewBinding> extends AbstractFragment
        implements ActivityResultCallback<ActivityResult> {

    /**
     * Set in onCreateView and replaced each time the view is recreated; nothing here clears it
     * when the view is destroyed.
     */
    protected VB binding;

    /**
     * Plain instance flag, not saved in state, so a recreated fragment runs lazyInit again.
     */
    private boolean lazyInitDone;

    private ActivityResultLauncher<Intent> activityResultLauncher;

    private static final String STATE_RESULT_KEY = "BaseBindingFragment#resultKey";

    /**
     * Reusing the same key after recreation lets the registry match a pending result saved for the
     * old instance; a freshly generated key would not match it.
     */
    private String activityResultKey;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ARouter.getInstance().inject(this);
        // This fragment library has no registerForActivityResult: the host activity's registry
        // takes the registration, tied to this fragment's lifecycle.
        activityResultKey = savedInstanceState != null
                ? savedInstanceState.getString(STATE_RESULT_KEY) : null;
        if (activityResultKey == null) {
            // On first creation a random UUID keeps keys distinct between several instances hosted
            // by the same activity.
            activityResultKey = "BaseBindingFragment#" + UUID.randomUUID();
        }
        // Passing this fragment as LifecycleOwner makes the registry unregister the launcher when
        // the fragment is destroyed; the call must come before the fragment is started, which
        // onCreate guarantees.
        activityResultLauncher = requireActivity().getActivityResultRegistry().register(
                activityResultKey, this,
                new ActivityResultContracts.StartActivityForResult(), this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        // getBinding should inflate without attaching to container, because the fragment manager
        // attaches the returned root itself.
        binding = getBinding(inflater, container);
        return binding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initListener();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Later resumes skip this, so lazyInit runs after the first resume only.
        if (!lazyInitDone) {
            lazyInitDone = true;
            lazyInit();
        }
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        // Saved so onCreate after recreation registers under the same key.
        outState.putString(STATE_RESULT_KEY, activityResultKey);
    }

    /**
     * Empty by default; subclasses override it to handle results of launches made through
     * getActivityResultLauncher.
     */
    @Override
    public void onActivityResult(ActivityResult result) {
    }

    /**
     * Returns null before onCreate has run.
     */
    public ActivityResultLauncher<Intent> getActivityResultLauncher() {
        return activityResultLauncher;
    }

    /**
     * Passing the activity as owner shares one instance with the activity's other fragments;
     * passing this fragment scopes the ViewModel to it.
     */
    public <T extends ViewModel> T vm(ViewModelStoreOwner owner, Class<T> modelClass) {
        return new ViewModelProvider(owner).get(modelClass);
    }

    protected abstract VB getBinding(@NonNull LayoutInflater inflater, ViewGroup container);

    protected abstract void initView();

    protected abstract void initData();

    protected abstract void initListener();

    public abstract void lazyInit();
}
