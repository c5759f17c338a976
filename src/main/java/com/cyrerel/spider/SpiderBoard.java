/*
 * Holds the whole game state as static fields that other classes, such as the solver, share
 * through a static import. The state covers card arrays indexed by layout slot, the undo
 * histories, the current drag selection, the hint buffers and the rank lookup tables. No field
 * belongs to an instance, so every reader and writer sees one board, and starting a new game means
 * resetting these fields directly. Slots are numbered row by row, ten to a row, so slot s is
 * column s%10 of row s/10.
 */
package com.cyrerel.spider;

import android.view.ViewGroup;
import android.widget.ImageView;

import java.util.ArrayList;

/**
 * Abstract with only static members, so it is never instantiated; its fields act as globals.
 */
public abstract class SpiderBoard {

		static boolean oneSuitMode = false;
		static boolean twoSuitMode = false;
		static boolean fourSuitMode = false;
		static int hintStart = 0;
		static boolean hintFound = false;
		static boolean dragging =false;
		static float cardWidth = 0;
		static float cardHeight = 0;
		static ViewGroup.MarginLayoutParams cardLayoutParams;

		static ArrayList<Integer> dealtHistory = new ArrayList<>();
		static ArrayList<Integer> completedCountHistory = new ArrayList<>();
		/**
		 * One history list for each column, numbered to match the column digit of a slot.
		 */
		static ArrayList<Integer> columnStateHistory0 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory1 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory2 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory3 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory4 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory5 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory6 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory7 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory8 = new ArrayList<>();
		static ArrayList<Integer> columnStateHistory9 = new ArrayList<>();
		static ArrayList<Integer> historyTo = new ArrayList<>();
		static ArrayList<Integer> historyFrom = new ArrayList<>();
		static ArrayList<Integer> historyKinds = new ArrayList<>();
		
		static int undoCount = 0;
		static int selectionState = 0;
		
		/**
		 * -1 means nothing is selected; the solver sets all four back to -1, and selectionState
		 * too, when a picked-up group breaks its run.
		 */
		static int sourceColumn = -1;
		static int targetColumn = -1;
		static int sourceIndex = -1;
		static int targetIndex = -1;
		/**
		 * Each start slot ends in its column's digit: 50 is row 5 of column 0, and 44 is row 4 of
		 * column 4. The run search checks a column only from this slot down, stepping ten slots at
		 * a time.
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
		 * The arrays of 770 are indexed by layout slot, which gives 77 rows of ten columns.
		 */
		static int[] cardIds = new int[770];

		static int[] cardStates = new int[770];
		static int[] cardRanks = new int[770];
		static int[] cardColumns = new int[770];
		
		
		static ImageView[] cardViews = new ImageView[770];
		static int[] originalRights = new int[770];
		static int[] originalLefts = new int[770];
		
		
		static int[] originalTops = new int[770];
		static int[] originalBottoms = new int[770];
		
		static int[] cardRights = new int[770];
		static int[] cardLefts = new int[770];
		static int[] cardTops = new int[770];
		static int[] cardBottoms = new int[770];
		/**
		 * The 50 cards of the stock, dealt ten at a time.
		 */
		static int[] stockCards = new int[50];
		static int dealtCount = 0;
		static int[] runCards = new int[13];
		static ImageView[] columnViews = new ImageView[10];
		static ImageView[] completedViews = new ImageView[13];
		static int[] completedCards = new int[104];
		static int completedCount = 0;
		static ImageView[] stockViews = new ImageView[5];
		/**
		 * One drawable for each card index from 0 to 103.
		 */
		static int[] cardImages = new int[104];
		
		static float scaleFactor = 0f;
		static int[] hintMoves = new int[9];
		/**
		 * Counted per column by the solver: the number of cards above a column's start card that
		 * each link to the card below them.
		 */
		static int[] hintCounts = new int[9];
		/**
		 * Next free entry in the move buffer; the solver resets it to 0 before each collection.
		 */
		static int moveWriteIndex=0;
		static boolean isHintActive = false;
		static int[] lastColumnIndices = new int[10];
		static int[] lastRowIndices = new int[10];
		static boolean isAutoPlaying = false;
		
		
		static int[] matchingSlots, pickedColumns;
		static int layoutHeight;
		static boolean resumeEnabled = false;

		//Spider constants:
		final static int kingRankIndices[]  = new int[]{12, 25, 38, 51, 64, 77, 90, 103};
		/**
		 * Each table lists one rank's index in each of the eight sets of 13, so index = set*13 +
		 * rank, with ace as 0 and king as 12. For example, the king of set 5 is 5*13+12 = 77.
		 * Entries 0–3 fall below 52 and are the low cards; entries 4–7 are the high cards.
		 */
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
