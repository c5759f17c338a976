package com.cyrerel.spider;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;

import app.resources.DrawableIds;
import app.resources.ProgressTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Random;

import support.AdLoader;

public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {

    float dealSpeed;
    SoundPool soundPool2;
    int dealSoundId;
    int dealSoundStreamId;
    ImageView cardImageV;
    ImageView cardImageW;
    AlertDialog gameDialog;
    ImageView cardImageX;
    AlertDialog.Builder gameDialogBuilder;
    private AdView adView;
    AlertDialog.Builder exitDialogBuilder;
    AlertDialog exitDialog2;
    AdLoader cardAnimator;
    protected InterstitialAd interstitialAd;
    ImageView boardImage;
    ImageView gemImage;
    ImageView panelImageB;
    ImageView boardImage2;
    SpiderBoardAnimator adLoader = new SpiderBoardAnimator();
    SpiderHintFinder bannerHelper = new SpiderHintFinder();
    SpiderSolver gameHelper = new SpiderSolver();
    HintEngine gameData = new HintEngine();
    boolean busy = false;
    int adRetryCount = 0;
    boolean isButtonLocked = false;
    boolean soundEnabled = true;
    boolean isAnimating = false;
    ViewGroup. MarginLayoutParams[] endLayoutParams = new ViewGroup. MarginLayoutParams[770];
    boolean isLocked = false;
    Random random = new Random();
    int[] positionList;
    private final Handler handler;
    private final Runnable hideRunnable;
    ProgressTracker adConfig;
    boolean adsDisabled;
    boolean adsReady;
    int[] backupColumns;
    boolean adFinished;
    int[] currentColumns;
    int[] frontColumns;
    int[] startColumns;
    int[] startRows;
    private final Runnable delayedDialogRunnable;

    public void shuffleAndDeal() {

        // Per stock column (0..9), counts how many kings the five stock cards dealt onto that
        // column will hold.
        int[] columnCount = new int[10];


        // Ids 0..103 are the two-deck set of 104 cards; the shuffle makes the deal order random on
        // each call.
        ArrayList<Integer> allCards = new ArrayList<>();
        for (int i = 0; i < 104; i++) {
            allCards.add(i);
        }
        Collections.shuffle(allCards);

        // The first 54 shuffled cards fill tableau slots 0..53 and the remaining 50 fill the
        // stock; 54 + 50 = 104, so the stock branch always takes every card after slot 53.
        int tableauIndex = 0, stockIndex = 0;
        for (int i = 0; i < 104; i++) {
            if(tableauIndex!=54){
                GameState.slotCards[tableauIndex] = allCards.get(i);
                GameState.slotViews[tableauIndex].setBackgroundResource(GameState.cardImages[GameState.slotCards[tableauIndex]]);
                tableauIndex++;
                positionList[allCards.get(i)]= -1;

            }
            else{
                if(stockIndex!=50){
                    GameState.stockCards[stockIndex] = allCards.get(i);
                    stockIndex++;
                    positionList[allCards.get(i)]=-1;
                }
            }
        }

        // Covers all 770 slots, so any slot holding a card is turned face down here, before the
        // top cards are turned face up again below.
        for (int i = 0; i < 770; i++) {
            if (GameState.slotCards[i] != -1) {
                GameState.slotViews[i].setBackgroundResource(DrawableIds.cardBack);
            }
        }

        for (int col = 0; col < 10; col++) {
            // The stock is read as five rows of ten: index col + j with j stepping by 10 gives the
            // five cards that will land on column col, one per deal.
            for (int j = 0; j < 50; j += 10) {
                int card = GameState.stockCards[col + j];
                // Card ids 0..103 run in 13-id blocks, so these eight values are the last id of
                // each block (12 + 13*n for n = 0..7), the kings.
                if (card == 12 || card == 25 || card == 38 || card == 51 ||
                        card == 64 || card == 77 || card == 90 || card == 103) { // مقادیر مربوط به King ها
                    columnCount[col]++;
                }
            }
        }

        // Runs five passes because each pass moves at most one king out of each crowded column; a
        // column with three or more kings may need several passes.
        for (int iter = 0; iter < 5; iter++) { // تعداد تکرار برای جابجایی
            for (int col = 0; col < 10; col++) {
                if (2 <= columnCount[col]) { // اگر دو کینگ یا بیشتر در ستون باشد
                    targetLoop:
                    for (int targetCol = 0; targetCol < 10; targetCol++) {
                        if (columnCount[targetCol] == 0) { // ستون بدون کینگ
                            for (int i = 0; i < 50; i += 10) {
                                int k = GameState.stockCards[col + i];
                                if (k == 12 || k == 25 || k == 38 || k == 51 ||
                                        k == 64 || k == 77 || k == 90 || k == 103) { // مقادیر مربوط به King ها
                                    int randomRow;
                                    do {
                                        // Chooses a random row 0..4 in targetCol, e.g. row 3 of
                                        // column 7 gives 3*10 + 7 = 37. The loop only repeats when
                                        // this equals the king's own index, which can happen only
                                        // when col == targetCol.
                                        randomRow = random.nextInt(5) * 10 + targetCol;
                                    } while (col + i == randomRow);

                                    int temp = GameState.stockCards[col + i];
                                    GameState.stockCards[col + i] = GameState.stockCards[randomRow];
                                    GameState.stockCards[randomRow] = temp;

                                    // The counts assume the card swapped back into col is not a
                                    // king; this always holds here, because targetCol's count was
                                    // 0.
                                    columnCount[targetCol]++;
                                    columnCount[col]--;
                                    // Leaves the search after a single swap, so the next iteration
                                    // of the outer loop sees the updated counts.
                                    break targetLoop;
                                }
                            }
                        }
                    }
                }
            }
        }

        // Slots 50..53 and 44..49 are turned face up; these are the top card of each of the ten
        // tableau columns in the 54-card layout.
        GameState.slotViews[50].setBackgroundResource(GameState.cardImages[GameState.slotCards[50]]);
        GameState.slotViews[51].setBackgroundResource(GameState.cardImages[GameState.slotCards[51]]);
        GameState.slotViews[52].setBackgroundResource(GameState.cardImages[GameState.slotCards[52]]);
        GameState.slotViews[53].setBackgroundResource(GameState.cardImages[GameState.slotCards[53]]);

        GameState.slotViews[44].setBackgroundResource(GameState.cardImages[GameState.slotCards[44]]);
        GameState.slotViews[45].setBackgroundResource(GameState.cardImages[GameState.slotCards[45]]);
        GameState.slotViews[46].setBackgroundResource(GameState.cardImages[GameState.slotCards[46]]);
        GameState.slotViews[47].setBackgroundResource(GameState.cardImages[GameState.slotCards[47]]);
        GameState.slotViews[48].setBackgroundResource(GameState.cardImages[GameState.slotCards[48]]);
        GameState.slotViews[49].setBackgroundResource(GameState.cardImages[GameState.slotCards[49]]);

    }

    /**
     * Replays the undo of history step columnIndex. Each step holds up to 13 source/target slot
     * pairs at (columnIndex-1)*13 + j, and -1 ends the list.
     */
    public void animateStackMove(final int columnIndex) {

        // Clears both buffers to -1 so stale entries from a previous undo are not animated or
        // restored.
        for (int h = 0; h < currentColumns.length; h++) {
            currentColumns[h] = -1;
            frontColumns[h] = -1;
        }

        GameState.autoMoving = true;
        int col = 0;
        int co = 0;

        for (int j = 0; j < 13; j++) {


            // A -1 in historyFrom ends the step's pairs. historyFrom and historyTo are expected to
            // be filled in pairs, so col and co advance together and index j matches in both
            // arrays.
            if(GameState.historyFrom.get(((columnIndex-1)*13)+j)==-1)
                break;
            else {
                currentColumns[col] = GameState.historyFrom.get((columnIndex-1)*13+j);
                col++;
            }

            if(GameState.historyTo.get(((columnIndex-1)*13)+j)!=-1){
                frontColumns[co]=GameState.historyTo.get(((columnIndex-1)*13)+j);
                co++;
                }


        }

        // Finds the last filled index, so that index's animator is the one that gets the end
        // listener below.
        int countCommon=0;
        for (int j = 0; j < currentColumns.length; j++) {
              if(currentColumns[j]!=-1){
                  countCommon=j;
             }
        }


        // Sized countCommon + 1 because the pairs fill from 0 with no gaps. When no pair exists,
        // countCommon stays 0, index 0 is never assigned, and addListener below is called on null.
        ObjectAnimator[] objectAnimators=new ObjectAnimator[countCommon+1];


        for (int j = 0; j < currentColumns.length; j++) {
            if(currentColumns[j]!=-1){

                // The moving card and its target are raised so the card is drawn above its
                // neighbours while it slides.
                getSlotView(currentColumns[j]).bringToFront();
                getSlotImage(frontColumns[j]).bringToFront();

               PropertyValuesHolder propertyValuesHolderX
                        = PropertyValuesHolder.ofFloat("translationX", (getSlotImage(frontColumns[j])).getLeft() - getSlotView(currentColumns[j]).getLeft());
                PropertyValuesHolder propertyValuesHolderY
                        = PropertyValuesHolder.ofFloat("translationY", (getSlotImage(frontColumns[j])).getTop() - getSlotView(currentColumns[j]).getTop());
             objectAnimators[j] = ObjectAnimator.ofPropertyValuesHolder(getSlotView(currentColumns[j]), propertyValuesHolderX,
                        propertyValuesHolderY).setDuration(100);


                objectAnimators[j].start();

            }

        }

        // Snapshots are taken because currentColumns/frontColumns are shared fields that a later
        // call would clear before this animation ends.
        startColumns=currentColumns.clone();
        startRows=frontColumns.clone();
        // All animators use the same 100 ms duration and start together, so the last one's end
        // marks the end of the whole move.
        objectAnimators[countCommon].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                for (int j = 0; j < currentColumns.length; j++) {

                    if(currentColumns[j]==-1)
                        break;
                        // Resets the translations to 0 so the views return to their layout
                        // positions before the cards are moved in the model.
                        ObjectAnimator.ofFloat(getSlotView(currentColumns[j]), "translationX", 0, 0).start();
                        ObjectAnimator.ofFloat(getSlotView(currentColumns[j]), "translationY", 0, 0).start();

                }



                    // Moves the cards in slotCards, redraws the board, and rolls the history back
                    // to step columnIndex - 1.
                    restoreState(startColumns, startRows, columnIndex);



            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });


    }

    /**
     * Checks whether the selected card may be dropped on slot targetColumn. It is only valid while
     * selectionState is 1 and the target is either the lowest card in its column or an empty
     * column head (0..9).
     */
    public boolean canMoveCard(int targetColumn) {

        if ((GameState.selectionState != 1 || targetColumn == -1) ||
                (GameState.slotCards[targetColumn] == -1 && (!(targetColumn <=9)))) {
            return false; // شرط اول برقرار نیست
        }

        int selectedCard = GameState.slotCards[GameState.selectedSlot];
        int targetCard = GameState.slotCards[targetColumn];

        // کارت مقصد باید یک رتبه بالاتر از کارت انتخاب‌شده باشد، با هر خال
        if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard < 13 && targetCard != 0) {
            // Each case accepts a selected card one rank below the target in any of the eight
            // suits. Example: target 20 (rank 7 of block 1) accepts 19, 6, 32, and so on. Ranks
            // sit 13 apart, and the card just below 0 in each block is excluded by the strict
            // bounds.
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52 ||
                    selectedCard + 1 == targetCard + 65 ||
                    selectedCard + 1 == targetCard + 78 ||
                    selectedCard + 1 == targetCard + 91;
        } else if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard > 13 && targetCard < 26) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52 ||
                    selectedCard + 1 == targetCard + 65 ||
                    selectedCard + 1 == targetCard + 78;
        } else if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard > 26 && targetCard < 39) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52 ||
                    selectedCard + 1 == targetCard + 65;
        } else if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard > 39 && targetCard < 52) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52;
        } else if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard > 52 && targetCard < 65) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 52 ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39;
        } else if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard > 65 && targetCard < 78) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 65 ||
                    selectedCard + 1 == targetCard - 52 ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26;
        } else if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard > 78 && targetCard < 91) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 78 ||
                    selectedCard + 1 == targetCard - 65 ||
                    selectedCard + 1 == targetCard - 52 ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13;
        } else if ((targetColumn <=(GameState.slotCards.length - 10)) && GameState.slotCards[targetColumn + 10] == -1 && targetCard > 91 && targetCard < 104) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 91 ||
                    selectedCard + 1 == targetCard - 78 ||
                    selectedCard + 1 == targetCard - 65 ||
                    selectedCard + 1 == targetCard - 52 ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13;
        } else if (targetColumn <=9 && targetCard == -1) {
            return true; // قرار دادن در ستون خالی
        }
        else
        return false;
    }


    /**
     * Reverse of a recorded move. Moves each card from back[i] to front[i], redraws all slots, and
     * restores every per-column counter from history entry k - 1.
     */
    public void restoreState(int[] back, int[] front, int k) {

        // بروزرسانی نمای زمین بازی
        for (int i = 0; i < 13; i++) {
            // انتقال کارت‌ها به محل‌های قبلی و پاک‌سازی محل‌های جدید
            if(back[i]!=-1){
                GameState.slotViews[back[i]].clearAnimation();
                GameState.slotViews[back[i]].setBackgroundResource(GameState.cardImages[GameState.slotCards[back[i]]]);
                GameState.slotViews[back[i]].setImageResource(0);

                GameState.slotViews[back[i]].setImageResource(0);
                GameState.slotCards[front[i]] = GameState.slotCards[back[i]];
                GameState.slotCards[back[i]] = -1;

                GameState.slotViews[back[i]].setBackgroundResource(0);
                }

        }

        // Full redraw, so the slot art always matches slotCards after cards have been moved.
        for (int i = 0; i < GameState.slotCards.length; i++) {
            if(GameState.slotCards[i]==-1)
                GameState.slotViews[i].setBackgroundResource(0);
            else
                GameState.slotViews[i].setBackgroundResource(GameState.cardImages[GameState.slotCards[i]]);
        }


        // k - 1 must be a valid index in every history list. The lists are expected to have the
        // same length, since all of them are read at the same index.
        GameState.historyIndex = k - 1;
        GameState.dealtCount = GameState.dealtHistory.get(GameState.historyIndex);
        GameState.columnState0 = GameState.columnStateHistory0.get(GameState.historyIndex);
        GameState.columnState1 = GameState.columnStateHistory1.get(GameState.historyIndex);
        GameState.columnState2 = GameState.columnStateHistory2.get(GameState.historyIndex);
        GameState.columnState3 = GameState.columnStateHistory3.get(GameState.historyIndex);
        GameState.columnState4 = GameState.columnStateHistory4.get(GameState.historyIndex);
        GameState.columnState5 = GameState.columnStateHistory5.get(GameState.historyIndex);
        GameState.columnState6 = GameState.columnStateHistory6.get(GameState.historyIndex);
        GameState.columnState7 = GameState.columnStateHistory7.get(GameState.historyIndex);
        GameState.columnState8 = GameState.columnStateHistory8.get(GameState.historyIndex);
        GameState.columnState9 = GameState.columnStateHistory9.get(GameState.historyIndex);
        GameState.completedCount = GameState.completedCountHistory.get(GameState.historyIndex);

        // ریست متغیرهای انیمیشن
        GameState.selectedColumn = -1;
        GameState.selectedRow = -1;
        GameState.selectedSlot = -1;
        GameState.targetSlot = -1;
        GameState.selectionState = 0;
        GameState.autoMoving=false;
        Arrays.fill(GameState.dragSlots, -1);
        isLocked=false;
        refreshTileBackgrounds();
        bringTilesToFront();
        updateHelpers();
    }

    public void checkWin() {
        // Win when the ten column heads are empty and the last stock card has been dealt (set to
        // -1).
        if (GameState.slotCards[0] == -1 && GameState.slotCards[1] == -1 && GameState.slotCards[2] == -1 && GameState.slotCards[3] == -1 && GameState.slotCards[4] == -1 && GameState.slotCards[5] == -1 && GameState.slotCards[6] == -1 && GameState.slotCards[7] == -1 && GameState.slotCards[8] == -1 && GameState.slotCards[9] == -1 && GameState.stockCards[GameState.stockCards.length - 1] == -1) {
            panelImageB.setVisibility(View.GONE);
            gemImage.setVisibility(View.GONE);
            isAnimating=true;
            busy = false;
            boardImage2.bringToFront();
            boardImage2.setImageResource(DrawableIds.winBanner);
            if (soundEnabled) {
                dealSoundStreamId=soundPool2.play(dealSoundId, 1, 1, 0, 0, 1);
            }
            // Hides the win banner after 3 seconds through hideRunnable.
            handler.postDelayed(hideRunnable, 3000);
        }
    }

    public void updateHelpers() {
        // Only one hint engine runs, chosen by the first mode flag that is set, in the order easy,
        // medium, hard.
        if (GameState.modeEasy) {
            bannerHelper.findHint();
        } else if (GameState.modeMedium) {
            gameHelper.findMovableRun();
        } else if (GameState.modeHard) {
            gameData.findStart();
        }
        if (GameState.resumeEnabled) {
            resumeAction(GameState.historyIndex);
        }

    }

    public void resetDealing() {
        isButtonLocked = false;
        showSecondDialog();
    }

    /**
     * Undoes a completed 13-card run by taking the last 13 entries of completedCards back into the
     * given slots. This requires completedCount >= 13.
     */
    public void undoMove(int[] slots, int k) {
        for (int i = 0; i < 13; i++)
        {
            GameState.completedViews[i].clearAnimation();
            GameState.completedViews[i].setImageResource(0);
            GameState.slotCards[slots[i]] = GameState.completedCards[GameState.completedCount - 13 + i];
            GameState.completedCards[GameState.completedCount - 13 + i] = -1;
            GameState.completedViews[i].setBackgroundResource(0);
        }

        for (int i = 0; i < GameState.slotCards.length; i++) {
            if(GameState.slotCards[i]==-1)
                GameState.slotViews[i].setBackgroundResource(0);
            else
                GameState.slotViews[i].setBackgroundResource(GameState.cardImages[GameState.slotCards[i]]);

        }

        GameState.historyIndex = k - 1;
        GameState.dealtCount = GameState.dealtHistory.get( GameState.historyIndex);
        GameState.columnState0 = GameState.columnStateHistory0.get( GameState.historyIndex);
        GameState.columnState1 = GameState.columnStateHistory1.get( GameState.historyIndex);
        GameState.columnState2 = GameState.columnStateHistory2.get( GameState.historyIndex);
        GameState.columnState3 = GameState.columnStateHistory3.get( GameState.historyIndex);
        GameState.columnState4 = GameState.columnStateHistory4.get( GameState.historyIndex);
        GameState.columnState5 = GameState.columnStateHistory5.get( GameState.historyIndex);
        GameState.columnState6 = GameState.columnStateHistory6.get( GameState.historyIndex);
        GameState.columnState7 = GameState.columnStateHistory7.get( GameState.historyIndex);
        GameState.columnState8 = GameState.columnStateHistory8.get( GameState.historyIndex);
        GameState.columnState9 = GameState.columnStateHistory9.get( GameState.historyIndex);
        GameState.completedCount = GameState.completedCountHistory.get( GameState.historyIndex);
        // The completed pile shows a card back only while at least one run is still completed.
        if(GameState.completedCount==0)
            GameState.completedViews[0].setImageResource(0);
        else
            GameState.completedViews[0].setImageResource(DrawableIds.cardBack);


        for (int i = 0; i < 770; i++) {
            if(GameState.slotCards[i]==-1)
                GameState.slotViews[i].setBackgroundResource(0);
        }

        // Shows all five stock piles, then hides one for every 10 cards dealt. Example: dealtCount
        // 30 hides piles 0..2 and leaves two deals.
        GameState.stockPileViews[4].setVisibility(View.VISIBLE);
        GameState.stockPileViews[3].setVisibility(View.VISIBLE);
        GameState.stockPileViews[2].setVisibility(View.VISIBLE);
        GameState.stockPileViews[1].setVisibility(View.VISIBLE);
        GameState.stockPileViews[0].setVisibility(View.VISIBLE);

        if(GameState.dealtCount>=50)
        {
            GameState.stockPileViews[4].setVisibility(View.GONE);
            GameState.stockPileViews[3].setVisibility(View.GONE);
            GameState.stockPileViews[2].setVisibility(View.GONE);
            GameState.stockPileViews[1].setVisibility(View.GONE);
            GameState.stockPileViews[0].setVisibility(View.GONE);
        }
        else if(GameState.dealtCount>=40)
        {
            GameState.stockPileViews[3].setVisibility(View.GONE);
            GameState.stockPileViews[2].setVisibility(View.GONE);
            GameState.stockPileViews[1].setVisibility(View.GONE);
            GameState.stockPileViews[0].setVisibility(View.GONE);
            layoutPreviewTiles(40);
        }
        else if(GameState.dealtCount>=30)
        {
            GameState.stockPileViews[2].setVisibility(View.GONE);
            GameState.stockPileViews[1].setVisibility(View.GONE);
            GameState.stockPileViews[0].setVisibility(View.GONE);
            layoutPreviewTiles(30);
        }
        else  if(GameState.dealtCount>=20)
        {
            GameState.stockPileViews[1].setVisibility(View.GONE);
            GameState.stockPileViews[0].setVisibility(View.GONE);
            layoutPreviewTiles(20);
        }
        else
        {
            if(GameState.dealtCount>=10) {
                GameState.stockPileViews[0].setVisibility(View.GONE);
                layoutPreviewTiles(10);
            }
            else {
                layoutPreviewTiles(0);
            }
        }
        GameState.selectedColumn = -1;
        GameState.selectedRow = -1;
        GameState.selectedSlot =-1;
        GameState.targetSlot = -1;
        GameState.selectionState = 0;
        GameState.autoMoving=false;
        Arrays.fill(GameState.dragSlots, -1);
        isLocked=false;
        refreshTileBackgrounds();
        bringTilesToFront();
        updateHelpers();
    }

    // Load interstitial ad
    public void loadInterstitialAd() {
        if (!adsDisabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            // The ad unit id is a placeholder string that the ad SDK will reject until it is
            // replaced with a real id.
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    interstitialAd = null;
                                    // Reloads after a dismissal at most while adRetryCount is
                                    // below 5. This method never changes adRetryCount, so the cap
                                    // depends on code elsewhere.
                                    if (adRetryCount < 5) {
                                        loadInterstitialAd();
                                    }
                                    showInterstitialIfDue();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show drops the ad without reloading it, so no
                                    // further interstitial appears until another load.
                                    interstitialAd = null;
                                    showInterstitialIfDue();
                                }

                                @Override
                                public void onAdShowedFullScreenContent() {
                                }
                            });
                        }

                        @Override
                        public void onAdFailedToLoad(LoadAdError adError) {
                            interstitialAd = null;
                        }
                    });
        }
    }


    @Override
    public void onMoveEnd() {
        onRoundEnd();
    }

    public void onCardsChanged(int[] movement) {
        computeMoves(movement);
    }
}
