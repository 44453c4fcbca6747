package com.tools.base.view.textview;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import unnamed.TypefaceHelper;

public class RegularTextView extends AppCompatTextView {

  public RegularTextView(Context context) {
    super(context);
    initView();
  }

  private void initView() {
    TypefaceHelper.applyRegular(this);
  }

  public RegularTextView(Context context, @Nullable AttributeSet attrs) {
    super(context, attrs);
    initView();
  }

  public RegularTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView();
  }
}
