/*
 * Moves cards by sending raw touch events to the board layout, with positions built by writing
 * SpiderBoard's static arrays directly. cardIds has 770 slots read as 77 rows of 10 columns, slot
 * = row * 10 + column. column() fills one column from row 0 and writes -1 below the given cards.
 * setMinRow and minRow reach the per-column minRowColumn fields by reflection. The drag and tap
 * helpers take their coordinates from the card views' bounds and idle the looper afterwards, so
 * slide animations end before the asserts read the arrays.
 */
package com.cyrerel.spider;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

/** Moving cards by drag and drop or a tap, collecting a full run, winning and long columns. */
@RunWith(RobolectricTestRunner.class)
public class PlayTest {
    @Before
    public void reset() throws Exception {
        GameTestSupport.resetBoard();
    }

    /**
     * Sends one event with equal down and event times, then idles 50 ms so the board handles it
     * before the next event.
     */
    static void touch(MainActivity activity, int action, float x, float y) {
        long now = SystemClock.uptimeMillis();
        activity.boardLayout.dispatchTouchEvent(MotionEvent.obtain(now, now, action, x, y, 0));
        GameTestSupport.idle(50);
    }

    /** Drags the card in slot from so that its corner lands inside the card in slot to. */
    static void drag(MainActivity activity, int from, int to) {
        // By default the dragged corner lands 4 pixels inside the target's left edge.
        drag(activity, from, to, 4);
    }

    /** Drags the card in slot from so that its corner lands left pixels right of the left of slot to. */
    static void drag(MainActivity activity, int from, int to, int left) {
        View source = SpiderBoard.cardViews[from];
        View target = SpiderBoard.cardViews[to];
        // Presses 3 and 5 pixels inside the source, then moves by the offset between the two views
        // plus the extra. Example: a source at (100, 200), a target at (160, 200) and left 4 give
        // a down at (103, 205) and a move and up at (167, 209).
        float x = source.getLeft() + 3, y = source.getTop() + 5;
        float dx = target.getLeft() - source.getLeft() + left, dy = target.getTop() - source.getTop() + 4;
        touch(activity, MotionEvent.ACTION_DOWN, x, y);
        touch(activity, MotionEvent.ACTION_MOVE, x + dx, y + dy);
        touch(activity, MotionEvent.ACTION_UP, x + dx, y + dy);
        GameTestSupport.idle(1000);
    }

    /**
     * A down and an up at the same point with no move in between makes a tap, not a drag.
     */
    static void tap(MainActivity activity, int slot) {
        View card = SpiderBoard.cardViews[slot];
        touch(activity, MotionEvent.ACTION_DOWN, card.getLeft() + 3, card.getTop() + 5);
        touch(activity, MotionEvent.ACTION_UP, card.getLeft() + 3, card.getTop() + 5);
        GameTestSupport.idle(1000);
    }

    /** Puts the given cards into a column from row 0 down, all face up, and empties the rest of it. */
    static void column(int col, int... cards) {
        // Visits slots col, col + 10 and so on up to row 76. Example: column(3, 12, 4) puts 12 in
        // slot 3, 4 in slot 13, and -1 in every lower slot of column 3.
        for (int slot = col; slot < 770; slot += 10) {
            int row = slot / 10;
            SpiderBoard.cardIds[slot] = row < cards.length ? cards[row] : -1;
        }
        // The fields hold slot numbers: after a move, column 4 reads 34, which is row 3. So col +
        // 0 points at row 0, and the whole column counts as face up.
        setMinRow(col, 0);
    }

