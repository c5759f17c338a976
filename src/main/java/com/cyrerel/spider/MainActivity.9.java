package com.cyrerel.spider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import app.resources.ResourceIds;
import java.util.Random;

/**
 * The game board is a grid of slots with ten columns. The slot index modulo 10 gives the column,
 * and the index divided by 10 gives the row, so slot 23 is row 2 of column 3. GameState.cardIds
 * holds -1 for an empty slot.
 */
public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {
    int bgmSoundId;
    SpiderBoardAnimator adLoader = new SpiderBoardAnimator();
    SpiderHintFinder bannerHelper = new SpiderHintFinder();
    HintEngine gameData = new HintEngine();
    boolean busy2 = false;
    int moveCount = 0;
    int score = 0;
    int elapsedSeconds = 0;
    int completedSuits = 0;
    Random random = new Random();
    int dealCount = 0;
    int currentTouchKey;
    int currentTouchValue;
    int cachedIndexG = -1;
    int cachedIndexH = -1;
    int cachedIndexI = -1;
    int cachedIndexJ = -1;
    int[] tileValues;
    private final Runnable dropRunnableE;
    private final Runnable dropRunnable;
    private final Runnable bounceRunnable;
    ImageView cardImageV;
    ImageView logoImage;
    int bestTime;
    int[] cardRanks;
    AlertDialog.Builder dialogBuilder2;
    SharedPreferences.Editor prefsEditor;
    AlertDialog.Builder exitDialogBuilder;
    private final Runnable afterConsentRunnable;
    SoundPool soundPool;

    /**
     * onTouch always returns false, so the touch is never consumed here and the view's normal
     * click handling still runs.
     */
    private class DragTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            return false;
        }

        /**
         * Runs only while busy2 is set and autoplay is off. If the touched value matches one of
         * tileValues, it is handled as a card tap and the search stops at the first match.
         * Otherwise the currently selected source slot is slid.
         */
        public void dispatchPendingInput() {
            if (GameState.isAutoPlaying || !busy2) {
                return;
            }
            boolean isTilePressed = false;
            // tileValues must be set before this runs. A null array here throws, and an empty
            // array always falls through to slideTiles.
            for (int i = 0; i < tileValues.length; i++) {
                if (currentTouchValue == tileValues[i]) {
                    onCardTapped(currentTouchValue);
                    isTilePressed = true;
                    break;
                }
            }
            if (!isTilePressed) {
                // GameState.sourceIndex may still be -1 here if nothing was selected, and
                // slideTiles receives it unchanged.
                slideTiles(GameState.sourceIndex);
            }
        }

        // Selects the touched slot when it may be picked up and nothing is selected yet.
        public void onTileTapped() {
            // Every branch has the same three conditions. The slot must not lie above its column's
            // first pickable row (minRowColumnN must not exceed the slot index). No other slot may
            // already be selected (sourceIndex is -1). The slot must hold a card. If any of these
            // fails, the tap is ignored and the selection does not change.
            if (busy2 && !GameState.isAutoPlaying) {
                if (currentTouchKey == ResourceIds.resIdUpperC0) {
                    // This is row 0 of column 0. The column-0 branches for slots 10, 20, 30, 40
                    // and 50 write the same test in the opposite order (<= and != with &&), and
                    // the effect is the same.
                    if (GameState.minRowColumn0 > 0 || GameState.sourceIndex != -1 || GameState.cardIds[0] == -1) {
                        return;
                    }
                    // sourceIndex is set before refreshBoard so the redraw can already see the new
                    // selection.
                    GameState.sourceIndex = 0;
                    refreshBoard(0);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerB2) {
                    if (GameState.minRowColumn1 > 1 || GameState.sourceIndex != -1 || GameState.cardIds[1] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 1;
                    refreshBoard(1);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperA3) {
                    if (GameState.minRowColumn2 > 2 || GameState.sourceIndex != -1 || GameState.cardIds[2] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 2;
                    refreshBoard(2);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperZ4) {
                    if (GameState.minRowColumn3 > 3 || GameState.sourceIndex != -1 || GameState.cardIds[3] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 3;
                    refreshBoard(3);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerY6) {
                    if (GameState.minRowColumn4 > 4 || GameState.sourceIndex != -1 || GameState.cardIds[4] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 4;
                    refreshBoard(4);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperX7) {
                    if (GameState.minRowColumn5 > 5 || GameState.sourceIndex != -1 || GameState.cardIds[5] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 5;
                    refreshBoard(5);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerW9) {
                    if (GameState.minRowColumn6 > 6 || GameState.sourceIndex != -1 || GameState.cardIds[6] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 6;
                    refreshBoard(6);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperVa) {
                    if (GameState.minRowColumn7 > 7 || GameState.sourceIndex != -1 || GameState.cardIds[7] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 7;
                    refreshBoard(7);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerUc) {
                    if (GameState.minRowColumn8 > 8 || GameState.sourceIndex != -1 || GameState.cardIds[8] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 8;
                    refreshBoard(8);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerD) {
                    if (GameState.minRowColumn9 > 9 || GameState.sourceIndex != -1 || GameState.cardIds[9] == -1) {
                        return;
                    }
                    GameState.sourceIndex = 9;
                    refreshBoard(9);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperN0) {
                    // The test has the opposite form here: a selection happens only when all three
                    // conditions hold. With minRowColumn0 equal to 10, slot 10 is still pickable.
                    if (GameState.minRowColumn0 <= 10 && GameState.cardIds[10] != -1 && GameState.sourceIndex == -1) {
                        GameState.sourceIndex = 10;
                        refreshBoard(10);
                        return;
                    }
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerM2) {
                    if (GameState.minRowColumn1 > 11 || GameState.cardIds[11] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 11;
                    refreshBoard(11);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperL3) {
                    if (GameState.minRowColumn2 > 12 || GameState.cardIds[12] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 12;
                    refreshBoard(12);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerK5) {
                    if (GameState.minRowColumn3 > 13 || GameState.cardIds[13] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 13;
                    refreshBoard(13);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperJ6) {
                    if (GameState.minRowColumn4 > 14 || GameState.cardIds[14] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 14;
                    refreshBoard(14);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerI8) {
                    if (GameState.minRowColumn5 > 15 || GameState.cardIds[15] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 15;
                    refreshBoard(15);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperH9) {
                    if (GameState.minRowColumn6 > 16 || GameState.cardIds[16] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 16;
                    refreshBoard(16);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerGb) {
                    if (GameState.minRowColumn7 > 17 || GameState.cardIds[17] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 17;
                    refreshBoard(17);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperFc) {
                    if (GameState.minRowColumn8 > 18 || GameState.cardIds[18] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 18;
                    refreshBoard(18);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerO) {
                    if (GameState.minRowColumn9 > 19 || GameState.cardIds[19] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 19;
                    refreshBoard(19);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperY0) {
                    if (GameState.minRowColumn0 <= 20 && GameState.cardIds[20] != -1 && GameState.sourceIndex == -1) {
                        GameState.sourceIndex = 20;
                        refreshBoard(20);
                        return;
                    }
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerX2) {
                    if (GameState.minRowColumn1 > 21 || GameState.cardIds[21] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 21;
                    refreshBoard(21);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperW3) {
                    if (GameState.minRowColumn2 > 22 || GameState.cardIds[22] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 22;
                    refreshBoard(22);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerV5) {
                    if (GameState.minRowColumn3 > 23 || GameState.cardIds[23] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 23;
                    refreshBoard(23);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperU6) {
                    if (GameState.minRowColumn4 > 24 || GameState.cardIds[24] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 24;
                    refreshBoard(24);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerT8) {
                    if (GameState.minRowColumn5 > 25 || GameState.cardIds[25] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 25;
                    refreshBoard(25);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperS9) {
                    if (GameState.minRowColumn6 > 26 || GameState.cardIds[26] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 26;
                    refreshBoard(26);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerRb) {
                    if (GameState.minRowColumn7 > 27 || GameState.cardIds[27] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 27;
                    refreshBoard(27);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperQc) {
                    if (GameState.minRowColumn8 > 28 || GameState.cardIds[28] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 28;
                    refreshBoard(28);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerZ) {
                    if (GameState.minRowColumn9 > 29 || GameState.cardIds[29] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 29;
                    refreshBoard(29);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerJ1) {
                    if (GameState.minRowColumn0 <= 30 && GameState.cardIds[30] != -1 && GameState.sourceIndex == -1) {
                        GameState.sourceIndex = 30;
                        refreshBoard(30);
                        return;
                    }
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperI2) {
                    if (GameState.minRowColumn1 > 31 || GameState.cardIds[31] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 31;
                    refreshBoard(31);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerH4) {
                    if (GameState.minRowColumn2 > 32 || GameState.cardIds[32] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 32;
                    refreshBoard(32);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperG5) {
                    if (GameState.minRowColumn3 > 33 || GameState.cardIds[33] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 33;
                    refreshBoard(33);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerF7) {
                    if (GameState.minRowColumn4 > 34 || GameState.cardIds[34] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 34;
                    refreshBoard(34);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperE8) {
                    if (GameState.minRowColumn5 > 35 || GameState.cardIds[35] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 35;
                    refreshBoard(35);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerDa) {
                    if (GameState.minRowColumn6 > 36 || GameState.cardIds[36] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 36;
                    refreshBoard(36);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperCb) {
                    if (GameState.minRowColumn7 > 37 || GameState.cardIds[37] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 37;
                    refreshBoard(37);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerBd) {
                    if (GameState.minRowColumn8 > 38 || GameState.cardIds[38] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 38;
                    refreshBoard(38);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperK) {
                    if (GameState.minRowColumn9 > 39 || GameState.cardIds[39] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 39;
                    refreshBoard(39);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerU1) {
                    if (GameState.minRowColumn0 <= 40 && GameState.cardIds[40] != -1 && GameState.sourceIndex == -1) {
                        GameState.sourceIndex = 40;
                        refreshBoard(40);
                        return;
                    }
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperT2) {
                    if (GameState.minRowColumn1 > 41 || GameState.cardIds[41] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 41;
                    refreshBoard(41);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerS4) {
                    if (GameState.minRowColumn2 > 42 || GameState.cardIds[42] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 42;
                    refreshBoard(42);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperR5) {
                    if (GameState.minRowColumn3 > 43 || GameState.cardIds[43] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 43;
                    refreshBoard(43);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerQ7) {
                    if (GameState.minRowColumn4 > 44 || GameState.cardIds[44] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 44;
                    refreshBoard(44);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperP8) {
                    if (GameState.minRowColumn5 > 45 || GameState.cardIds[45] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 45;
                    refreshBoard(45);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerOa) {
                    if (GameState.minRowColumn6 > 46 || GameState.cardIds[46] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 46;
                    refreshBoard(46);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperNb) {
                    if (GameState.minRowColumn7 > 47 || GameState.cardIds[47] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 47;
                    refreshBoard(47);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerMd) {
                    if (GameState.minRowColumn8 > 48 || GameState.cardIds[48] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 48;
                    refreshBoard(48);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperV) {
                    if (GameState.minRowColumn9 > 49 || GameState.cardIds[49] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 49;
                    refreshBoard(49);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperF1) {
                    if (GameState.minRowColumn0 <= 50 && GameState.cardIds[50] != -1 && GameState.sourceIndex == -1) {
                        GameState.sourceIndex = 50;
                        refreshBoard(50);
                        return;
                    }
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerE3) {
                    if (GameState.minRowColumn1 > 51 || GameState.cardIds[51] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 51;
                    refreshBoard(51);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperD4) {
                    if (GameState.minRowColumn2 > 52 || GameState.cardIds[52] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 52;
                    refreshBoard(52);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerC6) {
                    if (GameState.minRowColumn3 > 53 || GameState.cardIds[53] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 53;
                    refreshBoard(53);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperB7) {
                    // Slots 54 to 59 have no minRow check, so any card in them can be selected as
                    // long as nothing else is already selected.
                    if (GameState.cardIds[54] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 54;
                    refreshBoard(54);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerA9) {
                    if (GameState.cardIds[55] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 55;
                    refreshBoard(55);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerZa) {
                    if (GameState.cardIds[56] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 56;
                    refreshBoard(56);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdUpperYb) {
                    if (GameState.cardIds[57] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 57;
                    refreshBoard(57);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerXd) {
                    if (GameState.cardIds[58] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 58;
                    refreshBoard(58);
                    return;
                } else if (currentTouchKey == ResourceIds.resIdLowerG0) {
                    if (GameState.cardIds[59] == -1 || GameState.sourceIndex != -1) {
                        return;
                    }
                    GameState.sourceIndex = 59;
                    refreshBoard(59);
                    return;
                } else {
                    onCardSelected(currentTouchKey);
                    return;
                }
            }
        }
    }

    // Finds the last used slot of column 6, lets that column fall while it overflows, then goes on with column 7.
    public void settleColumn6() {
        // If no slot qualifies, spawnIndex stays 0, and the overflow test then uses slot 0's
        // margins.
        int spawnIndex = 0;
        // Slots of column 6 start at 16 and step by 10, so 16, 26, 36 and so on up to the array
        // length.
        for (int i = 16; i < GameState.cardIds.length; i += 10) {
            // A slot index below 770 is required before cardIds[i] is read. The cardIds[769] test
            // comes first and short-circuits that read.
            if (GameState.cardIds[769] != -1 || i < 770 && GameState.cardIds[i] != -1) {
                spawnIndex = i;
            }
        }
        // The overflow test measures only the lowest used slot found above. If that slot fits, the
        // whole column is treated as fitting.
        ViewGroup.MarginLayoutParams params6 = getMarginParams(spawnIndex);
        if (isOverflowing(params6, spawnIndex)) {
            // There is no bound on the number of passes. The loop ends only when animateTileFall
            // changes the margins that getMarginParams returns for spawnIndex.
            while (isOverflowing(params6, spawnIndex)) {
                for (int i2 = 16; i2 < GameState.cardIds.length; i2 += 10) {
                    animateTileFall(i2);
                }
                params6 = getMarginParams(spawnIndex);
            }
        }
        // The columns are settled in order, 6 and then 7, and only after that are the tiles
        // dropped. Column 7 starts only after column 6 no longer overflows.
        settleColumn7();
    }

    // Same as settleColumn6 for column 7, then drops the tiles down.
    public void settleColumn7() {
        int i = 0;
        // Slots of column 7 are 17, 27, 37 and so on. The selection rule is the same as in
        // settleColumn6, and i stays 0 when no slot qualifies.
        for (int i2 = 17; i2 < GameState.cardIds.length; i2 += 10) {
            if (GameState.cardIds[769] != -1 || i2 < 770 && GameState.cardIds[i2] != -1) {
                i = i2;
            }
        }
        ViewGroup.MarginLayoutParams params7 = getMarginParams(i);
        if (isOverflowing(params7, i)) {
            // The margins for the same slot index i are read again after each pass. Without this,
            // the loop condition would never change.
            while (isOverflowing(params7, i)) {
                for (int i3 = 17; i3 < GameState.cardIds.length; i3 += 10) {
                    animateTileFall(i3);
                }
                params7 = getMarginParams(i);
            }
        }
        // dropTilesDown runs only after both columns have stopped overflowing, so it always sees
        // the final positions of columns 6 and 7.
        dropTilesDown();
    }

}
