/*
 * Profile tab fragment that inflates a BasicInfoLayout, hands it the launcher from
 * getActivityResultLauncher(), and forwards every activity result to QrCodeHelper. This lets a
 * scan started from that layout be handled here.
 */
package com.obraren.fakepage.mine;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.activity.result.ActivityResult;
import androidx.annotation.NonNull;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.tools.base.fragment.BaseBindingFragment;
import com.obraren.business.tools.qrcode.QrCodeHelper;
import com.obraren.fakepage.mine.type.BasicInfoLayout;
import com.obraren.page.databinding.FakeFragmentMineLayoutBinding;

/**
 * 我的
 */
@Route(path = "/wifi/fake/MineFragment")
public class MineFragment extends BaseBindingFragment<FakeFragmentMineLayoutBinding> {
    @Override
    protected void initView() {
        // The cast assumes the inflated root is a BasicInfoLayout; the launcher is set only when
        // inflate returns a view.
        BasicInfoLayout layout = (BasicInfoLayout) binding.baseInfoMine.inflate();
        if (layout != null) {
            layout.setResultLauncher(getActivityResultLauncher());
        }
    }

    @Override
    public void onActivityResult(ActivityResult result) {
        super.onActivityResult(result);
        // The result code and data are passed on unchanged after the base class has seen the
        // result.
        QrCodeHelper.getInstance().handleResult(result.getResultCode(), result.getData());
    }

    @Override
    protected FakeFragmentMineLayoutBinding getBinding(@NonNull LayoutInflater inflater, ViewGroup viewGroup) {
        // The binding is inflated without a parent view group.
        return FakeFragmentMineLayoutBinding.inflate(inflater);
    }

    @Override
    protected void initListener() {

    }

    @Override
    protected void initData() {
    }

    @Override
    public void lazyInit() {
    }

}
