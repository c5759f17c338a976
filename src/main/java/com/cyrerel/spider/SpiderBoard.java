package com.cyrerel.spider;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

public abstract class SpiderBoard {

		static boolean oneSuitMode = false;
		static boolean twoSuitMode = false;
		static boolean fourSuitMode = false;
		/**
		 * Slot of the last card of a found run. Only meaningful while hintFound is true.
		 */
		static int hintStart = 0;
		static boolean hintFound = false;
		static boolean dragging =false;
		static float dragOffsetX = 0;
		static float dragOffsetY = 0;
		static ViewGroup.MarginLayoutParams cardLayoutParams;

		static ArrayList<Integer> moveHistory = new ArrayList<>();
		static ArrayList<Integer> redoHistory = new ArrayList<>();
		static ArrayList<Integer> columnLists = new ArrayList<>();
		static ArrayList<Integer> cardViewList = new ArrayList<>();
		static ArrayList<Integer> pendingMoves = new ArrayList<>();
		static ArrayList<Integer> hintList = new ArrayList<>();
		static ArrayList<Integer> animationQueue = new ArrayList<>();
		static ArrayList<Integer> selectionList = new ArrayList<>();
		static ArrayList<Integer> foundationPiles = new ArrayList<>();
		static ArrayList<Integer> tableauPiles = new ArrayList<>();
		static ArrayList<Integer> wastePiles = new ArrayList<>();
		static ArrayList<Integer> dealtCards = new ArrayList<>();
		static ArrayList<Integer> flippedCards = new ArrayList<>();
		static ArrayList<Integer> emptyColumns = new ArrayList<>();
		static ArrayList<Integer> faceDownCards = new ArrayList<>();
		
		static int undoCount = 0;
		static int scoreDelta = 0;
		
		/**
		 * All four are set to -1 together whenever collectMoves finds a broken run, so -1 means no
		 * move is selected.
		 */
		static int sourceColumn = -1;
		static int targetColumn = -1;
		static int sourceIndex = -1;
		static int targetIndex = -1;
		/**
		 * Lowest slot at which a column's run search begins. The values vary per column, with
		 * 44..49 for columns 4..9 and 50..53 for columns 0..3.
		 */
		static  int minRowColumn0=50;
		static  int minRowColumn1=51;
		static  int minRowColumn2=52;
		static  int minRowColumn3=53;
		static  int minRowColumn4=44;
		static  int minRowColumn5=45;
		static  int minRowColumn6=46;
		static  int minRowColumn7=47;
		static  int minRowColumn8=48;
		static  int minRowColumn9=49;
		/**
		 * Board arrays hold 770 slots, laid out row by row with ten columns to a row. Slot s
		 * belongs to column s%10.
		 */
		static int[] cardIds = new int[770];

		static int[] cardStates = new int[770];
		static int[] cardRanks = new int[770];
		static int[] cardColumns = new int[770];
		
		
		static ImageView[] cardViews = new ImageView[770];
		static int[] cardXs = new int[770];
		static int[] cardYs = new int[770];
		
		
		static int[] columnDepths = new int[770];
		static int[] columnCounts = new int[770];
		
		static int[] previousLayout = new int[770];
		static int[] boardLayout = new int[770];
		static int[] shuffledDeck = new int[770];
		static int[] dealtOrder = new int[770];
		/**
		 * moveBuffer has room for 50 entries, and collectMoves writes no further than index 13.
		 */
		static int[] moveBuffer = new int[50];
		static int moveCount = 0;
		static int[] foundationCounts = new int[13];
		static ImageView[] columnFrames = new ImageView[10];
		static ImageView[] rankImages = new ImageView[13];
		static int[] fullDeck = new int[104];
		static int stockCount = 0;
		static ImageView[] stockViews = new ImageView[5];
		static int[] deckCopy = new int[104];
		
		static float scaleFactor = 0f;
		static int[] hintMoves = new int[9];
		/**
		 * hintCounts has nine entries, one for each column passed to countRunLinks.
		 */
		static int[] hintCounts = new int[9];
		static int moveWriteIndex=0;
		static boolean isHintActive = false;
		static int[] lastColumnIndices = new int[10];
		static int[] lastRowIndices = new int[10];
		static boolean isAutoPlaying = false;
		
		
		// The same objects under the names that MainActivity, SpiderBoardAnimator and HintEngine use.
		static int[] slotCards = cardIds, cardImages = deckCopy, stockCards = moveBuffer, completedCards = fullDeck, dragSlots = foundationCounts;
		static ImageView[] slotViews = cardViews, stockPileViews = stockViews, completedViews = rankImages, columnViews = columnFrames, stackViews = rankImages;
		static int[] cardLefts = boardLayout, cardTops = shuffledDeck, cardRights = previousLayout, cardBottoms = dealtOrder;
		static int[] originalRights = cardXs, originalLefts = cardYs, columnLefts = cardYs, originalTops = columnDepths, originalBottoms = columnCounts;
		static ArrayList<Integer> dealtHistory = moveHistory, completedCountHistory = redoHistory, stockCountHistory = redoHistory, historyFrom = emptyColumns, historyTo = flippedCards;
		static ArrayList<Integer> columnStateHistory0 = columnLists, columnStateHistory1 = cardViewList, columnStateHistory2 = pendingMoves, columnStateHistory3 = hintList, columnStateHistory4 = animationQueue;
		static ArrayList<Integer> columnStateHistory5 = selectionList, columnStateHistory6 = foundationPiles, columnStateHistory7 = tableauPiles, columnStateHistory8 = wastePiles, columnStateHistory9 = dealtCards;
		static int[] matchingSlots, pickedColumns;
		static int layoutHeight;
		static boolean resumeEnabled = false;

		//Spider constants:
		final static int kingRankIndices[]  = new int[]{12, 25, 38, 51, 64, 77, 90, 103};
		final static int queenRankIndices[] = new int[]{11, 24, 37, 50, 63, 76, 89, 102};
		final static int jackRankIndices[]  = new int[]{10, 23, 36, 49, 62, 75, 88, 101};
		final static int tenRankIndices[]   = new int[]{9,  22, 35, 48, 61, 74, 87, 100};
		final static int nineRankIndices[]  = new int[]{8,  21, 34, 47, 60, 73, 86, 99};
		final static int eightRankIndices[] = new int[]{7,  20, 33, 46, 59, 72, 85, 98};
		final static int sevenRankIndices[] = new int[]{6,  19, 32, 45, 58, 71, 84, 97};
		final static int sixRankIndices[]   = new int[]{5,  18, 31, 44, 57, 70, 83, 96};
		final static int fiveRankIndices[]  = new int[]{4,  17, 30, 43, 56, 69, 82, 95};
		final static int fourRankIndices[]  = new int[]{3,  16, 29, 42, 55, 68, 81, 94};
		final static int threeRankIndices[] = new int[]{2,  15, 28, 41, 54, 67, 80, 93};
		final static int twoRankIndices[]   = new int[]{1,  14, 27, 40, 53, 66, 79, 92};
		final static int aceRankIndices[]   = new int[]{0,  13, 26, 39, 52, 65, 78, 91};

}
