package iwangzha.com.novel.manager;

import android.app.Activity;
import android.content.Intent;

import iwangzha.com.novel.activity.WebActivity;

/**
 * Stand-in for the novel SDK's reader launcher (no registry serves the SDK): opens the stand-in
 * reader page WebActivity for the user and place.
 */
public final class NovelManager {

    private NovelManager() {}

    public static void init(Activity activity, String userId, String placeId, NovelTxcCallback novelTxcCallback) {
        if (activity == null) {
            return;
        }
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("userId", userId);
        intent.putExtra("placeId", placeId);
        activity.startActivity(intent);
    }

}
