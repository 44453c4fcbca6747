/*
 * Speed test page registered with ARouter at /wifi/SpeedTestFragment; initData hands this fragment
 * to the speedTestInitView in its binding, and the back key is refused with a toast while that
 * view reports a test in progress.
 */
package com.obraren.page.speedtest;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.page.databinding.FragmentSpeedTestBinding;

import unnamed.DebugLogger;

@Route(path = "/wifi/SpeedTestFragment")
public class SpeedTestFragment extends BaseBindingFragment<FragmentSpeedTestBinding> {

    @Override
    protected void initData() {
        binding.speedTestInitView.init(this);
    }

    @Override
    public boolean onBackPressed() {
        if (binding.speedTestInitView.isTesting()) {
            DebugLogger.showToast(getContext(), "正在测速中,请稍后...", false);
            // Returns true without calling super while a test runs; otherwise the base class
            // decides how to handle the back press.
            return true;
        }
        return super.onBackPressed();
    }

    @Override
    protected FragmentSpeedTestBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup container) {
        return FragmentSpeedTestBinding.inflate(inflater);
    }

    @Override
    protected void initListener() {
    }

    @Override
    protected void initView() {
    }

    @Override
    public void lazyInit() {

    }
}
