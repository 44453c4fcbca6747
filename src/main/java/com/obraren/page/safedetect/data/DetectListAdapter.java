/*
 * Shows DetectItem rows in a RecyclerView and plays them as a chain: binding row 0 starts its spin
 * animation, and each animation's end marks its item DONE, reports the next title through
 * DetectListener and runs the next item's task. Each task is attached in onBindViewHolder, so the
 * next row must have been bound before the previous animation ends, or getTask() returns null.
 * destroy() sets a flag that stops the chain from advancing and suppresses onDetectFinished.
 */
package com.obraren.page.safedetect.data;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.obraren.page.R;

import java.util.List;

public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.MyHolder> {

    /**
     * When true, the fifth row (index 4) gets view type 1 and so the layout with a divider.
     */
    private final boolean mIsSignalPlusDetect;
    /**
     * 检测数据源
     */
    private List<DetectItem> mDetectList;

    private final DetectListener mOnDetectListener;

    /**
     * Set by destroy() and read in onAnimationEnd, so a finished animation neither starts the next
     * item nor reports completion.
     */
    private boolean needDestroy;

    public DetectListAdapter(boolean isSignalPlusDetect, DetectListener detectListener) {
        mIsSignalPlusDetect = isSignalPlusDetect;
        this.mOnDetectListener = detectListener;
    }


    /**
     * 绑定动画到任务上
     */
    private Runnable getProcessAnimTask(ImageView ivDetectStatus, int position) {
        // The lambda captures the holder's ImageView and the position at bind time, so running it
        // later animates whichever view was bound then.
        return () -> startIconAnimation(position, ivDetectStatus);
    }


    /**
     * 检测项目的开始动画
     *
     * @param ivDetectStatus 需要旋转的图标
     */
    private void startIconAnimation(int position, ImageView ivDetectStatus) {
        DetectItem detectItem = mDetectList.get(position);

        // 旋转动画
        ObjectAnimator rotationAnim = ObjectAnimator.ofFloat(ivDetectStatus, "rotation", 0f, 360f);
        rotationAnim.setRepeatMode(ValueAnimator.RESTART);
        rotationAnim.setDuration(500);
        // A 500 ms turn plus two repeats gives three full turns, about 1.5 s per step.
        rotationAnim.setRepeatCount(2);
        rotationAnim.start(); // 开始动画
        rotationAnim.setInterpolator(new LinearInterpolator());
        // 动画监听事件
        rotationAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                detectItem.setStatus(DetectItem.Status.PROCESSING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // 动画执行结束后，设置为完成的图片
                ivDetectStatus.setImageResource(R.mipmap.icon_detect_item_done);
                detectItem.setStatus(DetectItem.Status.DONE);
                // Advance only when this is not the last row; with the six detect items, index 5
                // is last, so its end takes the else branch and reports onDetectFinished.
                if ((mDetectList.size() - 1 != position) && !needDestroy) {

                    mOnDetectListener.onDetectChangeText(position + 1, mDetectList.get(position + 1).getTitle());
                    // 执行下一个动画
                    mDetectList.get(position + 1).getTask().run();
                } else {
                    if (needDestroy) {
                        return;
                    }
                    mOnDetectListener.onDetectFinished();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });

    }

    /**
     * Only raises the flag; an animation already running still finishes and marks its item DONE.
     */
    public void destroy() {
        needDestroy=true;
    }

    /**
     * 获取数据源
     */
    public List<DetectItem> getDataSource() {
        return mDetectList;
    }

    @Override
    public int getItemCount() {
        // setData ignores null or empty lists, so mDetectList stays null until a non-empty list
        // arrives; counting that as zero keeps RecyclerView from touching it.
        return mDetectList != null ? mDetectList.size() : 0;
    }

    @Override
    public int getItemViewType(int position) {
        // 信号增强检测时第5项使用带分割线的布局，其余使用默认布局
        return mIsSignalPlusDetect && (position == 4) ? 1 : 0;
    }

    /**
     * 设置数据
     */
    public void setData(List<DetectItem> detectList) {
        if (detectList != null && detectList.size() > 0) {
            this.mDetectList = detectList;
            notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DetectItem detectItem = mDetectList.get(position);

        holder.tvDetectContent.setText(detectItem.getTitle());
        holder.ivDetectStatus.setImageResource(R.mipmap.icon_detect_item_processing);

        // 绑定动画 需要监听每一项动画
        detectItem.setTask(getProcessAnimTask(holder.ivDetectStatus, position));
        // Only binding row 0 starts the chain; every later row is started by the previous row's
        // onAnimationEnd.
        if (position == 0) {
            mOnDetectListener.onDetectChangeText(0,detectItem.getTitle());
            detectItem.getTask().run();
        }
    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int i) {
        // View type 1 from getItemViewType selects the divider layout; any other type gets the
        // plain item layout.
        View itemView = (i == 0) ? LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detect, viewGroup, false)
                : LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_detect_with_divider, viewGroup, false);
        return new MyHolder(itemView);
    }

    protected static class MyHolder extends RecyclerView.ViewHolder {

        TextView tvDetectContent;

        ImageView ivDetectStatus;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvDetectContent = itemView.findViewById(R.id.tv_detect_content);
            ivDetectStatus = itemView.findViewById(R.id.iv_detect_status);
        }
    }

    /**
     * Receives the index and title of each step as it starts, and one call when the last step ends
     * unless destroy() was called.
     */
    public interface DetectListener {

        void onDetectChangeText(int position,String currentDetect);

        void onDetectFinished();
    }
}
