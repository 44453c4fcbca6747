package com.tools.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceHelper;

public class FakeBoldTextView extends AppCompatTextView {
  public FakeBoldTextView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    TypefaceHelper.applyFakeBold(this);
  }

  public FakeBoldTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public FakeBoldTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }
}
