package com.tools.base.view.textview;

import android.content.Context;
import android.content.res.TypedArray;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.util.AttributeSet;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatTextView;

import com.tools.base.R;

import java.util.Locale;

public class CountdownTextView extends AppCompatTextView {

  private static final int THOUSAND = 1000;

  ///倒计时时间
  private int countdownTime;
  ///间隔时间
  private int intervalTime = 1;
  ///倒计时显示文本，默认为空
  private String countdownText;

  private CountDownTimer mCountDownTimer;

  public interface OnCountListener {

    void onFinish();   /// 倒计时完成回调
  }

  private OnCountListener mOnCountListener;

  public CountdownTextView(Context context) {
    this(context, null);
  }

  public CountdownTextView(Context context, @Nullable AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public CountdownTextView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    initView(context, attrs);
  }

  private void initView(Context context, @Nullable AttributeSet attrs) {
    TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.CountdownTextView);
    countdownTime = typedArray.getInteger(R.styleable.CountdownTextView_countdownTime, 60) + 1;
    intervalTime = typedArray.getInteger(R.styleable.CountdownTextView_intervalTime, 1);
    countdownText = typedArray.getString(R.styleable.CountdownTextView_countdownText);
    if (TextUtils.isEmpty(countdownText)) {
      countdownText = "";
    }
    typedArray.recycle();
  }

  ///停止倒计时
  public void cancelCountdown() {
    if (mCountDownTimer != null) {
      mCountDownTimer.cancel();
    }
  }

  @Override
  protected void onDetachedFromWindow() {
    cancelCountdown();
    super.onDetachedFromWindow();
  }

  ///设置倒计时完成监听
  public void registerCountListener(OnCountListener listener) {
    this.mOnCountListener = listener;
  }

  @Override
  public void setText(CharSequence text, BufferType type) {
    super.setText(text, type);
  }

  ///开始倒计时
  public void startCountdown() {
    mCountDownTimer = new CountDownTimer(countdownTime * THOUSAND,
        intervalTime * THOUSAND) {

      @Override
      public void onTick(long millisUntilFinished) {
        //millisUntilFinished离倒计时结束还有多少毫秒
        String time = String
            .format(Locale.CHINA, "%s%ds", countdownText, millisUntilFinished / THOUSAND);
        CountdownTextView.this.setText(time);
      }

      @Override
      public void onFinish() {
        CountdownTextView.this.setVisibility(GONE);
        if (mOnCountListener != null) {
          mOnCountListener.onFinish();
        }
      }
    };
    mCountDownTimer.start();
  }

}
