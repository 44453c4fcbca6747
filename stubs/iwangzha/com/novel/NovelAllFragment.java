package iwangzha.com.novel;

import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import iwangzha.com.novel.manager.NovelTxcCallback;

/**
 * Stand-in for the novel SDK's book-shelf page (no registry serves the SDK; its H5 pages and server
 * are not rebuilt): a plain view naming the place; keeps the user id, place id and host callback,
 * and takes the host's ad results without acting on them.
 */
public class NovelAllFragment extends Fragment {

    private String userId;
    private String placeId;
    private NovelTxcCallback callback;

    public static NovelAllFragment newInstance(String userId) {
        NovelAllFragment fragment = new NovelAllFragment();
        fragment.userId = userId;
        return fragment;
    }

    public void setPlaceId(String placeId) {
        this.placeId = placeId;
    }

    public void setNovelTxcCallback(NovelTxcCallback callback) {
        this.callback = callback;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        TextView view = new TextView(inflater.getContext());
        view.setGravity(Gravity.CENTER);
        view.setBackgroundColor(Color.parseColor("#E3F2FD"));
        view.setTextColor(Color.BLACK);
        view.setText("NOVEL " + placeId);
        return view;
    }

    public void onVideoAdClick(String s1) {}

    public void onVideoLoaded(String s1) {}

    public void onVideoAdClose(String s1, String s2) {}

    public void accessAdCallback(String s1, String s2, boolean shown) {}

    public void onOtherDialogClick(String s) {}

    public void onOtherDialogLoaded(String s) {}
}
