package iwangzha.com.novel.manager;

import android.app.Activity;

import iwangzha.com.novel.NovelAllFragment;

/**
 * Stand-in for the novel SDK's host callback (no registry serves the SDK): what the reader asks of
 * the host app.
 */
public abstract class NovelTxcCallback {

    public abstract void goLogin();

    public abstract void onSuccess(Activity activity, String data);

    public abstract void readingNovel();

    public abstract void showAd(NovelAllFragment fragment, String s1, String s2);

    public abstract void showDialogAd(NovelAllFragment fragment, String s);
}
