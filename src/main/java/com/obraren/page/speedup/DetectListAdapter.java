/*
 * Shows the detection rows and plays them one after another as a chain. Binding a row stores a
 * task in its DetectItem that animates that row, either by revealing the hidden row or by spinning
 * its status icon. Binding row 0 runs its task at once. When a row's animator ends, the row is
 * marked done and the next row's stored task runs. After the last row, the adapter waits 500 ms
 * and then calls the listener's onDetectFinished. destroy sets a flag that stops the chain at the
 * current row and suppresses that callback.
 */
package com.obraren.page.speedup;

import android.animation.Animator;
import android.animation.ObjectAnimator;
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

import unnamed.AppKeys;
import unnamed.ThreadPoolUtils;

public class DetectListAdapter extends RecyclerView.Adapter<DetectListAdapter.MyHolder> {

    public interface DetectListener {
        void onDetectFinished();
    }

    //默认重复次数
    private static final int DEFAULT_COUNT = 1;
    /**
     * Set only through setData, which ignores null or empty lists, so it stays null until the
     * first non-empty list arrives.
     */
    private List<DetectItem> mDetectList;
    /**
     * Passed to setRepeatCount, so each row plays repeatCount + 1 times. With the default of 1 and
     * a 250 ms duration, a row takes 500 ms.
     */
    private int mRepeatCount = DEFAULT_COUNT;
    private final DetectListener mOnDetectListener;
    /**
     * Checked when an animation ends and again inside the delayed notify, so a destroy call during
     * the 500 ms wait still blocks onDetectFinished.
     */
    private boolean needDestroy;

    public DetectListAdapter(DetectListener onDetectListener) {
        mOnDetectListener = onDetectListener;
    }

    private Runnable getProcessAnimTask(ImageView imageView, int pos) {
        return () -> {
            startRotationAnim(pos, imageView);
        };
    }

    //获取显示任务
    private Runnable getProcessVisibleTask(View itemView, int pos) {
        return () -> {
            startVisibilityAnim(pos, itemView);
        };
    }

    //开始显示动效任务
    private void startVisibilityAnim(int pos, View itemView) {
        DetectItem detectItem = mDetectList.get(pos);
        ObjectAnimator processItem = ObjectAnimator.ofInt(itemView, "visibility", 0, 1);
        processItem.setRepeatMode(ObjectAnimator.RESTART);
        processItem.setDuration(250);
        processItem.setRepeatCount(mRepeatCount);
        processItem.setInterpolator(new LinearInterpolator());
        processItem.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                detectItem.setStatus(DetectItem.Status.STATUS_RUNNING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                detectItem.setStatus(DetectItem.Status.STATUS_DONE);
                // pos is the adapter position captured at bind time. When it is the last index,
                // for example 2 in a three-row list, or when the adapter has been destroyed, the
                // chain stops here.
                if (mDetectList.size() - 1 == pos || needDestroy) {
                    //已经最后一个或已销毁，延迟通知完成
                    ThreadPoolUtils.postToMainDelayed(() -> notifyDetectFinished(), 500);
                } else {
                    //开始执行下一个
                    mDetectList.get((pos + 1)).getTask().run();
                }
            }

            private void notifyDetectFinished() {
                if (needDestroy) {
                    return;
                }
                mOnDetectListener.onDetectFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        processItem.start();
    }

    //开始旋转动效任务
    private void startRotationAnim(int pos, ImageView imageView) {
        DetectItem detectItem = mDetectList.get(pos);
        ObjectAnimator processItem = ObjectAnimator.ofFloat(imageView, "rotation", 0, 360);
        processItem.setRepeatMode(ObjectAnimator.RESTART);
        processItem.setDuration(250);
        processItem.setRepeatCount(mRepeatCount);
        processItem.start();
        processItem.setInterpolator(new LinearInterpolator());
        processItem.addListener(new ObjectAnimator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                detectItem.setStatus(DetectItem.Status.STATUS_RUNNING);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                imageView.setImageResource(R.drawable.speed_check);
                detectItem.setStatus(DetectItem.Status.STATUS_DONE);
                if (mDetectList.size() - 1 == pos || needDestroy) {
                    //已经最后一个或已销毁，延迟通知完成
                    ThreadPoolUtils.postToMainDelayed(() -> notifyDetectFinished(), 500);
                } else {
                    //开始执行下一个
                    mDetectList.get((pos + 1)).getTask().run();
                }
            }

            private void notifyDetectFinished() {
                if (needDestroy) {
                    return;
                }
                mOnDetectListener.onDetectFinished();
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }

    public void destroy() {
        needDestroy = true;
    }

    @Override
    public int getItemCount() {
        if (mDetectList != null) {
            return mDetectList.size();
        }
        return 0;
    }

    public void setData(List<DetectItem> detectItems) {
        // A null or empty list is ignored, and any earlier data stays in place.
        if (detectItems != null && detectItems.size() > 0) {
            mDetectList = detectItems;
            notifyDataSetChanged();
        }
    }

    public void setRepeatCount(int repeatCount) {
        mRepeatCount = repeatCount;
    }

    @Override
    public void onBindViewHolder(@NonNull MyHolder holder, int position) {
        DetectItem data = mDetectList.get(position);
        holder.tvDetectContent.setText(data.getContent());
        holder.tvDetectTitle.setText(data.getTitle());
        // For this one product id, rows start hidden and are revealed in turn; for every other id,
        // each row shows a processing icon that spins.
        if (AppKeys.productId.equals("29015")) {
            holder.itemView.setVisibility(View.GONE);
            data.setTask(getProcessVisibleTask(holder.itemView, position));
        } else {
            holder.ivDetectStatus.setImageResource(R.drawable.icon_detect_item_processing);
            holder.ivDetectStatus.setVisibility(View.VISIBLE);
            data.setTask(getProcessAnimTask(holder.ivDetectStatus, position));
        }

        // Because the chain starts from the bind of row 0, it begins once the RecyclerView first
        // lays out the list. Later rows run only when the row before them ends, which calls the
        // task stored here.
        if (position == 0) {
            data.getTask().run();
        }

    }

    @NonNull
    @Override
    public MyHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.item_detect_speed, parent, false);
        return new MyHolder(view);
    }

    /**
     * Caches the three views of item_detect_speed. The content text goes into the view with id
     * title_des, and the title goes into the view with id title.
     */
    protected static class MyHolder extends RecyclerView.ViewHolder {

        TextView tvDetectContent;
        TextView tvDetectTitle;
        ImageView ivDetectStatus;

        public MyHolder(@NonNull View itemView) {
            super(itemView);
            tvDetectContent = itemView.findViewById(R.id.title_des);
            tvDetectTitle = itemView.findViewById(R.id.title);
            ivDetectStatus = itemView.findViewById(R.id.iv_detect_status);
        }
    }
}
