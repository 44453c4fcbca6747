/*
 * Checks the exit dialog under Robolectric. Each test builds a host activity and shows the dialog
 * with a source number, two game ids and an ad id. It idles the main looper, clicks a control, and
 * compares the callbacks recorded in heard. Source 2 is expected to fill the recommend slot with a
 * RecommendGameView, and source 7 with a plain GameListView. Quitting or picking a game must
 * report once and close the dialog, while cancel closes it and reports nothing.
 */
package com.cmcm.cmgame.dialog;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.ViewGroup;

import com.cmcm.cmgame.GameListView;
import com.cmcm.cmgame.R;
import com.cmcm.cmgame.RecommendGameView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/** The in-game exit dialog as the game screen opens it. */
@RunWith(RobolectricTestRunner.class)
public class QuitDialogTest {
    /**
     * Keeps listener calls in arrival order. JUnit makes a new instance per test, so the list
     * starts empty and assertions can compare the whole sequence.
     */
    private final List<String> heard = new ArrayList<>();
    private final QuitDialog.QuitListener listener = new QuitDialog.QuitListener() {
        public void onQuit() { heard.add("quit"); }
        public void onGameSelected(String gameId) { heard.add("game " + gameId); }
    };

    /**
     * Idling the main looper after show() runs whatever the dialog queued on the main thread, so
     * the ad and recommend views are in place before any findViewById.
     */
    private QuitDialog show(int source) {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        QuitDialog dialog = new QuitDialog(activity, source, Arrays.asList("g1", "g2"), "rk", "ad1", listener);
        dialog.show();
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void quitTellsTheListenerAndCloses() {
        QuitDialog dialog = show(2);
        ViewGroup ad = dialog.findViewById(R.id.cmgame_sdk_ad_container);
        // Exactly one child is expected while showing; the end of this test expects the container
        // to be emptied once the dialog closes.
        assertEquals(1, ad.getChildCount());
        assertTrue(((ViewGroup) dialog.findViewById(R.id.cmgame_sdk_game_recommend_layout)).getChildAt(0) instanceof RecommendGameView);
        dialog.findViewById(R.id.cmgame_sdk_tv_quit_btn).performClick();
        assertEquals(Arrays.asList("quit"), heard);
        assertFalse(dialog.isShowing());
        assertEquals(0, ad.getChildCount());
    }

    @Test
    public void unknownSourceKeepsTheListAndAPickedGameCloses() {
        // Source 7 is the number this test treats as unknown; the dialog is expected to fall back
        // to the plain game list for it.
        QuitDialog dialog = show(7);
        GameListView list = (GameListView) ((ViewGroup) dialog.findViewById(R.id.cmgame_sdk_game_recommend_layout)).getChildAt(0);
        // Compares the exact class, so a subclass of GameListView would fail here even though the
        // cast above accepts it.
        assertEquals(GameListView.class, list.getClass());
        // Child index 1 must report "g2", so the list keeps the order of the ids passed in show().
        list.getChildAt(1).performClick();
        assertEquals(Arrays.asList("game g2"), heard);
        assertFalse(dialog.isShowing());
    }

    @Test
    public void cancelClosesWithoutQuitting() {
        // Source 1 only opens the dialog; this test checks nothing about what it displays.
        QuitDialog dialog = show(1);
        dialog.findViewById(R.id.cmgame_sdk_tv_cancel_btn).performClick();
        assertTrue(heard.isEmpty());
        assertFalse(dialog.isShowing());
    }
}
