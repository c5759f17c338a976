package com.cyrerel.spider;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import app.resources.DrawableIds;

import java.util.Arrays;

/**
 * Moves runs, collected suits and dealt stock cards between slots with 250 ms translation
 * animations, then commits the new card ids to SpiderBoard and reports each change through
 * BoardCallback.
 */
public class SpiderBoardAnimator {

    interface BoardCallback {
        void onPositionsUpdated(int operationType, int[] colOffsets, int[] rowOffsets);
        void onStackReady(int colIndex);
        void onMoveStart();
        void onMoveEnd();
        void onRestore();
        void onBoardUpdate();
        void onRefresh();
        void onDealEnd();
        void onClearPositions();
    }

    BoardCallback callback;

    /**
     * Each of these arrays holds one entry per card of a full run, so thirteen entries, with -1
     * marking an unused entry.
     */
    int[] runBelowA = new int[13];
    int[] runBelowB = new int[13];
    int[] cardPositions = new int[13];
    int[] cardOffsets = new int[13];

    void setCallback(BoardCallback cb) {
        callback = cb;
    }

    /**
     * The animator is stored in anim[idx] so the caller can attach a listener to the last one
     * started.
     */
    public void animateMove(int translationX, int translationY, ObjectAnimator[] anim, int idx, ImageView currentRun, int duration) {
        anim[idx] = ObjectAnimator.ofPropertyValuesHolder(currentRun, PropertyValuesHolder.ofFloat("translationX", translationX), PropertyValuesHolder.ofFloat("translationY", translationY));
        anim[idx].setDuration(duration);
        anim[idx].start();
    }

