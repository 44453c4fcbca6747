/*
 * Host fragment that puts a given NovelAllFragment into its own FrameLayout. The container id is
 * made once and kept in instance state, so a recreated host offers the same id to the child the
 * FragmentManager restores. setNovelFragment must run before the view is created for the child to
 * be added.
 */
package com.obraren.content.novel;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import iwangzha.com.novel.NovelAllFragment;

/**
 * 小满小说页：把小说SDK的Fragment放进自己的容器
 */
public class XiaomanFragment extends Fragment {

    private static final String KEY_CONTAINER_ID = "xiaoman_container_id";

    private NovelAllFragment novelFragment;

    private int containerId = View.NO_ID;

    public void setNovelFragment(NovelAllFragment novelFragment) {
        this.novelFragment = novelFragment;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        FrameLayout layout = new FrameLayout(inflater.getContext());
        // The field outlives a rebuild of the view alone, so the bundle is read only when this
        // fragment object is new.
        if (containerId == View.NO_ID && savedInstanceState != null) {
            containerId = savedInstanceState.getInt(KEY_CONTAINER_ID, View.NO_ID);
        }
        if (containerId == View.NO_ID) {
            containerId = View.generateViewId();
        }
        layout.setId(containerId);
        return layout;
    }

    @Override
    public void onSaveInstanceState(@NonNull Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTAINER_ID, containerId);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // A fragment already in the container, e.g. one restored after recreation, is left as is,
        // so no second copy is added.
        if (novelFragment != null && getChildFragmentManager().findFragmentById(view.getId()) == null) {
            getChildFragmentManager().beginTransaction().replace(view.getId(), novelFragment).commit();
        }
    }
}
