package com.cyrerel.spider;
import android.app.Activity;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import ads.AdLoader;

public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {
    float downX;
    float downY;
    float upX;
    float upY;
    float moveX;
    float moveY;
    int bgmSoundId;
    int selectedIndex;
    ImageView cardImage;
    AdLoader adLoader;
    int boardHeight;
    SpiderBoardAnimator boardAnimator = new SpiderBoardAnimator();
    SpiderHintFinder hintFinder = new SpiderHintFinder();
    boolean touchEnabled = false;
    int dealSoundStreamId = 0;
    int[] backupTopsA;
    int[] slotColumns;
    private final Handler handler;
    private final Runnable delayedBoardRunnable;
    private final Runnable refreshTask;
    int[] cardWidths;
    int touchedColumn;
    int dropColumn;
    boolean cancelled;
    boolean dragged;
    int overlapCount;
    int firstOverlapArea;
    int secondOverlapArea;
    private final Runnable hideRunnable;

private class DragTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // Every event returns true so the view keeps receiving the MOVE and UP events of a gesture
        // even when touch is off or nothing was picked up.
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch is ignored while touch is disabled or a hint is showing. The drag fields
                // keep their values from the previous gesture in that case.
                if (MainActivity.this.touchEnabled && !SpiderBoard.isHintActive) {
                    touchedColumn = -1;
                    cancelled = false;
                    dragged = false;
                    downX = event.getX();
                    downY = event.getY();
                    overlapCount = 0;
                    firstOverlapArea = 0;
                    secondOverlapArea = 0;
                    // Bounds of all 770 slots are snapshotted here, once per gesture, so the drop
                    // test on ACTION_UP compares against where cards sat before the drag moved any
                    // views.
                    for (int i = 0; i < 770; i++) {
                        SpiderBoard.cardRights[i] = SpiderBoard.cardViews[i].getRight();
                        SpiderBoard.cardLefts[i] = SpiderBoard.cardViews[i].getLeft();
                        SpiderBoard.cardTops[i] = SpiderBoard.cardViews[i].getTop();
                        SpiderBoard.cardBottoms[i] = SpiderBoard.cardViews[i].getBottom();
                    }
                    // The last occupied slot under the finger decides the touched column
                    for (int i = 0; i < 770; i++) {
                        float x = MainActivity.this.downX;
                        if (x <= SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] <= x) {
                            float y = MainActivity.this.downY;
                            if (SpiderBoard.cardTops[i] <= y && y <= SpiderBoard.cardBottoms[i]
                                    && SpiderBoard.cardIds[i] != -1) {
                                MainActivity.this.touchedColumn = slotColumns[i];
                            }
                        }
                    }
                    // Runs even when touchedColumn is still -1, so onDragStart must handle a touch
                    // on empty space.
                    onDragStart();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (MainActivity.this.touchEnabled) {
                    dragged = true;
                    moveX = event.getX();
                    moveY = event.getY();
                    // Keeps the finger point at least half a card above the board bottom. For
                    // example, with boardHeight 1000 and cardHeight 120, moveY is capped at 940.
                    int height = MainActivity.this.boardHeight;
                    float cardHeight = SpiderBoard.cardHeight;
                    if (height - cardHeight / 2.0f < MainActivity.this.moveY) {
                        MainActivity.this.moveY = height - cardHeight / 2.0f;
                    }
                    if (SpiderBoard.sourceIndex != -1) {
                        // Slots are laid out ten per row, so sourceIndex + row * 10 walks down the
                        // same column. Each card in the moved run is redrawn a third of a card
                        // height below the one above it, and brought to the front so it draws over
                        // other columns.
                        for (int row = 0; row < 13; row++) {
                            if (SpiderBoard.foundationCounts[row] != -1) {
                                int source = SpiderBoard.sourceIndex;
                                // Guards against stepping past the last slot when the run starts
                                // in a low row.
                                if (source + row * 10 < 770) {
                                    SpiderBoard.cardViews[SpiderBoard.sourceIndex + (row * 10)].bringToFront();
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
                                    // The offset is the finger movement since the previous event,
                                    // applied to the source card's current position, not to its
                                    // position at touch-down.
                                    layoutParams.leftMargin = SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() - ((int) MainActivity.this.downX - (int) MainActivity.this.moveX);
                                    layoutParams.topMargin = SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() - ((int) MainActivity.this.downY - (int) MainActivity.this.moveY) + ((int) SpiderBoard.cardHeight / 3) * row;
                                    SpiderBoard.cardViews[SpiderBoard.sourceIndex + (row * 10)].setLayoutParams(layoutParams);
                                }
                            }
                        }
                        // Resetting the reference point makes each MOVE apply only the new delta.
                        // Without it, the offset would build up on every event.
                        MainActivity.this.downX = MainActivity.this.moveX;
                        MainActivity.this.downY = MainActivity.this.moveY;
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                // Nothing happens on release unless a source card was set, so a tap on empty space
                // does no drop handling.
                if (MainActivity.this.touchEnabled && SpiderBoard.sourceIndex != -1) {
                    MainActivity.this.dropColumn = -1;
                    MainActivity.this.upX = event.getX();
                    MainActivity.this.upY = event.getY();
                    // Check each corner of the dragged card; with two overlapping targets the larger overlap wins
                    for (int i = 0; i < 770; i++) {
                        // Comparisons are strict, so a corner lying exactly on a slot edge does
                        // not count as an overlap.
                        if (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() < SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            // overlapCount is cleared only on ACTION_DOWN, so this tally covers
                            // the slots matched during this release.
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                                }
                            }
                        } else if (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() < SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                                }
                            }
                        } else if (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() < SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                                }
                            }
                        } else if (SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() < SpiderBoard.cardRights[i] && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                                }
                            }
                        }
                    }
                    // No overlap found: fall back to the slot under the release point
                    if (MainActivity.this.dropColumn == -1) {
                        for (int i = 0; i < 770; i++) {
                            if (MainActivity.this.upX <= SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] <= MainActivity.this.upX) {
                                if (SpiderBoard.cardTops[i] <= MainActivity.this.upY && MainActivity.this.upY <= SpiderBoard.cardBottoms[i] + ((int) SpiderBoard.cardHeight) + ((int) SpiderBoard.cardHeight) && ((i <= 9 && SpiderBoard.cardIds[i] == -1) || ((9 < i && SpiderBoard.cardIds[i] != -1) || i <= 9))) {
                                    MainActivity.this.dropColumn = MainActivity.this.slotColumns[i];
                                }
                            }
                        }
                    }
                    // When no column is found, the dragged cards are handed to slideTiles with the
                    // source slot. Otherwise onDragEnd completes the drop to dropColumn.
                    if (MainActivity.this.dropColumn == -1) {
                        MainActivity.this.slideTiles(SpiderBoard.sourceIndex);
                    } else {onDragEnd();
                    }
                }
                return true;
            default:
                return true;
        }
    }
}

}
