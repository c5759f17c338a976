package com.cyrerel.spider;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.media.SoundPool;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import app.resources.ProgressTracker;
import app.resources.ResourceIds;
import com.google.android.gms.ads.AdView;
import java.util.Arrays;

public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback
{
	private final Handler handler;
	private AdView adView;
	boolean inputLocked = false;
	int[] cardRanks;
	boolean adShown;
	boolean adsLoaded;
	boolean adsDisabled;
	SpiderBoardAnimator adLoader = new SpiderBoardAnimator();
	SpiderHintFinder bannerHelper = new SpiderHintFinder();
	SpiderSolver gameHelper = new SpiderSolver();
	HintEngine gameData = new HintEngine();
	ImageView boardBackground;
	ImageView cardImageU;
	ImageView cardImageV;
	ImageView boardImage;
	ImageView boardImage2;
	int boardWidth;
	boolean soundEnabled = true;
	int bestTime;
	SoundPool soundPool;
	int bgmStreamId;
	int dealSoundStreamId;
	int bgmSoundId;
	AlertDialog exitDialog;
	AlertDialog.Builder exitDialogBuilder;
	AlertDialog.Builder dialogBuilder;
	ProgressTracker adConfig;

	private final Runnable hideRunnable;

	private final Runnable refreshTask;

	int[] columnTopIndices;
	int[] columnBottomIndices;
	int[] columnSortKeys;
	int[] columnLockFlags;
	int[] columnSuitCounts;
	int[] columnRunLengths;
	/**
	 * Card width is a tenth of the board so ten columns fit across it, and card height is 1.4 ×
	 * 0.96 of the width. For a board 1000 px wide, X = 100 and Y = 134.4, which is cast to 134
	 * wherever it is used.
	 */
	public void layoutBoard()
	{

		FrameLayout.LayoutParams layoutParams1;

		View v = findViewById(ResourceIds.resIdUpperHe);
		boardWidth = v.getWidth();
		// Both offsets start at the same value here, and the next line scales only Y, so X must be
		// set first.
		SpiderBoard.dragOffsetY = SpiderBoard.dragOffsetX = boardWidth / (float) 10;
		SpiderBoard.dragOffsetY = 1.4f * SpiderBoard.dragOffsetY * 0.96f;

		FrameLayout.LayoutParams firstStockParams = new FrameLayout.LayoutParams((int) SpiderBoard.dragOffsetX, (int) SpiderBoard.dragOffsetY);
		firstStockParams.gravity = Gravity.START | Gravity.TOP;
		// The five stock views share one row and sit X/4 apart starting at X, so each overlaps the
		// next. With X = 100 the left edges are 100, 125, 150, 175 and 200.
		firstStockParams.leftMargin = ((int) SpiderBoard.dragOffsetX) * (1);
		firstStockParams.topMargin = (int) SpiderBoard.dragOffsetY / 2;

		SpiderBoard.stockViews[0].getLayoutParams().width = (int) SpiderBoard.dragOffsetX;
		SpiderBoard.stockViews[0].getLayoutParams().height = (int) SpiderBoard.dragOffsetY;
		SpiderBoard.stockViews[0].setLayoutParams(firstStockParams);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.dragOffsetX, (int) SpiderBoard.dragOffsetY);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		layoutParams1.leftMargin = ((int) SpiderBoard.dragOffsetX) * (1) + ((int) SpiderBoard.dragOffsetX / 4);
		layoutParams1.topMargin = (int) SpiderBoard.dragOffsetY / 2;

		SpiderBoard.stockViews[1].getLayoutParams().width = (int) SpiderBoard.dragOffsetX;
		SpiderBoard.stockViews[1].getLayoutParams().height = (int) SpiderBoard.dragOffsetY;
		SpiderBoard.stockViews[1].setLayoutParams(layoutParams1);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.dragOffsetX, (int) SpiderBoard.dragOffsetY);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		layoutParams1.leftMargin = ((int) SpiderBoard.dragOffsetX) * (1) + ((int) SpiderBoard.dragOffsetX / 4) * (2);
		layoutParams1.topMargin = (int) SpiderBoard.dragOffsetY / 2;

		SpiderBoard.stockViews[2].getLayoutParams().width = (int) SpiderBoard.dragOffsetX;
		SpiderBoard.stockViews[2].getLayoutParams().height = (int) SpiderBoard.dragOffsetY;
		SpiderBoard.stockViews[2].setLayoutParams(layoutParams1);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.dragOffsetX, (int) SpiderBoard.dragOffsetY);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		layoutParams1.leftMargin = ((int) SpiderBoard.dragOffsetX) * (1) + ((int) SpiderBoard.dragOffsetX / 4) * (3);
		layoutParams1.topMargin = (int) SpiderBoard.dragOffsetY / 2;

		SpiderBoard.stockViews[3].getLayoutParams().width = (int) SpiderBoard.dragOffsetX;
		SpiderBoard.stockViews[3].getLayoutParams().height = (int) SpiderBoard.dragOffsetY;
		SpiderBoard.stockViews[3].setLayoutParams(layoutParams1);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.dragOffsetX, (int) SpiderBoard.dragOffsetY);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		layoutParams1.leftMargin = ((int) SpiderBoard.dragOffsetX) * (1) + ((int) SpiderBoard.dragOffsetX);
		layoutParams1.topMargin = (int) SpiderBoard.dragOffsetY / 2;

		SpiderBoard.stockViews[4].getLayoutParams().width = (int) SpiderBoard.dragOffsetX;
		SpiderBoard.stockViews[4].getLayoutParams().height = (int) SpiderBoard.dragOffsetY;
		SpiderBoard.stockViews[4].setLayoutParams(layoutParams1);
		// The views are raised from 4 down to 0, so stockViews[0] ends up drawn on top of the
		// stack.
		SpiderBoard.stockViews[4].bringToFront();
		SpiderBoard.stockViews[3].bringToFront();
		SpiderBoard.stockViews[2].bringToFront();
		SpiderBoard.stockViews[1].bringToFront();
		SpiderBoard.stockViews[0].bringToFront();

		for (View ith : SpiderBoard.rankImages)
		{
			ith.getLayoutParams().width = (int) SpiderBoard.dragOffsetX;
			ith.getLayoutParams().height = (int) SpiderBoard.dragOffsetY;
			// Every rank image shares the first stock view's params object, so all of them sit
			// exactly on stockViews[0].
			ith.setLayoutParams(firstStockParams);
		}

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.dragOffsetX, (int) SpiderBoard.dragOffsetY);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		// Every column frame shares one params object placed eight card widths in, on the same row
		// as the stock.
		layoutParams1.leftMargin = ((int) SpiderBoard.dragOffsetX) * (8);
		layoutParams1.topMargin = (int) SpiderBoard.dragOffsetY / 2;

		for (View ih : SpiderBoard.columnFrames)
		{
			ih.getLayoutParams().width = (int) SpiderBoard.dragOffsetX;
			ih.getLayoutParams().height = (int) SpiderBoard.dragOffsetY;
			ih.setLayoutParams(layoutParams1);
		}

		int currentLeft = 0;
		int currentTop = 0;
		// Cards fill a grid ten wide, one row after another. Rows start below the stock row at Y/2
		// + Y + Y/3 and step down by X/2, so the rows overlap. With X = 100 and Y = 134, row r
		// starts at 67 + 134 + 44 + 50r = 245 + 50r.
		for (int i = 0; i < SpiderBoard.cardIds.length; i++)
		{
			layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.dragOffsetX, (int) SpiderBoard.dragOffsetY);

			placeTile(i, layoutParams1, ((int) SpiderBoard.dragOffsetX) * (currentLeft), (int) SpiderBoard.dragOffsetY / 2 + (int) SpiderBoard.dragOffsetY + (int) SpiderBoard.dragOffsetY / 3 + (int) SpiderBoard.dragOffsetX / 2 * (currentTop));
			currentLeft++;

			// After the tenth card in a row, the column wraps to 0 and the row advances.
			if (currentLeft != 10)
				continue;

			currentLeft = 0;
			currentTop++;
		}
	}

	/**
	 * Adds one snapshot of the counters at position undoCount in each history list. It must run
	 * before recordLevel, because recordLevel increments undoCount.
	 */
	public void saveBoardState()
	{

		SpiderBoard.moveHistory.add(SpiderBoard.undoCount, SpiderBoard.moveCount);
		SpiderBoard.columnLists.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn0);
		SpiderBoard.cardViewList.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn1);
		SpiderBoard.pendingMoves.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn2);
		SpiderBoard.hintList.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn3);
		SpiderBoard.animationQueue.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn4);
		SpiderBoard.selectionList.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn5);
		SpiderBoard.foundationPiles.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn6);
		SpiderBoard.tableauPiles.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn7);
		SpiderBoard.wastePiles.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn8);
		SpiderBoard.dealtCards.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn9);
		SpiderBoard.stockCountHistory.add(SpiderBoard.undoCount, SpiderBoard.stockCount);
	}

	/**
	 * A move goes to an empty first-row slot (indices 0–9) if there is one. Otherwise it goes to
	 * the slot directly below the target (target + 10) if that slot is empty. If neither applies,
	 * or no run is pending (foundationCounts[0] is -1), all selection state is cleared.
	 */
	public void resolveSelection(int[] cardIds)
	{
		if (SpiderBoard.foundationCounts[0] != -1 && SpiderBoard.targetIndex >= 0 && SpiderBoard.targetIndex <= 9 && cardIds[SpiderBoard.targetIndex] == -1)
		{
			if (soundEnabled)
				bgmStreamId = soundPool.play(bgmSoundId, 0.5F, 0.5F, 0, 0, 1.0F);
			adLoader.animateRunMove(SpiderBoard.sourceIndex, SpiderBoard.targetIndex, SpiderBoard.foundationCounts, SpiderBoard.cardViews);

		}
		else if (SpiderBoard.foundationCounts[0] != -1 && cardIds[SpiderBoard.targetIndex + 10] == -1)
		{
			if (soundEnabled)
				bgmStreamId = soundPool.play(bgmSoundId, 0.5F, 0.5F, 0, 0, 1.0F);
			adLoader.animateRunBelow(SpiderBoard.sourceIndex, SpiderBoard.targetIndex, SpiderBoard.foundationCounts, SpiderBoard.cardViews);
		}
		else
		{
			Arrays.fill(SpiderBoard.foundationCounts, -1);
			SpiderBoard.scoreDelta = 0;
			SpiderBoard.sourceColumn = -1;
			SpiderBoard.targetColumn = -1;
			SpiderBoard.sourceIndex = -1;
			SpiderBoard.targetIndex = -1;
			SpiderBoard.isAutoPlaying = false;
			bringTilesToFront();
		}
	}

	/**
	 * Stores one undo entry. Each entry uses a block of 13 list positions starting at undoCount ×
	 * 13, so entry n holds columns n×13 through n×13+12. firstLevel must not be longer than
	 * secondLevel.
	 */
	public void recordLevel(int cardCount, int[] firstLevel, int[] secondLevel)
	{

		SpiderBoard.faceDownCards.add(SpiderBoard.undoCount, cardCount);

		for (int col = 0; col < firstLevel.length; col++)
		{

			SpiderBoard.flippedCards.add(SpiderBoard.undoCount * 13 + col, secondLevel[col]);
			SpiderBoard.emptyColumns.add(SpiderBoard.undoCount * 13 + col, firstLevel[col]);
		}
		// undoCount is incremented last, so saveBoardState and this method both write to the same
		// entry index.
		SpiderBoard.undoCount++;
	}

	/**
	 * This is a two-tap selection. scoreDelta 0 means the next tap picks the source card, and 1
	 * means it picks the target. Any tap that fits neither state resets the selection.
	 */
	public void onCardSelected(int viewIndex, int[] cardIds)
	{
		final int START = 0;
		final int TARGET = 1;

		if (SpiderBoard.scoreDelta == START && viewIndex != -1)
		{
			SpiderBoard.sourceColumn = cardIds[viewIndex];
			SpiderBoard.scoreDelta = TARGET;
		}
		else if (SpiderBoard.scoreDelta == TARGET && SpiderBoard.targetIndex != -1)
		{
			SpiderBoard.targetColumn = cardIds[SpiderBoard.targetIndex];
			SpiderBoard.scoreDelta = START;

			// The move is accepted when the target card is one rank above the selected card
			// (card ids repeat every 13), or when the target is an empty first-row slot.
			if (SpiderBoard.targetColumn < 13 && SpiderBoard.targetColumn != 0 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 78 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 91))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetColumn > 13 && SpiderBoard.targetColumn < 26 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 78))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetColumn > 26 && SpiderBoard.targetColumn < 39 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetColumn > 39 && SpiderBoard.targetColumn < 52 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetColumn > 52 && SpiderBoard.targetColumn < 65 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetColumn > 65 && SpiderBoard.targetColumn < 78 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 65 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetColumn > 78 && SpiderBoard.targetColumn < 91 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 78 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 65 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetColumn > 91 && SpiderBoard.targetColumn < 104 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 91 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 78 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 65 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13))
			{
				resolveSelection(cardIds);
			}
			else if (SpiderBoard.targetIndex <= 9 && cardIds[SpiderBoard.targetIndex] == -1)
			{
				resolveSelection(cardIds);
			}
			else
			{
				slideTiles(viewIndex);
				return;
			}
			return;
		}
		else
		{
			SpiderBoard.scoreDelta = 0;
			SpiderBoard.sourceColumn = -1;
			SpiderBoard.targetColumn = -1;
			SpiderBoard.sourceIndex = -1;
			SpiderBoard.targetIndex = -1;
		}
		bringTilesToFront();
	}

	// Moves the cards recorded for the given entry back onto the stock pile, then restores that entry.
	public void animateMatchedCards(final int level)
	{

		Arrays.fill(columnLockFlags, -1);

		SpiderBoard.isAutoPlaying = true;

		for (int i = 0; i < 10; i++)
		{
			columnLockFlags[i] = SpiderBoard.emptyColumns.get((level - 1) * 13 + i);
		}

		ObjectAnimator[] animationNextCards = new ObjectAnimator[10];

		// The pile the cards fly back to depends on how many have been dealt: 10, 20, 30 and 40
		// map to piles 0–3, and any other count maps to pile 4.
		View target;
		if (SpiderBoard.moveCount == 10)
			target = SpiderBoard.stockViews[0];
		else if (SpiderBoard.moveCount == 20)
			target = SpiderBoard.stockViews[1];
		else if (SpiderBoard.moveCount == 30)
			target = SpiderBoard.stockViews[2];
		else if (SpiderBoard.moveCount == 40)
			target = SpiderBoard.stockViews[3];
		else
			target = SpiderBoard.stockViews[4];

		for (int i = 0; i < 10; i++)
		{

			if (columnLockFlags[i] != -1)
			{

				SpiderBoard.cardViews[columnLockFlags[i]].bringToFront();
				// The target pile is raised after each card, so it stays drawn above the cards
				// moving onto it.
				target.bringToFront();

				PropertyValuesHolder translateXPropertyHolder = PropertyValuesHolder.ofFloat("translationX", target.getLeft() - SpiderBoard.cardViews[columnLockFlags[i]].getLeft());
				PropertyValuesHolder translateYPropertyHolder = PropertyValuesHolder.ofFloat("translationY", target.getTop() - SpiderBoard.cardViews[columnLockFlags[i]].getTop());
				animationNextCards[i] = ObjectAnimator.ofPropertyValuesHolder(SpiderBoard.cardViews[columnLockFlags[i]], translateXPropertyHolder, translateYPropertyHolder).setDuration(100);
				animationNextCards[i].start();
			}
		}

		// The indices are copied into separate arrays before the end callback runs, because
		// restoreLevel receives these copies rather than columnLockFlags. columnRunLengths is
		// taken from columnSortKeys, not from the entry.
		for (int i = 0; i < columnLockFlags.length; i++)
		{

			columnSuitCounts[i] = columnLockFlags[i];
			columnRunLengths[i] = columnSortKeys[i];
		}

		// Only the last column's animator signals completion. All ten share the same 100 ms
		// duration, so it finishes with the rest.
		animationNextCards[9].addListener(new Animator.AnimatorListener()
		{
			@Override
			public void onAnimationCancel(Animator animation)
			{
			}

			@Override
			public void onAnimationEnd(Animator animation)
			{

				for (int i = 0; i < 10; i++)
				{
					// The translations are reset to zero so the views go back to their layout
					// positions before restoreLevel clears them.
					ObjectAnimator.ofFloat(SpiderBoard.cardViews[columnLockFlags[i]], "translationX", 0, 0).start();
					ObjectAnimator.ofFloat(SpiderBoard.cardViews[columnLockFlags[i]], "translationY", 0, 0).start();
				}

				restoreLevel(columnSuitCounts, columnRunLengths, level);
			}

			@Override
			public void onAnimationRepeat(Animator animation)
			{
			}

			@Override
			public void onAnimationStart(Animator animation)
			{
			}
		});
	}

	/**
	 * The finders are tried in a fixed priority: moveInProgress, then undoAvailable, then gameWon.
	 * Each one sets hintFound. If nothing is found, selection and auto-play state are cleared.
	 * checkWin runs in every case.
	 */
	@Override
	public void onRoundEnd()
	{
		SpiderBoard.hintFound = false;
		if (SpiderBoard.moveInProgress)
		{
			bannerHelper.findHint();
			if (SpiderBoard.hintFound)
				adLoader.animateCollect(SpiderBoard.hintStart, SpiderBoard.fullDeck, SpiderBoard.cardIds, SpiderBoard.columnFrames, SpiderBoard.cardViews);
			else
			{
				refreshTileBackgrounds();
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;
				SpiderBoard.scoreDelta = 0;
				SpiderBoard.isAutoPlaying = false;
				Arrays.fill(SpiderBoard.foundationCounts, -1);
				bringTilesToFront();
			}
		}
		else if (SpiderBoard.undoAvailable)
		{
			gameHelper.findMovableRun();
			if (SpiderBoard.hintFound)
				adLoader.animateCollect(SpiderBoard.hintStart, SpiderBoard.fullDeck, SpiderBoard.cardIds, SpiderBoard.columnFrames, SpiderBoard.cardViews);
			else
			{
				refreshTileBackgrounds();
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;
				SpiderBoard.scoreDelta = 0;
				SpiderBoard.isAutoPlaying = false;
				Arrays.fill(SpiderBoard.foundationCounts, -1);
				bringTilesToFront();
			}
		}
		else if (SpiderBoard.gameWon)
		{
			gameData.findStart();
			if (SpiderBoard.hintFound)
				adLoader.animateCollect(SpiderBoard.hintStart, SpiderBoard.fullDeck, SpiderBoard.cardIds, SpiderBoard.columnFrames, SpiderBoard.cardViews);
			else
			{
				refreshTileBackgrounds();
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;
				SpiderBoard.scoreDelta = 0;
				SpiderBoard.isAutoPlaying = false;
				Arrays.fill(SpiderBoard.foundationCounts, -1);
				bringTilesToFront();
			}
		}
		checkWin();
	}

	/**
	 * Rolls the board back to entry level - 1. The order matters: cards are returned to moveBuffer
	 * using the current moveCount, and only then is moveCount restored from history.
	 */
	public void restoreLevel(int[] emptySlots, int[] flippedSlots, int level)
	{

		for (int i = 0; i < 10; i++)
		{
			{
				if (emptySlots[i] != -1)
				{

					SpiderBoard.cardViews[emptySlots[i]].clearAnimation();
					SpiderBoard.cardViews[emptySlots[i]].setImageResource(0);
					// The ten returned cards fill moveBuffer from moveCount - 10. For example,
					// with moveCount 30 they land in slots 20–29.
					SpiderBoard.moveBuffer[SpiderBoard.moveCount - 10 + i] = SpiderBoard.cardIds[emptySlots[i]];
					SpiderBoard.cardIds[emptySlots[i]] = -1;
					SpiderBoard.cardViews[emptySlots[i]].setBackgroundResource(0);
				}
			}
		}
		// Card backgrounds are redrawn from deckCopy after the removed slots are set to -1, so
		// those slots come out blank.
		for (int i = 0; i < SpiderBoard.cardIds.length; i++)
		{
			if (SpiderBoard.cardIds[i] == -1)
				SpiderBoard.cardViews[i].setBackgroundResource(0);
			else
				SpiderBoard.cardViews[i].setBackgroundResource(SpiderBoard.deckCopy[SpiderBoard.cardIds[i]]);
		}

		// Each counter is restored from the same history index that saveBoardState wrote for this
		// entry.
		SpiderBoard.undoCount = level - 1;
		SpiderBoard.moveCount = SpiderBoard.moveHistory.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn0 = SpiderBoard.columnLists.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn1 = SpiderBoard.cardViewList.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn2 = SpiderBoard.pendingMoves.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn3 = SpiderBoard.hintList.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn4 = SpiderBoard.animationQueue.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn5 = SpiderBoard.selectionList.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn6 = SpiderBoard.foundationPiles.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn7 = SpiderBoard.tableauPiles.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn8 = SpiderBoard.wastePiles.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn9 = SpiderBoard.dealtCards.get(SpiderBoard.undoCount);
		SpiderBoard.stockCount = SpiderBoard.stockCountHistory.get(SpiderBoard.undoCount);

		// 770 is the number of card slots this pass assumes. Slots that are empty after the
		// restore are blanked a second time.
		for (int i = 0; i < 770; i++)
		{
			if (SpiderBoard.cardIds[i] == -1)
				SpiderBoard.cardViews[i].setBackgroundResource(0);
		}

		// Stock visibility is rebuilt from scratch. All five piles are shown, then one is hidden
		// for every ten cards dealt, lowest index first. At 50 or more dealt, all five are hidden
		// and no preview layout is done.
		SpiderBoard.stockViews[4].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[3].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[2].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[1].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[0].setVisibility(View.VISIBLE);

		if (SpiderBoard.moveCount >= 50)
		{
			SpiderBoard.stockViews[4].setVisibility(View.GONE);
			SpiderBoard.stockViews[3].setVisibility(View.GONE);
			SpiderBoard.stockViews[2].setVisibility(View.GONE);
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
		}
		else if (SpiderBoard.moveCount >= 40)
		{
			SpiderBoard.stockViews[3].setVisibility(View.GONE);
			SpiderBoard.stockViews[2].setVisibility(View.GONE);
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			// The preview tiles are laid out for the nearest multiple of ten dealt at or below
			// moveCount.
			layoutPreviewTiles(40);
		}
		else if (SpiderBoard.moveCount >= 30)
		{
			SpiderBoard.stockViews[2].setVisibility(View.GONE);
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			layoutPreviewTiles(30);
		}
		else if (SpiderBoard.moveCount >= 20)
		{
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			layoutPreviewTiles(20);
		}
		else if (SpiderBoard.moveCount >= 10)
		{
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			layoutPreviewTiles(10);
		}
		else
		{
			layoutPreviewTiles(0);
		}

		// Selection and auto-play state are cleared and input is unlocked, which lets the player
		// move again once the undo animation has finished.
		SpiderBoard.targetIndex = -1;
		SpiderBoard.sourceIndex = -1;
		SpiderBoard.sourceColumn = -1;
		SpiderBoard.targetColumn = -1;
		SpiderBoard.scoreDelta = 0;

		SpiderBoard.isAutoPlaying = false;
		Arrays.fill(SpiderBoard.foundationCounts, -1);
		inputLocked = false;

		refreshTileBackgrounds();

		bringTilesToFront();
		updateHelpers();
	}


}
