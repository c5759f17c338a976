/*
 * Drives MainActivity under Robolectric through its menu buttons and dialogs, then checks the
 * shared SpiderBoard statics, the sound pool, the preferences and the dialog state. Each test
 * resets the statics and starts a game through GameTestSupport. It then clicks views or presses
 * dialog buttons and idles the main looper, so delayed actions and animations finish before the
 * asserts run. The dialog helper takes the most recent dialog and checks its message; press clicks
 * one button and waits. The interstitial test swaps in a stub ad that records the attempt counter
 * each time it is shown.
 */
package com.cyrerel.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

import resources.SoundIds;
import resources.StringIds;

/** Sound on and off, the restart, reset, help and exit dialogs, and the interstitial cadence. */
@RunWith(RobolectricTestRunner.class)
public class MenuTest {
    /**
     * SpiderBoard keeps its game in statics that outlive one test, so every test first puts them
     * back to their first-load values.
     */
    @Before
    public void reset() throws Exception {
        GameTestSupport.resetBoard();
    }

    /**
     * Fails unless the latest dialog is showing and its message text equals the given string
     * resource, then returns it so a button can be pressed.
     */
    static AlertDialog dialog(MainActivity activity, int message) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(activity.getString(message),
                ((TextView) dialog.findViewById(android.R.id.message)).getText().toString());
        return dialog;
    }

    static void press(AlertDialog dialog, int button) {
        dialog.getButton(button).performClick();
        GameTestSupport.idle(1000);
    }

    /**
     * Slots are row * 10 + column, so 44 and 45 are row 4 of columns 4 and 5. Ids 4 and 5 there
     * make the drag of 44 onto 45 a legal move, which must play the move sound.
     */
    @Test
    public void soundButtonTurnsTheMoveSoundOff() {
        MainActivity activity = GameTestSupport.startGame(1);
        SpiderBoard.cardIds[44] = 4;
        SpiderBoard.cardIds[45] = 5;
        PlayTest.drag(activity, 44, 45);
        assertTrue(shadowOf(activity.soundPool).wasResourcePlayed(SoundIds.bgm));

        GameTestSupport.click(activity, ResourceIds.soundButton);
        // The preference defaults to true when absent, so reading false proves the click stored
        // the off setting.
        assertFalse(activity.getSharedPreferences("prefSound", Context.MODE_PRIVATE).getBoolean("prefSound", true));
        assertEquals(DrawableIds.soundOffIcon, shadowOf(activity.soundButton.getDrawable()).getCreatedFromResId());
        shadowOf(activity.soundPool).clearPlayed();
        // The 4 from the first drag now lies at 55. A 3 dropped there lands one row lower at 65,
        // which proves the move still happens with sound off.
        SpiderBoard.cardIds[46] = 3;
        PlayTest.drag(activity, 46, 55);
        assertEquals(3, SpiderBoard.cardIds[65]);
        assertFalse(shadowOf(activity.soundPool).wasResourcePlayed(SoundIds.bgm));

        // A fresh launch must read the stored setting back rather than start with sound on.
        MainActivity next = GameTestSupport.startGame(1);
        assertFalse("the setting is read back", next.soundEnabled);
    }

    @Test
    public void pauseReleasesTheSoundsAndClosesDialogs() {
        MainActivity activity = GameTestSupport.startGame(1);
        activity.onBackPressed();
        AlertDialog exit = dialog(activity, StringIds.exitMessage);
        // Pausing must dismiss the open exit dialog and drop the activity's reference to it;
        // resuming must create the sound pool again.
        activity.onPause();
        assertFalse(exit.isShowing());
        assertNull(activity.exitDialog);
        activity.onResume();
        assertNotNull(activity.soundPool);
    }

    @Test
    public void restartConfirmedDealsANewGameAndCancelKeepsTheBoard() {
        MainActivity activity = GameTestSupport.startGame(2);
        // The stock deal fills slot 60 and sets dealtCount to 10, which gives the restart check a
        // changed board to compare.
        GameTestSupport.click(activity, ResourceIds.stockPile1);
        int[] board = SpiderBoard.cardIds.clone();
        GameTestSupport.click(activity, ResourceIds.restartButton);
        press(dialog(activity, StringIds.restartMessage), AlertDialog.BUTTON_NEGATIVE);
        assertEquals(10, SpiderBoard.dealtCount);
        assertEquals(board[60], SpiderBoard.cardIds[60]);

        GameTestSupport.click(activity, ResourceIds.restartButton);
        AlertDialog restart = dialog(activity, StringIds.restartMessage);
        assertEquals(activity.getString(StringIds.positiveLabel), restart.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        press(restart, AlertDialog.BUTTON_POSITIVE);
        assertEquals(0, SpiderBoard.dealtCount);
        assertEquals(0, SpiderBoard.undoCount);
        // A fresh deal fills only slots 0..53, so the dealt slot 60 is empty again while 53 holds
        // a card, and the two-suit mode is kept.
        assertEquals(-1, SpiderBoard.cardIds[60]);
        assertNotEquals(-1, SpiderBoard.cardIds[53]);
        assertTrue(SpiderBoard.twoSuitMode);
    }

    @Test
    public void resetConfirmedShowsTheModeMenu() {
        MainActivity activity = GameTestSupport.startGame(1);
        GameTestSupport.click(activity, ResourceIds.resetButton);
        // Confirming the hint-message dialog must bring back the mode menu and clear the one-suit
        // flag.
        press(dialog(activity, StringIds.hintMessage), AlertDialog.BUTTON_POSITIVE);
        assertNotNull(activity.findViewById(ResourceIds.modeButtonA));
        assertFalse(SpiderBoard.oneSuitMode);
    }

    @Test
    public void winDialogStartsAGameOrCloses() {
        MainActivity activity = GameTestSupport.startGame(1);
        activity.showWinDialog();
        AlertDialog help = dialog(activity, StringIds.menuMessage);
        assertEquals(activity.getString(StringIds.menuPositiveLabel), help.getButton(AlertDialog.BUTTON_POSITIVE).getText().toString());
        // Slot 60 is empty after a deal, so writing 7 there and finding -1 after the positive
        // button shows that a new game was dealt.
        SpiderBoard.cardIds[60] = 7;
        press(help, AlertDialog.BUTTON_POSITIVE);
        assertEquals(-1, SpiderBoard.cardIds[60]);
        activity.showWinDialog();
        press(dialog(activity, StringIds.menuMessage), AlertDialog.BUTTON_NEGATIVE);
        assertTrue(activity.isFinishing());
    }

    @Test
    public void backKeyAsksBeforeExit() {
        MainActivity activity = GameTestSupport.startGame(1);
        activity.onBackPressed();
        press(dialog(activity, StringIds.exitMessage), AlertDialog.BUTTON_NEGATIVE);
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        press(dialog(activity, StringIds.exitMessage), AlertDialog.BUTTON_POSITIVE);
        assertTrue(activity.isFinishing());
    }

    /** An interstitial that is loaded and records when it is shown. */
    static class LoadedAd extends InterstitialAd {
        final List<Integer> shownAt = new ArrayList<>();
        MainActivity activity;

        @Override
        public void setFullScreenContentCallback(FullScreenContentCallback contentCallback) {
        }

        @Override
        public void show(Activity shownOn) {
            shownAt.add(activity.adLoadAttempts);
        }
    }

    @Test
    public void interstitialIsDueAtTheFirstAndFifthGame() {
        MainActivity activity = GameTestSupport.startGame(1);
        LoadedAd ad = new LoadedAd();
        ad.activity = activity;
        activity.adLoadAttempts = 0;
        // The ad is put back before each of the eight calls, so every call finds a loaded ad and
        // only the due logic decides. Starting from zero, the recorded counters must be exactly 1
        // and 5.
        for (int game = 0; game < 8; game++) {
            activity.interstitialAd = ad;
            activity.showInterstitialIfDue();
        }
        assertEquals(List.of(1, 5), ad.shownAt);

        // With ads off and the counter reset, the call must show nothing and must leave a game
        // pending, so play goes on at once.
        activity.adsDisabled = true;
        activity.adLoadAttempts = 0;
        activity.showInterstitialIfDue();
        assertTrue("with ads off every game starts at once", ad.shownAt.size() == 2 && activity.adPending);
    }
}
