package com.cyrerel.spider;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import ads.AdLoader;
import com.google.android.gms.ads.AdView;
import java.util.Arrays;

import app.resources.ResourceIds;

public class MainActivity extends Activity implements View.OnClickListener,
		SpiderBoardAnimator.BoardCallback {

	int booted;

	ImageView cardImageU;
	ImageView cardImageV;
	ImageView cardImageW;
	ImageView cardImageX;

	private AdView adView;

	AlertDialog helpDialog;

	AdLoader cardAnimator;

	AlertDialog exitDialog2;

	AlertDialog.Builder dialogBuilder2;

	ImageView backImage;

	ImageView logoImage;

	int boardHeight;

	ImageView boardImage2;

	SpiderBoardAnimator adLoader = new SpiderBoardAnimator();

	SpiderHintFinder bannerHelper = new SpiderHintFinder();

	SpiderSolver gameHelper = new SpiderSolver();

	HintEngine gameData = new HintEngine();

	int moveCount = 0;

	boolean busy = false;

	boolean busy2 = false;

	ViewGroup.MarginLayoutParams[] cardMargins = new ViewGroup.MarginLayoutParams[770];

	boolean hintShown = false;

	int selectedIndex = 0;

	int[] slotIndices;

	private final Runnable hideRunnable;

	boolean adLoaded;

	boolean adsLoaded;

	private final Runnable showRunnable;

	int[] columnXPositions;
	int[] cardRanks;

	boolean adShown;

	int level1FirstCard;

	int level1SecondCard;

	int[] columnSortKeys;

	int[] columnTopIndices;

	int[] columnBottomIndices;

	// flies the 13 cards of the chosen pile onto the board, then hands them
	// on once the last animation has ended
	public void animateCardsToPile(final int pileIndex) {
		// Every slot past the first 13 stays -1, so later readers can tell the unused entries from
		// card indices.
		Arrays.fill(columnTopIndices, -1); // filling the array with -1 in each
											// element
		SpiderBoard.isAutoPlaying = true;
		for (int j = 0; j < 13; j++) {
			// pileIndex counts from 1 and each pile holds 13 flipped cards; for example, pileIndex
			// 2 reads flippedCards 13 to 25.
			columnTopIndices[j] = SpiderBoard.flippedCards.get((pileIndex - 1)
					* 13 + j);

		}

		ObjectAnimator[] animations = new ObjectAnimator[13];

		for (int k = 0; k < 13; k++) {

			// The target card is raised first so the moving image is not drawn underneath it.
			SpiderBoard.cardViews[columnTopIndices[k]].bringToFront();

			// The 13 images show the last 13 deck entries below stockCount, in order; stockCount
			// must be at least 13 here.
			SpiderBoard.rankImages[k].setImageResource(SpiderBoard.deckCopy[SpiderBoard.fullDeck[SpiderBoard.stockCount
					- 13 + k]]);

			// Each image is moved by the gap between its own position and the target card's
			// position. For example, a target left of 300 and an image left of 40 gives a
			// translationX of 260.
			PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat(
					"translationX",
					SpiderBoard.cardViews[columnTopIndices[k]].getLeft()
							- SpiderBoard.rankImages[k].getLeft());
			PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat(
					"translationY",
					SpiderBoard.cardViews[columnTopIndices[k]].getTop()
							- SpiderBoard.rankImages[k].getTop());
			ObjectAnimator xyab = ObjectAnimator.ofPropertyValuesHolder(
					SpiderBoard.rankImages[k], pvhx, pvhy);
			// All 13 animations use the same 100 ms duration and start in order, so the twelfth is
			// the last to finish.
			xyab.setDuration(100);
			animations[k] = xyab;
			xyab.start();
		}

		// A copy is handed to the end listener, so the indices it sees are not changed if
		// columnTopIndices is refilled before the animation ends.
		columnBottomIndices = columnTopIndices.clone();

		// Only the last animation has a listener, so the hand-off happens once, after all images
		// have arrived.
		animations[12].addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator arg0) {

			}

			@Override
			public void onAnimationEnd(Animator arg0) {
				for (int m = 0; m < 13; m++) {

					// Setting the translation back to 0 returns each image to its layout position,
					// ready for the next deal.
					ObjectAnimator.ofFloat(SpiderBoard.rankImages[m],
							"translationX", 0, 0).start();
					ObjectAnimator.ofFloat(SpiderBoard.rankImages[m],
							"translationY", 0, 0).start();
				}
				undoMove(columnBottomIndices, pileIndex);
			}

			@Override
			public void onAnimationRepeat(Animator arg0) {

			}

			@Override
			public void onAnimationStart(Animator arg0) {

			}
		});
	}

	/**
	 * Works on a copy of cardIds, so applyMove and markSelection do not change the live board
	 * through this array.
	 */
	public void refreshBoard(int k) {

		SpiderBoard.matchingSlots = SpiderBoard.cardIds.clone();

		applyMove(k, SpiderBoard.matchingSlots);

		markSelection(k, SpiderBoard.matchingSlots);
	}

	@Override
	public void onDealEnd() {

		layoutFixedTiles();
	}

	/**
	 * Picks the candidate with the highest weight and resolves it against board d.
	 */
	public void chooseNextMove(int[] d) {

		// This is a single bubble pass. It only makes sure the largest hintCounts value ends up
		// last, and it swaps hintMoves along with it so each pair stays matched.
		for (int m = 0; m < SpiderBoard.hintCounts.length - 1; m++) {

			if (SpiderBoard.hintCounts[m] > SpiderBoard.hintCounts[m + 1]) {

				int higher1 = SpiderBoard.hintCounts[m];
				int higher2 = SpiderBoard.hintMoves[m];
				SpiderBoard.hintCounts[m] = SpiderBoard.hintCounts[m + 1];
				SpiderBoard.hintCounts[m + 1] = higher1;
				SpiderBoard.hintMoves[m] = SpiderBoard.hintMoves[m + 1];
				SpiderBoard.hintMoves[m + 1] = higher2;

			}
		}
		// The scan runs from the end so the highest-weighted filled entry wins; entries of -1 are
		// empty. If every entry is -1, nothing is resolved.
		for (int n = SpiderBoard.hintMoves.length - 1; n >= 0; n--) {

			if (SpiderBoard.hintMoves[n] != -1) {
				SpiderBoard.targetIndex = SpiderBoard.hintMoves[n];

				SpiderBoard.targetColumn = d[SpiderBoard.targetIndex];

				resolveSelection(d);
				break;
			}

		}
	}

	public void onCardTapped(int k) {

		// The snapshot is taken before any branch runs, so the handlers work on the board as it
		// was at the tap.
		SpiderBoard.cardColumns = SpiderBoard.cardIds.clone();

		int loc = 0;

		// If no slot matches, loc stays 0; if several match, the last one wins.
		for (int n = 0; n < slotIndices.length; n++) {
			if (slotIndices[n] == k) {
				loc = n;
			}
		}

		// Taps are ignored while cards are being dealt or moved automatically.
		if (!SpiderBoard.isAutoPlaying) {

			// Tapping the already selected source again, with no target chosen yet, is handled as
			// a change of selection.
			if (SpiderBoard.cardIds[loc] != -1
					&& SpiderBoard.sourceIndex == loc
					&& SpiderBoard.targetIndex == -1) {

				onCardsChanged(SpiderBoard.cardColumns);
			}

			else if (loc <= 9 && SpiderBoard.cardIds[loc] == -1 && SpiderBoard.targetIndex == -1) {

				SpiderBoard.targetIndex = loc;

				markSelection(SpiderBoard.sourceIndex, SpiderBoard.cardColumns);
			}
			else if (SpiderBoard.cardIds[loc] != -1 && SpiderBoard.targetIndex == -1) {

				SpiderBoard.targetIndex = loc;

				markSelection(SpiderBoard.sourceIndex, SpiderBoard.cardColumns);
			}

			else if (SpiderBoard.sourceIndex != -1) {
				slideTiles(SpiderBoard.sourceIndex);
			}
		}
	}

	public ImageView getSlotView(int k) {

		return SpiderBoard.cardViews[k];
	}

	@Override
	public void onMoveStart() {
		saveBoardState();
	}

	/**
	 * Finds every column end the selected card may go onto, weights each one, and commits one. If
	 * none is found, it falls back to an empty top-row slot, and then to clearing the selection.
	 */
	public void computeMoves(int[] d) {

		// reset hintMoves array to all -1

		Arrays.fill(SpiderBoard.hintMoves, -1);

		// Weights start at 0; each matching scorer condition adds 52.
		Arrays.fill(SpiderBoard.hintCounts, 0);

		// flag will be set to true when a valid move has been found

		boolean flag = false;

		// n represents the array index for hintMoves

		int n = 0;

		// a slot holding a card with an empty slot below it is the last card
		// of its column and may take the selected card

		for (int k = 0; k < SpiderBoard.cardIds.length - 10; k++) {

			if (SpiderBoard.cardIds[k] != -1
					&& SpiderBoard.cardIds[k + 10] == -1) {

				SpiderBoard.targetIndex = k;

				SpiderBoard.targetColumn = SpiderBoard.cardIds[SpiderBoard.targetIndex];

				int m = 0;

				// n is moved to the first free hint entry, so candidates are appended and never
				// overwrite each other.
				for (; m < SpiderBoard.hintMoves.length; m++) {

					if (SpiderBoard.hintMoves[m] == -1) {

						n = m;
						break;
					}
				}

				// Each branch covers one block of 13 ids with the first id of the block left out,
				// for example 14 to 25. Target ids that are multiples of 13 match no branch, so
				// they are never offered.
				int t = SpiderBoard.targetColumn;

				// card ids come in blocks of 13; the selected card fits when
				// it is one below the target card in any block

				if (t != 0 && t <= 12) {

					// The source fits when its id plus one equals the target id moved by any
					// multiple of 13 within 0 to 103. For example, a target of 5 accepts sources
					// 4, 17, 30 and so on.
					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 78
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 91) {

						// Each enabled flag records the candidate independently. The 52 bonus
						// applies only when the source id falls in that flag's preferred range, so
						// one candidate can get up to 104.
						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn >= 0
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn >= 0
								&& SpiderBoard.sourceColumn <= 25) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						// n is moved forward again so the next candidate goes into a new entry.
						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}

						// flag records that at least one candidate was stored, which allows the
						// scorers to run.
						flag = true;
					}
				}

				else if (SpiderBoard.targetColumn > 13
						&& SpiderBoard.targetColumn <= 25) {

					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 78) {

						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn <= 25) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}
						flag = true;
					}

				}

				else if (SpiderBoard.targetColumn > 26
						&& SpiderBoard.targetColumn <= 38) {

					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65) {

						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn >= 26
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}
						flag = true;
					}

				}

				else if (SpiderBoard.targetColumn > 39
						&& SpiderBoard.targetColumn <= 51) {

					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52) {

						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn >= 26
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}
						flag = true;
					}

				}

				else if (SpiderBoard.targetColumn > 52
						&& SpiderBoard.targetColumn <= 64) {

					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39) {

						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn >= 52
								&& SpiderBoard.sourceColumn <= 77) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}
						flag = true;
					}

				}

				else if (SpiderBoard.targetColumn > 65
						&& SpiderBoard.targetColumn <= 77) {

					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 65
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26) {

						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn >= 52
								&& SpiderBoard.sourceColumn <= 77) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}
						flag = true;
					}
				}

				else if (SpiderBoard.targetColumn > 78
						&& SpiderBoard.targetColumn <= 90) {

					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 78
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 65
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13) {

						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn >= 78) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}
						flag = true;
					}

				}

				else if (SpiderBoard.targetColumn > 91
						&& SpiderBoard.targetColumn <= 103) {

					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 91
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 78
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 65
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn - 13) {

						if (SpiderBoard.moveInProgress == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.undoAvailable == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.undoAvailable == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.gameWon == true
								&& SpiderBoard.sourceColumn >= 78) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.gameWon == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}
						flag = true;
					}
				}
			}
		}

		// let the enabled scorers weight the candidate moves, then pick one

		if (flag) {

			// The scorers run only for the flags that are set, and they adjust the weights over
			// the same hintMoves before one is chosen.
			if (SpiderBoard.moveInProgress == true) {

				bannerHelper.countSequenceMoves(SpiderBoard.cardIds,
						SpiderBoard.hintMoves);
			}
			if (SpiderBoard.undoAvailable == true) {
				gameHelper.countRunLinks(SpiderBoard.cardIds,
						SpiderBoard.hintMoves);
			}

			if (SpiderBoard.gameWon == true) {
				gameData.scoreChains(SpiderBoard.cardIds, SpiderBoard.hintMoves);
			}

			chooseNextMove(d);
		}

		// no fitting card was found: take the first empty slot of the top row

		if (!flag) {
			// This fallback uses the first empty slot, but only a top-row slot is accepted. The
			// check on the slot being -1 is repeated after targetIndex is set.
			for (int k = 0; k < SpiderBoard.cardIds.length - 10; k++)

			{
				if (SpiderBoard.cardIds[k] == -1) {

					SpiderBoard.targetIndex = k;

					SpiderBoard.targetColumn = SpiderBoard.cardIds[SpiderBoard.targetIndex];

					int tt = SpiderBoard.targetIndex;

					if (tt == 0 || tt == 1 || tt == 2 || tt == 3 || tt == 4
							|| tt == 5 || tt == 6 || tt == 7 || tt == 8
							|| tt == 9) {

						if (SpiderBoard.cardIds[SpiderBoard.targetIndex] == -1) {

							resolveSelection(d);

							flag = true;
							break;
						}
					}
				}
			}
		}

		// still no move: slide the tiles or clear the selection

		if (!flag) {
			// With no move at all, either the tiles slide, or every selection field is reset to -1
			// and the score change to 0.
			if (adShown) {

				slideTiles(SpiderBoard.sourceIndex);
			} else {
				SpiderBoard.scoreDelta = 0;
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;

				bringTilesToFront();
			}
		}

	}

	public ImageView getSlotImage(int k) {

		return SpiderBoard.cardViews[k];
	}

	@Override
	public void onRefresh() {

		checkWin();
	}

	public void onCardSelected(int k) {

		// The slot is looked up the same way as for a tap: it defaults to 0 and the last match
		// wins.
		int loc = 0;

		for (int n = 0; n < slotIndices.length; n++) {

			if (slotIndices[n] == k) {

				loc = n;
			}
		}

		if (!SpiderBoard.isAutoPlaying) {

			// A card is picked up only when the slot holds one and no source is selected yet. The
			// board snapshot is taken at that moment.
			if (SpiderBoard.cardIds[loc] != -1 && SpiderBoard.sourceIndex == -1) {

				SpiderBoard.pickedColumns = SpiderBoard.cardIds.clone();

				SpiderBoard.sourceIndex = loc;

				applyMove(SpiderBoard.sourceIndex, SpiderBoard.pickedColumns);

				markSelection(SpiderBoard.sourceIndex,
						SpiderBoard.pickedColumns);
			}
		}
	}

	@Override
	public void onBoardUpdate() {

		onRoundEnd();
	}

	public void setupOptionButtons() {

		// All scorer flags are cleared, so no weighting runs until an option is chosen.
		adsLoaded = true;
		busy2 = false;
		SpiderBoard.moveInProgress = false;
		SpiderBoard.undoAvailable = false;
		SpiderBoard.gameWon = false;

		cardImageU = (ImageView) findViewById(ResourceIds.imageOptionOne);
		cardImageU.setOnClickListener(view -> onFirstOptionClick(view));

		cardImageV = (ImageView) findViewById(ResourceIds.imageOptionTwo);
		cardImageV.setOnClickListener(view -> onSecondOptionClick(view));

		cardImageW = (ImageView) findViewById(ResourceIds.imageOptionThree);
		cardImageW.setOnClickListener(view -> onThirdOptionClick(view));

		cardImageX = (ImageView) findViewById(ResourceIds.imageOptionFour);
		cardImageX.setOnClickListener(view -> onFourthOptionClick(view));
	}

	@Override
	public void onClearPositions() {

		refreshTileBackgrounds();
	}
}
