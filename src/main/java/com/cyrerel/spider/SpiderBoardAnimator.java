/*
 * Drives every visible card move on the Spider board. The animate methods compute pixel deltas
 * between views' layout positions and start one translation per card: 250 ms, or 100 ms for a run
 * sent back. They attach a listener to the last animator in the array. That listener zeroes the
 * translations and calls the matching commit method. The commit rewrites SpiderBoard.cardIds and
 * view backgrounds, fills cardPositions and cardOffsets, and calls BoardCallback, so setCallback
 * must run before any animation ends.
 */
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

    /**
     * Operation types passed to onPositionsUpdated here are 0 for run moves, 1 for a stock deal
     * and 2 for a collected suit. The first array passed is always cardOffsets and the second
     * cardPositions, with -1 in unused entries.
     */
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

    /**
     * Set through setCallback; every commit method calls it without a null check.
     */
    BoardCallback callback;

    /**
     * Copy of the run given to animateRunBelow. Its listener and placeRunBelow read it again after
     * the animation, so a second animateRunBelow before that listener fires overwrites it.
     */
    int[] runBelowA = new int[13];
    /**
     * Same role for animateRunMove, its listener and showPendingRun.
     */
    int[] runBelowB = new int[13];
    /**
     * Source index of each moved card in the last commit, -1 when unused; clearPositions resets it
     * at the start of every commit.
     */
    int[] cardPositions = new int[13];
    /**
     * Destination slot per card in the last commit; completeCollect sets every entry to 0 because
     * the collected cards leave the board.
     */
    int[] cardOffsets = new int[13];

    void setCallback(BoardCallback cb) {
        callback = cb;
    }

    /**
     * Builds one animator over both translation properties with a single end value each, so the
     * view moves from its current translation to the given offset. It is kept in anim[idx] so the
     * caller can attach the completion listener. Translation leaves getLeft and getTop unchanged,
     * which is why callers reset it afterwards.
     */
    public void animateMove(int translationX, int translationY, ObjectAnimator[] anim, int idx, ImageView currentRun, int duration) {
        anim[idx] = ObjectAnimator.ofPropertyValuesHolder(currentRun, PropertyValuesHolder.ofFloat("translationX", translationX), PropertyValuesHolder.ofFloat("translationY", translationY));
        anim[idx].setDuration(duration);
        anim[idx].start();
    }

    /**
     * Flies the thirteen cards from slot lastSlot up the column (lastSlot, lastSlot-10, ... lastSlot-120) onto
     * completedViews[0..12]; lastSlot must be at least 120 or the index goes negative.
     */
    public void animateCollect(int lastSlot, int[] completedCards, int[] cardIds, ImageView[] completedViews, ImageView[] cardViews) {
        // Stays true until completeCollect clears it at the end.
        SpiderBoard.isAutoPlaying = true;
        ObjectAnimator[] anim = new ObjectAnimator[13];
        // Board slots are indexed as row * 10 + column, so a column steps by 10.
        for (int n = 0; n < 13; n++) {
            completedViews[n].bringToFront();
            // Raised again on each pass, so this card view ends above the completed view brought
            // forward just before it.
            cardViews[lastSlot].bringToFront();
            // Offset from card to target: a completed view at left 900 and a card at left 300 give
            // translationX 600.
            int e = completedViews[n].getLeft() - cardViews[lastSlot - (n * 10)].getLeft();
            int f = completedViews[n].getTop() - cardViews[lastSlot - (n * 10)].getTop();
            animateMove(e, f, anim, n, cardViews[lastSlot - (n * 10)], 250);
        }
        // All thirteen animators share 250 ms and start in the same loop, so only the last one
        // carries the completion listener.
        anim[12].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                for (int n = 0; n < 13; n++) {
                    // Translations return to zero before the commit, so each view is drawn at its
                    // layout position again once its background is cleared.
                    resetTranslation(cardViews[lastSlot - (n * 10)]);
                }
                completeCollect(lastSlot, completedCards, cardIds, cardViews, completedViews);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Appends the thirteen collected card codes to completedCards from index SpiderBoard.completedCount,
     * which rises by 13, and empties their board slots.
     */
    public void completeCollect(int lastSlot, int[] completedCards, int[] cardIds, ImageView[] cardViews, ImageView[] completedViews) {
        clearPositions();
        callback.onMoveStart();
        for (int n = 0; n < 13; n++) {
            cardPositions[n] = lastSlot - (n * 10);
            cardOffsets[n] = 0;
            // For lastSlot 125, n runs over slots 125, 115, ..., 5, each losing its background and
            // its card code.
            cardViews[lastSlot - (n * 10)].clearAnimation();
            cardViews[lastSlot - (n * 10)].setBackgroundResource(0);
            cardViews[lastSlot - (n * 10)].bringToFront();
            // The completed-count index must leave at least thirteen free entries in completedCards or this
            // write overruns the array.
            completedCards[SpiderBoard.completedCount] = cardIds[lastSlot - (n * 10)];
            SpiderBoard.completedCount++;
            // -1 marks the slot empty for the checks that test SpiderBoard.cardIds against -1.
            SpiderBoard.cardIds[lastSlot - (n * 10)] = -1;
        }
        // Only the first completed view gets the suit image, whatever the completed count.
        completedViews[0].setImageResource(DrawableIds.completedSuit);
        // The position arrays are reported before onClearPositions runs.
        callback.onPositionsUpdated(2, cardOffsets, cardPositions);
        callback.onRefresh();
        callback.onClearPositions();
        SpiderBoard.selectionState = 0;
        // All selection fields are back at -1 or 0 by the time onRestore and onBoardUpdate run.
        Arrays.fill(SpiderBoard.runCards, -1);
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
     * Commits a run move: entry i goes from slot i*10+sourceSlot to slot i*10+targetSlot, so sourceSlot and
     * targetSlot act as the top slots of source and target.
     */
    public void showPendingRun(int sourceSlot, int targetSlot, ImageView[] cardViews) {
        clearPositions();
        for (int i = 0; i < 13; i++) {
            if (runBelowB[i] != -1) {
                // Example: sourceSlot 3 and targetSlot 7 move entry 2 from slot 23 to slot 27.
                cardPositions[i] = (i * 10) + sourceSlot;
                cardOffsets[i] = (i * 10) + targetSlot;
                cardViews[cardPositions[i]].clearAnimation();
                // The image id is looked up through SpiderBoard.cardImages using the card code in
                // runBelowB.
                cardViews[cardOffsets[i]].setBackgroundResource(SpiderBoard.cardImages[runBelowB[i]]);
                cardViews[cardOffsets[i]].bringToFront();
                // The target slot takes the card code before the source slot is set to -1.
                SpiderBoard.cardIds[cardOffsets[i]] = runBelowB[i];
                SpiderBoard.cardIds[cardPositions[i]] = -1;
                cardViews[cardPositions[i]].setBackgroundResource(0);
            }
        }
        callback.onMoveStart();
        // Type 0 marks a run move; the callback gets the arrays before onClearPositions.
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
        Arrays.fill(SpiderBoard.runCards, -1);
    }

    /**
     * Copies the first thirteen entries of runCards and animates each non -1 entry from sourceSlot+a*10
     * to targetSlot+a*10.
     */
    public void animateRunMove(int sourceSlot, int targetSlot, int[] runCards, ImageView[] cardViews) {
        SpiderBoard.isAutoPlaying = true;
        Arrays.fill(runBelowB, -1);
        int c = 0;
        int length = 0;
        int lastIdx = 0;
        // runCards must hold at least 13 entries; only the first 13 are copied.
        while (c < runBelowB.length) { runBelowB[c] = runCards[c]; c += 1; }
        // length ends as the highest index holding a card: for runCards starting 40, 39, 38 and
        // then all -1, it is 2.
        while (lastIdx < runBelowB.length) { if (runBelowB[lastIdx] != -1) { length = lastIdx; } lastIdx += 1; }
        int a = 0;
        // The array is sized to reach that index, so the listener goes on anim[length], the
        // animator of the last card moved.
        ObjectAnimator[] anim = new ObjectAnimator[length + 1];
        while (a < runBelowB.length) {
            if (runBelowB[a] != -1) {
                cardViews[sourceSlot + (a * 10)].bringToFront();
                cardViews[targetSlot + (a * 10)].bringToFront();
                // Delta from the source view at row a to the target view at the same row.
                int e = cardViews[targetSlot + (a * 10)].getLeft() - cardViews[sourceSlot + (a * 10)].getLeft();
                int f = cardViews[targetSlot + (a * 10)].getTop() - cardViews[sourceSlot + (a * 10)].getTop();
                animateMove(e, f, anim, a, cardViews[sourceSlot + (a * 10)], 250);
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
                // The reset stops at the first -1, so a gap in runCards leaves later cards
                // translated.
                while ((j < runBelowB.length) && (runBelowB[j] != -1)) {
                    resetTranslation(cardViews[sourceSlot + (j * 10)]);
                    j += 1;
                }
                showPendingRun(sourceSlot, targetSlot, cardViews);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Sets both arrays to -1 so entries the next commit does not fill read as unused.
     */
    public void clearPositions() {
        Arrays.fill(cardPositions, -1);
        Arrays.fill(cardOffsets, -1);
    }

    /**
     * Same as showPendingRun but lands one row lower (target slot +10), placing the run below the
     * card at targetSlot; it ends with onMoveEnd instead of clearing SpiderBoard.
     */
    public void placeRunBelow(int sourceSlot, int targetSlot, ImageView[] cardViews) {
        clearPositions();
        for (int i = 0; i < 13; i++) {
            if (runBelowA[i] != -1) {
                cardPositions[i] = (i * 10) + sourceSlot;
                // Example: targetSlot 25 puts entry 0 at slot 35 and entry 1 at slot 45.
                cardOffsets[i] = (i * 10) + targetSlot + 10;
                cardViews[cardPositions[i]].clearAnimation();
                cardViews[cardOffsets[i]].setBackgroundResource(SpiderBoard.cardImages[runBelowA[i]]);
                cardViews[cardOffsets[i]].bringToFront();
                SpiderBoard.cardIds[cardOffsets[i]] = runBelowA[i];
                SpiderBoard.cardIds[cardPositions[i]] = -1;
                cardViews[cardPositions[i]].setBackgroundResource(0);
            }
        }
        callback.onMoveStart();
        callback.onPositionsUpdated(0, cardOffsets, cardPositions);
        // isAutoPlaying, raised by animateRunBelow, is not lowered on this path.
        callback.onMoveEnd();
        SpiderBoard.isHintActive = false;
    }

    /**
     * Mirrors animateRunMove with runBelowA, aiming each card one row below its target slot, then
     * commits through placeRunBelow.
     */
    public void animateRunBelow(int sourceSlot, int targetSlot, int[] runCards, ImageView[] cardViews) {
        SpiderBoard.isAutoPlaying = true;
        Arrays.fill(runBelowA, -1);
        int c = 0;
        int length = 0;
        int lastIdx = 0;
        while (c < runBelowA.length) { runBelowA[c] = runCards[c]; c += 1; }
        while (lastIdx < runBelowA.length) { if (runBelowA[lastIdx] != -1) { length = lastIdx; } lastIdx += 1; }
        int a = 0;
        ObjectAnimator[] anim = new ObjectAnimator[length + 1];
        while (a < runBelowA.length) {
            if (runBelowA[a] != -1) {
                cardViews[sourceSlot + (a * 10)].bringToFront();
                cardViews[targetSlot + (a * 10) + 10].bringToFront();
                // Delta to the view at targetSlot + a*10 + 10, one row under the slot used by
                // animateRunMove.
                int e = cardViews[targetSlot + (a * 10) + 10].getLeft() - cardViews[sourceSlot + (a * 10)].getLeft();
                int f = cardViews[targetSlot + (a * 10) + 10].getTop() - cardViews[sourceSlot + (a * 10)].getTop();
                animateMove(e, f, anim, a, cardViews[sourceSlot + (a * 10)], 250);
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
                    resetTranslation(cardViews[sourceSlot + (j * 10)]);
                    j += 1;
                }
                placeRunBelow(sourceSlot, targetSlot, cardViews);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Starts animators whose start and end values are both 0, so each translation goes back to
     * zero rather than easing.
     */
    public void resetTranslation(ImageView currentRun) {
        ObjectAnimator.ofFloat(currentRun, "translationX", 0, 0).start();
        ObjectAnimator.ofFloat(currentRun, "translationY", 0, 0).start();
    }

    /**
     * Deals one card to each of the ten columns, landing at SpiderBoard.lastColumnIndices; dealtCount
     * values 10 to 50 hide stock image 0 to 4.
     */
    public void animateDealStock(int[] cardIds, int[] stockCards, int dealtCount, ImageView[] dealingViews, ImageView[] stockViews, ImageView[] cardViews) {
        // dragging stays true until completeDeal lowers it.
        SpiderBoard.dragging = true;
        int a = 0;
        if (dealtCount == 10) { stockViews[0].setVisibility(View.GONE); }
        if (dealtCount == 20) { stockViews[1].setVisibility(View.GONE); }
        if (dealtCount == 30) { stockViews[2].setVisibility(View.GONE); }
        if (dealtCount == 40) { stockViews[3].setVisibility(View.GONE); }
        if (dealtCount == 50) { stockViews[4].setVisibility(View.GONE); }
        SpiderBoard.isAutoPlaying = true;
        for (ImageView f : dealingViews) { f.bringToFront(); }
        ObjectAnimator[] anim = new ObjectAnimator[10];
        while (a < 10) {
            dealingViews[a].bringToFront();
            // Dealing view a flies to slot SpiderBoard.lastColumnIndices[a], one view per column
            // for a from 0 to 9.
            int e = cardViews[SpiderBoard.lastColumnIndices[a]].getLeft() - dealingViews[a].getLeft();
            int f = cardViews[SpiderBoard.lastColumnIndices[a]].getTop() - dealingViews[a].getTop();
            animateMove(e, f, anim, a, dealingViews[a], 250);
            a += 1;
        }
        // All ten animators run 250 ms and start in the same loop, so the listener goes on
        // anim[9].
        anim[9].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                for (int j = 0; j < 10; j++) { resetTranslation(dealingViews[j]); }
                completeDeal(cardIds, stockCards, dealtCount, dealingViews, cardViews);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Operation type 1 reports the deal; stockCards entries that were dealt become -1 so they cannot
     * be dealt twice.
     */
    public void completeDeal(int[] cardIds, int[] stockCards, int dealtCount, ImageView[] dealingViews, ImageView[] cardViews) {
        clearPositions();
        for (int a = 0; a < 10; a++) {
            // The source here is the stock index lastRowIndices[a], not a board slot, so for type
            // 1 cardPositions holds stock indices.
            cardPositions[a] = SpiderBoard.lastRowIndices[a];
            cardOffsets[a] = SpiderBoard.lastColumnIndices[a];
            // The board slot takes the stock code before the stock entry is cleared; swapping
            // these two lines would copy -1.
            cardIds[SpiderBoard.lastColumnIndices[a]] = stockCards[SpiderBoard.lastRowIndices[a]];
            stockCards[SpiderBoard.lastRowIndices[a]] = -1;
            cardViews[SpiderBoard.lastColumnIndices[a]].setBackgroundResource(SpiderBoard.cardImages[cardIds[SpiderBoard.lastColumnIndices[a]]]);
            // The dealing view's image is removed; its translation was already reset by the
            // listener.
            dealingViews[a].setImageResource(0);
        }
        callback.onPositionsUpdated(1, cardOffsets, cardPositions);
        callback.onMoveEnd();
        SpiderBoard.dragging = false;
        callback.onDealEnd();
        // dealtCount is passed through as the argument of onStackReady.
        callback.onStackReady(dealtCount);
    }

    /**
     * Sends a run back toward the stored slot positions and then rebuilds its layout. It raises
     * isHintActive but does not raise isAutoPlaying.
     */
    public void animateRunReturn(int sourceSlot, int[] runCards, ImageView[] cardViews) {
        SpiderBoard.isHintActive = true;
        cardViews[sourceSlot].bringToFront();
        int c = 0;
        int length = 0;
        while (c < 13) { if (runCards[c] != -1) { length = c; } c += 1; }
        int a = 0;
        ObjectAnimator[] anim = new ObjectAnimator[length + 1];
        while (a < 13) {
            if (runCards[a] != -1) {
                cardViews[sourceSlot + (a * 10)].bringToFront();
                // SpiderBoard.cardLefts and SpiderBoard.cardTops act here as the stored left and
                // top of each slot.
                int e = SpiderBoard.cardLefts[sourceSlot + (a * 10)] - cardViews[sourceSlot + (a * 10)].getLeft();
                int f = SpiderBoard.cardTops[sourceSlot + (a * 10)] - cardViews[sourceSlot + (a * 10)].getTop();
                // 100 ms, shorter than the 250 ms used by the other moves.
                animateMove(e, f, anim, a, cardViews[sourceSlot + (a * 10)], 100);
            }
            a += 1;
        }
        // anim[length] is the animator of the last run card, found by the loop above.
        anim[length].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator arg0) {}
            @Override
            public void onAnimationRepeat(Animator arg0) {}
            @Override
            public void onAnimationEnd(Animator arg0) {
                int d = 0;
                while ((d < 13) && (runCards[d] != -1)) {
                    resetTranslation(cardViews[sourceSlot + (d * 10)]);
                    d += 1;
                }
                restoreLayout(sourceSlot, runCards, cardViews);
            }
            @Override
            public void onAnimationCancel(Animator arg0) {}
        });
    }

    /**
     * Pins each run card back with layout margins from SpiderBoard.originalLefts and originalTops,
     * then clears the selection fields. Unlike the other end points, it changes no card codes.
     */
    public void restoreLayout(int sourceSlot, int[] runCards, ImageView[] cardViews) {
        for (int b = 0; b < 13; b++) {
            if (runCards[b] != -1) {
                cardViews[sourceSlot + (b * 10)].clearAnimation();
                cardViews[sourceSlot + (b * 10)].bringToFront();
                // The card size floats are truncated: a width of 95.7 becomes 95 pixels.
                FrameLayout.LayoutParams layout = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
                layout.leftMargin = SpiderBoard.originalLefts[sourceSlot + (b * 10)];
                layout.topMargin = SpiderBoard.originalTops[sourceSlot + (b * 10)];
                cardViews[sourceSlot + (b * 10)].setLayoutParams(layout);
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
