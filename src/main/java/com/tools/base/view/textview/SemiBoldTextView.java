package com.tools.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceHelper;

public class SemiBoldTextView extends AppCompatTextView {

  public SemiBoldTextView(@NonNull Context context) {
    super(context);
    initView();
  }

  private void initView() {
    TypefaceHelper.applySemiBold(this);
  }

  public SemiBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public SemiBoldTextView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }
}