    static void setMinRow(int col, int value) {
        try {
            // A missing minRowColumn field is turned into a test failure instead of a checked
            // exception.
            SpiderBoard.class.getDeclaredField("minRowColumn" + col).setInt(null, col + value);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    static int minRow(int col) {
        try {
            return SpiderBoard.class.getDeclaredField("minRowColumn" + col).getInt(null);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    @Test
    public void dragOntoACardOneRankHigherMovesTheRun() {
        MainActivity activity = GameTestSupport.startGame(1);
        // The 4 in row 4 of column 4 goes onto the 5 in row 4 of column 5. It lands at 55, and
        // column 4's first face-up slot becomes 34, whose card is turned to its face. The move is
        // recorded as history kind 0 and lines up with column 5.
        SpiderBoard.cardIds[44] = 4;
        SpiderBoard.cardIds[45] = 5;
        int under = SpiderBoard.cardIds[34];
        drag(activity, 44, 45);
        assertEquals(4, SpiderBoard.cardIds[55]);
        assertEquals(-1, SpiderBoard.cardIds[44]);
        assertEquals(34, SpiderBoard.minRowColumn4);
        assertEquals(SpiderBoard.cardImages[under], StartTest.faceOf(SpiderBoard.cardViews[34]));
        assertEquals(1, SpiderBoard.undoCount);
        assertEquals(Integer.valueOf(0), SpiderBoard.historyKinds.get(0));
        assertEquals(SpiderBoard.cardViews[45].getLeft(), SpiderBoard.cardViews[55].getLeft());
    }

    @Test
    public void illegalDropSlidesTheCardBack() {
        MainActivity activity = GameTestSupport.startGame(1);
        // Id 4 cannot go onto id 10, so the card must return to its old left, stay in slot 44, and
        // clear the selection.
        SpiderBoard.cardIds[44] = 4;
        SpiderBoard.cardIds[45] = 10;
        SpiderBoard.cardIds[46] = 10;
        int left = SpiderBoard.cardViews[44].getLeft();
        drag(activity, 44, 45);
        assertEquals(4, SpiderBoard.cardIds[44]);
        assertEquals(-1, SpiderBoard.cardIds[55]);
        assertEquals(left, SpiderBoard.cardViews[44].getLeft());
        assertEquals(-1, SpiderBoard.sourceIndex);
    }

    @Test
    public void faceDownCardCannotBePicked() {
        MainActivity activity = GameTestSupport.startGame(1);
        // After a deal, slot 34 is still face down, so pressing on it must select nothing.
        View card = SpiderBoard.cardViews[34];
        touch(activity, MotionEvent.ACTION_DOWN, card.getLeft() + 3, card.getTop() + 5);
        assertEquals(-1, SpiderBoard.sourceIndex);
    }

    @Test
    public void tapMovesTheCardToAColumnThatTakesIt() {
        MainActivity activity = GameTestSupport.startGame(1);
        // Every column has 12 over 0, except column 4, which ends in 3, and column 7, which ends
        // in 4. Tapping the 3 at slot 14 sends it under the 4, to row 2 of column 7, slot 27.
        for (int col = 0; col < 10; col++) column(col, 12, col == 4 ? 3 : col == 7 ? 4 : 0);
        tap(activity, 14);
        assertEquals(3, SpiderBoard.cardIds[27]);
        assertEquals(-1, SpiderBoard.cardIds[14]);
    }

    @Test
    public void tapWithoutTargetUsesAnEmptyColumnElseClearsTheSelection() {
        MainActivity activity = GameTestSupport.startGame(1);
        // No column ends in a card that takes the 3, and none is empty, so the tap leaves it in
        // place and clears the selection. Once column 9 is emptied, the same tap moves the 3 to
        // its row 0, slot 9.
        for (int col = 0; col < 10; col++) column(col, 12, col == 4 ? 3 : 0);
        tap(activity, 14);
        assertEquals(3, SpiderBoard.cardIds[14]);
        assertEquals(-1, SpiderBoard.sourceIndex);
        column(9);
        tap(activity, 14);
        assertEquals(3, SpiderBoard.cardIds[9]);
        assertEquals(-1, SpiderBoard.cardIds[14]);
    }

    /** Taps a queen that two kings take, the first king lying under an ace; returns where the queen lands. */
    static int tapQueenWithAKingUnderAnAce(int option) throws Exception {
        GameTestSupport.resetBoard();
        MainActivity activity = GameTestSupport.startGame(option);
        // Queen 11 lies at slot 14. The king at slot 12 sits on id 13, and the king at slot 23
        // sits on two 5s. Landing at 33, row 3 of column 3, shows that the tap skips the first
        // king. indexOf finds the queen because no other slot holds 11.
        for (int col = 0; col < 10; col++) column(col, 5, 5);
        column(2, 13, 12);
        column(3, 5, 5, 12);
        column(4, 5, 11);
        tap(activity, 14);
        return Arrays.stream(SpiderBoard.cardIds).boxed().toList().indexOf(11);
    }

    @Test
    public void aKingUnderAnAceIsNoRunForTheTapTarget() throws Exception {
        assertEquals("one suit", 33, tapQueenWithAKingUnderAnAce(1));
        assertEquals("two suits", 33, tapQueenWithAKingUnderAnAce(2));
    }

    @Test
    public void cardDroppedPartlyOverAnEmptyColumnGoesThere() {
        MainActivity activity = GameTestSupport.startGame(1);
        // The drop point lies 4 pixels left of empty column 5, partly over column 4, whose last
        // card 10 cannot take the 4. The card must still go to slot 5.
        column(3, 12, 4);
        column(4, 12, 10);
        column(5);
        drag(activity, 13, 5, -4);
        assertEquals(4, SpiderBoard.cardIds[5]);
        assertEquals(-1, SpiderBoard.cardIds[13]);
    }

    @Test
    public void runsAndTargetsFollowTheMode() throws Exception {
        // Four suits: ids 0..25 are one suit, 26..51 the next.
        MainActivity activity = GameTestSupport.startGame(3);
        // With four suits, 5 and 4 are one suit, so dragging the 5 onto the 6 carries the 4 with
        // it to slots 21 and 31. With 30 below the 5, the run is broken and nothing moves. 32 is
        // still accepted by the 7 at slot 13 and lands at 23.
        column(0, 12, 5, 4);
        column(1, 12, 6);
        drag(activity, 10, 11);
        assertEquals("a run of one suit moves whole", Arrays.asList(5, 4),
                Arrays.asList(SpiderBoard.cardIds[21], SpiderBoard.cardIds[31]));
        column(0, 12, 5, 30);
        drag(activity, 10, 11);
        assertEquals("a run of two suits is broken", 5, SpiderBoard.cardIds[10]);
        column(2, 12, 32);
        column(3, 12, 7);
        drag(activity, 12, 13);
        assertEquals("another suit one rank higher takes a card", 32, SpiderBoard.cardIds[23]);
        GameTestSupport.resetBoard();
        // Two suits: ids 0..51 are one suit, 52..103 the other.
        activity = GameTestSupport.startGame(2);
        // With two suits, 5 and 30 share a suit and move together, while 56 is in the other suit
        // and blocks the move.
        column(0, 12, 5, 30);
        column(1, 12, 6);
        drag(activity, 10, 11);
        assertEquals(Arrays.asList(5, 30), Arrays.asList(SpiderBoard.cardIds[21], SpiderBoard.cardIds[31]));
        column(0, 12, 5, 56);
        drag(activity, 10, 11);
        assertEquals(5, SpiderBoard.cardIds[10]);
    }

    @Test
    public void dropTestOnTheLastRowStaysInsideTheBoard() {
        MainActivity activity = GameTestSupport.startGame(1);
        // Sets a held card of 4 from slot 44 by hand. The target 5 in row 76, the last row, must
        // be refused without reading past the 770 slots.
        SpiderBoard.selectionState = 1;
        SpiderBoard.sourceIndex = 44;
        SpiderBoard.cardIds[44] = 4;
        SpiderBoard.cardIds[760] = 5;
        assertFalse(activity.canMoveCard(760));
    }

    @Test
    public void fullRunIsCollectedAndTheLastOneWins() {
        MainActivity activity = GameTestSupport.startGame(1);
        // All columns are emptied, and the stock too. Column 0 gets 12 down to 1 in slots 0..110,
        // and the 0 at slot 1 is dropped onto the 1 at slot 110. That completes the run, so all 13
        // cards go to the completed pile as history kind 2, undo is hidden, and the win banner and
        // sound appear. After 3 s the win dialog shows.
        for (int col = 0; col < 10; col++) column(col);
        column(0, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        column(1, 0);
        Arrays.fill(SpiderBoard.stockCards, -1);
        drag(activity, 1, 110);
        assertEquals(-1, SpiderBoard.cardIds[0]);
        assertEquals(13, SpiderBoard.completedCount);
        assertEquals(Arrays.asList(0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10, 11, 12, -1),
                Arrays.asList(Arrays.stream(SpiderBoard.completedCards, 0, 14).boxed().toArray()));
        assertEquals(app.resources.DrawableIds.completedSuit,
                org.robolectric.Shadows.shadowOf(SpiderBoard.completedViews[0].getDrawable()).getCreatedFromResId());
        assertEquals(Integer.valueOf(2), SpiderBoard.historyKinds.get(SpiderBoard.undoCount - 1));
        assertEquals(View.GONE, activity.undoButton.getVisibility());
        assertEquals(app.resources.DrawableIds.winBanner,
                org.robolectric.Shadows.shadowOf(activity.boardImage2.getDrawable()).getCreatedFromResId());
        assertTrue(org.robolectric.Shadows.shadowOf(activity.soundPool2).wasResourcePlayed(resources.SoundIds.deal));
        GameTestSupport.idle(3000);
        assertTrue(activity.winDialog.isShowing());
    }

    /** Collects king to two of ids 12..1 with the given ace in the given mode; returns the count collected. */
    static int collectWithAce(int option, int ace) throws Exception {
        GameTestSupport.resetBoard();
        MainActivity activity = GameTestSupport.startGame(option);
        // Column 1 holds 20 over the tested ace at slot 11. Dragging it onto the 1 at slot 110
        // gives a count of 13 only when the mode treats the ace as the run's suit, and 0
        // otherwise.
        column(0, 12, 11, 10, 9, 8, 7, 6, 5, 4, 3, 2, 1);
        column(1, 20, ace);
        drag(activity, 11, 110);
        return SpiderBoard.completedCount;
    }

    @Test
    public void collectCountsSuitsByMode() throws Exception {
        assertEquals("two suits: ids 0..51 are one suit", 13, collectWithAce(2, 39));
        assertEquals("two suits: 52..103 the other", 0, collectWithAce(2, 52));
        assertEquals("four suits: 0..25 are one suit", 13, collectWithAce(3, 13));
        assertEquals("four suits: 26 is another", 0, collectWithAce(3, 26));
    }

    @Test
    public void longColumnIsPulledInsideTheBoard() {
        MainActivity activity = GameTestSupport.startGame(1);
        // Column 0 gets 30 cards, the last, a 4, at slot 290. After it moves onto the 5 at 45 and
        // lands at 55, the card now ending column 0, at slot 280, must end within the board's
        // height.
        int[] cards = new int[30];
        Arrays.fill(cards, 20);
        cards[29] = 4;
        column(0, cards);
        SpiderBoard.cardIds[45] = 5;
        drag(activity, 290, 45);
        View last = SpiderBoard.cardViews[280];
        assertTrue(last.getBottom() + " > " + activity.boardLayout.getHeight(),
                last.getBottom() <= activity.boardLayout.getHeight());
        assertNotEquals(-1, SpiderBoard.cardIds[55]);
    }
}