    /**
     * Flies the thirteen cards from slot col up the column (col, col-10, ... col-120) onto
     * positions[0..12]; col must be at least 120 or the index goes negative.
     */
    public void animateCollect(int col, int[] cardCodes, int[] deckCopy, ImageView[] positions, ImageView[] cards) {
        SpiderBoard.isAutoPlaying = true;
        ObjectAnimator[] anim = new ObjectAnimator[13];
        // Board slots are indexed as row * 10 + column, so a column steps by 10.
        for (int n = 0; n < 13; n++) {
            positions[n].bringToFront();
            cards[col].bringToFront();
            int e = positions[n].getLeft() - cards[col - (n * 10)].getLeft();
            int f = positions[n].getTop() - cards[col - (n * 10)].getTop();
            animateMove(e, f, anim, n, cards[col - (n * 10)], 250);
        }
        // Only the thirteenth animator gets a listener; all thirteen share the same duration, so
        // it ends last and the board is committed once.
        anim[12].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                for (int n = 0; n < 13; n++) {
                    resetTranslation(cards[col - (n * 10)]);
                }
                completeCollect(col, cardCodes, deckCopy, cards, positions);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Appends the thirteen collected card codes to cardCodes from index SpiderBoard.stockCount,
     * which rises by 13, and empties their board slots.
     */
    public void completeCollect(int col, int[] cardCodes, int[] deckCopy, ImageView[] cards, ImageView[] positions) {
        clearPositions();
        callback.onMoveStart();
        for (int n = 0; n < 13; n++) {
            cardPositions[n] = col - (n * 10);
            cardOffsets[n] = 0;
            cards[col - (n * 10)].clearAnimation();
            cards[col - (n * 10)].setBackgroundResource(0);
            cards[col - (n * 10)].bringToFront();
            // The stock-count index must leave at least thirteen free entries in cardCodes or this
            // write overruns the array.
            cardCodes[SpiderBoard.stockCount] = deckCopy[col - (n * 10)];
            SpiderBoard.stockCount++;
            SpiderBoard.cardIds[col - (n * 10)] = -1;
        }
        positions[0].setImageResource(DrawableIds.completedSuit);
        // Operation type 2 reports a collection; offsets are all 0 and positions hold the emptied
        // slots.
        callback.onPositionsUpdated(2, cardOffsets, cardPositions);
        callback.onRefresh();
        callback.onClearPositions();
        SpiderBoard.selectionState = 0;
        Arrays.fill(SpiderBoard.dragSlots, -1);
        SpiderBoard.sourceColumn = -1;
        SpiderBoard.targetColumn = -1;
        SpiderBoard.sourceIndex = -1;
        SpiderBoard.targetIndex = -1;
        SpiderBoard.selectionState = 0;
        SpiderBoard.isAutoPlaying = false;
        callback.onRestore();
        callback.onBoardUpdate();
    }

    /**
     * Commits a run move: entry i goes from slot i*10+row to slot i*10+colLength, so row and
     * colLength act as the top slots of source and target.
     */
    public void showPendingRun(int row, int colLength, ImageView[] positions) {
        clearPositions();
        for (int i = 0; i < 13; i++) {
            if (runBelowB[i] != -1) {
                cardPositions[i] = (i * 10) + row;
                cardOffsets[i] = (i * 10) + colLength;
                positions[cardPositions[i]].clearAnimation();
                // The image id is looked up through SpiderBoard.cardImages using the card code in
                // runBelowB.
                positions[cardOffsets[i]].setBackgroundResource(SpiderBoard.cardImages[runBelowB[i]]);
                positions[cardOffsets[i]].bringToFront();
                SpiderBoard.cardIds[cardOffsets[i]] = runBelowB[i];
                // The target is written before the source is cleared; if both slots were the same
                // the card would be lost.
                SpiderBoard.cardIds[cardPositions[i]] = -1;
                positions[cardPositions[i]].setBackgroundResource(0);
            }
        }
        callback.onMoveStart();
        callback.onPositionsUpdated(0, cardOffsets, cardPositions);
        callback.onRefresh();
        callback.onClearPositions();
        SpiderBoard.sourceColumn = -1;
        SpiderBoard.targetColumn = -1;
        SpiderBoard.sourceIndex = -1;
        SpiderBoard.targetIndex = -1;
        SpiderBoard.isAutoPlaying = false;
        SpiderBoard.selectionState = 0;
        SpiderBoard.isHintActive = false;
        callback.onRestore();
        Arrays.fill(SpiderBoard.dragSlots, -1);
    }

    /**
     * Copies the first thirteen entries of cardCodes and animates each non -1 entry from row+a*10
     * to colLength+a*10.
     */
    public void animateRunMove(int row, int colLength, int[] cardCodes, ImageView[] positions) {
        SpiderBoard.isAutoPlaying = true;
        Arrays.fill(runBelowB, -1);
        int c = 0;
        int length = 0;
        int lastIdx = 0;
        while (c < runBelowB.length) { runBelowB[c] = cardCodes[c]; c += 1; }
        // length ends as the highest index holding a card, 0 if none, so anim[length] is the last
        // animator started.
        while (lastIdx < runBelowB.length) { if (runBelowB[lastIdx] != -1) { length = lastIdx; } lastIdx += 1; }
        int a = 0;
        ObjectAnimator[] anim = new ObjectAnimator[length + 1];
        while (a < runBelowB.length) {
            if (runBelowB[a] != -1) {
                positions[row + (a * 10)].bringToFront();
                positions[colLength + (a * 10)].bringToFront();
                int e = positions[colLength + (a * 10)].getLeft() - positions[row + (a * 10)].getLeft();
                int f = positions[colLength + (a * 10)].getTop() - positions[row + (a * 10)].getTop();
                animateMove(e, f, anim, a, positions[row + (a * 10)], 250);
            }
            a += 1;
        }
        // With no cards at all anim[0] is null and adding the listener fails; callers must pass at
        // least one card.
        anim[length].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                int j = 0;
                // The reset stops at the first -1, so a gap in cardCodes leaves later cards
                // translated.
                while ((j < runBelowB.length) && (runBelowB[j] != -1)) {
                    resetTranslation(positions[row + (j * 10)]);
                    j += 1;
                }
                showPendingRun(row, colLength, positions);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    public void clearPositions() {
        Arrays.fill(cardPositions, -1);
        Arrays.fill(cardOffsets, -1);
    }

    /**
     * Same as showPendingRun but lands one row lower (target slot +10), placing the run below the
     * card at colLength; it ends with onMoveEnd instead of clearing SpiderBoard.
     */
    public void placeRunBelow(int row, int colLength, ImageView[] positions) {
        clearPositions();
        for (int i = 0; i < 13; i++) {
            if (runBelowA[i] != -1) {
                cardPositions[i] = (i * 10) + row;
                cardOffsets[i] = (i * 10) + colLength + 10;
                positions[cardPositions[i]].clearAnimation();
                positions[cardOffsets[i]].setBackgroundResource(SpiderBoard.cardImages[runBelowA[i]]);
                positions[cardOffsets[i]].bringToFront();
                SpiderBoard.cardIds[cardOffsets[i]] = runBelowA[i];
                SpiderBoard.cardIds[cardPositions[i]] = -1;
                positions[cardPositions[i]].setBackgroundResource(0);
            }
        }
        callback.onMoveStart();
        callback.onPositionsUpdated(0, cardOffsets, cardPositions);
        callback.onMoveEnd();
        SpiderBoard.isHintActive = false;
    }

    public void animateRunBelow(int row, int colLength, int[] cardCodes, ImageView[] positions) {
        SpiderBoard.isAutoPlaying = true;
        Arrays.fill(runBelowA, -1);
        int c = 0;
        int length = 0;
        int lastIdx = 0;
        while (c < runBelowA.length) { runBelowA[c] = cardCodes[c]; c += 1; }
        while (lastIdx < runBelowA.length) { if (runBelowA[lastIdx] != -1) { length = lastIdx; } lastIdx += 1; }
        int a = 0;
        ObjectAnimator[] anim = new ObjectAnimator[length + 1];
        while (a < runBelowA.length) {
            if (runBelowA[a] != -1) {
                positions[row + (a * 10)].bringToFront();
                positions[colLength + (a * 10) + 10].bringToFront();
                int e = positions[colLength + (a * 10) + 10].getLeft() - positions[row + (a * 10)].getLeft();
                int f = positions[colLength + (a * 10) + 10].getTop() - positions[row + (a * 10)].getTop();
                animateMove(e, f, anim, a, positions[row + (a * 10)], 250);
            }
            a += 1;
        }
        anim[length].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                int j = 0;
                while ((j < runBelowA.length) && (runBelowA[j] != -1)) {
                    resetTranslation(positions[row + (j * 10)]);
                    j += 1;
                }
                placeRunBelow(row, colLength, positions);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    public void resetTranslation(ImageView currentRun) {
        // A zero-to-zero animation is used so the reset runs through the animation system rather
        // than setting the translation directly.
        ObjectAnimator.ofFloat(currentRun, "translationX", 0, 0).start();
        ObjectAnimator.ofFloat(currentRun, "translationY", 0, 0).start();
    }

    /**
     * Deals one card to each of the ten columns, landing at SpiderBoard.lastColumnIndices; stack
     * values 10 to 50 hide stock image 0 to 4.
     */
    public void animateDealStock(int[] cardCodes, int[] deckCopy, int stack, ImageView[] cards, ImageView[] stockCards, ImageView[] positions) {
        SpiderBoard.dragging = true;
        int a = 0;
        if (stack == 10) { stockCards[0].setVisibility(View.GONE); }
        if (stack == 20) { stockCards[1].setVisibility(View.GONE); }
        if (stack == 30) { stockCards[2].setVisibility(View.GONE); }
        if (stack == 40) { stockCards[3].setVisibility(View.GONE); }
        if (stack == 50) { stockCards[4].setVisibility(View.GONE); }
        SpiderBoard.isAutoPlaying = true;
        // All ten cards are raised first so none is drawn beneath a board slot during flight.
        for (ImageView f : cards) { f.bringToFront(); }
        ObjectAnimator[] anim = new ObjectAnimator[10];
        while (a < 10) {
            cards[a].bringToFront();
            int e = positions[SpiderBoard.lastColumnIndices[a]].getLeft() - cards[a].getLeft();
            int f = positions[SpiderBoard.lastColumnIndices[a]].getTop() - cards[a].getTop();
            animateMove(e, f, anim, a, cards[a], 250);
            a += 1;
        }
        anim[9].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                for (int j = 0; j < 10; j++) { resetTranslation(cards[j]); }
                completeDeal(cardCodes, deckCopy, stack, cards, positions);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Operation type 1 reports the deal; deckCopy entries that were dealt become -1 so they cannot
     * be dealt twice.
     */
    public void completeDeal(int[] cardCodes, int[] deckCopy, int stack, ImageView[] cards, ImageView[] positions) {
        clearPositions();
        for (int a = 0; a < 10; a++) {
            cardPositions[a] = SpiderBoard.lastRowIndices[a];
            cardOffsets[a] = SpiderBoard.lastColumnIndices[a];
            cardCodes[SpiderBoard.lastColumnIndices[a]] = deckCopy[SpiderBoard.lastRowIndices[a]];
            deckCopy[SpiderBoard.lastRowIndices[a]] = -1;
            positions[SpiderBoard.lastColumnIndices[a]].setBackgroundResource(SpiderBoard.cardImages[cardCodes[SpiderBoard.lastColumnIndices[a]]]);
            cards[a].setImageResource(0);
        }
        callback.onPositionsUpdated(1, cardOffsets, cardPositions);
        callback.onMoveEnd();
        SpiderBoard.dragging = false;
        callback.onDealEnd();
        callback.onStackReady(stack);
    }

    /**
     * Slides a dragged run back to its stored coordinates over 100 ms, marking the hint flag while
     * it runs.
     */
    public void animateRunReturn(int row, int[] cardCodes, ImageView[] positions) {
        SpiderBoard.isHintActive = true;
        positions[row].bringToFront();
        int c = 0;
        int length = 0;
        while (c < 13) { if (cardCodes[c] != -1) { length = c; } c += 1; }
        int a = 0;
        ObjectAnimator[] anim = new ObjectAnimator[length + 1];
        while (a < 13) {
            if (cardCodes[a] != -1) {
                positions[row + (a * 10)].bringToFront();
                // SpiderBoard.cardLefts and SpiderBoard.cardTops act here as the stored left and
                // top of each slot.
                int e = SpiderBoard.cardLefts[row + (a * 10)] - positions[row + (a * 10)].getLeft();
                int f = SpiderBoard.cardTops[row + (a * 10)] - positions[row + (a * 10)].getTop();
                animateMove(e, f, anim, a, positions[row + (a * 10)], 100);
            }
            a += 1;
        }
        anim[length].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                int d = 0;
                while ((d < 13) && (cardCodes[d] != -1)) {
                    resetTranslation(positions[row + (d * 10)]);
                    d += 1;
                }
                restoreLayout(row, cardCodes, positions);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Rebuilds layout parameters for each card so the view sits at its column margins after the
     * translation is cleared.
     */
    public void restoreLayout(int row, int[] cardCodes, ImageView[] positions) {
        for (int b = 0; b < 13; b++) {
            if (cardCodes[b] != -1) {
                positions[row + (b * 10)].clearAnimation();
                positions[row + (b * 10)].bringToFront();
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
                layout.leftMargin = SpiderBoard.originalLefts[row + (b * 10)];
                layout.topMargin = SpiderBoard.originalTops[row + (b * 10)];
                positions[row + (b * 10)].setLayoutParams(layout);
            }
        }
        SpiderBoard.selectionState = 0;
        SpiderBoard.sourceColumn = -1;
        SpiderBoard.targetColumn = -1;
        SpiderBoard.sourceIndex = -1;
        SpiderBoard.targetIndex = -1;
        callback.onRestore();
        SpiderBoard.isAutoPlaying = false;
        SpiderBoard.isHintActive = false;
    }
}
