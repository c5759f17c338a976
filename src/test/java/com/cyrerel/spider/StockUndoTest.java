/*
 * Covers dealing a row from the stock and undoing a move, a deal and a collect. The tests compare
 * whole snapshots of SpiderBoard's cards, stock and per-column first face-up slots. Positions are
 * built by writing cardIds directly. When a dealt card is overwritten, the stock snapshot is
 * patched at the same place, so the stock restored by undo can still be compared.
 */
package com.cyrerel.spider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;

import android.view.View;

import app.resources.ResourceIds;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Dealing a row from the stock, and undo of a move, a deal and a collect. */
@RunWith(RobolectricTestRunner.class)
public class StockUndoTest {
    @Before
    public void reset() throws Exception {
        GameTestSupport.resetBoard();
    }

    /**
     * Reads all ten minRowColumn fields through PlayTest's reflection helper, giving one array for
     * whole-state compares.
     */
    static int[] minRows() {
        int[] rows = new int[10];
        for (int col = 0; col < 10; col++) rows[col] = PlayTest.minRow(col);
        return rows;
    }

    @Test
    public void tapOnTheStockDealsARow() {
        MainActivity activity = GameTestSupport.startGame(1);
        int[] stock = SpiderBoard.stockCards.clone();
        GameTestSupport.click(activity, ResourceIds.stockPile1);
        for (int col = 0; col < 10; col++) {
            // A fresh deal ends columns 0..3 at row 5 and columns 4..9 at row 4. The dealt row
            // therefore lands at 60 + column for the first four and at 50 + column for the rest.
            // Each card equals the stock entry at lastRowIndices[column] and shows its face.
            int slot = col < 4 ? 60 + col : 50 + col;
            assertEquals(stock[SpiderBoard.lastRowIndices[col]], SpiderBoard.cardIds[slot]);
            assertEquals(SpiderBoard.cardImages[SpiderBoard.cardIds[slot]], StartTest.faceOf(SpiderBoard.cardViews[slot]));
        }
        assertEquals(10, SpiderBoard.dealtCount);
        assertNotEquals(View.VISIBLE, SpiderBoard.stockViews[0].getVisibility());
        assertEquals(Integer.valueOf(1), SpiderBoard.historyKinds.get(0));

        // Only the pile matching the dealt count deals: pile 3 at count 10 is ignored, and pile 2
        // brings the count to 20.
        GameTestSupport.click(activity, ResourceIds.stockPile3);
        assertEquals("a pile tapped at another count does nothing", 10, SpiderBoard.dealtCount);
        GameTestSupport.click(activity, ResourceIds.stockPile2);
        assertEquals(20, SpiderBoard.dealtCount);
    }

    @Test
    public void noDealWhileAColumnIsEmpty() {
        MainActivity activity = GameTestSupport.startGame(1);
        // With column 3 empty, the deal must be refused and the board left unchanged.
        PlayTest.column(3);
        int[] board = SpiderBoard.cardIds.clone();
        GameTestSupport.click(activity, ResourceIds.stockPile1);
        assertEquals(0, SpiderBoard.dealtCount);
        assertArrayEquals(board, SpiderBoard.cardIds);
    }

    @Test
    public void undoTakesBackAMoveThenADeal() {
        MainActivity activity = GameTestSupport.startGame(1);
        int[] dealt = SpiderBoard.cardIds.clone();
        int[] stock = SpiderBoard.stockCards.clone();
        GameTestSupport.click(activity, ResourceIds.stockPile1);
        // Slots 54 and 55 hold dealt cards. Overwriting them with 4 and 5 allows a legal drag, and
        // the same values are written into the stock snapshot at their stock indices, because
        // undoing the deal sends the board's values back.
        SpiderBoard.cardIds[54] = 4;
        SpiderBoard.cardIds[55] = 5;
        stock[SpiderBoard.lastRowIndices[4]] = 4;
        stock[SpiderBoard.lastRowIndices[5]] = 5;
        int[] beforeMove = SpiderBoard.cardIds.clone();
        int[] rows = minRows();
        PlayTest.drag(activity, 54, 55);
        assertEquals(4, SpiderBoard.cardIds[65]);

        // The first undo takes back only the move and restores the cards and first face-up slots.
        // The second takes back the deal: board, stock, count, pile view and input lock. The third
        // finds no history and changes nothing.
        GameTestSupport.click(activity, ResourceIds.undoButton);
        assertArrayEquals(beforeMove, SpiderBoard.cardIds);
        assertArrayEquals(rows, minRows());
        assertEquals(1, SpiderBoard.undoCount);

        GameTestSupport.click(activity, ResourceIds.undoButton);
        assertArrayEquals(dealt, SpiderBoard.cardIds);
        assertArrayEquals(stock, SpiderBoard.stockCards);
        assertEquals(0, SpiderBoard.dealtCount);
        assertEquals(View.VISIBLE, SpiderBoard.stockViews[0].getVisibility());
        assertFalse(activity.inputLocked);

        GameTestSupport.click(activity, ResourceIds.undoButton);
        assertArrayEquals("undo with no history does nothing", dealt, SpiderBoard.cardIds);
        assertEquals(0, SpiderBoard.undoCount);
    }

    @Test
    public void undoPutsACollectedRunBack() {
        MainActivity activity = GameTestSupport.startGame(1);
        PlayTest.column(0, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        PlayTest.column(1, 20, 0);
        int[] beforeMove = SpiderBoard.cardIds.clone();
        PlayTest.drag(activity, 11, 110);
        assertEquals(13, SpiderBoard.completedCount);

        GameTestSupport.click(activity, ResourceIds.undoButton);
        // Undoing the collect puts the run back in column 0. The dropped ace stays below it, at
        // 120 (row 12), instead of returning to slot 11. The pile is emptied and its first image
        // cleared, read as 0 whether the drawable is null or has no resource. A second undo
        // restores the board as it was before the drag.
        int[] collected = beforeMove.clone();
        collected[11] = -1;
        collected[120] = 0;
        assertArrayEquals(collected, SpiderBoard.cardIds);
        assertEquals(0, SpiderBoard.completedCount);
        assertEquals(-1, SpiderBoard.completedCards[0]);
        assertEquals(0, SpiderBoard.completedViews[0].getDrawable() == null ? 0
                : org.robolectric.Shadows.shadowOf(SpiderBoard.completedViews[0].getDrawable()).getCreatedFromResId());

        GameTestSupport.click(activity, ResourceIds.undoButton);
        assertArrayEquals(beforeMove, SpiderBoard.cardIds);
    }
}
