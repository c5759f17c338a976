package com.cyrerel.spider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.SharedPreferences;
import android.media.SoundPool;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import app.resources.ProgressTracker;
import java.util.Random;
import app.resources.DrawableIds;
import app.resources.ResourceIds;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.util.DisplayMetrics;
import android.view.Display;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import app.resources.LayoutIds;
import resources.StringIds;
import java.util.Arrays;
import android.content.Context;
import android.view.Gravity;
import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.interstitial.InterstitialAdLoadCallback;
import java.util.ArrayList;
import java.util.Collections;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.os.Build;
import android.os.Bundle;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;
import resources.SoundIds;
import android.view.MotionEvent;

public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {

    /**
     * Animates deals, run moves, run returns and collections. restartGame registers this activity
     * as its BoardCallback, and its callbacks arrive through the overridden methods onMoveStart,
     * onPositionsUpdated, onMoveEnd, onDealEnd, onBoardUpdate, onRefresh, onRestore,
     * onClearPositions and onStackReady.
     */
    SpiderBoardAnimator boardAnimator = new SpiderBoardAnimator();
    /**
     * Helper used only while SpiderBoard.oneSuitMode is set: resetGame copies its cardFaces,
     * applyMove asks it for the movable run, onRoundEnd and updateHelpers call findHint, and
     * computeMoves lets it score the candidate targets through countSequenceMoves.
     */
    SpiderHintFinder hintFinder = new SpiderHintFinder();
    /**
     * The twoSuitMode counterpart of hintFinder, reached in the same four places through
     * cardFaces, findMoves, findMovableRun and countRunLinks.
     */
    SpiderSolver solver = new SpiderSolver();

    /**
     * The fourSuitMode counterpart, reached through cardFaces, collectFrom, findStart and
     * scoreChains.
     */
    HintEngine hintEngine = new HintEngine();

    /**
     * Top-level container of whichever layout is showing. Each screen switch looks it up again
     * after setContentView, and the banner AdView is detached from the old container and attached
     * to the new one at its bottom.
     */
    RelativeLayout rootLayout;

	/**
	 * Buttons of the main layout, bound in showMainLayout. By their handlers, backImage opens the
	 * mode menu, logoImage the about dialog and hintImage the privacy page.
	 */
	ImageView backImage, hintImage, logoImage, rateImage;

	/**
	 * boardImage2 is the overlay that checkWin brings to the front with the win banner and that
	 * resetGame clears again.
	 */
	ImageView boardImage, boardImage2;
	ImageView coinImage;
	/**
	 * Choices on the first screen, bound by bindViews. The first three set one of the three mode
	 * flags and open the game; the fourth opens the main layout and sets no flag.
	 */
	ImageView imageOptionOne, imageOptionTwo, imageOptionThree, imageOptionFour;

	/**
	 * Filled by the load callback in loadInterstitialAd and set back to null after the ad is
	 * dismissed, fails to show or fails to load; showInterstitialIfDue treats null as no ad
	 * available and starts the next game straight away.
	 */
	protected InterstitialAd interstitialAd;   //For Admob Ad
	/**
	 * Each builder and dialog pair is cleared by its own button and cancel handlers, and onPause
	 * dismisses and clears whichever pairs are still open.
	 */
	AlertDialog.Builder exitDialogBuilder, aboutDialogBuilder, winDialogBuilder, resetDialogBuilder, messageDialogBuilder;
	AlertDialog exitDialog, aboutDialog, winDialog, resetDialog, messageDialog;
	/**
	 * boardLayout receives the DragTouchListener, and its height is the limit isOverflowing
	 * measures card bottoms against; bottomPanel gets the table background in layoutRunnable.
	 */
	FrameLayout boardLayout, bottomPanel;

	/**
	 * A preference file and key both named prefSound hold the sound switch; initViews reads it and
	 * onClick writes it.
	 */
	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	/**
	 * boardWidth is written by layoutBoard and sets the card size; boardHeight is written by
	 * dealRunnable and clamps the drag position in ACTION_MOVE. moveCount is set to 0 by
	 * restartGame.
	 */
	int moveCount = 0, boardWidth, boardHeight, bestScore, bestTime, bestMoves;
	/**
	 * Single-stream pool recreated in every onResume and released in every onPause; it holds the
	 * sound resolveSelection plays when a run is moved.
	 */
	SoundPool soundPool;
	int dealSoundId, dealStreamId;
	SoundPool bgmSoundPool;
	/**
	 * bgmSoundId is loaded into soundPool, not bgmSoundPool, in onResume, and bgmStreamId keeps
	 * the stream id returned by the last play call in resolveSelection.
	 */
	int bgmSoundId, bgmStreamId;

	/**
	 * busy and animating are cleared by resetGame and restartGame, and checkWin sets animating on
	 * a win. adsDisabled is decided by onAdCheckFinished and gates every banner and interstitial
	 * step, including pause, resume and destroy handling of the banner.
	 */
	boolean busy = false, animating = false, adsDisabled = false;
	/**
	 * Created by loadBannerAd and moved between screens. A view that still has a parent cannot be
	 * added to another parent, so every screen switch removes it from the old root before
	 * setContentView and adds it to the new root afterwards.
	 */
	private AdView adView;

	/**
	 * Plays the press effect on a tapped image; every image handler starts it and then posts its
	 * real action 350 ms later.
	 */
	ProgressTracker pressAnimator;
	/**
	 * Counts calls to showInterstitialIfDue since restartGame set it to 0. An interstitial is
	 * offered only on counts 1 and 5, and when none is loaded at those counts the value is raised
	 * once more so the game resets right away.
	 */
	int adLoadAttempts = 0;
	/**
	 * adPending tells showInterstitialIfDue to start the next game at once instead of waiting for
	 * an ad; adsLoaded is set by bindViews, and cancelled is cleared at each touch-down.
	 */
	boolean adsLoaded, adPending, cancelled;    // For admob Ads
	/**
	 * Shared lock against double taps on buttons: each handler returns early if it is already set
	 * and sets it otherwise, and the posted Runnable or restartGame clears it.
	 */
	boolean buttonLocked = false;
	/**
	 * Held from the start of an undo animation until undoDeal, undoMove or undoCollect finishes,
	 * so the undo button cannot start a second undo on top of the first.
	 */
	boolean inputLocked = false;
	/**
	 * Stays false until enableBoardTouch, which runs only after layout and slot caching; bindViews
	 * and restartGame set it false again, and every touch branch and dispatchPendingInput check
	 * it.
	 */
	boolean touchEnabled = false;
	/**
	 * Starts true, is replaced by the stored preference in initViews and toggled in onClick;
	 * resolveSelection and checkWin play sounds only while it is set.
	 */
	boolean soundEnabled = true;
	/**
	 * resetGame clears it, and computeMoves uses it to choose between returning the dragged run
	 * and clearing the selection when no target exists.
	 */
	boolean adShown;

	/**
	 * Every delayed screen change, deal and dialog is posted here. winDialogRunnable is removed
	 * from it by the exit, restart and reset dialogs, the restart button, onWinExit, onPause and
	 * onDestroy, so a pending win dialog does not open over those.
	 */
	private final Handler handler;

	int[] cardIds;
	int[] cardRanks;
	int[] cardSuits;
	int[] cardWidths;


	int[] columnXPositions;
	int[] columnYPositions;

	/**
	 * Ten slot indices for the cards an undone deal sends back to the stock, -1 where a column
	 * received nothing; the last three of the 13 entries stay -1.
	 */
	int[] columnLockFlags;
	int[] columnSortKeys;
	/**
	 * Copy of columnLockFlags handed to undoDeal once the return animation ends.
	 */
	int[] columnSuitCounts;
	int[] columnRunLengths;
	/**
	 * The 13 slots a collected run returns to, read from historyTo; columnBottomIndices is the
	 * clone passed to undoCollect when the animation ends.
	 */
	int[] columnTopIndices;
	int[] columnBottomIndices;

	int[] bottomBoundsA;
	int[] bottomBoundsB;

    int dropCount;
    /**
     * View id of the last occupied slot under the finger at touch-down, or -1 when the finger is
     * over no card; onCardTouched maps it back to a slot.
     */
    int touchedViewId;
    /**
     * View id of the slot chosen on release, -1 when none was found; dispatchPendingInput turns it
     * into a tap on that slot.
     */
    int dropViewId;
    /**
     * The constructor sets it to 99 and resetGame to 0.
     */
    int selectedIndex = 0;

	/**
	 * downX and downY start at the touch-down point and are replaced by the latest move point
	 * after each drag step, so every ACTION_MOVE shifts the run only by the distance since the
	 * previous event. upX and upY are not used for this.
	 */
	float downX, downY, moveX, moveY, deltaX, deltaY;
	/**
	 * Counters that resetGame sets back to 0 at the start of every game.
	 */
	int comboA = 0, comboB = 0, comboC = 0, comboD = 0, lane5Steps = 0;

	/**
	 * Picks the stock row a surplus king is swapped into in shuffleAndDeal; the shuffle itself
	 * goes through Collections.shuffle.
	 */
	Random random = new Random();

	/**
	 * Set back to -1 by resetGame at the start of every game.
	 */
	int cachedIndexG = -1, cachedIndexH = -1, cachedIndexI = -1, cachedIndexJ = -1;
	int[] backupTopsB;

	/**
	 * Posted from whichever consent callback fires, success or failure, so onAdCheckFinished runs
	 * in both cases and the game is never left waiting on the consent result.
	 */
	private final Runnable afterConsentRunnable;

	/**
	 * Shuffles, deals and measures the slots. It is posted 200 ms after each resetGame and removed
	 * by showInterstitialIfDue when an interstitial is due.
	 */
	private final Runnable dealRunnable;

	/**
	 * showGameRunnable, modeMenuRunnable, mainLayoutRunnable and aboutDialogRunnable each clear
	 * buttonLocked and then switch screen, so the lock a tap sets lasts through the 350 ms press
	 * effect.
	 */
	private final Runnable showGameRunnable;

	private final Runnable privacyPolicyRunnable;

	private final Runnable mainLayoutRunnable;

	/**
	 * Posted 3 seconds after checkWin sees a win, giving the win banner and sound time before the
	 * dialog.
	 */
	private final Runnable winDialogRunnable;

	private final Runnable modeMenuRunnable;

	private final Runnable developerPageRunnable;

	private final Runnable aboutDialogRunnable;


    int soundId;
    int streamId;
    SoundPool effectPool;
    int effectSoundId;
    int effectStreamId;
    ImageView topImage;
    ImageView bottomImage;
    ImageView leftImage;
    ImageView rightImage;
    AlertDialog.Builder strongWeakDialogBuilder;
    AlertDialog strongWeakDialog;
    ImageView boardBackground;
    ImageView panelImage;
    ImageView overlayImage;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    boolean requestingAd = false;
    boolean needsRestart = false;
    boolean dealInFlight = false;
    boolean soundPoolReady = true;
    boolean mute = false;
    // Layout params cached for each of the 770 card slots.
    ViewGroup.MarginLayoutParams[] cardLayoutParamsCache = new ViewGroup.MarginLayoutParams[770];
    boolean onboardingWindowDismissed = false;
    int dealtCount = 0;
    int completedCount = 0;
    int score = 0;
    int undoCount = 0;
    int hintCount = 0;
    int elapsedSeconds = 0;
    int fromColumn = -1;
    int fromIndex = -1;
    int toColumn = -1;
    int toIndex = -1;
    /**
     * 104 face resource ids, one per card id. resetGame overwrites them with the chosen mode's
     * faces, and shuffleAndDeal writes -1 into the entry of every card it places, so after a deal
     * all 104 entries are -1 until the next reset.
     */
    int[] cardDrawables;
    /**
     * Posted 100 ms after layoutRunnable has cached the slot params; it turns touch on and starts
     * the first game.
     */
    private final Runnable enableTouchRunnable;
    /**
     * Ten entries, one per tableau column. They are written by dealRunnable after layout, so
     * they hold zeros until it has run.
     */
    int[] columnRights;
    int[] columnLefts;
    int[] columnTops;
    int[] columnBottoms;
    /**
     * Bounds of the 13 completed-pile views, filled by dealRunnable from index 1 upward, so index
     * 0 keeps its initial 0 in all four arrays.
     */
    int[] stackRights;
    int[] stackLefts;
    int[] stackTops;
    int[] stackBottoms;
    int selectedColumn;
    boolean buttonLockA;
    boolean buttonLockB;
    int touchState;
    int dragCount;
    int dropTarget;

    /**
     * Builds the face table and the slot id table and creates every Runnable. The Runnables read
     * other fields only when they run, so the order in which they are assigned here does not
     * matter, as long as all are assigned before the first post.
     */
    public MainActivity() {
        // Ace to king, repeated for all 104 cards.
        cardDrawables = new int[]{
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing,
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing,
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing,
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing,
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing,
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing,
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing,
                DrawableIds.cardAce, DrawableIds.cardTwo, DrawableIds.cardThree, DrawableIds.cardFour, DrawableIds.cardFive,
                DrawableIds.cardSix, DrawableIds.cardSeven, DrawableIds.cardEight, DrawableIds.cardNine, DrawableIds.cardTen, DrawableIds.cardJack, DrawableIds.cardQueen, DrawableIds.cardKing
        };

        // View ids of the 770 card slots.
        cardViewIds = new int[]{
                ResourceIds.cardSlot0, ResourceIds.cardSlot1, ResourceIds.cardSlot2, ResourceIds.cardSlot3, ResourceIds.cardSlot4, ResourceIds.cardSlot5, ResourceIds.cardSlot6, ResourceIds.cardSlot7, ResourceIds.cardSlot8, ResourceIds.cardSlot9, ResourceIds.cardSlot10,
                ResourceIds.cardSlot11, ResourceIds.cardSlot12, ResourceIds.cardSlot13, ResourceIds.cardSlot14, ResourceIds.cardSlot15, ResourceIds.cardSlot16, ResourceIds.cardSlot17, ResourceIds.cardSlot18, ResourceIds.cardSlot19, ResourceIds.cardSlot20, ResourceIds.cardSlot21,
                ResourceIds.cardSlot22, ResourceIds.cardSlot23, ResourceIds.cardSlot24, ResourceIds.cardSlot25, ResourceIds.cardSlot26, ResourceIds.cardSlot27, ResourceIds.cardSlot28, ResourceIds.cardSlot29, ResourceIds.cardSlot30, ResourceIds.cardSlot31, ResourceIds.cardSlot32,
                ResourceIds.cardSlot33, ResourceIds.cardSlot34, ResourceIds.cardSlot35, ResourceIds.cardSlot36, ResourceIds.cardSlot37, ResourceIds.cardSlot38, ResourceIds.cardSlot39, ResourceIds.cardSlot40, ResourceIds.cardSlot41, ResourceIds.cardSlot42, ResourceIds.cardSlot43,
                ResourceIds.cardSlot44, ResourceIds.cardSlot45, ResourceIds.cardSlot46, ResourceIds.cardSlot47, ResourceIds.cardSlot48, ResourceIds.cardSlot49, ResourceIds.cardSlot50, ResourceIds.cardSlot51, ResourceIds.cardSlot52, ResourceIds.cardSlot53, ResourceIds.cardSlot54,
                ResourceIds.cardSlot55, ResourceIds.cardSlot56, ResourceIds.cardSlot57, ResourceIds.cardSlot58, ResourceIds.cardSlot59, ResourceIds.cardSlot60, ResourceIds.cardSlot61, ResourceIds.cardSlot62, ResourceIds.cardSlot63, ResourceIds.cardSlot64, ResourceIds.cardSlot65,
                ResourceIds.cardSlot66, ResourceIds.cardSlot67, ResourceIds.cardSlot68, ResourceIds.cardSlot69, ResourceIds.cardSlot70, ResourceIds.cardSlot71, ResourceIds.cardSlot72, ResourceIds.cardSlot73, ResourceIds.cardSlot74, ResourceIds.cardSlot75, ResourceIds.cardSlot76,
                ResourceIds.cardSlot77, ResourceIds.cardSlot78, ResourceIds.cardSlot79, ResourceIds.cardSlot80, ResourceIds.cardSlot81, ResourceIds.cardSlot82, ResourceIds.cardSlot83, ResourceIds.cardSlot84, ResourceIds.cardSlot85, ResourceIds.cardSlot86, ResourceIds.cardSlot87,
                ResourceIds.cardSlot88, ResourceIds.cardSlot89, ResourceIds.cardSlot90, ResourceIds.cardSlot91, ResourceIds.cardSlot92, ResourceIds.cardSlot93, ResourceIds.cardSlot94, ResourceIds.cardSlot95, ResourceIds.cardSlot96, ResourceIds.cardSlot97, ResourceIds.cardSlot98,
                ResourceIds.cardSlot99, ResourceIds.cardSlot100, ResourceIds.cardSlot101, ResourceIds.cardSlot102, ResourceIds.cardSlot103, ResourceIds.cardSlot104, ResourceIds.cardSlot105, ResourceIds.cardSlot106, ResourceIds.cardSlot107, ResourceIds.cardSlot108, ResourceIds.cardSlot109,
                ResourceIds.cardSlot110, ResourceIds.cardSlot111, ResourceIds.cardSlot112, ResourceIds.cardSlot113, ResourceIds.cardSlot114, ResourceIds.cardSlot115, ResourceIds.cardSlot116, ResourceIds.cardSlot117, ResourceIds.cardSlot118, ResourceIds.cardSlot119, ResourceIds.cardSlot120,
                ResourceIds.cardSlot121, ResourceIds.cardSlot122, ResourceIds.cardSlot123, ResourceIds.cardSlot124, ResourceIds.cardSlot125, ResourceIds.cardSlot126, ResourceIds.cardSlot127, ResourceIds.cardSlot128, ResourceIds.cardSlot129, ResourceIds.cardSlot130, ResourceIds.cardSlot131,
                ResourceIds.cardSlot132, ResourceIds.cardSlot133, ResourceIds.cardSlot134, ResourceIds.cardSlot135, ResourceIds.cardSlot136, ResourceIds.cardSlot137, ResourceIds.cardSlot138, ResourceIds.cardSlot139, ResourceIds.cardSlot140, ResourceIds.cardSlot141, ResourceIds.cardSlot142,
                ResourceIds.cardSlot143, ResourceIds.cardSlot144, ResourceIds.cardSlot145, ResourceIds.cardSlot146, ResourceIds.cardSlot147, ResourceIds.cardSlot148, ResourceIds.cardSlot149, ResourceIds.cardSlot150, ResourceIds.cardSlot151, ResourceIds.cardSlot152, ResourceIds.cardSlot153,
                ResourceIds.cardSlot154, ResourceIds.cardSlot155, ResourceIds.cardSlot156, ResourceIds.cardSlot157, ResourceIds.cardSlot158, ResourceIds.cardSlot159, ResourceIds.cardSlot160, ResourceIds.cardSlot161, ResourceIds.cardSlot162, ResourceIds.cardSlot163, ResourceIds.cardSlot164,
                ResourceIds.cardSlot165, ResourceIds.cardSlot166, ResourceIds.cardSlot167, ResourceIds.cardSlot168, ResourceIds.cardSlot169, ResourceIds.cardSlot170, ResourceIds.cardSlot171, ResourceIds.cardSlot172, ResourceIds.cardSlot173, ResourceIds.cardSlot174, ResourceIds.cardSlot175,
                ResourceIds.cardSlot176, ResourceIds.cardSlot177, ResourceIds.cardSlot178, ResourceIds.cardSlot179, ResourceIds.cardSlot180, ResourceIds.cardSlot181, ResourceIds.cardSlot182, ResourceIds.cardSlot183, ResourceIds.cardSlot184, ResourceIds.cardSlot185, ResourceIds.cardSlot186,
                ResourceIds.cardSlot187, ResourceIds.cardSlot188, ResourceIds.cardSlot189, ResourceIds.cardSlot190, ResourceIds.cardSlot191, ResourceIds.cardSlot192, ResourceIds.cardSlot193, ResourceIds.cardSlot194, ResourceIds.cardSlot195, ResourceIds.cardSlot196, ResourceIds.cardSlot197,
                ResourceIds.cardSlot198, ResourceIds.cardSlot199, ResourceIds.cardSlot200, ResourceIds.cardSlot201, ResourceIds.cardSlot202, ResourceIds.cardSlot203, ResourceIds.cardSlot204, ResourceIds.cardSlot205, ResourceIds.cardSlot206, ResourceIds.cardSlot207, ResourceIds.cardSlot208,
                ResourceIds.cardSlot209, ResourceIds.cardSlot210, ResourceIds.cardSlot211, ResourceIds.cardSlot212, ResourceIds.cardSlot213, ResourceIds.cardSlot214, ResourceIds.cardSlot215, ResourceIds.cardSlot216, ResourceIds.cardSlot217, ResourceIds.cardSlot218, ResourceIds.cardSlot219,
                ResourceIds.cardSlot220, ResourceIds.cardSlot221, ResourceIds.cardSlot222, ResourceIds.cardSlot223, ResourceIds.cardSlot224, ResourceIds.cardSlot225, ResourceIds.cardSlot226, ResourceIds.cardSlot227, ResourceIds.cardSlot228, ResourceIds.cardSlot229, ResourceIds.cardSlot230,
                ResourceIds.cardSlot231, ResourceIds.cardSlot232, ResourceIds.cardSlot233, ResourceIds.cardSlot234, ResourceIds.cardSlot235, ResourceIds.cardSlot236, ResourceIds.cardSlot237, ResourceIds.cardSlot238, ResourceIds.cardSlot239, ResourceIds.cardSlot240, ResourceIds.cardSlot241,
                ResourceIds.cardSlot242, ResourceIds.cardSlot243, ResourceIds.cardSlot244, ResourceIds.cardSlot245, ResourceIds.cardSlot246, ResourceIds.cardSlot247, ResourceIds.cardSlot248, ResourceIds.cardSlot249, ResourceIds.cardSlot250, ResourceIds.cardSlot251, ResourceIds.cardSlot252,
                ResourceIds.cardSlot253, ResourceIds.cardSlot254, ResourceIds.cardSlot255, ResourceIds.cardSlot256, ResourceIds.cardSlot257, ResourceIds.cardSlot258, ResourceIds.cardSlot259, ResourceIds.cardSlot260, ResourceIds.cardSlot261, ResourceIds.cardSlot262, ResourceIds.cardSlot263,
                ResourceIds.cardSlot264, ResourceIds.cardSlot265, ResourceIds.cardSlot266, ResourceIds.cardSlot267, ResourceIds.cardSlot268, ResourceIds.cardSlot269, ResourceIds.cardSlot270, ResourceIds.cardSlot271, ResourceIds.cardSlot272, ResourceIds.cardSlot273, ResourceIds.cardSlot274,
                ResourceIds.cardSlot275, ResourceIds.cardSlot276, ResourceIds.cardSlot277, ResourceIds.cardSlot278, ResourceIds.cardSlot279, ResourceIds.cardSlot280, ResourceIds.cardSlot281, ResourceIds.cardSlot282, ResourceIds.cardSlot283, ResourceIds.cardSlot284, ResourceIds.cardSlot285,
                ResourceIds.cardSlot286, ResourceIds.cardSlot287, ResourceIds.cardSlot288, ResourceIds.cardSlot289, ResourceIds.cardSlot290, ResourceIds.cardSlot291, ResourceIds.cardSlot292, ResourceIds.cardSlot293, ResourceIds.cardSlot294, ResourceIds.cardSlot295, ResourceIds.cardSlot296,
                ResourceIds.cardSlot297, ResourceIds.cardSlot298, ResourceIds.cardSlot299, ResourceIds.cardSlot300, ResourceIds.cardSlot301, ResourceIds.cardSlot302, ResourceIds.cardSlot303, ResourceIds.cardSlot304, ResourceIds.cardSlot305, ResourceIds.cardSlot306, ResourceIds.cardSlot307,
                ResourceIds.cardSlot308, ResourceIds.cardSlot309, ResourceIds.cardSlot310, ResourceIds.cardSlot311, ResourceIds.cardSlot312, ResourceIds.cardSlot313, ResourceIds.cardSlot314, ResourceIds.cardSlot315, ResourceIds.cardSlot316, ResourceIds.cardSlot317, ResourceIds.cardSlot318,
                ResourceIds.cardSlot319, ResourceIds.cardSlot320, ResourceIds.cardSlot321, ResourceIds.cardSlot322, ResourceIds.cardSlot323, ResourceIds.cardSlot324, ResourceIds.cardSlot325, ResourceIds.cardSlot326, ResourceIds.cardSlot327, ResourceIds.cardSlot328, ResourceIds.cardSlot329,
                ResourceIds.cardSlot330, ResourceIds.cardSlot331, ResourceIds.cardSlot332, ResourceIds.cardSlot333, ResourceIds.cardSlot334, ResourceIds.cardSlot335, ResourceIds.cardSlot336, ResourceIds.cardSlot337, ResourceIds.cardSlot338, ResourceIds.cardSlot339, ResourceIds.cardSlot340,
                ResourceIds.cardSlot341, ResourceIds.cardSlot342, ResourceIds.cardSlot343, ResourceIds.cardSlot344, ResourceIds.cardSlot345, ResourceIds.cardSlot346, ResourceIds.cardSlot347, ResourceIds.cardSlot348, ResourceIds.cardSlot349, ResourceIds.cardSlot350, ResourceIds.cardSlot351,
                ResourceIds.cardSlot352, ResourceIds.cardSlot353, ResourceIds.cardSlot354, ResourceIds.cardSlot355, ResourceIds.cardSlot356, ResourceIds.cardSlot357, ResourceIds.cardSlot358, ResourceIds.cardSlot359, ResourceIds.cardSlot360, ResourceIds.cardSlot361, ResourceIds.cardSlot362,
                ResourceIds.cardSlot363, ResourceIds.cardSlot364, ResourceIds.cardSlot365, ResourceIds.cardSlot366, ResourceIds.cardSlot367, ResourceIds.cardSlot368, ResourceIds.cardSlot369, ResourceIds.cardSlot370, ResourceIds.cardSlot371, ResourceIds.cardSlot372, ResourceIds.cardSlot373,
                ResourceIds.cardSlot374, ResourceIds.cardSlot375, ResourceIds.cardSlot376, ResourceIds.cardSlot377, ResourceIds.cardSlot378, ResourceIds.cardSlot379, ResourceIds.cardSlot380, ResourceIds.cardSlot381, ResourceIds.cardSlot382, ResourceIds.cardSlot383, ResourceIds.cardSlot384,
                ResourceIds.cardSlot385, ResourceIds.cardSlot386, ResourceIds.cardSlot387, ResourceIds.cardSlot388, ResourceIds.cardSlot389, ResourceIds.cardSlot390, ResourceIds.cardSlot391, ResourceIds.cardSlot392, ResourceIds.cardSlot393, ResourceIds.cardSlot394, ResourceIds.cardSlot395,
                ResourceIds.cardSlot396, ResourceIds.cardSlot397, ResourceIds.cardSlot398, ResourceIds.cardSlot399, ResourceIds.cardSlot400, ResourceIds.cardSlot401, ResourceIds.cardSlot402, ResourceIds.cardSlot403, ResourceIds.cardSlot404, ResourceIds.cardSlot405, ResourceIds.cardSlot406,
                ResourceIds.cardSlot407, ResourceIds.cardSlot408, ResourceIds.cardSlot409, ResourceIds.cardSlot410, ResourceIds.cardSlot411, ResourceIds.cardSlot412, ResourceIds.cardSlot413, ResourceIds.cardSlot414, ResourceIds.cardSlot415, ResourceIds.cardSlot416, ResourceIds.cardSlot417,
                ResourceIds.cardSlot418, ResourceIds.cardSlot419, ResourceIds.cardSlot420, ResourceIds.cardSlot421, ResourceIds.cardSlot422, ResourceIds.cardSlot423, ResourceIds.cardSlot424, ResourceIds.cardSlot425, ResourceIds.cardSlot426, ResourceIds.cardSlot427, ResourceIds.cardSlot428,
                ResourceIds.cardSlot429, ResourceIds.cardSlot430, ResourceIds.cardSlot431, ResourceIds.cardSlot432, ResourceIds.cardSlot433, ResourceIds.cardSlot434, ResourceIds.cardSlot435, ResourceIds.cardSlot436, ResourceIds.cardSlot437, ResourceIds.cardSlot438, ResourceIds.cardSlot439,
                ResourceIds.cardSlot440, ResourceIds.cardSlot441, ResourceIds.cardSlot442, ResourceIds.cardSlot443, ResourceIds.cardSlot444, ResourceIds.cardSlot445, ResourceIds.cardSlot446, ResourceIds.cardSlot447, ResourceIds.cardSlot448, ResourceIds.cardSlot449, ResourceIds.cardSlot450,
                ResourceIds.cardSlot451, ResourceIds.cardSlot452, ResourceIds.cardSlot453, ResourceIds.cardSlot454, ResourceIds.cardSlot455, ResourceIds.cardSlot456, ResourceIds.cardSlot457, ResourceIds.cardSlot458, ResourceIds.cardSlot459, ResourceIds.cardSlot460, ResourceIds.cardSlot461,
                ResourceIds.cardSlot462, ResourceIds.cardSlot463, ResourceIds.cardSlot464, ResourceIds.cardSlot465, ResourceIds.cardSlot466, ResourceIds.cardSlot467, ResourceIds.cardSlot468, ResourceIds.cardSlot469, ResourceIds.cardSlot470, ResourceIds.cardSlot471, ResourceIds.cardSlot472,
                ResourceIds.cardSlot473, ResourceIds.cardSlot474, ResourceIds.cardSlot475, ResourceIds.cardSlot476, ResourceIds.cardSlot477, ResourceIds.cardSlot478, ResourceIds.cardSlot479, ResourceIds.cardSlot480, ResourceIds.cardSlot481, ResourceIds.cardSlot482, ResourceIds.cardSlot483,
                ResourceIds.cardSlot484, ResourceIds.cardSlot485, ResourceIds.cardSlot486, ResourceIds.cardSlot487, ResourceIds.cardSlot488, ResourceIds.cardSlot489, ResourceIds.cardSlot490, ResourceIds.cardSlot491, ResourceIds.cardSlot492, ResourceIds.cardSlot493, ResourceIds.cardSlot494,
                ResourceIds.cardSlot495, ResourceIds.cardSlot496, ResourceIds.cardSlot497, ResourceIds.cardSlot498, ResourceIds.cardSlot499, ResourceIds.cardSlot500, ResourceIds.cardSlot501, ResourceIds.cardSlot502, ResourceIds.cardSlot503, ResourceIds.cardSlot504, ResourceIds.cardSlot505,
                ResourceIds.cardSlot506, ResourceIds.cardSlot507, ResourceIds.cardSlot508, ResourceIds.cardSlot509, ResourceIds.cardSlot510, ResourceIds.cardSlot511, ResourceIds.cardSlot512, ResourceIds.cardSlot513, ResourceIds.cardSlot514, ResourceIds.cardSlot515, ResourceIds.cardSlot516,
                ResourceIds.cardSlot517, ResourceIds.cardSlot518, ResourceIds.cardSlot519, ResourceIds.cardSlot520, ResourceIds.cardSlot521, ResourceIds.cardSlot522, ResourceIds.cardSlot523, ResourceIds.cardSlot524, ResourceIds.cardSlot525, ResourceIds.cardSlot526, ResourceIds.cardSlot527,
                ResourceIds.cardSlot528, ResourceIds.cardSlot529, ResourceIds.cardSlot530, ResourceIds.cardSlot531, ResourceIds.cardSlot532, ResourceIds.cardSlot533, ResourceIds.cardSlot534, ResourceIds.cardSlot535, ResourceIds.cardSlot536, ResourceIds.cardSlot537, ResourceIds.cardSlot538,
                ResourceIds.cardSlot539, ResourceIds.cardSlot540, ResourceIds.cardSlot541, ResourceIds.cardSlot542, ResourceIds.cardSlot543, ResourceIds.cardSlot544, ResourceIds.cardSlot545, ResourceIds.cardSlot546, ResourceIds.cardSlot547, ResourceIds.cardSlot548, ResourceIds.cardSlot549,
                ResourceIds.cardSlot550, ResourceIds.cardSlot551, ResourceIds.cardSlot552, ResourceIds.cardSlot553, ResourceIds.cardSlot554, ResourceIds.cardSlot555, ResourceIds.cardSlot556, ResourceIds.cardSlot557, ResourceIds.cardSlot558, ResourceIds.cardSlot559, ResourceIds.cardSlot560,
                ResourceIds.cardSlot561, ResourceIds.cardSlot562, ResourceIds.cardSlot563, ResourceIds.cardSlot564, ResourceIds.cardSlot565, ResourceIds.cardSlot566, ResourceIds.cardSlot567, ResourceIds.cardSlot568, ResourceIds.cardSlot569, ResourceIds.cardSlot570, ResourceIds.cardSlot571,
                ResourceIds.cardSlot572, ResourceIds.cardSlot573, ResourceIds.cardSlot574, ResourceIds.cardSlot575, ResourceIds.cardSlot576, ResourceIds.cardSlot577, ResourceIds.cardSlot578, ResourceIds.cardSlot579, ResourceIds.cardSlot580, ResourceIds.cardSlot581, ResourceIds.cardSlot582,
                ResourceIds.cardSlot583, ResourceIds.cardSlot584, ResourceIds.cardSlot585, ResourceIds.cardSlot586, ResourceIds.cardSlot587, ResourceIds.cardSlot588, ResourceIds.cardSlot589, ResourceIds.cardSlot590, ResourceIds.cardSlot591, ResourceIds.cardSlot592, ResourceIds.cardSlot593,
                ResourceIds.cardSlot594, ResourceIds.cardSlot595, ResourceIds.cardSlot596, ResourceIds.cardSlot597, ResourceIds.cardSlot598, ResourceIds.cardSlot599, ResourceIds.cardSlot600, ResourceIds.cardSlot601, ResourceIds.cardSlot602, ResourceIds.cardSlot603, ResourceIds.cardSlot604,
                ResourceIds.cardSlot605, ResourceIds.cardSlot606, ResourceIds.cardSlot607, ResourceIds.cardSlot608, ResourceIds.cardSlot609, ResourceIds.cardSlot610, ResourceIds.cardSlot611, ResourceIds.cardSlot612, ResourceIds.cardSlot613, ResourceIds.cardSlot614, ResourceIds.cardSlot615,
                ResourceIds.cardSlot616, ResourceIds.cardSlot617, ResourceIds.cardSlot618, ResourceIds.cardSlot619, ResourceIds.cardSlot620, ResourceIds.cardSlot621, ResourceIds.cardSlot622, ResourceIds.cardSlot623, ResourceIds.cardSlot624, ResourceIds.cardSlot625, ResourceIds.cardSlot626,
                ResourceIds.cardSlot627, ResourceIds.cardSlot628, ResourceIds.cardSlot629, ResourceIds.cardSlot630, ResourceIds.cardSlot631, ResourceIds.cardSlot632, ResourceIds.cardSlot633, ResourceIds.cardSlot634, ResourceIds.cardSlot635, ResourceIds.cardSlot636, ResourceIds.cardSlot637,
                ResourceIds.cardSlot638, ResourceIds.cardSlot639, ResourceIds.cardSlot640, ResourceIds.cardSlot641, ResourceIds.cardSlot642, ResourceIds.cardSlot643, ResourceIds.cardSlot644, ResourceIds.cardSlot645, ResourceIds.cardSlot646, ResourceIds.cardSlot647, ResourceIds.cardSlot648,
                ResourceIds.cardSlot649, ResourceIds.cardSlot650, ResourceIds.cardSlot651, ResourceIds.cardSlot652, ResourceIds.cardSlot653, ResourceIds.cardSlot654, ResourceIds.cardSlot655, ResourceIds.cardSlot656, ResourceIds.cardSlot657, ResourceIds.cardSlot658, ResourceIds.cardSlot659,
                ResourceIds.cardSlot660, ResourceIds.cardSlot661, ResourceIds.cardSlot662, ResourceIds.cardSlot663, ResourceIds.cardSlot664, ResourceIds.cardSlot665, ResourceIds.cardSlot666, ResourceIds.cardSlot667, ResourceIds.cardSlot668, ResourceIds.cardSlot669, ResourceIds.cardSlot670,
                ResourceIds.cardSlot671, ResourceIds.cardSlot672, ResourceIds.cardSlot673, ResourceIds.cardSlot674, ResourceIds.cardSlot675, ResourceIds.cardSlot676, ResourceIds.cardSlot677, ResourceIds.cardSlot678, ResourceIds.cardSlot679, ResourceIds.cardSlot680, ResourceIds.cardSlot681,
                ResourceIds.cardSlot682, ResourceIds.cardSlot683, ResourceIds.cardSlot684, ResourceIds.cardSlot685, ResourceIds.cardSlot686, ResourceIds.cardSlot687, ResourceIds.cardSlot688, ResourceIds.cardSlot689, ResourceIds.cardSlot690, ResourceIds.cardSlot691, ResourceIds.cardSlot692,
                ResourceIds.cardSlot693, ResourceIds.cardSlot694, ResourceIds.cardSlot695, ResourceIds.cardSlot696, ResourceIds.cardSlot697, ResourceIds.cardSlot698, ResourceIds.cardSlot699, ResourceIds.cardSlot700, ResourceIds.cardSlot701, ResourceIds.cardSlot702, ResourceIds.cardSlot703,
                ResourceIds.cardSlot704, ResourceIds.cardSlot705, ResourceIds.cardSlot706, ResourceIds.cardSlot707, ResourceIds.cardSlot708, ResourceIds.cardSlot709, ResourceIds.cardSlot710, ResourceIds.cardSlot711, ResourceIds.cardSlot712, ResourceIds.cardSlot713, ResourceIds.cardSlot714,
                ResourceIds.cardSlot715, ResourceIds.cardSlot716, ResourceIds.cardSlot717, ResourceIds.cardSlot718, ResourceIds.cardSlot719, ResourceIds.cardSlot720, ResourceIds.cardSlot721, ResourceIds.cardSlot722, ResourceIds.cardSlot723, ResourceIds.cardSlot724, ResourceIds.cardSlot725,
                ResourceIds.cardSlot726, ResourceIds.cardSlot727, ResourceIds.cardSlot728, ResourceIds.cardSlot729, ResourceIds.cardSlot730, ResourceIds.cardSlot731, ResourceIds.cardSlot732, ResourceIds.cardSlot733, ResourceIds.cardSlot734, ResourceIds.cardSlot735, ResourceIds.cardSlot736,
                ResourceIds.cardSlot737, ResourceIds.cardSlot738, ResourceIds.cardSlot739, ResourceIds.cardSlot740, ResourceIds.cardSlot741, ResourceIds.cardSlot742, ResourceIds.cardSlot743, ResourceIds.cardSlot744, ResourceIds.cardSlot745, ResourceIds.cardSlot746, ResourceIds.cardSlot747,
                ResourceIds.cardSlot748, ResourceIds.cardSlot749, ResourceIds.cardSlot750, ResourceIds.cardSlot751, ResourceIds.cardSlot752, ResourceIds.cardSlot753, ResourceIds.cardSlot754, ResourceIds.cardSlot755, ResourceIds.cardSlot756, ResourceIds.cardSlot757, ResourceIds.cardSlot758,
                ResourceIds.cardSlot759, ResourceIds.cardSlot760, ResourceIds.cardSlot761, ResourceIds.cardSlot762, ResourceIds.cardSlot763, ResourceIds.cardSlot764, ResourceIds.cardSlot765, ResourceIds.cardSlot766, ResourceIds.cardSlot767, ResourceIds.cardSlot768, ResourceIds.cardSlot769
        };
        // The no-argument Handler binds to the Looper of the thread running this constructor, so
        // every posted step runs on that thread together with the view code.
        this.handler = new Handler();
        winDialogRunnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.this.showWinDialog();
            }
        };
        pressAnimator = new ProgressTracker();
        this.adsDisabled = false;
        this.adsLoaded = false;
        this.afterConsentRunnable = this::onAdCheckFinished;
        // Sets the board background, lays out the board and caches every slot's layout params.
        layoutRunnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.this.bottomPanel.setBackgroundResource(DrawableIds.tableBackground);
                // layoutBoard reads a measured view width, which is only known after layout, so it
                // runs from this posted Runnable rather than directly inside showGameLayout.
                MainActivity.this.layoutBoard();
                // Caches each slot's params object as layoutBoard left it; applyColumnMargin later
                // compares each view's top margin with these cached values and restores them.
                for (int i = 0; i < 770; i++) {
                    MainActivity.this.cardLayoutParamsCache[i] = (ViewGroup.MarginLayoutParams) SpiderBoard.cardViews[i].getLayoutParams();
                }
                // Touch is enabled and the first game started 100 ms later, after the slot params
                // above are cached.
                MainActivity.this.handler.postDelayed(MainActivity.this.enableTouchRunnable, 100L);
            }
        };
        enableTouchRunnable = this::enableBoardTouch;
        // Bounds of the ten flying deal views, which layoutBoard stacks on the first stock pile.
        columnRights = new int[10];
        columnLefts = new int[10];
        columnTops = new int[10];
        columnBottoms = new int[10];
        stackRights = new int[13];
        stackLefts = new int[13];
        stackTops = new int[13];
        stackBottoms = new int[13];
        dropCount = 0;
        // Records the measured bounds of the card slots, the board and the columns.
        dealRunnable = new Runnable() {
            @Override
            public void run() {
                // Fills cardIds, stockCards and the slot backgrounds before the slot positions are
                // recorded.
                MainActivity.this.shuffleAndDeal();
                // The current-bounds arrays are overwritten at every touch-down and by raiseCard,
                // while the original-bounds arrays filled in the next loop keep the positions
                // measured at deal time.
                for (int i = 0; i < 770; i++) {
                    SpiderBoard.cardRights[i] = SpiderBoard.cardViews[i].getRight();
                    SpiderBoard.cardLefts[i] = SpiderBoard.cardViews[i].getLeft();
                    SpiderBoard.cardTops[i] = SpiderBoard.cardViews[i].getTop();
                    SpiderBoard.cardBottoms[i] = SpiderBoard.cardViews[i].getBottom();
                }
                for (int i = 0; i < 770; i++) {
                    SpiderBoard.originalRights[i] = SpiderBoard.cardViews[i].getRight();
                    SpiderBoard.originalLefts[i] = SpiderBoard.cardViews[i].getLeft();
                    SpiderBoard.originalTops[i] = SpiderBoard.cardViews[i].getTop();
                    SpiderBoard.originalBottoms[i] = SpiderBoard.cardViews[i].getBottom();
                }
                // Whole-board height kept on SpiderBoard for other classes; since this runs after
                // layout it is no longer 0.
                SpiderBoard.layoutHeight = MainActivity.this.boardLayout.getHeight();
                // This is the layout's vertical extent measured from its top and bottom edges. It
                // is stored separately from SpiderBoard.layoutHeight.
                MainActivity.this.boardHeight = MainActivity.this.boardLayout.getBottom() - MainActivity.this.boardLayout.getTop();
                // Slot 0's params object is kept on SpiderBoard as a shared reference for card
                // size and margins.
                SpiderBoard.cardLayoutParams = (ViewGroup.MarginLayoutParams) SpiderBoard.cardViews[0].getLayoutParams();
                for (int i = 0; i < MainActivity.this.columnBottoms.length; i++) {
                    MainActivity.this.columnRights[i] = SpiderBoard.columnViews[i].getRight();
                    MainActivity.this.columnLefts[i] = SpiderBoard.columnViews[i].getLeft();
                    MainActivity.this.columnTops[i] = SpiderBoard.columnViews[i].getTop();
                    MainActivity.this.columnBottoms[i] = SpiderBoard.columnViews[i].getBottom();
                }
                // The loop starts at 1, so the pile bound arrays hold nothing for
                // completedViews[0], the pile image that resetGame and undoCollect switch between
                // empty and card back.
                for (int j = 1; j < MainActivity.this.stackBottoms.length; j++) {
                    MainActivity.this.stackRights[j] = SpiderBoard.completedViews[j].getRight();
                    MainActivity.this.stackLefts[j] = SpiderBoard.completedViews[j].getLeft();
                    MainActivity.this.stackTops[j] = SpiderBoard.completedViews[j].getTop();
                    MainActivity.this.stackBottoms[j] = SpiderBoard.completedViews[j].getBottom();
                }
                // This runs last so the cards are stacked in order once they are dealt and
                // measured.
                MainActivity.this.bringCardsToFront();
            }
        };
        showGameRunnable = this::unlockInputAndShowGame;
        modeMenuRunnable = this::unlockInputAndShowModeMenu;
        mainLayoutRunnable = this::unlockInputAndShowMainLayout;
        // resetButtonRunnable and restartButtonRunnable both only clear buttonLocked; onClick
        // posts them 200 ms after the press effect ends, while the confirmation dialog is already
        // opening.
        resetButtonRunnable = this::unlockInput;
        restartButtonRunnable = this::releaseInputLock;
        // 99 marks no column and no slot selected yet; resetGame later sets selectedIndex to 0.
        selectedColumn = 99;
        selectedIndex = 99;
        buttonLockA = false;
        buttonLockB = false;
        touchState = 0;
        dragCount = 0;
        dropTarget = 0;
        // Six 13-entry scratch arrays for the undo animations; 13 matches the block of history
        // entries recordStep reserves for each step.
        columnLockFlags = new int[13];
        columnSortKeys = new int[13];
        columnSuitCounts = new int[13];
        columnTopIndices = new int[13];
        columnBottomIndices = new int[13];
        columnRunLengths = new int[13];
        // Source and destination slots of the move being undone, refilled by each animateMoveUndo.
        currentColumns = new int[13];
        frontColumns = new int[13];
        // Posted 350 ms after the About button: unlocks and shows the about dialog.
        aboutDialogRunnable = this::unlockInputAndShowAbout;
        privacyPolicyRunnable = this::openPrivacyPolicy;
        developerPageRunnable = this::openDeveloperPage;
    }

    float dealSpeed;
    SoundPool soundPool2;

    /**
     * A win's continue button goes through showInterstitialIfDue, which either shows an
     * interstitial, whose dismissal calls it again, or resets the board for the next game.
     */
    private void onWinConfirm(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        winDialogBuilder = null;
        winDialog = null;
        showInterstitialIfDue();
    }

    /**
     * The pending win dialog callback is removed before finish so it cannot run on a closed activity.
     */
    private void onWinExit(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        winDialogBuilder = null;
        winDialog = null;
        handler.removeCallbacks(winDialogRunnable);
        finish();
    }

    /**
     * Cancelling the win dialog closes it and leaves the finished board on screen, without a new
     * game.
     */
    private void onWinDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        winDialogBuilder = null;
        winDialog = null;
    }

    /**
     * The chosen flag stays set until showModeMenu or bindViews clears all three, and resetGame
     * reads the flags in one, two, four order, so only one is expected to be set when a game
     * starts.
     */
    private void onFirstOptionClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        SpiderBoard.oneSuitMode = true;
        pressAnimator.animatePress(imageOptionOne);
        handler.postDelayed(showGameRunnable, 350);
    }

    /**
     * Same sequence as onFirstOptionClick, with twoSuitMode and the second image.
     */
    private void onSecondOptionClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        SpiderBoard.twoSuitMode = true;
        pressAnimator.animatePress(imageOptionTwo);
        handler.postDelayed(showGameRunnable, 350);
    }

    /**
     * Same sequence with fourSuitMode and the third image.
     */
    private void onThirdOptionClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        SpiderBoard.fourSuitMode = true;
        pressAnimator.animatePress(imageOptionThree);
        handler.postDelayed(showGameRunnable, 350);
    }
    /**
     * Uses mainLayoutRunnable instead of the mode action, and sets no game flag.
     */
    private void onFourthOptionClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        pressAnimator.animatePress(imageOptionFour);
        handler.postDelayed(mainLayoutRunnable, 350);
    }

    /**
     * Clearing both fields lets onPause skip a dialog that is already closed.
     */
    private void onAboutConfirm(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        aboutDialogBuilder = null;
        aboutDialog = null;
    }

    private void onAboutCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        aboutDialogBuilder = null;
        aboutDialog = null;
    }

    /**
     * Ends the activity; onPause and onDestroy then release the sound pools, close the dialogs and
     * tear down the banner.
     */
    private void onExitConfirm(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        if (soundPool2 != null) {
            soundPool2.stop(dealSoundId);
        }
        exitDialogBuilder = null;
        exitDialog = null;
        finish();
    }

    private void onExitDialogNegative(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        exitDialogBuilder = null;
        exitDialog = null;
    }

    private void onExitDialogDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        exitDialogBuilder = null;
        exitDialog = null;
    }

    /**
     * Restart confirmation reuses the same ad-then-new-game path as the win dialog, so it also
     * counts toward the interstitial schedule.
     */
    private void onRestartConfirm(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        restartDialogBuilder = null;
        restartDialog = null;
        showInterstitialIfDue();
    }

    private void onRestartCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        restartDialogBuilder = null;
        restartDialog = null;
    }

    private void onRestartDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        restartDialogBuilder = null;
        restartDialog = null;
    }

    /**
     * About dialog after the press effect; unlockInputAndShowAbout clears the lock.
     */
    private void onLogoImageClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        pressAnimator.animatePress(logoImage);
        handler.postDelayed(aboutDialogRunnable, 350);

    }

    /**
     * Privacy page after the press effect; openPrivacyPolicy clears the lock before starting the
     * browser intent.
     */
    private void onHintImageClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        pressAnimator.animatePress(hintImage);
        handler.postDelayed(privacyPolicyRunnable, 350);
    }

    /**
     * Back to the mode menu after the press effect; unlockInputAndShowModeMenu clears the lock.
     */
    private void onBackImageClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        pressAnimator.animatePress(backImage);
        handler.postDelayed(modeMenuRunnable, 350);
    }

    /**
     * Developer page after the press effect; openDeveloperPage clears the lock itself.
     */
    private void onBoardBackgroundClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        pressAnimator.animatePress(boardBackground);
        handler.postDelayed(developerPageRunnable, 350);

    }

    /**
     * Confirming goes straight to the mode menu, which clears the mode flags, without counting
     * toward an interstitial; the next mode tap starts a new game.
     */
    private void onResetConfirm(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        resetDialogBuilder = null;
        resetDialog = null;
        showModeMenu();
    }

    private void onResetCancel(DialogInterface dialogInterface, int which) {
        dialogInterface.dismiss();
        resetDialogBuilder = null;
        resetDialog = null;
    }

    private void onResetDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        resetDialogBuilder = null;
        resetDialog = null;
    }

    // 辅助方法
    private void enableBoardTouch() {
        // The listener is attached only now, after layoutBoard has sized the cards and the slot
        // params are cached, so no touch is handled against an unsized board; resetGame then
        // schedules the first deal.
        touchEnabled = true;
        boardLayout.setOnTouchListener(new DragTouchListener());
        resetGame();
    }

    /**
     * The lock is released before the screen switch so the new screen's buttons respond at once.
     */
    private void unlockInputAndShowGame() {
        buttonLocked = false;
        showGameLayout();
    }

    private void unlockInputAndShowModeMenu() {
        buttonLocked = false;
        showModeMenu();
    }

    private void unlockInputAndShowMainLayout() {
        buttonLocked = false;
        showMainLayout();
    }

    /**
     * Same body as releaseInputLock; each backs its own Runnable.
     */
    private void unlockInput() {
        buttonLocked = false;
    }

    private void releaseInputLock() {
        buttonLocked = false;
    }

    /**
     * Builds the banner only when ads are allowed. restartGame posts this to rootLayout so
     * computeAdSize can read a laid-out width; the view is attached first, then sized once and
     * loaded.
     */
    private void loadBannerAd() {
        if (adsDisabled) return;
        adView = new AdView(this);
        adView.setAdUnitId("ca-app-pub-XXXXXXXXXXXXXXXX/XXXXXXXXXX");
        RelativeLayout.LayoutParams bannerLayoutParams = new RelativeLayout.LayoutParams(
                RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        bannerLayoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
        rootLayout.addView(adView, bannerLayoutParams);
        AdSize adSize = computeAdSize();
        adView.setAdSize(adSize);
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
    }

    /**
     * The builder is kept in a field so onPause can clear it, and the isFinishing check keeps a
     * dialog window from being shown on an activity that is closing.
     */
    private void showAboutDialog() {
        aboutDialogBuilder = new AlertDialog.Builder(this);
        aboutDialogBuilder.setMessage(StringIds.dialogMessage);
        aboutDialogBuilder.setPositiveButton(StringIds.positiveLabel, (dialogInterface, which) -> onAboutConfirm(dialogInterface, which));
        aboutDialogBuilder.setOnCancelListener(dialogInterface -> onAboutCancel(dialogInterface));
        if (!isFinishing()) {
            aboutDialog = aboutDialogBuilder.show();
        }
    }

    // 先把所有牌翻成背面，再按每列最上面的空位重新翻开该列的牌
    public static void refreshCardFaces() {
        // Only slots 0–43 are turned to the card back here: the slots above each column's
        // first-deal bottom card, which is 50–53 for columns 0–3 and 44–49 for columns 4–9, the
        // same values resetGame gives minRowColumn0 to minRowColumn9.
        for (int p = 0; p < 44; p++) {
            if (SpiderBoard.cardIds[p] != -1) SpiderBoard.cardViews[p].setBackgroundResource(DrawableIds.cardBack);
        }
        // Column 0 is walked bottom-up over 50, 40, ... 10; every empty slot lowers minRowColumn0
        // to the slot above it and that card's face is drawn. Example: with slot 50 emptied the
        // value drops from 50 to 40 and slot 40 turns face up. The value only goes down here;
        // resetGame or an undo puts it back.
        for (int p = 50; p >= 10; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn0) SpiderBoard.minRowColumn0 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn0] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn0].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn0]]);
            }
        }
        // Column 1 follows the same rule over slots 51, 41, ... 11.
        for (int p = 51; p >= 11; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn1) SpiderBoard.minRowColumn1 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn1] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn1].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn1]]);
            }
        }
        // Column 2 over slots 52, 42, ... 12.
        for (int p = 52; p >= 12; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn2) SpiderBoard.minRowColumn2 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn2] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn2].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn2]]);
            }
        }
        // Column 3 over slots 53, 43, ... 13.
        for (int p = 53; p >= 13; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn3) SpiderBoard.minRowColumn3 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn3] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn3].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn3]]);
            }
        }
        // Columns 4 to 9 start one row higher, at 44 to 49, because the first deal gives them five
        // cards instead of six.
        for (int p = 44; p >= 14; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn4) SpiderBoard.minRowColumn4 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn4] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn4].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn4]]);
            }
        }
        for (int p = 45; p >= 15; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn5) SpiderBoard.minRowColumn5 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn5] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn5].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn5]]);
            }
        }
        for (int p = 46; p >= 16; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn6) SpiderBoard.minRowColumn6 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn6] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn6].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn6]]);
            }
        }
        for (int p = 47; p >= 17; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn7) SpiderBoard.minRowColumn7 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn7] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn7].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn7]]);
            }
        }
        for (int p = 48; p >= 18; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn8) SpiderBoard.minRowColumn8 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn8] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn8].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn8]]);
            }
        }
        for (int p = 49; p >= 19; p -= 10) {
            if (SpiderBoard.cardIds[p] == -1) {
                if (p - 10 < SpiderBoard.minRowColumn9) SpiderBoard.minRowColumn9 = p - 10;
                if (SpiderBoard.cardIds[SpiderBoard.minRowColumn9] != -1)
                    SpiderBoard.cardViews[SpiderBoard.minRowColumn9].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[SpiderBoard.minRowColumn9]]);
            }
        }
        // A value still equal to the start value means nothing in the column is revealed, so
        // nothing is drawn. Otherwise every occupied slot from the top face-up row down to row 4
        // gets its face from cardImages.
        if (SpiderBoard.minRowColumn0 != 50)
            for (int p = SpiderBoard.minRowColumn0; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn1 != 51)
            for (int p = SpiderBoard.minRowColumn1; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn2 != 52)
            for (int p = SpiderBoard.minRowColumn2; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn3 != 53)
            for (int p = SpiderBoard.minRowColumn3; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn4 != 44)
            for (int p = SpiderBoard.minRowColumn4; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn5 != 45)
            for (int p = SpiderBoard.minRowColumn5; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn6 != 46)
            for (int p = SpiderBoard.minRowColumn6; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn7 != 47)
            for (int p = SpiderBoard.minRowColumn7; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn8 != 48)
            for (int p = SpiderBoard.minRowColumn8; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
        if (SpiderBoard.minRowColumn9 != 49)
            for (int p = SpiderBoard.minRowColumn9; p < 44; p += 10)
                if (SpiderBoard.cardIds[p] != -1)
                    SpiderBoard.cardViews[p].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[p]]);
    }

    /**
     * Returns an anchored adaptive banner size for the container width in dp. Example: a 1080 px
     * root at density 2.75 gives 392.7, which the int cast truncates to 392.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = rootLayout.getWidth();
        // A root not yet laid out reports width 0, so the full display width is used instead.
        if (adWidthPixels == 0) adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Behaves the same as onFirstOptionClick, using the same flag and the same view.
     */
    private void onModeAClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        SpiderBoard.oneSuitMode = true;
        pressAnimator.animatePress(modeButtonA);
        handler.postDelayed(showGameRunnable, 350);
    }

    /**
     * Mode-menu version of onSecondOptionClick, pressing modeButtonB.
     */
    private void onModeBClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        SpiderBoard.twoSuitMode = true;
        pressAnimator.animatePress(modeButtonB);
        handler.postDelayed(showGameRunnable, 350);

    }

    /**
     * Mode-menu version of onThirdOptionClick, pressing modeButtonC.
     */
    private void onModeCClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        SpiderBoard.fourSuitMode = true;
        pressAnimator.animatePress(modeButtonC);
        handler.postDelayed(showGameRunnable, 350);
    }

    /**
     * Mode-menu version of onFourthOptionClick: no mode flag, and the main layout after the press
     * effect.
     */
    private void onModeDClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        pressAnimator.animatePress(modeButtonD);
        handler.postDelayed(mainLayoutRunnable, 350);
    }

    /**
     * Compresses column 8 until its deepest card fits inside boardLayout, then continues the chain
     * with column 9.
     */
    public void fitColumn8() {
        int lastIndex = 0;
        // Column 8's slots from row 1 down are 18, 28, 38 and so on; lastIndex ends as the deepest
        // occupied one, or the deepest slot scanned when slot 769 is occupied, and 0 when none
        // qualifies.
        for (int i = 18; i < SpiderBoard.cardIds.length; i += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i < 770 && SpiderBoard.cardIds[i] != -1) {
                lastIndex = i;
            }
        }
        ViewGroup.MarginLayoutParams lastParams = getMarginParams(lastIndex);
        // Each pass raises slot 18 by 1 px, 28 by 2 px, 38 by 3 px and so on, so the gap between
        // neighbouring rows shrinks by 1 px per pass until the last card's bottom lies within the
        // board height.
        if (isOverflowing(lastParams, lastIndex)) {
            // 牌列超出边界时，不断把各列的牌往上收紧
            while (isOverflowing(lastParams, lastIndex)) {
                for (int col = 18; col < SpiderBoard.cardIds.length; col += 10) {
                    raiseCard(col);
                }
                lastParams = getMarginParams(lastIndex);
            }
        }
        // Runs whether or not column 8 needed compressing, so the chain always reaches column 9.
        fitColumn9();
    }

    /**
     * Raises one card by index / 10 pixels, so lower rows move more. Example: index 38 rises 3 px
     * per pass. The new top margin is also recorded in cardTops.
     */
    public void raiseCard(int index) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) SpiderBoard.cardViews[index].getLayoutParams();
        params.topMargin = params.topMargin - (index / 10);
        SpiderBoard.cardViews[index].setLayoutParams(params);
        SpiderBoard.cardTops[index] = params.topMargin;
    }

    /**
     * The banner is detached before setContentView replaces the hierarchy, because a view that
     * still has a parent cannot be added to the new root.
     */
    public void showMainLayout() {
        if (!adsDisabled) {
            rootLayout.removeView(adView);
        }
        setContentView(LayoutIds.mainLayout);
        rootLayout = findViewById(ResourceIds.rootLayout);

        if (!adsDisabled) {
            RelativeLayout.LayoutParams bannerParams = new RelativeLayout.LayoutParams(
                    RelativeLayout.LayoutParams.WRAP_CONTENT,
                    RelativeLayout.LayoutParams.WRAP_CONTENT);
            bannerParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, RelativeLayout.TRUE);
            rootLayout.addView(adView, bannerParams);
        }

        // The views of the new layout are bound after each setContentView, since earlier
        // references belong to the discarded hierarchy.
        backImage = findViewById(ResourceIds.backImage);
        backImage.setOnClickListener(view -> onBackImageClick(view));

        boardBackground = findViewById(ResourceIds.boardBackground);
        boardBackground.setOnClickListener(view -> onBoardBackgroundClick(view));

        logoImage = findViewById(ResourceIds.logoImage);
        logoImage.setOnClickListener(view -> onLogoImageClick(view));

        hintImage = findViewById(ResourceIds.hintImage);
        hintImage.setOnClickListener(view -> onHintImageClick(view));
    }

    /**
     * Clears the lock itself because this is the Runnable posted by onBoardBackgroundClick.
     */
    public void openDeveloperPage() {
        buttonLocked = false;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        startActivity(browserIntent);
    }

    // 第1局和第5局显示插页广告，没有广告时直接开始新一局
    public void showInterstitialIfDue() {
        // Trace with ads on: the first call makes the count 1 and shows a loaded ad without
        // resetting; its dismissal calls back here with count 2, which resets the game. Calls 3
        // and 4 reset at once, call 5 shows the next ad, and call 6, from that dismissal, resets.
        // With no ad loaded on count 1 or 5 the count is raised again and the game resets straight
        // away.
        adPending = false;
        adLoadAttempts++;
        if (!adsDisabled && adLoadAttempts == 1) {
            // The pending deal is cancelled while an ad is due, so no deal runs underneath the
            // interstitial; resetGame posts a fresh one when the game restarts.
            handler.removeCallbacks(dealRunnable);
            if (interstitialAd == null) {
                adPending = true;
                adLoadAttempts++;
            } else {
                interstitialAd.show(this);
            }
        } else if (!adsDisabled && adLoadAttempts == 5) {
            handler.removeCallbacks(dealRunnable);
            if (interstitialAd == null) {
                adPending = true;
                adLoadAttempts++;
            } else {
                interstitialAd.show(this);
            }
        } else {
            adPending = true;
        }
        // With adsDisabled every call ends here, so each call starts a new game directly.
        if (adPending) {
            resetGame();
        }
    }

    /**
     * Clears all board and history state and puts every column's top face-up row back to its start
     * value. Which array fills cardImages depends on whichever of oneSuitMode, twoSuitMode or
     * fourSuitMode was set by the mode buttons, checked in that order. If none is set, cardImages keeps
     * its earlier contents.
     */
    public void resetGame() {
        busy = false;
        animating = false;
        // Start values equal each column's first-deal bottom slot, which refreshCardFaces treats
        // as the top face-up row of a fresh column.
        SpiderBoard.minRowColumn0 = 50;
        SpiderBoard.minRowColumn1 = 51;
        SpiderBoard.minRowColumn2 = 52;
        SpiderBoard.minRowColumn3 = 53;
        SpiderBoard.minRowColumn4 = 44;
        SpiderBoard.minRowColumn5 = 45;
        SpiderBoard.minRowColumn6 = 46;
        SpiderBoard.minRowColumn7 = 47;
        SpiderBoard.minRowColumn8 = 48;
        SpiderBoard.minRowColumn9 = 49;
        SpiderBoard.isAutoPlaying = false;
        // Completed piles are emptied and the pile image cleared, so completedCount,
        // completedCards and the pile view agree on zero collected runs.
        Arrays.fill(SpiderBoard.completedCards, -1);
        SpiderBoard.completedCount = 0;
        SpiderBoard.completedViews[0].setImageResource(0);
        adShown = false;
        SpiderBoard.undoCount = 0;
        // All history lists are emptied while undoCount goes to 0, keeping the rule that snapshot
        // k and history block k describe the same step.
        SpiderBoard.dealtHistory.clear();
        SpiderBoard.completedCountHistory.clear();
        SpiderBoard.columnStateHistory0.clear();
        SpiderBoard.columnStateHistory1.clear();
        SpiderBoard.columnStateHistory2.clear();
        SpiderBoard.columnStateHistory3.clear();
        SpiderBoard.columnStateHistory4.clear();
        SpiderBoard.columnStateHistory5.clear();
        SpiderBoard.columnStateHistory6.clear();
        SpiderBoard.columnStateHistory7.clear();
        SpiderBoard.columnStateHistory8.clear();
        SpiderBoard.columnStateHistory9.clear();
        SpiderBoard.historyTo.clear();
        SpiderBoard.historyFrom.clear();
        SpiderBoard.historyKinds.clear();
        // No run is held or being dragged after a reset.
        Arrays.fill(SpiderBoard.runCards, -1);
        // All 770 slots are emptied; shuffleAndDeal refills 0–53 when dealRunnable runs 200 ms
        // later.
        for (int cardIdIndex = 0; cardIdIndex < SpiderBoard.cardIds.length; cardIdIndex++) {
            SpiderBoard.cardIds[cardIdIndex] = -1;
            SpiderBoard.cardViews[cardIdIndex].setBackgroundResource(0);
        }
        boardImage2.setImageResource(0);
        // With every stock entry at -1, the last-entry tests in checkWin and dealFromStock see an
        // empty stock until shuffleAndDeal refills it.
        Arrays.fill(SpiderBoard.stockCards, -1);
        // All five piles are shown again with the card back, since each deal hides one of them.
        SpiderBoard.stockViews[0].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[1].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[2].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[3].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[4].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[0].setImageResource(DrawableIds.cardBack);
        SpiderBoard.stockViews[1].setImageResource(DrawableIds.cardBack);
        SpiderBoard.stockViews[2].setImageResource(DrawableIds.cardBack);
        SpiderBoard.stockViews[3].setImageResource(DrawableIds.cardBack);
        SpiderBoard.stockViews[4].setImageResource(DrawableIds.cardBack);
        // Selection returns to its first-tap state with no source and no target.
        SpiderBoard.selectionState = 0;
        SpiderBoard.sourceColumn = -1;
        SpiderBoard.targetColumn = -1;
        SpiderBoard.sourceIndex = -1;
        SpiderBoard.targetIndex = -1;
        selectedIndex = 0;
        comboA = 0;
        comboB = 0;
        comboC = 0;
        comboD = 0;
        lane5Steps = 0;
        // dealtCount 0 means pile 1 is next; onClick lets only the pile whose turn matches
        // dealtCount deal.
        SpiderBoard.dealtCount = 0;
        cachedIndexG = -1;
        cachedIndexH = -1;
        cachedIndexI = -1;
        cachedIndexJ = -1;
        // The stock piles are laid out before the deal array is chosen. The actual deal starts 200 ms
        // later through dealRunnable.
        layoutStockPiles();
        // Places the ten flying deal views on pile 1 for dealtCount 0.
        layoutDealingCards(SpiderBoard.dealtCount);
        if (SpiderBoard.oneSuitMode) {
            // cardDrawables and cardImages get the same values, so the starting deal can be restored
            // later.
            for (int i = 0; i < cardDrawables.length; i++) {
                cardDrawables[i] = hintFinder.cardFaces[i];
                SpiderBoard.cardImages[i] = hintFinder.cardFaces[i];
            }
        } else if (SpiderBoard.twoSuitMode) {
            for (int i = 0; i < cardDrawables.length; i++) {
                cardDrawables[i] = solver.cardFaces[i];
                SpiderBoard.cardImages[i] = solver.cardFaces[i];
            }
        } else if (SpiderBoard.fourSuitMode) {
            for (int i = 0; i < cardDrawables.length; i++) {
                cardDrawables[i] = hintEngine.cardFaces[i];
                SpiderBoard.cardImages[i] = hintEngine.cardFaces[i];
            }
        }
        // Undo and reset come back here because checkWin hides them on a win.
        undoButton.setVisibility(View.VISIBLE);
        resetButton.setVisibility(View.VISIBLE);
        handler.postDelayed(dealRunnable, 200);
    }


	/**
	 * Slot-indexed view ids. onCardTapped and onCardSelected map a view id back to its slot by a
	 * linear search, and the touch listener maps a slot to its id.
	 */
	int[] cardViewIds;

	/**
	 * The four mode buttons belong to the mode-menu layout and are bound in showModeMenu; the
	 * other four belong to the game layout and are bound in initViews.
	 */
	ImageView modeButtonA, modeButtonB, modeButtonC, modeButtonD,
			 soundButton, restartButton, undoButton, resetButton;

	/**
	 * Sizes the board and caches slot params once the game layout is up; the constructor builds
	 * it.
	 */
	private final Runnable layoutRunnable;

	boolean dealing;
	float touchStartX, touchStartY, touchDelta;
	int targetColumn;
	int[] savedCardIds, savedMoveBuffer, savedRowIndices, savedColumnIndices;

	/**
	 * Must run right after the game layout is set: it fills SpiderBoard's view arrays that every
	 * board method indexes, and registers this activity as click listener for the four buttons and
	 * five stock piles, which onClick tells apart by view id.
	 */
	public void initViews(){
		boardLayout = findViewById(ResourceIds.boardFrame);
		bottomPanel = findViewById(ResourceIds.bottomFrame);
		restartButton = findViewById(ResourceIds.restartButton);
		restartButton.setImageResource(DrawableIds.menuIcon);
		restartButton.setOnClickListener(MainActivity.this);
		undoButton = findViewById(ResourceIds.undoButton);
		undoButton.setImageResource(DrawableIds.undoIcon);
		undoButton.setOnClickListener(this);
		resetButton = findViewById(ResourceIds.resetButton);
		resetButton.setImageResource(DrawableIds.hintIcon);
		resetButton.setOnClickListener(this);
		soundButton = findViewById(ResourceIds.soundButton);
		soundButton.setOnClickListener(this);
		//initialise all the game views - card image views 
		for( int i = 0; i < 770; i ++ ){
			// Slot i gets the view whose id is cardViewIds[i], so slot order follows the id table
			// built in the constructor.
			SpiderBoard.cardViews[i] = findViewById(cardViewIds[i]);
		}
		
		// Stock piles take clicks through onClick, which deals only from the pile whose turn it
		// is.
		SpiderBoard.stockViews[0] = findViewById(ResourceIds.stockPile1);
		SpiderBoard.stockViews[0].setOnClickListener(this);
				
		
		SpiderBoard.stockViews[1] = findViewById(ResourceIds.stockPile2);
		SpiderBoard.stockViews[1].setOnClickListener(this);
				
		SpiderBoard.stockViews[2] = findViewById(ResourceIds.stockPile3);
		SpiderBoard.stockViews[2].setOnClickListener(this);
				
		SpiderBoard.stockViews[3] = findViewById(ResourceIds.stockPile4);
		SpiderBoard.stockViews[3].setOnClickListener(this);
				
		SpiderBoard.stockViews[4] = findViewById(ResourceIds.stockPile5);
		SpiderBoard.stockViews[4].setOnClickListener(this);
					
		// The ten column views are the cards that fly from the stock during a deal, one per
		// column.
		SpiderBoard.columnViews[0] = findViewById(ResourceIds.column1);
		SpiderBoard.columnViews[1] = findViewById(ResourceIds.column2);
		SpiderBoard.columnViews[2] = findViewById(ResourceIds.column3);
		SpiderBoard.columnViews[3] = findViewById(ResourceIds.column4);
		SpiderBoard.columnViews[4] = findViewById(ResourceIds.column5);
		SpiderBoard.columnViews[5] = findViewById(ResourceIds.column6);
		SpiderBoard.columnViews[6] = findViewById(ResourceIds.column7);
		SpiderBoard.columnViews[7] = findViewById(ResourceIds.column8);
		SpiderBoard.columnViews[8] = findViewById(ResourceIds.column9);
		SpiderBoard.columnViews[9] = findViewById(ResourceIds.column10);
		
		// The 13 completed-pile views; completedViews[0] shows the pile itself, and all 13 take
		// part in the undo-collect animation.
		SpiderBoard.completedViews[0] = findViewById(ResourceIds.rank1);
		SpiderBoard.completedViews[1] = findViewById(ResourceIds.rank2);
		SpiderBoard.completedViews[2] = findViewById(ResourceIds.rank3);
		SpiderBoard.completedViews[3] = findViewById(ResourceIds.rank4);
		SpiderBoard.completedViews[4] = findViewById(ResourceIds.rank5);
		SpiderBoard.completedViews[5] = findViewById(ResourceIds.rank6);
		SpiderBoard.completedViews[6] = findViewById(ResourceIds.rank7);
		SpiderBoard.completedViews[7] = findViewById(ResourceIds.rank8);
		SpiderBoard.completedViews[8] = findViewById(ResourceIds.rank9);
		SpiderBoard.completedViews[9] = findViewById(ResourceIds.rank10);
		SpiderBoard.completedViews[10] = findViewById(ResourceIds.rank11);
		SpiderBoard.completedViews[11] = findViewById(ResourceIds.rank12);
		SpiderBoard.completedViews[12] = findViewById(ResourceIds.rank13);
			
		boardImage2 = findViewById(ResourceIds.boardImage2);
	
			
		// The stored value, or the current soundEnabled when nothing has been stored, decides the
		// speaker icon shown at start.
		prefs=getSharedPreferences("prefSound", Context.MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("prefSound", soundEnabled);
		
		if(soundEnabled){
			soundButton.setImageResource(DrawableIds.soundOn);
		}else{
			soundButton.setImageResource(DrawableIds.soundOff);
		}
		
	}
		
	/**
	 * Switches to the game layout and schedules board sizing; the banner is moved across, and
	 * layoutRunnable runs only after this method returns.
	 */
	public void showGameLayout(){
		if(!adsDisabled) {
			rootLayout.removeView(adView);
		}
		// setContentView replaces the whole hierarchy, so initViews must run before any
		// SpiderBoard view array is used again.
		setContentView(LayoutIds.game);
		initViews();
		// rootLayout is looked up after initViews, and the banner is re-attached at the bottom of
		// the new root.
		rootLayout = findViewById(ResourceIds.rootLayout);
		if(!adsDisabled) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			// -1 is the value of RelativeLayout.TRUE, the constant showMainLayout passes by name.
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			rootLayout.addView(adView,params);
		}
		rootLayout.bringToFront();
		// A run left over from an earlier game is cleared before the board is sized.
		Arrays.fill(SpiderBoard.runCards, -1);
		// Even with delay 0 the post defers layoutBoard until after this method returns, since
		// layoutBoard depends on a measured width.
		handler.postDelayed(layoutRunnable, 0);
	}
	
	/**
	 * Opens the privacy page with an ACTION_VIEW intent and releases the button lock first.
	 */
	public void openPrivacyPolicy(){
		buttonLocked = false;
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
		Uri data = Uri.parse("https://policy.example/privacypolicy.html");
		myIntent.setData(data);
		startActivity(myIntent);
	}
	
	
	/**
	 * Deals one card onto each of the ten columns from the next ten stock entries; the flying
	 * views get the faces here and the animator carries out the placement.
	 */
	public void dealFromStock(){
		// A deal is refused while any first-row slot 0–9 is empty, so every column holds at least
		// one card when a deal starts.
		if(SpiderBoard.cardIds[0] != -1 &&
				SpiderBoard.cardIds[1]!=-1 &&
				SpiderBoard.cardIds[2]!=-1 &&
				SpiderBoard.cardIds[3]!=-1 &&
				SpiderBoard.cardIds[4]!=-1 &&
				SpiderBoard.cardIds[5]!=-1 &&
				SpiderBoard.cardIds[6]!=-1 &&
				SpiderBoard.cardIds[7]!=-1 &&
				SpiderBoard.cardIds[8]!=-1 &&
				SpiderBoard.cardIds[9]!=-1){

			// onMoveStart is expected to fill stockCards. If its last entry is still -1
			// afterwards, there is nothing to deal, so the method returns before dealtCount or any
			// view is touched.
			onMoveStart();
			// The snapshot from onMoveStart, which calls saveBoardState in this class, is stored
			// at undoCount before dealtCount changes, so an undo can restore the counts from
			// before this deal.
			if(SpiderBoard.stockCards[SpiderBoard.stockCards.length-1] == -1){
				return;
			}
			
    		// Column 0 is walked down 0, 10, 20 ... to its first empty slot, where the dealt card
    		// will go. Example: a column of six cards in 0–50 receives at 60, and on the first
    		// deal lastRowIndices[0] is 0, so it takes stockCards[0].
    		for(int i = 0; i < SpiderBoard.cardIds.length; ){
                if(SpiderBoard.cardIds[i] != -1){
                	//if card view is not empty lets skip it
                	i += 10;
                }
                else{
                	// The deal index and target slot are saved per column before dealtCount
                	// advances, so each of the ten columns reads its own entry of stockCards.
                	SpiderBoard.lastRowIndices[0] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[0] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[0].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[0]]]);
		    		break;
                }               
            }
    		
    		// Column 1 is handled the same way. dealtCount has already risen, so on the first deal
    		// it takes stockCards[1]; column c takes entry dealtCount-before-the-deal + c when
    		// every column takes a card.
    		for(int i = 1; i < SpiderBoard.cardIds.length; ){
                if(SpiderBoard.cardIds[i] != -1){
                	//if card view is not empty lets skip it
                	i += 10;
                }
                else{
                	SpiderBoard.lastRowIndices[1] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[1] = i;
                	SpiderBoard.dealtCount++;
                    SpiderBoard.columnViews[1].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[1]]]);
                    break;
                }               
            }

            for(int i = 2; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[2] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[2] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[2].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[2]]]);
		    		break;
            	}
            }

            for(int i = 3; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[3] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[3] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[3].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[3]]]);
		    		break;
            	}
            }

            for(int i = 4; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[4] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[4] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[4].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[4]]]);
		    		break;
            	}
            }

            for(int i = 5; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[5] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[5] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[5].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[5]]]);
		    		break;
            	}
            }

            for(int i = 6; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[6] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[6] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[6].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[6]]]);
		    		break;
            	}
            }

            for(int i = 7; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[7] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[7] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[7].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[7]]]);
		    		break;
            	}
            }

            for(int i = 8; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[8] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[8] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[8].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[8]]]);
		    		break;
            	}
            }

            // Column 9 is the last; animateDealStock starts only after all ten flying views have
            // their faces.
            for(int i = 9; i < SpiderBoard.cardIds.length; ){
            	if(SpiderBoard.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		SpiderBoard.lastRowIndices[9] = SpiderBoard.dealtCount;
                	SpiderBoard.lastColumnIndices[9] = i;
		    		SpiderBoard.dealtCount++;
		    		SpiderBoard.columnViews[9].setImageResource(SpiderBoard.cardImages[SpiderBoard.stockCards[SpiderBoard.lastRowIndices[9]]]);
		    		// The dealtCount passed here is the value after the deal, e.g. 10 after the
		    		// first one.
		    		boardAnimator.animateDealStock(SpiderBoard.cardIds, SpiderBoard.stockCards, SpiderBoard.dealtCount, SpiderBoard.columnViews, SpiderBoard.stockViews, SpiderBoard.cardViews);
		    		break;
            	}
            }
            
            // Each full deal adds 10 to dealtCount, so after deals 1 to 5 it is 10, 20, 30, 40 and
            // 50, and each value hides the matching stock pile.
            if(SpiderBoard.dealtCount == 10){
          		SpiderBoard.stockViews[0].setVisibility(View.GONE);
            }
            
            if(SpiderBoard.dealtCount == 20){
        		SpiderBoard.stockViews[1].setVisibility(View.GONE);
            }
             
            if(SpiderBoard.dealtCount == 30){
        		SpiderBoard.stockViews[2].setVisibility(View.GONE);
            }
            
            if(SpiderBoard.dealtCount == 40){
          		SpiderBoard.stockViews[3].setVisibility(View.GONE);
            }
            
            if(SpiderBoard.dealtCount == 50){
          		SpiderBoard.stockViews[4].setVisibility(View.GONE);
            }
    	}
	}
	
	/**
	 * dealt is expected to be 0, 10, 20, 30 or 40, matching the dealtCount steps. Any other value
	 * changes no layout. All ten columnViews share one params object per case.
	 */
	public void layoutDealingCards(int dealt){	
		if(dealt == 0){
			// topMargin of half a card height is the stock row, above the tableau that layoutBoard
			// starts about 1.83 card heights down.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
			lp.gravity = Gravity.START | Gravity.TOP;
            lp.leftMargin = (int)SpiderBoard.cardWidth ;
			lp.topMargin = (int)SpiderBoard.cardHeight/2 ;
			
			// Width and height set on the old params are superseded when the shared lp replaces
			// them, and lp carries the same size.
			for(ImageView up : SpiderBoard.columnViews){
				up.getLayoutParams().width = (int)SpiderBoard.cardWidth;
				up.getLayoutParams().height = (int)SpiderBoard.cardHeight;
	        	up.setLayoutParams(lp);
	        }
        	
        }else if(dealt == 10){
        	FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
			lp2.gravity = Gravity.START | Gravity.TOP;
            // Each step right is a quarter of the card width. For cardWidth = 80 the left
            // margins for 0 to 40 are 80, 100, 120, 140 and 160.
            lp2.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth/4;
			lp2.topMargin = (int)SpiderBoard.cardHeight/2 ;
			
        	for(ImageView up : SpiderBoard.columnViews){
				up.getLayoutParams().width = (int)SpiderBoard.cardWidth;
				up.getLayoutParams().height = (int)SpiderBoard.cardHeight;
	        	up.setLayoutParams(lp2);
	        }
        	
        }else if(dealt == 20){
        	FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
			lp3.gravity = Gravity.START | Gravity.TOP;
            lp3.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth/4 * 2;
			lp3.topMargin = (int)SpiderBoard.cardHeight/2 ;

            for(ImageView up : SpiderBoard.columnViews){
				up.getLayoutParams().width = (int)SpiderBoard.cardWidth;
				up.getLayoutParams().height = (int)SpiderBoard.cardHeight;
	        	up.setLayoutParams(lp3);
	        }
        	
        }else if(dealt == 30){
        	FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
			lp4.gravity = Gravity.START | Gravity.TOP;
            lp4.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth/4 * 3;
			lp4.topMargin = (int)SpiderBoard.cardHeight/2 ;
			
        	for(ImageView up : SpiderBoard.columnViews){
				up.getLayoutParams().width = (int)SpiderBoard.cardWidth;
				up.getLayoutParams().height = (int)SpiderBoard.cardHeight;
	        	up.setLayoutParams(lp4);
	        }
        	
        }else if(dealt == 40){
        	FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
			lp5.gravity = Gravity.START | Gravity.TOP;
            lp5.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth;
			lp5.topMargin = (int)SpiderBoard.cardHeight/2 ;
			
        	for(ImageView up : SpiderBoard.columnViews){
				up.getLayoutParams().width = (int)SpiderBoard.cardWidth;
				up.getLayoutParams().height = (int)SpiderBoard.cardHeight;
	        	up.setLayoutParams(lp5);
	        }
        }	
	}
	

	/**
	 * Places the five stock piles at the same quarter-width offsets used by layoutDealingCards.
	 * With cardWidth = 80 they sit at 80, 100, 120, 140 and 160.
	 */
	public void layoutStockPiles(){
		// Pile k, for k from 0 to 4, sits at cardWidth + k * cardWidth / 4, so the piles fan out
		// to the right by a quarter card each.
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.leftMargin = (int)SpiderBoard.cardWidth;
        lp.topMargin = (int)SpiderBoard.cardHeight/2 ;
        
        SpiderBoard.stockViews[0].getLayoutParams().width = (int)SpiderBoard.cardWidth;
		SpiderBoard.stockViews[0].getLayoutParams().height = (int)SpiderBoard.cardHeight;
		SpiderBoard.stockViews[0].setLayoutParams(lp);
		
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
		lp2.gravity = Gravity.START | Gravity.TOP;
        lp2.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth/4;
        lp2.topMargin = (int)SpiderBoard.cardHeight/2 ;
        
        SpiderBoard.stockViews[1].getLayoutParams().width = (int)SpiderBoard.cardWidth;
 		SpiderBoard.stockViews[1].getLayoutParams().height = (int)SpiderBoard.cardHeight;
 		SpiderBoard.stockViews[1].setLayoutParams(lp2);
 		
 		FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
		lp3.gravity = Gravity.START | Gravity.TOP;
        lp3.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth/4 * 2;
        lp3.topMargin = (int)SpiderBoard.cardHeight/2 ;
        
        SpiderBoard.stockViews[2].getLayoutParams().width = (int)SpiderBoard.cardWidth;
 		SpiderBoard.stockViews[2].getLayoutParams().height = (int)SpiderBoard.cardHeight;
 		SpiderBoard.stockViews[2].setLayoutParams(lp3);
 		
 		FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
		lp4.gravity = Gravity.START | Gravity.TOP;
        lp4.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth/4 * 3;
        lp4.topMargin = (int)SpiderBoard.cardHeight/2 ;
        
        SpiderBoard.stockViews[3].getLayoutParams().width = (int)SpiderBoard.cardWidth;
 		SpiderBoard.stockViews[3].getLayoutParams().height = (int)SpiderBoard.cardHeight;
 		SpiderBoard.stockViews[3].setLayoutParams(lp4);
        
 		FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
		lp5.gravity = Gravity.START | Gravity.TOP;
        lp5.leftMargin = (int)SpiderBoard.cardWidth + (int)SpiderBoard.cardWidth;
        lp5.topMargin = (int)SpiderBoard.cardHeight/2 ;
        
 		SpiderBoard.stockViews[4].getLayoutParams().width = (int)SpiderBoard.cardWidth;
 		SpiderBoard.stockViews[4].getLayoutParams().height = (int)SpiderBoard.cardHeight;
 		SpiderBoard.stockViews[4].setLayoutParams(lp5);
        
        // Z-order is raised from pile 5 down to pile 1, leaving pile 1, the one dealt first, on
        // top.
        SpiderBoard.stockViews[4].bringToFront();
        SpiderBoard.stockViews[3].bringToFront();
        SpiderBoard.stockViews[2].bringToFront();
        SpiderBoard.stockViews[1].bringToFront();
        SpiderBoard.stockViews[0].bringToFront();
	}
	
	/**
	 * Repositions all 770 card views from the target arrays. cardLefts holds the left margins
	 * and cardTops holds the top margins, both indexed by card view.
	 */
	public void layoutAllCards(){		
		for( int i = 0; i < 770; i ++ ){
			// A freshly built params object has zero margins, so any slot whose stored left or top
			// is non-zero gets a new params object at the stored position on every call, while a
			// slot stored at (0, 0) keeps its current params.
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)SpiderBoard.cardWidth, (int)SpiderBoard.cardHeight);
	        
	        boolean animating;
	        animating = lp.leftMargin != SpiderBoard.cardLefts[i] ||
	                lp.topMargin != SpiderBoard.cardTops[i];

	        if(animating){
				lp.leftMargin = SpiderBoard.cardLefts[i];
				lp.topMargin = SpiderBoard.cardTops[i];
		        SpiderBoard.cardViews[i].setLayoutParams(lp);
			}
		}
	}
	
	
	/**
	 * The animator sends the run listed in runCards back to the place above runIndex; callers pass
	 * sourceIndex as it stands.
	 */
	public void returnRun(int runIndex){
		boardAnimator.animateRunReturn(runIndex, SpiderBoard.runCards, SpiderBoard.cardViews);
	}
	

	
	/**
	 * Applies the layout parameters for a single card view.
	 *
	 * @param cardIndex  index of the card view in {@link SpiderBoard#cardViews}
	 * @param layoutParams the {@link FrameLayout.LayoutParams} to reuse for repositioning
	 * @param lpLeft   target X coordinate (pixels)
	 * @param lpTop    target Y coordinate (pixels)
	 */
	public void placeCard( int cardIndex, FrameLayout.LayoutParams layoutParams, int lpLeft, int lpTop ) {
	    layoutParams.gravity = Gravity.START | Gravity.TOP;
	    layoutParams.leftMargin = lpLeft;
	    layoutParams.topMargin  = lpTop;

	    SpiderBoard.cardViews[cardIndex]
	            .getLayoutParams().width  = (int) SpiderBoard.cardWidth;

	    SpiderBoard.cardViews[cardIndex]
	            .getLayoutParams().height = (int) SpiderBoard.cardHeight;

	    SpiderBoard.cardViews[cardIndex].setLayoutParams( layoutParams );
	}


	/**
	 * Fills SpiderBoard.runCards with the run that starts at runIndex, using the helper of the
	 * active mode and reading the board from j, which both callers pass as a clone of cardIds;
	 * with no mode flag set runCards is left as it is.
	 */
	public void applyMove(int runIndex, int[] j) {
		if(SpiderBoard.oneSuitMode){
			hintFinder.collectMovableRun(runIndex, j, SpiderBoard.runCards);
		}else if(SpiderBoard.twoSuitMode){
			solver.findMoves(runIndex, j, SpiderBoard.runCards);
		}else if(SpiderBoard.fourSuitMode){
			hintEngine.collectFrom(runIndex, j, SpiderBoard.runCards);
		}
	}
	boolean gameInProgress;
	
	/**
	 * Switches to the mode menu; clearing all three mode flags here means the next mode tap leaves
	 * exactly one set.
	 */
	public void showModeMenu(){
		if(!adsDisabled) {
			rootLayout.removeView(adView);
		}
		setContentView(LayoutIds.modeMenu);
		rootLayout = findViewById(ResourceIds.rootLayout);
		if(!adsDisabled) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			rootLayout.addView(adView,params);
		}
		gameInProgress = false;
		SpiderBoard.oneSuitMode = false;
		SpiderBoard.twoSuitMode = false;
		SpiderBoard.fourSuitMode = false;
		modeButtonA = findViewById(ResourceIds.modeButtonA);
		modeButtonA.setOnClickListener(v -> onModeAClick(v));
    	
    	modeButtonB = findViewById(ResourceIds.modeButtonB);
		modeButtonB.setOnClickListener(v -> onModeBClick(v));
    	
    	modeButtonC = findViewById(ResourceIds.modeButtonC);
		modeButtonC.setOnClickListener(v -> onModeCClick(v));
    	
    	modeButtonD = findViewById(ResourceIds.modeButtonD);
		modeButtonD.setOnClickListener(v -> onModeDClick(v));
	}

	/**
	 * Runs once the consent update has finished or failed. Status 1 allows ads and statuses 0, 2
	 * and 3 turn them off; any other value keeps the previous adsDisabled.
	 */
	public void onAdCheckFinished() {
		// status 1 shows the banner; 0, 2 and 3 hide it
		if(consentInformation.getConsentStatus() == 1){
			adsDisabled = false;
		}else if(consentInformation.getConsentStatus() == 2 || consentInformation.getConsentStatus() == 0 || consentInformation.getConsentStatus() == 3){
			adsDisabled = true;
		}
		// restartGame is posted to rootLayout so it runs after this callback returns, with
		// adsDisabled already decided.
		rootLayout.post(this::restartGame);
	}

	/**
	 * historyIndex is a 1-based count into historyKinds. Zero or a negative value returns at once;
	 * otherwise entry historyIndex - 1 chooses the animation.
	 */
	public void undoStep(int historyIndex) {
		if(historyIndex <= 0){
			return;
		}
		else{
			// Kinds by the animation they pick: 1 undoes a stock deal, 2 undoes a collected run
			// and 0 undoes a move. The three checks are separate ifs on the same entry, so at most
			// one matches; any other kind does nothing and leaves inputLocked as it was.
			if( SpiderBoard.historyKinds.get( historyIndex-1 ) == 1 ){
				inputLocked = true;
				animateDealUndo(historyIndex);
			}
			if( SpiderBoard.historyKinds.get( historyIndex-1 ) == 2 ){
				inputLocked = true;
				animateCollectUndo(historyIndex);
			}
			if( SpiderBoard.historyKinds.get( historyIndex-1 ) == 0 ){
				inputLocked = true;
				animateMoveUndo(historyIndex);
			}
		}		
		
	}

	int dealSoundStreamId;
	/**
	 * Sizes cards from the board width and places the stock piles, the flying deal views, the
	 * completed piles and all 770 slots.
	 */
	public void layoutBoard()
	{

		FrameLayout.LayoutParams layoutParams1;

		View v = findViewById(ResourceIds.resIdUpperHe);
		boardWidth = v.getWidth();
		// Card width is a tenth of the measured width of the resIdUpperHe view, and height is
		// width times 1.4 times 0.96, that is 1.344 times the width. Example: 800 px gives width
		// 80 and height 107.52, cast to 107 wherever an int is needed.
		SpiderBoard.cardHeight = SpiderBoard.cardWidth = boardWidth / (float) 10;
		SpiderBoard.cardHeight = 1.4f * SpiderBoard.cardHeight * 0.96f;

		FrameLayout.LayoutParams firstStockParams = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
		firstStockParams.gravity = Gravity.START | Gravity.TOP;
		// Pile 1 sits one card width from the left edge and half a card height from the top.
		firstStockParams.leftMargin = ((int) SpiderBoard.cardWidth) * (1);
		firstStockParams.topMargin = (int) SpiderBoard.cardHeight / 2;

		SpiderBoard.stockViews[0].getLayoutParams().width = (int) SpiderBoard.cardWidth;
		SpiderBoard.stockViews[0].getLayoutParams().height = (int) SpiderBoard.cardHeight;
		SpiderBoard.stockViews[0].setLayoutParams(firstStockParams);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		layoutParams1.leftMargin = ((int) SpiderBoard.cardWidth) * (1) + ((int) SpiderBoard.cardWidth / 4);
		layoutParams1.topMargin = (int) SpiderBoard.cardHeight / 2;

		SpiderBoard.stockViews[1].getLayoutParams().width = (int) SpiderBoard.cardWidth;
		SpiderBoard.stockViews[1].getLayoutParams().height = (int) SpiderBoard.cardHeight;
		SpiderBoard.stockViews[1].setLayoutParams(layoutParams1);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		layoutParams1.leftMargin = ((int) SpiderBoard.cardWidth) * (1) + ((int) SpiderBoard.cardWidth / 4) * (2);
		layoutParams1.topMargin = (int) SpiderBoard.cardHeight / 2;

		SpiderBoard.stockViews[2].getLayoutParams().width = (int) SpiderBoard.cardWidth;
		SpiderBoard.stockViews[2].getLayoutParams().height = (int) SpiderBoard.cardHeight;
		SpiderBoard.stockViews[2].setLayoutParams(layoutParams1);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		layoutParams1.leftMargin = ((int) SpiderBoard.cardWidth) * (1) + ((int) SpiderBoard.cardWidth / 4) * (3);
		layoutParams1.topMargin = (int) SpiderBoard.cardHeight / 2;

		SpiderBoard.stockViews[3].getLayoutParams().width = (int) SpiderBoard.cardWidth;
		SpiderBoard.stockViews[3].getLayoutParams().height = (int) SpiderBoard.cardHeight;
		SpiderBoard.stockViews[3].setLayoutParams(layoutParams1);

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		// Pile 5's offset is a full card width past pile 1, the fourth quarter step.
		layoutParams1.leftMargin = ((int) SpiderBoard.cardWidth) * (1) + ((int) SpiderBoard.cardWidth);
		layoutParams1.topMargin = (int) SpiderBoard.cardHeight / 2;

		SpiderBoard.stockViews[4].getLayoutParams().width = (int) SpiderBoard.cardWidth;
		SpiderBoard.stockViews[4].getLayoutParams().height = (int) SpiderBoard.cardHeight;
		SpiderBoard.stockViews[4].setLayoutParams(layoutParams1);
		// Piles are raised in reverse so pile 1 ends on top, matching layoutStockPiles.
		SpiderBoard.stockViews[4].bringToFront();
		SpiderBoard.stockViews[3].bringToFront();
		SpiderBoard.stockViews[2].bringToFront();
		SpiderBoard.stockViews[1].bringToFront();
		SpiderBoard.stockViews[0].bringToFront();

		for (View ith : SpiderBoard.columnViews)
		{
			ith.getLayoutParams().width = (int) SpiderBoard.cardWidth;
			ith.getLayoutParams().height = (int) SpiderBoard.cardHeight;
			// Every flying deal card shares the first stock view's params object, so all of them sit
			// exactly on stockViews[0].
			ith.setLayoutParams(firstStockParams);
		}

		layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
		layoutParams1.gravity = Gravity.START | Gravity.TOP;
		// Every view of the completed pile shares one params object placed eight card widths in, on
		// the same row as the stock.
		layoutParams1.leftMargin = ((int) SpiderBoard.cardWidth) * (8);
		layoutParams1.topMargin = (int) SpiderBoard.cardHeight / 2;

		for (View ih : SpiderBoard.completedViews)
		{
			ih.getLayoutParams().width = (int) SpiderBoard.cardWidth;
			ih.getLayoutParams().height = (int) SpiderBoard.cardHeight;
			ih.setLayoutParams(layoutParams1);
		}

		int currentLeft = 0;
		int currentTop = 0;
		// Slots are placed row by row, ten per row: currentLeft is the column and currentTop the
		// row, with currentLeft reset and currentTop advanced after every tenth slot.
		for (int i = 0; i < SpiderBoard.cardIds.length; i++)
		{
			layoutParams1 = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);

			// Left is column times card width; top is half a card, plus a card, plus a third of a
			// card, plus half a card width per row. Example with width 80 and height 107: slot 23,
			// column 3 and row 2, gets left 240 and top 53 + 107 + 35 + 80 = 275.
			placeCard(i, layoutParams1, ((int) SpiderBoard.cardWidth) * (currentLeft), (int) SpiderBoard.cardHeight / 2 + (int) SpiderBoard.cardHeight + (int) SpiderBoard.cardHeight / 3 + (int) SpiderBoard.cardWidth / 2 * (currentTop));
			currentLeft++;

			if (currentLeft != 10)
				continue;

			currentLeft = 0;
			currentTop++;
		}
	}

	/**
	 * Adds one snapshot of the counters at position undoCount in each history list. It must run
	 * before recordStep, because recordStep increments undoCount.
	 */
	public void saveBoardState()
	{

		// Example: the first step is saved at index 0 while undoCount is 0; recordStep then makes
		// undoCount 1, and undoing that step sets undoCount back to 0 and reads these index-0
		// values.
		SpiderBoard.dealtHistory.add(SpiderBoard.undoCount, SpiderBoard.dealtCount);
		SpiderBoard.columnStateHistory0.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn0);
		SpiderBoard.columnStateHistory1.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn1);
		SpiderBoard.columnStateHistory2.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn2);
		SpiderBoard.columnStateHistory3.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn3);
		SpiderBoard.columnStateHistory4.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn4);
		SpiderBoard.columnStateHistory5.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn5);
		SpiderBoard.columnStateHistory6.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn6);
		SpiderBoard.columnStateHistory7.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn7);
		SpiderBoard.columnStateHistory8.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn8);
		SpiderBoard.columnStateHistory9.add(SpiderBoard.undoCount, SpiderBoard.minRowColumn9);
		SpiderBoard.completedCountHistory.add(SpiderBoard.undoCount, SpiderBoard.completedCount);
	}

	/**
	 * A move goes to an empty first-row slot (indices 0–9) if there is one. Otherwise it goes to
	 * the slot directly below the target (target + 10) if that slot is empty. If neither applies,
	 * or no run is pending (runCards[0] is -1), all selection state is cleared.
	 */
	public void resolveSelection(int[] cardIds)
	{
		// First case: a run is held and the target is an empty first-row slot, so the run is
		// animated into it.
		if (SpiderBoard.runCards[0] != -1 && SpiderBoard.targetIndex >= 0 && SpiderBoard.targetIndex <= 9 && cardIds[SpiderBoard.targetIndex] == -1)
		{
			// The move sound plays only while sound is on, at half volume on both sides, once, at
			// normal rate; its stream id replaces the previous one.
			if (soundEnabled)
				bgmStreamId = soundPool.play(bgmSoundId, 0.5F, 0.5F, 0, 0, 1.0F);
			boardAnimator.animateRunMove(SpiderBoard.sourceIndex, SpiderBoard.targetIndex, SpiderBoard.runCards, SpiderBoard.cardViews);

		}
		else if (SpiderBoard.runCards[0] != -1 && cardIds[SpiderBoard.targetIndex + 10] == -1)
		{
			if (soundEnabled)
				bgmStreamId = soundPool.play(bgmSoundId, 0.5F, 0.5F, 0, 0, 1.0F);
			// Second case, reached when the slot directly under the target is empty: the run is
			// animated to sit under the target card.
			boardAnimator.animateRunBelow(SpiderBoard.sourceIndex, SpiderBoard.targetIndex, SpiderBoard.runCards, SpiderBoard.cardViews);
		}
		else
		{
			// Neither case: the held run is dropped and every selection field reset, then the
			// board is restacked and refitted.
			Arrays.fill(SpiderBoard.runCards, -1);
			SpiderBoard.selectionState = 0;
			SpiderBoard.sourceColumn = -1;
			SpiderBoard.targetColumn = -1;
			SpiderBoard.sourceIndex = -1;
			SpiderBoard.targetIndex = -1;
			SpiderBoard.isAutoPlaying = false;
			bringCardsToFront();
		}
	}

	/**
	 * Appends one history step: its kind at index undoCount and its slot pairs at undoCount * 13 +
	 * col. Example: step index 2 writes history entries 26 onward, and the undo animations read
	 * the same block back from (level - 1) * 13.
	 */
	public void recordStep(int kind, int[] firstLevel, int[] secondLevel)
	{

		SpiderBoard.historyKinds.add(SpiderBoard.undoCount, kind);

		for (int col = 0; col < firstLevel.length; col++)
		{

			SpiderBoard.historyTo.add(SpiderBoard.undoCount * 13 + col, secondLevel[col]);
			SpiderBoard.historyFrom.add(SpiderBoard.undoCount * 13 + col, firstLevel[col]);
		}
		// Raising undoCount after the step is stored makes it the 1-based number of the latest
		// step, which is what the undo button passes to undoStep.
		SpiderBoard.undoCount++;
	}

	/**
	 * This is a two-tap selection. selectionState 0 means the next tap picks the source card, and 1
	 * means it picks the target. Any tap that fits neither state resets the selection.
	 */
	public void markSelection(int viewIndex, int[] cardIds)
	{
		// START and TARGET are the two values of SpiderBoard.selectionState.
		final int START = 0;
		final int TARGET = 1;

		if (SpiderBoard.selectionState == START && viewIndex != -1)
		{
			// sourceColumn holds the card id of the picked slot, not a column number, read from
			// the cloned array passed in.
			SpiderBoard.sourceColumn = cardIds[viewIndex];
			SpiderBoard.selectionState = TARGET;
		}
		else if (SpiderBoard.selectionState == TARGET && SpiderBoard.targetIndex != -1)
		{
			// targetColumn likewise holds the id of the card at the target slot; a target of -1
			// fails every band test below.
			SpiderBoard.targetColumn = cardIds[SpiderBoard.targetIndex];
			SpiderBoard.selectionState = START;

			// The move is accepted when the target card is one rank above the selected card
			// (card ids repeat every 13), or when the target is an empty first-row slot.
			if (SpiderBoard.targetColumn < 13 && SpiderBoard.targetColumn > 0 && (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 78 || SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 91))
			{
				// Every branch is the same test written out for one 13-id band: sourceColumn + 1
				// equals targetColumn modulo 13. Example: source 4 and target 18 pass through the
				// second band since 4 + 1 == 18 - 13. Ids that are multiples of 13 fall in no
				// band, so such a card never takes another.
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
				// A rejected target sends the run back above viewIndex; the state is already back
				// at START.
				returnRun(viewIndex);
				return;
			}
			return;
		}
		else
		{
			// A tap that is neither a first pick nor a target with a known slot resets the
			// selection.
			SpiderBoard.selectionState = 0;
			SpiderBoard.sourceColumn = -1;
			SpiderBoard.targetColumn = -1;
			SpiderBoard.sourceIndex = -1;
			SpiderBoard.targetIndex = -1;
		}
		// Reached only from the first-pick and reset branches, since the target branch returns
		// before it.
		bringCardsToFront();
	}

	// Moves the cards recorded for the given entry back onto the stock pile, then restores that entry.
	public void animateDealUndo(final int level)
	{

		// All -1 first, so entries 10–12, which a deal never uses, stay -1.
		Arrays.fill(columnLockFlags, -1);

		SpiderBoard.isAutoPlaying = true;

		for (int i = 0; i < 10; i++)
		{
			// Reads the ten slots saved for step level; for level 3 that is historyFrom entries
			// 26–35.
			columnLockFlags[i] = SpiderBoard.historyFrom.get((level - 1) * 13 + i);
		}

		ObjectAnimator[] animationNextCards = new ObjectAnimator[10];

		View target;
		// The target is the pile this deal emptied: dealtCount 10 means pile 1, 20 pile 2, 30 pile
		// 3, 40 pile 4, and any other value, including 50, pile 5.
		if (SpiderBoard.dealtCount == 10)
			target = SpiderBoard.stockViews[0];
		else if (SpiderBoard.dealtCount == 20)
			target = SpiderBoard.stockViews[1];
		else if (SpiderBoard.dealtCount == 30)
			target = SpiderBoard.stockViews[2];
		else if (SpiderBoard.dealtCount == 40)
			target = SpiderBoard.stockViews[3];
		else
			target = SpiderBoard.stockViews[4];

		for (int i = 0; i < 10; i++)
		{

			if (columnLockFlags[i] != -1)
			{

				// The card and then the pile are raised, so the card travels above other slots
				// while the pile ends on top of it.
				SpiderBoard.cardViews[columnLockFlags[i]].bringToFront();
				target.bringToFront();

				// The translation is the pile position minus the card's own position, so each card
				// ends drawn over the pile.
				PropertyValuesHolder translateXPropertyHolder = PropertyValuesHolder.ofFloat("translationX", target.getLeft() - SpiderBoard.cardViews[columnLockFlags[i]].getLeft());
				PropertyValuesHolder translateYPropertyHolder = PropertyValuesHolder.ofFloat("translationY", target.getTop() - SpiderBoard.cardViews[columnLockFlags[i]].getTop());
				// All ten use the same 100 ms duration and start together.
				animationNextCards[i] = ObjectAnimator.ofPropertyValuesHolder(SpiderBoard.cardViews[columnLockFlags[i]], translateXPropertyHolder, translateYPropertyHolder).setDuration(100);
				animationNextCards[i].start();
			}
		}

		// The indices are copied into separate arrays before the end callback runs, because
		// undoDeal receives these copies rather than columnLockFlags. columnRunLengths is
		// taken from columnSortKeys, not from the entry.
		for (int i = 0; i < columnLockFlags.length; i++)
		{

			columnSuitCounts[i] = columnLockFlags[i];
			columnRunLengths[i] = columnSortKeys[i];
		}

		// The listener sits on column 9's animator; since all ten end together, its end stands for
		// the whole group.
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
					// positions before undoDeal clears them.
					ObjectAnimator.ofFloat(SpiderBoard.cardViews[columnLockFlags[i]], "translationX", 0, 0).start();
					ObjectAnimator.ofFloat(SpiderBoard.cardViews[columnLockFlags[i]], "translationY", 0, 0).start();
				}

				undoDeal(columnSuitCounts, columnRunLengths, level);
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
	 * The finders are tried in a fixed priority: oneSuitMode, then twoSuitMode, then fourSuitMode.
	 * Each one sets hintFound. If nothing is found, selection and auto-play state are cleared.
	 * checkWin runs in every case.
	 */
	public void onRoundEnd()
	{
		// Cleared first so the finder's result alone decides whether a run is collected this
		// round.
		SpiderBoard.hintFound = false;
		if (SpiderBoard.oneSuitMode)
		{
			// Sets hintFound and hintStart when the board holds a run to collect.
			hintFinder.findHint();
			// A found run is animated from hintStart into the completed piles; otherwise the faces
			// are refreshed and the turn's selection state cleared.
			if (SpiderBoard.hintFound)
				boardAnimator.animateCollect(SpiderBoard.hintStart, SpiderBoard.completedCards, SpiderBoard.cardIds, SpiderBoard.completedViews, SpiderBoard.cardViews);
			else
			{
				// refreshCardFaces turns over any card uncovered by the move that just ended.
				refreshCardFaces();
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;
				SpiderBoard.selectionState = 0;
				SpiderBoard.isAutoPlaying = false;
				Arrays.fill(SpiderBoard.runCards, -1);
				bringCardsToFront();
			}
		}
		else if (SpiderBoard.twoSuitMode)
		{
			solver.findMovableRun();
			if (SpiderBoard.hintFound)
				boardAnimator.animateCollect(SpiderBoard.hintStart, SpiderBoard.completedCards, SpiderBoard.cardIds, SpiderBoard.completedViews, SpiderBoard.cardViews);
			else
			{
				refreshCardFaces();
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;
				SpiderBoard.selectionState = 0;
				SpiderBoard.isAutoPlaying = false;
				Arrays.fill(SpiderBoard.runCards, -1);
				bringCardsToFront();
			}
		}
		else if (SpiderBoard.fourSuitMode)
		{
			hintEngine.findStart();
			if (SpiderBoard.hintFound)
				boardAnimator.animateCollect(SpiderBoard.hintStart, SpiderBoard.completedCards, SpiderBoard.cardIds, SpiderBoard.completedViews, SpiderBoard.cardViews);
			else
			{
				refreshCardFaces();
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;
				SpiderBoard.selectionState = 0;
				SpiderBoard.isAutoPlaying = false;
				Arrays.fill(SpiderBoard.runCards, -1);
				bringCardsToFront();
			}
		}
		// The win test runs after every round, whether or not a run was collected.
		checkWin();
	}

	/**
	 * Rolls the board back to entry level - 1. The order matters: cards are returned to stockCards
	 * using the current dealtCount, and only then is dealtCount restored from history.
	 */
	public void undoDeal(int[] emptySlots, int[] flippedSlots, int level)
	{

		for (int i = 0; i < 10; i++)
		{
			{
				// Skips -1 entries, the columns this deal did not reach.
				if (emptySlots[i] != -1)
				{

					// The view's image is cleared along with its background; the full redraw below
					// sets the background again from cardIds.
					SpiderBoard.cardViews[emptySlots[i]].clearAnimation();
					SpiderBoard.cardViews[emptySlots[i]].setImageResource(0);
					// The ten returned cards fill stockCards from dealtCount - 10. For example,
					// with dealtCount 30 they land in slots 20–29.
					SpiderBoard.stockCards[SpiderBoard.dealtCount - 10 + i] = SpiderBoard.cardIds[emptySlots[i]];
					SpiderBoard.cardIds[emptySlots[i]] = -1;
					SpiderBoard.cardViews[emptySlots[i]].setBackgroundResource(0);
				}
			}
		}
		// Card backgrounds are redrawn from cardImages after the removed slots are set to -1, so
		// those slots come out blank.
		for (int i = 0; i < SpiderBoard.cardIds.length; i++)
		{
			if (SpiderBoard.cardIds[i] == -1)
				SpiderBoard.cardViews[i].setBackgroundResource(0);
			else
				SpiderBoard.cardViews[i].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[i]]);
		}

		// undoCount returns to level - 1, the index of the snapshot saved just before this deal,
		// and all counters are read back from there.
		SpiderBoard.undoCount = level - 1;
		SpiderBoard.dealtCount = SpiderBoard.dealtHistory.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn0 = SpiderBoard.columnStateHistory0.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn1 = SpiderBoard.columnStateHistory1.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn2 = SpiderBoard.columnStateHistory2.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn3 = SpiderBoard.columnStateHistory3.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn4 = SpiderBoard.columnStateHistory4.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn5 = SpiderBoard.columnStateHistory5.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn6 = SpiderBoard.columnStateHistory6.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn7 = SpiderBoard.columnStateHistory7.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn8 = SpiderBoard.columnStateHistory8.get(SpiderBoard.undoCount);
		SpiderBoard.minRowColumn9 = SpiderBoard.columnStateHistory9.get(SpiderBoard.undoCount);
		SpiderBoard.completedCount = SpiderBoard.completedCountHistory.get(SpiderBoard.undoCount);

		for (int i = 0; i < 770; i++)
		{
			if (SpiderBoard.cardIds[i] == -1)
				SpiderBoard.cardViews[i].setBackgroundResource(0);
		}

		// All piles are shown, then the ones already used are hidden again. Example: dealtCount 20
		// hides piles 1 and 2 and places the flying views at pile 3.
		SpiderBoard.stockViews[4].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[3].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[2].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[1].setVisibility(View.VISIBLE);
		SpiderBoard.stockViews[0].setVisibility(View.VISIBLE);

		// At 50 every pile is used and no flying-view layout is needed.
		if (SpiderBoard.dealtCount >= 50)
		{
			SpiderBoard.stockViews[4].setVisibility(View.GONE);
			SpiderBoard.stockViews[3].setVisibility(View.GONE);
			SpiderBoard.stockViews[2].setVisibility(View.GONE);
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
		}
		else if (SpiderBoard.dealtCount >= 40)
		{
			SpiderBoard.stockViews[3].setVisibility(View.GONE);
			SpiderBoard.stockViews[2].setVisibility(View.GONE);
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			// The dealing cards are laid out for the nearest multiple of ten dealt at or below
			// dealtCount.
			layoutDealingCards(40);
		}
		else if (SpiderBoard.dealtCount >= 30)
		{
			SpiderBoard.stockViews[2].setVisibility(View.GONE);
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			layoutDealingCards(30);
		}
		else if (SpiderBoard.dealtCount >= 20)
		{
			SpiderBoard.stockViews[1].setVisibility(View.GONE);
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			layoutDealingCards(20);
		}
		else if (SpiderBoard.dealtCount >= 10)
		{
			SpiderBoard.stockViews[0].setVisibility(View.GONE);
			layoutDealingCards(10);
		}
		else
		{
			layoutDealingCards(0);
		}

		SpiderBoard.targetIndex = -1;
		SpiderBoard.sourceIndex = -1;
		SpiderBoard.sourceColumn = -1;
		SpiderBoard.targetColumn = -1;
		SpiderBoard.selectionState = 0;

		SpiderBoard.isAutoPlaying = false;
		Arrays.fill(SpiderBoard.runCards, -1);
		// The undo is complete here, so the undo button works again.
		inputLocked = false;

		refreshCardFaces();

		bringCardsToFront();
		// Refreshes the helper's hint state; with resumeEnabled it also starts the next undo.
		updateHelpers();
	}



    boolean adsReady;
    int[] backupColumns;
    boolean adFinished;
    /**
     * Slots to empty (currentColumns) and slots that receive the cards back (frontColumns) for the
     * move being undone, paired by position.
     */
    int[] currentColumns;
    int[] frontColumns;
    /**
     * Clones of those two arrays, taken before the animation, that undoMove receives at its end.
     */
    int[] startColumns;
    int[] startRows;

    /**
     * Shuffles the 104 ids, places the first 54 in slots 0–53 and the other 50 in stockCards,
     * moves surplus kings between stock columns and leaves only each column's bottom card face up.
     */
    public void shuffleAndDeal() {

        int[] columnCount = new int[10];


        ArrayList<Integer> allCards = new ArrayList<>();
        for (int i = 0; i < 104; i++) {
            allCards.add(i);
        }
        // Collections.shuffle without a Random argument uses its own source of randomness, not the
        // random field.
        Collections.shuffle(allCards);

        int tableauIndex = 0, stockIndex = 0;
        for (int i = 0; i < 104; i++) {
            // Slots 0–53 fill rows 0–4 completely and slots 50–53 of row 5, giving columns 0–3 six
            // cards and columns 4–9 five.
            if(tableauIndex!=54){
                SpiderBoard.cardIds[tableauIndex] = allCards.get(i);
                // Every placed card is first drawn face up; the loop after this one turns them all
                // over.
                SpiderBoard.cardViews[tableauIndex].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[tableauIndex]]);
                tableauIndex++;
                cardDrawables[allCards.get(i)]= -1;

            }
            else{
                // stockIndex stops at 50, which is also all that is left after 54 tableau cards.
                if(stockIndex!=50){
                    SpiderBoard.stockCards[stockIndex] = allCards.get(i);
                    stockIndex++;
                    cardDrawables[allCards.get(i)]=-1;
                }
            }
        }

        // All dealt slots show the card back; the last lines of this method turn the ten bottom
        // cards face up again.
        for (int i = 0; i < 770; i++) {
            if (SpiderBoard.cardIds[i] != -1) {
                SpiderBoard.cardViews[i].setBackgroundResource(DrawableIds.cardBack);
            }
        }

        // Stock entry col + j for j = 0, 10, ... 40 is the card column col receives on deal j / 10
        // + 1, since dealFromStock gives column c entry dealtCount + c. columnCount therefore
        // counts the kings each column will get from the stock.
        for (int col = 0; col < 10; col++) {
            for (int j = 0; j < 50; j += 10) {
                int card = SpiderBoard.stockCards[col + j];
                if (card == 12 || card == 25 || card == 38 || card == 51 ||
                        card == 64 || card == 77 || card == 90 || card == 103) { // مقادیر مربوط به King ها
                    columnCount[col]++;
                }
            }
        }

        // Five passes; each pass moves at most one king out of each column holding two or more, to
        // the first column that will receive none.
        for (int iter = 0; iter < 5; iter++) { // تعداد تکرار برای جابجایی
            for (int col = 0; col < 10; col++) {
                if (2 <= columnCount[col]) { // اگر دو کینگ یا بیشتر در ستون باشد
                    targetLoop:
                    for (int targetCol = 0; targetCol < 10; targetCol++) {
                        if (columnCount[targetCol] == 0) { // ستون بدون کینگ
                            for (int i = 0; i < 50; i += 10) {
                                int k = SpiderBoard.stockCards[col + i];
                                if (k == 12 || k == 25 || k == 38 || k == 51 ||
                                        k == 64 || k == 77 || k == 90 || k == 103) { // مقادیر مربوط به King ها
                                    int randomRow;
                                    do {
                                        // The king lands in a random one of the target column's
                                        // five stock entries, targetCol, targetCol + 10, ...
                                        // targetCol + 40. The target holds no king, so the card
                                        // swapped out is not a king and both counts stay exact.
                                        randomRow = random.nextInt(5) * 10 + targetCol;
                                    } while (col + i == randomRow);

                                    // Example: kings at entries 3 and 33 give column 3 a count of
                                    // 2; with column 7 free of kings, entry 3 may swap with entry
                                    // 27, so column 7 now gets a king on deal 3.
                                    int temp = SpiderBoard.stockCards[col + i];
                                    SpiderBoard.stockCards[col + i] = SpiderBoard.stockCards[randomRow];
                                    SpiderBoard.stockCards[randomRow] = temp;

                                    columnCount[targetCol]++;
                                    columnCount[col]--;
                                    break targetLoop;
                                }
                            }
                        }
                    }
                }
            }
        }

        // The bottom card of each column, slots 50–53 for columns 0–3 and 44–49 for columns 4–9,
        // is turned face up.
        SpiderBoard.cardViews[50].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[50]]);
        SpiderBoard.cardViews[51].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[51]]);
        SpiderBoard.cardViews[52].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[52]]);
        SpiderBoard.cardViews[53].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[53]]);

        SpiderBoard.cardViews[44].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[44]]);
        SpiderBoard.cardViews[45].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[45]]);
        SpiderBoard.cardViews[46].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[46]]);
        SpiderBoard.cardViews[47].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[47]]);
        SpiderBoard.cardViews[48].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[48]]);
        SpiderBoard.cardViews[49].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[49]]);

    }

    /**
     * Plays a move backwards: each card slides from the slot it now holds to the slot it came
     * from, and undoMove commits the change when the last slide ends. The parameter is the 1-based
     * history step, not a column.
     */
    public void animateMoveUndo(final int columnIndex) {

        // Both arrays start all -1 so unused entries are recognised later.
        for (int h = 0; h < currentColumns.length; h++) {
            currentColumns[h] = -1;
            frontColumns[h] = -1;
        }

        SpiderBoard.isAutoPlaying = true;
        int col = 0;
        int co = 0;

        for (int j = 0; j < 13; j++) {


            // historyFrom holds, for this step, the slots the moved cards occupy now; the first -1
            // ends the list.
            if(SpiderBoard.historyFrom.get(((columnIndex-1)*13)+j)==-1)
                break;
            else {
                currentColumns[col] = SpiderBoard.historyFrom.get((columnIndex-1)*13+j);
                col++;
            }

            // historyTo holds the slot each card returns to; its entries other than -1 are packed
            // in order alongside.
            if(SpiderBoard.historyTo.get(((columnIndex-1)*13)+j)!=-1){
                frontColumns[co]=SpiderBoard.historyTo.get(((columnIndex-1)*13)+j);
                co++;
                }


        }

        // Index of the last filled entry: for a three-card run it is 2, so three animators are
        // made and the listener goes on the third.
        int countCommon=0;
        for (int j = 0; j < currentColumns.length; j++) {
              if(currentColumns[j]!=-1){
                  countCommon=j;
             }
        }


        ObjectAnimator[] objectAnimators=new ObjectAnimator[countCommon+1];


        for (int j = 0; j < currentColumns.length; j++) {
            if(currentColumns[j]!=-1){

                // The moving card and its destination are raised so the moving card stays visible
                // across other columns.
                getSlotView(currentColumns[j]).bringToFront();
                getSlotImage(frontColumns[j]).bringToFront();

               // The translation is destination minus current position, read from the laid-out
               // bounds.
               PropertyValuesHolder propertyValuesHolderX
                        = PropertyValuesHolder.ofFloat("translationX", (getSlotImage(frontColumns[j])).getLeft() - getSlotView(currentColumns[j]).getLeft());
                PropertyValuesHolder propertyValuesHolderY
                        = PropertyValuesHolder.ofFloat("translationY", (getSlotImage(frontColumns[j])).getTop() - getSlotView(currentColumns[j]).getTop());
             // 100 ms per card, all started together.
             objectAnimators[j] = ObjectAnimator.ofPropertyValuesHolder(getSlotView(currentColumns[j]), propertyValuesHolderX,
                        propertyValuesHolderY).setDuration(100);


                objectAnimators[j].start();

            }

        }

        // Frozen copies for undoMove, since the field arrays are refilled by the next
        // animateMoveUndo.
        startColumns=currentColumns.clone();
        startRows=frontColumns.clone();
        objectAnimators[countCommon].addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {

                for (int j = 0; j < currentColumns.length; j++) {

                    if(currentColumns[j]==-1)
                        break;
                        // Translations go back to 0 so the views return to their layout positions
                        // before undoMove rewrites the slots.
                        ObjectAnimator.ofFloat(getSlotView(currentColumns[j]), "translationX", 0, 0).start();
                        ObjectAnimator.ofFloat(getSlotView(currentColumns[j]), "translationY", 0, 0).start();

                }



                    // Moves the cards in cardIds, redraws the board, and rolls the history back
                    // to step columnIndex - 1.
                    undoMove(startColumns, startRows, columnIndex);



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
     * Decides whether the selected card may be dropped on slot targetColumn, which here is a slot
     * index: a column-end card one rank above the selected card, or an empty first-row slot.
     */
    public boolean canMoveCard(int targetColumn) {

        // No selection, no slot, or an empty slot below row 0 rejects at once.
        if ((SpiderBoard.selectionState != 1 || targetColumn == -1) ||
                (SpiderBoard.cardIds[targetColumn] == -1 && (!(targetColumn <=9)))) {
            return false; // شرط اول برقرار نیست
        }

        // Card ids of the selected slot and of the target slot.
        int selectedCard = SpiderBoard.cardIds[SpiderBoard.sourceIndex];
        int targetCard = SpiderBoard.cardIds[targetColumn];

        // کارت مقصد باید یک رتبه بالاتر از کارت انتخاب‌شده باشد، با هر خال
        if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard < 13 && targetCard > 0) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52 ||
                    selectedCard + 1 == targetCard + 65 ||
                    selectedCard + 1 == targetCard + 78 ||
                    selectedCard + 1 == targetCard + 91;
        } else if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard > 13 && targetCard < 26) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52 ||
                    selectedCard + 1 == targetCard + 65 ||
                    selectedCard + 1 == targetCard + 78;
        } else if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard > 26 && targetCard < 39) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52 ||
                    selectedCard + 1 == targetCard + 65;
        } else if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard > 39 && targetCard < 52) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39 ||
                    selectedCard + 1 == targetCard + 52;
        } else if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard > 52 && targetCard < 65) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 52 ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26 ||
                    selectedCard + 1 == targetCard + 39;
        } else if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard > 65 && targetCard < 78) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 65 ||
                    selectedCard + 1 == targetCard - 52 ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13 ||
                    selectedCard + 1 == targetCard + 26;
        } else if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard > 78 && targetCard < 91) {
            return selectedCard + 1 == targetCard ||
                    selectedCard + 1 == targetCard - 78 ||
                    selectedCard + 1 == targetCard - 65 ||
                    selectedCard + 1 == targetCard - 52 ||
                    selectedCard + 1 == targetCard - 39 ||
                    selectedCard + 1 == targetCard - 26 ||
                    selectedCard + 1 == targetCard - 13 ||
                    selectedCard + 1 == targetCard + 13;
        } else if ((targetColumn <(SpiderBoard.cardIds.length - 10)) && SpiderBoard.cardIds[targetColumn + 10] == -1 && targetCard > 91 && targetCard < 104) {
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
     * Commits an undone move: every card id moves from back[i] to front[i], the counters return to
     * snapshot k - 1, and the board is redrawn and refitted.
     */
    public void undoMove(int[] back, int[] front, int k) {

        // بروزرسانی نمای زمین بازی
        for (int i = 0; i < 13; i++) {
            // انتقال کارت‌ها به محل‌های قبلی و پاک‌سازی محل‌های جدید
            if(back[i]!=-1){
                SpiderBoard.cardViews[back[i]].clearAnimation();
                // The background set here is cleared again a few steps below; the full redraw that
                // follows decides the final face.
                SpiderBoard.cardViews[back[i]].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[back[i]]]);
                SpiderBoard.cardViews[back[i]].setImageResource(0);

                SpiderBoard.cardViews[back[i]].setImageResource(0);
                // The id is copied before the source slot is cleared, so the order of these two
                // writes matters.
                SpiderBoard.cardIds[front[i]] = SpiderBoard.cardIds[back[i]];
                SpiderBoard.cardIds[back[i]] = -1;

                SpiderBoard.cardViews[back[i]].setBackgroundResource(0);
                }

        }

        // Full redraw, so the slot art always matches cardIds after cards have been moved.
        for (int i = 0; i < SpiderBoard.cardIds.length; i++) {
            if(SpiderBoard.cardIds[i]==-1)
                SpiderBoard.cardViews[i].setBackgroundResource(0);
            else
                SpiderBoard.cardViews[i].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[i]]);
        }


        // undoCount becomes k - 1, the snapshot taken just before the move, and every counter,
        // including each column's face-up row, comes from there.
        SpiderBoard.undoCount = k - 1;
        SpiderBoard.dealtCount = SpiderBoard.dealtHistory.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn0 = SpiderBoard.columnStateHistory0.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn1 = SpiderBoard.columnStateHistory1.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn2 = SpiderBoard.columnStateHistory2.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn3 = SpiderBoard.columnStateHistory3.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn4 = SpiderBoard.columnStateHistory4.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn5 = SpiderBoard.columnStateHistory5.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn6 = SpiderBoard.columnStateHistory6.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn7 = SpiderBoard.columnStateHistory7.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn8 = SpiderBoard.columnStateHistory8.get(SpiderBoard.undoCount);
        SpiderBoard.minRowColumn9 = SpiderBoard.columnStateHistory9.get(SpiderBoard.undoCount);
        SpiderBoard.completedCount = SpiderBoard.completedCountHistory.get(SpiderBoard.undoCount);

        // ریست متغیرهای انیمیشن
        SpiderBoard.sourceColumn = -1;
        SpiderBoard.targetColumn = -1;
        SpiderBoard.sourceIndex = -1;
        SpiderBoard.targetIndex = -1;
        SpiderBoard.selectionState = 0;
        SpiderBoard.isAutoPlaying=false;
        Arrays.fill(SpiderBoard.runCards, -1);
        inputLocked=false;
        // Faces are refreshed after the counters are restored, so the restored minRowColumn values
        // decide which cards show faces.
        refreshCardFaces();
        bringCardsToFront();
        updateHelpers();
    }

    /**
     * The test reads an empty first row together with a used-up stock, shown by the last stock
     * entry being -1, as a win.
     */
    public void checkWin() {
        if (SpiderBoard.cardIds[0] == -1 && SpiderBoard.cardIds[1] == -1 && SpiderBoard.cardIds[2] == -1 && SpiderBoard.cardIds[3] == -1 && SpiderBoard.cardIds[4] == -1 && SpiderBoard.cardIds[5] == -1 && SpiderBoard.cardIds[6] == -1 && SpiderBoard.cardIds[7] == -1 && SpiderBoard.cardIds[8] == -1 && SpiderBoard.cardIds[9] == -1 && SpiderBoard.stockCards[SpiderBoard.stockCards.length - 1] == -1) {
            // Undo and reset are hidden so the finished board cannot be changed; resetGame shows
            // them again.
            undoButton.setVisibility(View.GONE);
            resetButton.setVisibility(View.GONE);
            animating=true;
            busy = false;
            // The banner overlay is raised above the cards before the win image is set.
            boardImage2.bringToFront();
            boardImage2.setImageResource(DrawableIds.winBanner);
            // soundPool2 plays the deal sound at full volume when a win is shown.
            if (soundEnabled) {
                dealSoundStreamId=soundPool2.play(dealSoundId, 1, 1, 0, 0, 1);
            }
            // Shows the win dialog after 3 seconds through winDialogRunnable.
            handler.postDelayed(winDialogRunnable, 3000);
        }
    }

    /**
     * Runs the active mode's finder after an undo. With resumeEnabled, each undo ends by starting
     * the next, until undoStep receives undoCount 0 and returns.
     */
    public void updateHelpers() {
        if (SpiderBoard.oneSuitMode) {
            hintFinder.findHint();
        } else if (SpiderBoard.twoSuitMode) {
            solver.findMovableRun();
        } else if (SpiderBoard.fourSuitMode) {
            hintEngine.findStart();
        }
        if (SpiderBoard.resumeEnabled) {
            undoStep(SpiderBoard.undoCount);
        }

    }

    public void unlockInputAndShowAbout() {
        buttonLocked = false;
        showAboutDialog();
    }

    /**
     * Returns a collected run of 13 cards from completedCards to the given slots, restores
     * snapshot k - 1 and redraws the board.
     */
    public void undoCollect(int[] slots, int k) {
        for (int i = 0; i < 13; i++)
        {
            // All 13 pile views are cleared, their images having been set by animateCollectUndo.
            SpiderBoard.completedViews[i].clearAnimation();
            SpiderBoard.completedViews[i].setImageResource(0);
            // The run is the last 13 entries below completedCount. Example: completedCount 26
            // gives entries 13–25, which go to slots[0] through slots[12].
            SpiderBoard.cardIds[slots[i]] = SpiderBoard.completedCards[SpiderBoard.completedCount - 13 + i];
            SpiderBoard.completedCards[SpiderBoard.completedCount - 13 + i] = -1;
            SpiderBoard.completedViews[i].setBackgroundResource(0);
        }

        for (int i = 0; i < SpiderBoard.cardIds.length; i++) {
            if(SpiderBoard.cardIds[i]==-1)
                SpiderBoard.cardViews[i].setBackgroundResource(0);
            else
                SpiderBoard.cardViews[i].setBackgroundResource(SpiderBoard.cardImages[SpiderBoard.cardIds[i]]);

        }

        // undoCount becomes k - 1, the snapshot saved before the collection.
        SpiderBoard.undoCount = k - 1;
        SpiderBoard.dealtCount = SpiderBoard.dealtHistory.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn0 = SpiderBoard.columnStateHistory0.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn1 = SpiderBoard.columnStateHistory1.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn2 = SpiderBoard.columnStateHistory2.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn3 = SpiderBoard.columnStateHistory3.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn4 = SpiderBoard.columnStateHistory4.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn5 = SpiderBoard.columnStateHistory5.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn6 = SpiderBoard.columnStateHistory6.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn7 = SpiderBoard.columnStateHistory7.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn8 = SpiderBoard.columnStateHistory8.get( SpiderBoard.undoCount);
        SpiderBoard.minRowColumn9 = SpiderBoard.columnStateHistory9.get( SpiderBoard.undoCount);
        SpiderBoard.completedCount = SpiderBoard.completedCountHistory.get( SpiderBoard.undoCount);
        // The pile image shows a card back while any run is still collected, and nothing at 0.
        if(SpiderBoard.completedCount==0)
            SpiderBoard.completedViews[0].setImageResource(0);
        else
            SpiderBoard.completedViews[0].setImageResource(DrawableIds.cardBack);


        for (int i = 0; i < 770; i++) {
            if(SpiderBoard.cardIds[i]==-1)
                SpiderBoard.cardViews[i].setBackgroundResource(0);
        }

        // Same pile visibility rule as undoDeal: show all, then hide the piles already dealt.
        SpiderBoard.stockViews[4].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[3].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[2].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[1].setVisibility(View.VISIBLE);
        SpiderBoard.stockViews[0].setVisibility(View.VISIBLE);

        if(SpiderBoard.dealtCount>=50)
        {
            SpiderBoard.stockViews[4].setVisibility(View.GONE);
            SpiderBoard.stockViews[3].setVisibility(View.GONE);
            SpiderBoard.stockViews[2].setVisibility(View.GONE);
            SpiderBoard.stockViews[1].setVisibility(View.GONE);
            SpiderBoard.stockViews[0].setVisibility(View.GONE);
        }
        else if(SpiderBoard.dealtCount>=40)
        {
            SpiderBoard.stockViews[3].setVisibility(View.GONE);
            SpiderBoard.stockViews[2].setVisibility(View.GONE);
            SpiderBoard.stockViews[1].setVisibility(View.GONE);
            SpiderBoard.stockViews[0].setVisibility(View.GONE);
            layoutDealingCards(40);
        }
        else if(SpiderBoard.dealtCount>=30)
        {
            SpiderBoard.stockViews[2].setVisibility(View.GONE);
            SpiderBoard.stockViews[1].setVisibility(View.GONE);
            SpiderBoard.stockViews[0].setVisibility(View.GONE);
            layoutDealingCards(30);
        }
        else  if(SpiderBoard.dealtCount>=20)
        {
            SpiderBoard.stockViews[1].setVisibility(View.GONE);
            SpiderBoard.stockViews[0].setVisibility(View.GONE);
            layoutDealingCards(20);
        }
        else
        {
            if(SpiderBoard.dealtCount>=10) {
                SpiderBoard.stockViews[0].setVisibility(View.GONE);
                layoutDealingCards(10);
            }
            else {
                layoutDealingCards(0);
            }
        }
        SpiderBoard.sourceColumn = -1;
        SpiderBoard.targetColumn = -1;
        SpiderBoard.sourceIndex =-1;
        SpiderBoard.targetIndex = -1;
        SpiderBoard.selectionState = 0;
        SpiderBoard.isAutoPlaying=false;
        Arrays.fill(SpiderBoard.runCards, -1);
        inputLocked=false;
        refreshCardFaces();
        bringCardsToFront();
        updateHelpers();
    }

    // Load interstitial ad
    public void loadInterstitialAd() {
        // Nothing loads while ads are off; when on, the returned ad is kept until it is dismissed
        // or fails to show.
        if (!adsDisabled) {
            AdRequest adRequest = new AdRequest.Builder().build();
            InterstitialAd.load(this, "YOUR_INTERSTITIAL_AD_UNIT_ID", adRequest,
                    new InterstitialAdLoadCallback() {
                        @Override
                        public void onAdLoaded(InterstitialAd ad) {
                            interstitialAd = ad;
                            ad.setFullScreenContentCallback(new FullScreenContentCallback() {
                                @Override
                                public void onAdDismissedFullScreenContent() {
                                    // The shown ad is dropped, so showInterstitialIfDue sees no ad
                                    // until a reload completes.
                                    interstitialAd = null;
                                    // Reloads after a dismissal at most while adLoadAttempts is
                                    // below 5. This method never changes adLoadAttempts, so the cap
                                    // depends on code elsewhere.
                                    if (adLoadAttempts < 5) {
                                        loadInterstitialAd();
                                    }
                                    showInterstitialIfDue();
                                }

                                @Override
                                public void onAdFailedToShowFullScreenContent(AdError adError) {
                                    // A failed show continues the game the same way as a
                                    // dismissal, without reloading.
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
                            // A failed load leaves interstitialAd null, so showInterstitialIfDue
                            // resets the game without an ad.
                            interstitialAd = null;
                        }
                    });
        }
    }


    /**
     * The animator's move end leads to the completed-run check.
     */
    @Override
    public void onMoveEnd() {
        onRoundEnd();
    }

    /**
     * A second tap on the already picked card lands here with a clone of cardIds and looks for a
     * target automatically.
     */
    public void onCardsChanged(int[] movement) {
        computeMoves(movement);
    }


	int booted;

	boolean hintShown = false;


	boolean adLoaded;

	int level1FirstCard;

	int level1SecondCard;

	// flies the 13 cards of the chosen pile onto the board, then hands them
	// on once the last animation has ended
	public void animateCollectUndo(final int pileIndex) {
		Arrays.fill(columnTopIndices, -1); // filling the array with -1 in each
											// element
		SpiderBoard.isAutoPlaying = true;
		for (int j = 0; j < 13; j++) {
			// pileIndex counts from 1 and each pile holds 13 flipped cards; for example, pileIndex
			// 2 reads historyTo 13 to 25.
			columnTopIndices[j] = SpiderBoard.historyTo.get((pileIndex - 1)
					* 13 + j);

		}

		ObjectAnimator[] animations = new ObjectAnimator[13];

		for (int k = 0; k < 13; k++) {

			// The card at the destination slot is raised; the pile views are what actually move.
			SpiderBoard.cardViews[columnTopIndices[k]].bringToFront();

			// The 13 images show the last 13 deck entries below completedCount, in order; completedCount
			// must be at least 13 here.
			SpiderBoard.completedViews[k].setImageResource(SpiderBoard.cardImages[SpiderBoard.completedCards[SpiderBoard.completedCount
					- 13 + k]]);

			// Each pile view starts at its own position and travels by the offset to its
			// destination slot.
			PropertyValuesHolder pvhx = PropertyValuesHolder.ofFloat(
					"translationX",
					SpiderBoard.cardViews[columnTopIndices[k]].getLeft()
							- SpiderBoard.completedViews[k].getLeft());
			PropertyValuesHolder pvhy = PropertyValuesHolder.ofFloat(
					"translationY",
					SpiderBoard.cardViews[columnTopIndices[k]].getTop()
							- SpiderBoard.completedViews[k].getTop());
			ObjectAnimator xyab = ObjectAnimator.ofPropertyValuesHolder(
					SpiderBoard.completedViews[k], pvhx, pvhy);
			xyab.setDuration(100);
			animations[k] = xyab;
			xyab.start();
		}

		// Clone for the end callback, since columnTopIndices is a field.
		columnBottomIndices = columnTopIndices.clone();

		animations[12].addListener(new Animator.AnimatorListener() {
			@Override
			public void onAnimationCancel(Animator animation) {

			}

			@Override
			public void onAnimationEnd(Animator animation) {
				// Pile views go back to their layout positions before undoCollect clears their
				// images.
				for (int m = 0; m < 13; m++) {

					ObjectAnimator.ofFloat(SpiderBoard.completedViews[m],
							"translationX", 0, 0).start();
					ObjectAnimator.ofFloat(SpiderBoard.completedViews[m],
							"translationY", 0, 0).start();
				}
				// undoCollect receives the frozen clone and the step number.
				undoCollect(columnBottomIndices, pileIndex);
			}

			@Override
			public void onAnimationRepeat(Animator animation) {

			}

			@Override
			public void onAnimationStart(Animator animation) {

			}
		});
	}

	/**
	 * Picks up the run at slot k: the cloned board is handed to applyMove to fill runCards, and
	 * markSelection records k's card id as the source and waits for a target.
	 */
	public void refreshBoard(int k) {

		// The clone keeps the board the helpers read fixed while the selection is made.
		SpiderBoard.matchingSlots = SpiderBoard.cardIds.clone();

		applyMove(k, SpiderBoard.matchingSlots);

		markSelection(k, SpiderBoard.matchingSlots);
	}

	@Override
	public void onDealEnd() {

		// After a deal the stock piles are laid out again at their fixed offsets.
		layoutStockPiles();
	}

	/**
	 * Picks the best candidate from computeMoves and resolves the move to it.
	 */
	public void chooseNextMove(int[] d) {

		// One bubble pass carries the largest count, with its move, to the last index. Example:
		// counts [0, 52, 0] with moves [14, 27, -1] become [0, 0, 52] and [14, -1, 27]. Equal
		// counts keep their order.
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
		// The backward scan takes the last filled move, which is the highest-scored one when its
		// count is the largest.
		for (int n = SpiderBoard.hintMoves.length - 1; n >= 0; n--) {

			if (SpiderBoard.hintMoves[n] != -1) {
				SpiderBoard.targetIndex = SpiderBoard.hintMoves[n];

				// targetColumn gets the card id at that slot in the clone d, as resolveSelection
				// expects.
				SpiderBoard.targetColumn = d[SpiderBoard.targetIndex];

				resolveSelection(d);
				break;
			}

		}
	}

	/**
	 * Handles a release or tap on view id k. loc is the last slot whose id equals k, and 0 when
	 * none matches.
	 */
	public void onCardTapped(int k) {

		SpiderBoard.cardColumns = SpiderBoard.cardIds.clone();

		int loc = 0;

		for (int n = 0; n < cardViewIds.length; n++) {
			if (cardViewIds[n] == k) {
				loc = n;
			}
		}

		if (!SpiderBoard.isAutoPlaying) {

			// The same slot as the picked card with no target yet: a second tap on it lets
			// computeMoves find a target.
			if (SpiderBoard.cardIds[loc] != -1
					&& SpiderBoard.sourceIndex == loc
					&& SpiderBoard.targetIndex == -1) {

				onCardsChanged(SpiderBoard.cardColumns);
			}

			else if (loc <= 9 && SpiderBoard.cardIds[loc] == -1 && SpiderBoard.targetIndex == -1) {

				// An empty first-row slot becomes the target, then markSelection checks it.
				SpiderBoard.targetIndex = loc;

				markSelection(SpiderBoard.sourceIndex, SpiderBoard.cardColumns);
			}
			else if (SpiderBoard.cardIds[loc] != -1 && SpiderBoard.targetIndex == -1) {

				// An occupied slot becomes the target, and markSelection applies the rank test.
				SpiderBoard.targetIndex = loc;

				markSelection(SpiderBoard.sourceIndex, SpiderBoard.cardColumns);
			}

			else if (SpiderBoard.sourceIndex != -1) {
				// Anything else sends a held run back.
				returnRun(SpiderBoard.sourceIndex);
			}
		}
	}

	/**
	 * Same array as getSlotImage; both read SpiderBoard.cardViews.
	 */
	public ImageView getSlotView(int k) {

		return SpiderBoard.cardViews[k];
	}

	/**
	 * Called when the animator starts a step, so the counters are saved before that step changes
	 * them.
	 */
	@Override
	public void onMoveStart() {
		saveBoardState();
	}

	/**
	 * Collects every column-end card that can take the selected card into hintMoves, weights
	 * same-band matches in hintCounts, lets the mode's scorer adjust them and resolves the best;
	 * with no candidate it falls back to an empty first-row slot, then to returning or clearing
	 * the selection.
	 */
	public void computeMoves(int[] d) {

		// reset hintMoves array to all -1

		Arrays.fill(SpiderBoard.hintMoves, -1);

		// Counts start at 0 for every entry.
		Arrays.fill(SpiderBoard.hintCounts, 0);

		// flag will be set to true when a valid move has been found

		boolean flag = false;

		// n represents the array index for hintMoves

		int n = 0;

		// a slot holding a card with an empty slot below it is the last card
		// of its column and may take the selected card

		for (int k = 0; k < SpiderBoard.cardIds.length - 10; k++) {

			// A column-end card is an occupied slot with an empty slot under it; slots 760–769 are
			// not scanned since they have no slot below.
			if (SpiderBoard.cardIds[k] != -1
					&& SpiderBoard.cardIds[k + 10] == -1) {

				SpiderBoard.targetIndex = k;

				SpiderBoard.targetColumn = SpiderBoard.cardIds[SpiderBoard.targetIndex];

				int m = 0;

				// n becomes the first free entry of hintMoves, where a new candidate is written.
				for (; m < SpiderBoard.hintMoves.length; m++) {

					if (SpiderBoard.hintMoves[m] == -1) {

						n = m;
						break;
					}
				}

				int t = SpiderBoard.targetColumn;

				// card ids come in blocks of 13; the selected card fits when
				// it is one below the target card in any block

				if (t != 0 && t <= 12) {

					// The same modulo-13 rank test as markSelection, for the first band.
					if (SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 13
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 26
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 39
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 52
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 65
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 78
							|| SpiderBoard.sourceColumn + 1 == SpiderBoard.targetColumn + 91) {

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						// Two-suit weighting adds 52 when the source id lies in the same 52-id
						// half as the target, here ids 0–51.
						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn >= 0
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						// Four-suit weighting adds 52 when the source lies in the same 26-id
						// quarter, here ids 0–25.
						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn >= 0
								&& SpiderBoard.sourceColumn <= 25) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
						}

						// n moves to the next free entry after each accepted candidate.
						for (m = 0; m < SpiderBoard.hintMoves.length; m++) {

							if (SpiderBoard.hintMoves[m] == -1) {

								n = m;
								break;
							}
						}

						// flag records that at least one candidate was accepted.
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

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn <= 25) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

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

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						// In the third band the matching quarter is 26–51.
						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn >= 26
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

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

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn >= 26
								&& SpiderBoard.sourceColumn <= 51) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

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

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						// From id 53 upward the matching half is 52–103.
						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						// Quarter 52–77 for these two bands.
						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn >= 52
								&& SpiderBoard.sourceColumn <= 77) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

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

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn >= 52
								&& SpiderBoard.sourceColumn <= 77) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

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

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						// Quarter 78–103 for the last two bands.
						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn >= 78) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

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

						if (SpiderBoard.oneSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.twoSuitMode == true
								&& SpiderBoard.sourceColumn >= 52) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.twoSuitMode == true) {

							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;

						}

						if (SpiderBoard.fourSuitMode == true
								&& SpiderBoard.sourceColumn >= 78) {
							SpiderBoard.hintMoves[n] = SpiderBoard.targetIndex;
							SpiderBoard.hintCounts[n] += 52;

						} else if (SpiderBoard.fourSuitMode == true) {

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

			// The scorers read the live cardIds, not the clone d.
			if (SpiderBoard.oneSuitMode == true) {

				hintFinder.countSequenceMoves(SpiderBoard.cardIds,
						SpiderBoard.hintMoves);
			}
			if (SpiderBoard.twoSuitMode == true) {
				solver.countRunLinks(SpiderBoard.cardIds,
						SpiderBoard.hintMoves);
			}

			if (SpiderBoard.fourSuitMode == true) {
				hintEngine.scoreChains(SpiderBoard.cardIds, SpiderBoard.hintMoves);
			}

			// Moves to the best-scored candidate.
			chooseNextMove(d);
		}

		// no fitting card was found: take the first empty slot of the top row

		if (!flag) {
			// Fallback: the first empty slot among 0–9 becomes the target, and the scan stops
			// there.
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

		// still no move: return the run or clear the selection

		if (!flag) {
			// With no move at all, either the run returns, or every selection field is reset to -1
			// and the score change to 0.
			if (adShown) {

				// With adShown set the run goes back; otherwise the selection fields are cleared
				// and the board restacked.
				returnRun(SpiderBoard.sourceIndex);
			} else {
				SpiderBoard.selectionState = 0;
				SpiderBoard.sourceColumn = -1;
				SpiderBoard.targetColumn = -1;
				SpiderBoard.sourceIndex = -1;
				SpiderBoard.targetIndex = -1;

				bringCardsToFront();
			}
		}

	}

	public ImageView getSlotImage(int k) {

		return SpiderBoard.cardViews[k];
	}

	/**
	 * An animator refresh triggers the win test.
	 */
	@Override
	public void onRefresh() {

		checkWin();
	}

	/**
	 * Picks up the run at slot loc when nothing is selected; onCardTouched sends here every id it
	 * does not list.
	 */
	public void onCardSelected(int k) {

		int loc = 0;

		for (int n = 0; n < cardViewIds.length; n++) {

			if (cardViewIds[n] == k) {

				loc = n;
			}
		}

		// Ignored while autoplay runs.
		if (!SpiderBoard.isAutoPlaying) {

			if (SpiderBoard.cardIds[loc] != -1 && SpiderBoard.sourceIndex == -1) {

				// The clone is what applyMove and markSelection read, so they do not touch the
				// live cardIds.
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

	/**
	 * Prepares the first screen: marks ads as loaded, turns touch off, clears the mode flags and
	 * binds the four option images.
	 */
	public void bindViews() {

		adsLoaded = true;
		touchEnabled = false;
		SpiderBoard.oneSuitMode = false;
		SpiderBoard.twoSuitMode = false;
		SpiderBoard.fourSuitMode = false;

		imageOptionOne = findViewById(ResourceIds.imageOptionOne);
		imageOptionOne.setOnClickListener(view -> onFirstOptionClick(view));

		imageOptionTwo = findViewById(ResourceIds.imageOptionTwo);
		imageOptionTwo.setOnClickListener(view -> onSecondOptionClick(view));

		imageOptionThree = findViewById(ResourceIds.imageOptionThree);
		imageOptionThree.setOnClickListener(view -> onThirdOptionClick(view));

		imageOptionFour = findViewById(ResourceIds.imageOptionFour);
		imageOptionFour.setOnClickListener(view -> onFourthOptionClick(view));
	}

	/**
	 * An animator clear step ends in a face refresh.
	 */
	@Override
	public void onClearPositions() {

		refreshCardFaces();
	}


    AlertDialog restartDialog;
    AlertDialog.Builder restartDialogBuilder;

    /**
     * Obtained in onCreate and read in onAdCheckFinished.
     */
    ConsentInformation consentInformation;
    ImageView helpImage;

    int activeCard;
    private final Runnable resetButtonRunnable;
    private final Runnable restartButtonRunnable;
    boolean dealPending;
    int[] countsArray;

    /**
     * Runs after the consent result: starts the ads SDK and loads ads when allowed, reveals the
     * hidden root, resets locks and counters, registers the animator callback and binds the first
     * screen.
     */
    public void restartGame() {
        if(!adsDisabled) {
            // The completion listener does nothing, so the loads below do not wait for
            // initialization.
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        }

        touchEnabled = false;
        busy = false;
        // Shows the root hidden in onCreate, now that the ad decision is made.
        rootLayout.setVisibility(View.VISIBLE);
        // Resets the interstitial count, so the next showInterstitialIfDue call is count 1.
        adLoadAttempts = 0;
        buttonLocked = false;
        animating=false;
        moveCount = 0;


        if (!adsDisabled) {
            // Posted so computeAdSize reads the root width after it is laid out.
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd();
                }
            });
            loadInterstitialAd();
        }
        // Hardware volume keys adjust the music stream, the one the pre-Lollipop sound pools use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        // Registered before any game starts, so every animation can report back.
        boardAnimator.setCallback(this);
        bindViews();

    }

    /**
     * The animator asks for the flying deal views to be placed for dealt count i.
     */
    @Override
    public void onStackReady(int i) {
        layoutDealingCards(i);
    }



    /**
     * First link of a chain: restoreColumn0 through restoreColumn8 each handle one column, then
     * call the next. restoreColumn9 ends the chain and hands off to fitColumn0. Each starts at row
     * 1 (slot 10 + column), so row 0 is never re-margined.
     */
    public void restoreColumn0() {

        for (int slot = 10; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn1();
    }

    @Override
    public void onRestore() {
        bringCardsToFront();
    }

    /**
     * Hands off to fitColumn0 only after all ten columns are back at their cached margins, so
     * compression from an earlier pass never adds up across calls.
     */
    public void restoreColumn9() {

        for (int slot = 19; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        fitColumn0();
    }

    /**
     * The animator reports each finished step's kind and slot lists, which become one history
     * step.
     */
    @Override
    public void onPositionsUpdated(int n, int[] a, int[] b) {
        recordStep(n, a, b);
    }

    public void restoreColumn1() {

        for (int slot = 11; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn2();
    }

    public void restoreColumn2() {

        for (int slot = 12; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn3();
    }

    /**
     * The exit dialog cancels a pending win dialog so the two cannot overlap.
     */
    public void showExitDialog() {
        handler.removeCallbacks(winDialogRunnable);
        exitDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        exitDialogBuilder.setMessage(StringIds.exitMessage);
        exitDialogBuilder.setPositiveButton(
                StringIds.positiveLabel,
                (dialog, which) -> onExitConfirm(dialog, which)
        );
        exitDialogBuilder.setNegativeButton(
                StringIds.negativeLabel,
                (dialog, which) -> onExitDialogNegative(dialog, which)
        );
        exitDialogBuilder.setOnCancelListener(
                dialog -> onExitDialogDismiss(dialog)
        );
        if (!isFinishing()) {
            exitDialog = exitDialogBuilder.show();
        }

    }

    public void restoreColumn3() {

        for (int slot = 13; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn4();
    }

    public void showRestartDialog() {
        // Cancels the pending winDialogRunnable so it does not fire while the dialog is open.
        // showExitDialog and showResetDialog do the same; showWinDialog does not.
        handler.removeCallbacks(winDialogRunnable);

        restartDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        restartDialogBuilder.setMessage(StringIds.restartMessage);
        restartDialogBuilder.setPositiveButton(
                StringIds.positiveLabel,
                (dialog, which) -> onRestartConfirm(dialog, which)
        );
        restartDialogBuilder.setNegativeButton(
                StringIds.negativeLabel,
                (dialog, which) -> onRestartCancel(dialog, which)
        );
        restartDialogBuilder.setOnCancelListener(
                dialog -> onRestartDismiss(dialog)
        );
        if (!isFinishing()) {
            restartDialog = restartDialogBuilder.show();
        }

    }

    public void restoreColumn4() {

        for (int slot = 14; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn5();
    }

    /**
     * The positive button starts the next game through the ad path, the negative one closes the
     * activity, and cancel only closes the dialog.
     */
    public void showWinDialog() {

        winDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        winDialogBuilder.setMessage(StringIds.menuMessage);
        winDialogBuilder.setPositiveButton(
                StringIds.menuPositiveLabel,
                (dialog, which) -> onWinConfirm(dialog, which)
        );
        winDialogBuilder.setNegativeButton(
                StringIds.menuNegativeLabel,
                (dialog, which) -> onWinExit(dialog, which)
        );
        winDialogBuilder.setOnCancelListener(
                dialog -> onWinDismiss(dialog)
        );
        if (!isFinishing()) {
            winDialog = winDialogBuilder.show();
        }
    }

    public void restoreColumn5() {

        for (int slot = 15; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn6();
    }

    /**
     * Its confirm button leaves to the mode menu.
     */
    public void showResetDialog() {
        handler.removeCallbacks(winDialogRunnable);
        resetDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        resetDialogBuilder.setMessage(StringIds.hintMessage);
        resetDialogBuilder.setPositiveButton(
                StringIds.positiveLabel,
                (dialog, which) -> onResetConfirm(dialog, which)
        );
        resetDialogBuilder.setNegativeButton(
                StringIds.negativeLabel,
                (dialog, which) -> onResetCancel(dialog, which)
        );
        resetDialogBuilder.setOnCancelListener(
                dialog -> onResetDismiss(dialog)
        );
        if (!isFinishing()) {
            resetDialog = resetDialogBuilder.show();
        }

    }

    public void restoreColumn6() {

        for (int slot = 16; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn7();
    }

    public void restoreColumn7() {

        for (int slot = 17; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn8();
    }

    /**
     * Back asks for confirmation instead of closing at once.
     */
    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    /**
     * Dispatches by view id. Only the undo, restart and reset branches fall through to addListener
     * at the end; the sound and stock branches and unknown ids return first, so animator and
     * listener are always assigned when that line runs.
     */
    @Override
    public void onClick(View v) {
        ObjectAnimator animator;
        Animator.AnimatorListener listener;
        int id = v.getId();
        if(id == ResourceIds.soundButton) {
            if (!soundEnabled) {
                soundEnabled = true;
                prefs = getSharedPreferences("prefSound", Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("prefSound", soundEnabled);
                // commit writes the preference synchronously before the icon changes.
                prefsEditor.commit();
                soundButton.setImageResource(DrawableIds.soundOnIcon);

            } else {
                soundEnabled = false;
                prefs = getSharedPreferences("prefSound", Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("prefSound", soundEnabled);
                prefsEditor.commit();
                soundButton.setImageResource(DrawableIds.soundOffIcon);
            }
            return;
        } else if(id == ResourceIds.undoButton) {
            // No undo during autoplay or while another undo is animating; undoStep reverts step
            // undoCount, the latest one.
            if(SpiderBoard.isAutoPlaying || inputLocked) return;
            undoStep(SpiderBoard.undoCount);

            // The button shrinks to 90% over 20 ms, and the listener attached at the end restores
            // full size.
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{1.0f, 0.9f});
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{1.0f, 0.9f});
            animator = ObjectAnimator.ofPropertyValuesHolder(undoButton, propertyValuesHolder1, propertyValuesHolder2);
            animator.setDuration(20).start();
            listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(MainActivity.this.undoButton, "scaleX", new float[]{1.0f}).start();
                    ObjectAnimator.ofFloat(MainActivity.this.undoButton, "scaleY", new float[]{1.0f}).start();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationStart(Animator animation) {}
            };
        } else if(id == ResourceIds.restartButton) {
            // The restart button opens the restart confirmation; a tap during autoplay or while
            // locked is ignored.
            if(SpiderBoard.isAutoPlaying || buttonLocked) return;

            handler.removeCallbacks(winDialogRunnable);
            buttonLocked = true;
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{1.0f, 0.9f});
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{1.0f, 0.9f});
            animator = ObjectAnimator.ofPropertyValuesHolder(restartButton, propertyValuesHolder1, propertyValuesHolder2);
            animator.setDuration(20).start();
            listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {
                }

                @Override
                public void onAnimationEnd(Animator animation) {

                    ObjectAnimator.ofFloat(MainActivity.this.restartButton, "scaleX", new float[]{1.0f}).start();
                    ObjectAnimator.ofFloat(MainActivity.this.restartButton, "scaleY", new float[]{1.0f}).start();

                    // The lock is released 200 ms after the effect ends, while the dialog is
                    // already showing.
                    MainActivity.this.handler.postDelayed(MainActivity.this.restartButtonRunnable, 200L);
                    showRestartDialog();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationStart(Animator animation) {}
            };
        } else if(id == ResourceIds.resetButton) {
            // The reset button opens the confirmation that returns to the mode menu.
            if(SpiderBoard.isAutoPlaying || buttonLocked) return;
            buttonLocked = true;
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{1.0f, 0.9f});
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{1.0f, 0.9f});
            animator = ObjectAnimator.ofPropertyValuesHolder(resetButton, propertyValuesHolder1, propertyValuesHolder2);
            animator.setDuration(20).start();
            listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator animation) {}

                @Override
                public void onAnimationEnd(Animator animation) {
                    ObjectAnimator.ofFloat(MainActivity.this.resetButton, "scaleX", new float[]{1.0f}).start();
                    ObjectAnimator.ofFloat(MainActivity.this.resetButton, "scaleY", new float[]{1.0f}).start();

                    MainActivity.this.handler.postDelayed(MainActivity.this.resetButtonRunnable, 200L);
                    showResetDialog();
                }

                @Override
                public void onAnimationRepeat(Animator animation) {}

                @Override
                public void onAnimationStart(Animator animation) {}
            };
        } else if(id == ResourceIds.stockPile1) {
            // Each pile deals only when it is next in order: pile 1 at dealtCount 0, pile 2 at 10,
            // up to pile 5 at 40. A tap on a later pile does nothing, and no pile deals during
            // autoplay or a drag.
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.dealtCount == 0)
                dealFromStock();
            return;
        } else if(id == ResourceIds.stockPile2) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.dealtCount == 10)
                dealFromStock();
            return;
        } else if(id == ResourceIds.stockPile3) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.dealtCount == 20)
                dealFromStock();
            return;
        } else if(id == ResourceIds.stockPile4) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.dealtCount == 30)
                dealFromStock();
            return;
        } else if(id == ResourceIds.stockPile5) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.dealtCount == 40)
                dealFromStock();
            return;
        } else {
            return;
        }
        animator.addListener(listener);
    }

    /**
     * The main layout is set but its root stays hidden until restartGame, which runs only after
     * the consent update finishes.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);

        rootLayout = findViewById(ResourceIds.rootLayout);
        rootLayout.setVisibility(View.GONE);
        adLoadAttempts = 0;
        adsLoaded = false;
        // The request states the user is not under the age of consent.
        ConsentRequestParameters consentParams = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The game starts once the consent status is known, whether the update succeeded or failed.
        consentInformation.requestConsentInfoUpdate(this, consentParams, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                handler.post(afterConsentRunnable);
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                handler.post(afterConsentRunnable);
            }
        });
    }

    /**
     * The banner is torn down only when ads were on; the pending win dialog is removed so it
     * cannot run after destruction.
     */
    @Override
    public void onDestroy() {

        if(!adsDisabled) {
            if (adView != null) {
                adView.removeAllViews();
                adView.destroy();
            }
        }
        // No winDialogRunnable callback may fire after the activity is destroyed.
        handler.removeCallbacks(winDialogRunnable);
        super.onDestroy();
    }

    /**
     * Releases both sound pools, which onResume recreates, and dismisses every open dialog so no
     * dialog window stays attached after the activity pauses.
     */
    @Override
    public void onPause() {
        handler.removeCallbacks(winDialogRunnable);
        if(!adsDisabled) {
            if (adView != null) {
                adView.pause();
            }
        }
        if(soundPool2 != null) {
            soundPool2.release();
        }
        if(soundPool != null) {
            soundPool.release();
        }
        if (winDialogBuilder != null) {
            winDialogBuilder = null;
        }
        if (winDialog != null) {
            winDialog.dismiss();
            winDialog = null;
        }
        if (resetDialogBuilder != null) {
            resetDialogBuilder = null;
        }
        if (resetDialog != null) {
            resetDialog.dismiss();
            resetDialog = null;
        }
        if (restartDialogBuilder != null) {
            restartDialogBuilder = null;
        }
        if (restartDialog != null) {
            restartDialog.dismiss();
            restartDialog = null;
        }
        if (exitDialogBuilder != null) {
            exitDialogBuilder = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (aboutDialogBuilder != null) {
            aboutDialogBuilder = null;
        }
        if (aboutDialog != null) {
            aboutDialog.dismiss();
            aboutDialog = null;
        }
        super.onPause();
    }

    /**
     * Recreates the two single-stream pools each time the activity resumes and reloads both
     * sounds; bgmSoundId plays on moves and dealSoundId on a win.
     */
    @Override
    public void onResume() {
        super.onResume();
        if(!adsDisabled) {
            if (adView != null) {
                adView.resume();
            }
        }
        // Before Lollipop the older constructor is used; from Lollipop on, a builder with game
        // sonification attributes.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIFICATION).build();
            soundPool2 = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
        }
        bgmSoundId = soundPool.load(this, SoundIds.bgm, 1);
        dealSoundId = soundPool2.load(this, SoundIds.deal, 1);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void restoreColumn8() {

        for (int slot = 18; slot < SpiderBoard.cardIds.length; slot += 10) {
            applyColumnMargin(slot);
        }
        restoreColumn9();
    }

    /**
     * The view's own params object, cast for margin access.
     */
    public ViewGroup.MarginLayoutParams getMarginParams(int i) {
        return (ViewGroup.MarginLayoutParams) SpiderBoard.cardViews[i].getLayoutParams();
    }


    // Restores the card's stored top margin and records it on the board.
    public void applyColumnMargin(int i) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) SpiderBoard.cardViews[i].getLayoutParams();

        // Only views whose margin differs get their params set again, so views already in place
        // trigger no layout request.
        if (params.topMargin != cardLayoutParamsCache[i].topMargin) {

            params.topMargin = cardLayoutParamsCache[i].topMargin;
            SpiderBoard.cardViews[i].setLayoutParams(params);
            // cardTops is kept in step with the restored margin.
            SpiderBoard.cardTops[i] = params.topMargin;
        }
    }

    /**
     * True when a card's top margin plus its laid-out height passes the board height. Example:
     * margin 900, height 107 and board 980 give 1007 > 980, so the column is raised again.
     */
    public boolean isOverflowing(ViewGroup.MarginLayoutParams params, int i) {

        return (params.topMargin + SpiderBoard.cardViews[i].getHeight() > boardLayout.getHeight());
    }

    // Finds the column's last used slot and repeats the fall step while that card reaches past the board.
    public void fitColumn0() {
        int lastSlot;

        lastSlot = 0;
        // Column 0's slots from row 1 down are 10, 20, 30 and so on; lastSlot ends as the deepest
        // occupied one, or the deepest slot scanned when slot 769 is occupied.
        for (int slot = 10; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                lastSlot = slot;
            }
        }
        ViewGroup.MarginLayoutParams params = getMarginParams(lastSlot);
        if (isOverflowing(params, lastSlot)) {

            // Each pass calls raiseCard on every row-1-and-below slot of column 0. The last
            // card's params are re-read each pass, so the loop stops once that card fits inside
            // the board.
            while (isOverflowing(params, lastSlot)) {

                for (int slot = 10; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params = getMarginParams(lastSlot);
            }
        }
        // Continues the chain column by column. fitColumn9 is the last link and calls nothing
        // further.
        fitColumn1();
    }

    /**
     * Restacks and then re-lays the board: empty first-row slots are raised first, then every
     * occupied slot in ascending order, so lower rows end above the rows over them;
     * layoutAllCards, the restore chain and the fit chain follow.
     */
    public void bringCardsToFront() {
        int slot;

        for (slot = 0; slot < 10; slot++) {
            if(SpiderBoard.cardIds[slot]==-1) {
                SpiderBoard.cardViews[slot].bringToFront();
            }
        }
        for (slot = 0; slot < SpiderBoard.cardIds.length; slot++) {
            if(SpiderBoard.cardIds[slot]!=-1) {
                SpiderBoard.cardViews[slot].bringToFront();
            }
        }
        // Positions come from cardLefts and cardTops, then restoreColumn0 starts the chain that
        // ends in fitColumn9.
        layoutAllCards();
        restoreColumn0();
    }

    /**
     * Same as fitColumn0 for column 9, but it ends the chain without calling another method.
     */
    public void fitColumn9() {

        int lastSlot;


        lastSlot = 0;
        // Column 9 uses slots 19, 29, 39 and so on.
        for (int slot = 19; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                lastSlot = slot;
            }
        }

        ViewGroup.MarginLayoutParams params = getMarginParams(lastSlot);

        if (isOverflowing(params, lastSlot)) {

            while (isOverflowing(params, lastSlot)) {

                for (int slot = 19; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params = getMarginParams(lastSlot);
            }
        }
    }

    /**
     * Column 1's version of fitColumn0. fitColumn2 through fitColumn5 follow the same pattern,
     * each offset by its column number.
     */
    public void fitColumn1() {
        int lastSlot;

        lastSlot = 0;
        for (int slot = 11; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                lastSlot = slot;
            }
        }

        ViewGroup.MarginLayoutParams params = getMarginParams(lastSlot);

        if (isOverflowing(params, lastSlot)) {

            while (isOverflowing(params, lastSlot)) {

                for (int slot = 11; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params = getMarginParams(lastSlot);
            }
        }
        fitColumn2();
    }

    public void fitColumn2() {
        int lastSlot;

        lastSlot = 0;
        // Column 2 uses slots 12, 22, 32 and so on.
        for (int slot = 12; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                lastSlot = slot;
            }
        }
        ViewGroup.MarginLayoutParams params = getMarginParams(lastSlot);
        if (isOverflowing(params, lastSlot)) {

            while (isOverflowing(params, lastSlot)) {

                for (int slot = 12; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params = getMarginParams(lastSlot);
            }
        }
        fitColumn3();
    }

    public void fitColumn3() {

        int lastSlot;


        lastSlot = 0;
        // Column 3 uses slots 13, 23, 33 and so on.
        for (int slot = 13; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                lastSlot = slot;
            }
        }


        ViewGroup.MarginLayoutParams params = getMarginParams(lastSlot);

        if (isOverflowing(params, lastSlot)) {

            while (isOverflowing(params, lastSlot)) {

                for (int slot = 13; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params = getMarginParams(lastSlot);
            }
        }
        fitColumn4();
    }

    public void fitColumn4() {

        int lastSlot;


        lastSlot = 0;
        // Column 4 uses slots 14, 24, 34 and so on.
        for (int slot = 14; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                lastSlot = slot;
            }
        }


        ViewGroup.MarginLayoutParams params = getMarginParams(lastSlot);

        if (isOverflowing(params, lastSlot)) {

            while (isOverflowing(params, lastSlot)) {

                for (int slot = 14; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params = getMarginParams(lastSlot);
            }
        }
        fitColumn5();
    }

    public void fitColumn5() {

        int lastSlot;


        lastSlot = 0;
        // Column 5 uses slots 15, 25, 35 and so on.
        for (int slot = 15; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                lastSlot = slot;
            }
        }


        ViewGroup.MarginLayoutParams params = getMarginParams(lastSlot);

        if (isOverflowing(params, lastSlot)) {

            while (isOverflowing(params, lastSlot)) {

                for (int slot = 15; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params = getMarginParams(lastSlot);
            }
        }
        fitColumn6();
    }


    int completedSuits = 0;
    int dealCount = 0;

    // Finds the last used slot of column 6, lets that column fall while it overflows, then goes on with column 7.
    public void fitColumn6() {
        // If no slot qualifies, lastSlot stays 0, and the overflow test then uses slot 0's
        // margins.
        int lastSlot = 0;
        for (int i = 16; i < SpiderBoard.cardIds.length; i += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i < 770 && SpiderBoard.cardIds[i] != -1) {
                lastSlot = i;
            }
        }
        ViewGroup.MarginLayoutParams params6 = getMarginParams(lastSlot);
        if (isOverflowing(params6, lastSlot)) {
            // There is no bound on the number of passes. The loop ends only when raiseCard
            // changes the margins that getMarginParams returns for lastSlot.
            while (isOverflowing(params6, lastSlot)) {
                for (int slot = 16; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params6 = getMarginParams(lastSlot);
            }
        }
        // Columns 6 and 7 are fitted in order, and only after that is column 8
        // fitted. Column 7 starts only after column 6 no longer overflows.
        fitColumn7();
    }

    // Same as fitColumn6 for column 7, then fits column 8.
    public void fitColumn7() {
        int i = 0;
        // Slots of column 7 are 17, 27, 37 and so on. The selection rule is the same as in
        // fitColumn6, and i stays 0 when no slot qualifies.
        for (int slot = 17; slot < SpiderBoard.cardIds.length; slot += 10) {
            if (SpiderBoard.cardIds[769] != -1 || slot < 770 && SpiderBoard.cardIds[slot] != -1) {
                i = slot;
            }
        }
        ViewGroup.MarginLayoutParams params7 = getMarginParams(i);
        if (isOverflowing(params7, i)) {
            while (isOverflowing(params7, i)) {
                for (int slot = 17; slot < SpiderBoard.cardIds.length; slot += 10) {
                    raiseCard(slot);
                }
                params7 = getMarginParams(i);
            }
        }
        // fitColumn8 runs only after both columns have stopped overflowing, so it always sees
        // the final positions of columns 6 and 7.
        fitColumn8();
    }


    /**
     * Release point of the last ACTION_UP.
     */
    float upX;
    float upY;
    ImageView cardImage;
    /**
     * dragged turns true on the first ACTION_MOVE after a touch-down.
     */
    boolean dragged;
    /**
     * How many corner overlaps were found on release; only the first two are weighed against each
     * other.
     */
    int overlapCount;
    int firstOverlapArea;
    int secondOverlapArea;

/**
 * Turns the board's raw touch events into picks, drags and drops. It is attached in
 * enableBoardTouch and returns true for every event, so the whole gesture keeps arriving here.
 */
private class DragTouchListener implements View.OnTouchListener {

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                // A touch-down is ignored while touch is off or SpiderBoard.isHintActive is set.
                if (MainActivity.this.touchEnabled && !SpiderBoard.isHintActive) {
                    touchedViewId = -1;
                    cancelled = false;
                    dragged = false;
                    downX = event.getX();
                    downY = event.getY();
                    overlapCount = 0;
                    firstOverlapArea = 0;
                    secondOverlapArea = 0;
                    // Bounds of all slots are captured at touch-down, before the run moves, and
                    // the release tests compare against these saved bounds.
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
                                MainActivity.this.touchedViewId = cardViewIds[i];
                            }
                        }
                    }
                    // Runs even when touchedViewId is still -1, so onDragStart must handle a touch
                    // on empty space.
                    onDragStart();
                }
                return true;

            case MotionEvent.ACTION_MOVE:
                if (MainActivity.this.touchEnabled) {
                    dragged = true;
                    moveX = event.getX();
                    moveY = event.getY();
                    // Clamps the finger to half a card above the board bottom. Example:
                    // boardHeight 1000 and cardHeight 107.52 cap y at 946.24.
                    if (MainActivity.this.boardHeight - SpiderBoard.cardHeight / 2.0f < MainActivity.this.moveY) {
                        MainActivity.this.moveY = MainActivity.this.boardHeight - SpiderBoard.cardHeight / 2.0f;
                    }
                    // The run moves only when a source slot was picked at touch-down.
                    if (SpiderBoard.sourceIndex != -1) {
                        for (int row = 0; row < 13; row++) {
                            if (SpiderBoard.runCards[row] != -1) {
                                int source = SpiderBoard.sourceIndex;
                                // Run row r lives at sourceIndex + 10 * r, and rows beyond slot
                                // 769 are skipped.
                                if (source + row * 10 < 770) {
                                    SpiderBoard.cardViews[SpiderBoard.sourceIndex + (row * 10)].bringToFront();
                                    FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams((int) SpiderBoard.cardWidth, (int) SpiderBoard.cardHeight);
                                    // Each row follows the source view's position plus the
                                    // finger's change since the previous event. Example: the
                                    // finger moving 12 px right and 5 px down shifts the run by 12
                                    // and 5.
                                    layoutParams.leftMargin = SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() - ((int) MainActivity.this.downX - (int) MainActivity.this.moveX);
                                    // Rows are spaced a third of a card height apart below the
                                    // source.
                                    layoutParams.topMargin = SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() - ((int) MainActivity.this.downY - (int) MainActivity.this.moveY) + ((int) SpiderBoard.cardHeight / 3) * row;
                                    SpiderBoard.cardViews[SpiderBoard.sourceIndex + (row * 10)].setLayoutParams(layoutParams);
                                }
                            }
                        }
                        // The current point becomes the reference for the next move.
                        MainActivity.this.downX = MainActivity.this.moveX;
                        MainActivity.this.downY = MainActivity.this.moveY;
                    }
                }
                return true;

            case MotionEvent.ACTION_UP:
                // A release only matters when a run is being dragged.
                if (MainActivity.this.touchEnabled && SpiderBoard.sourceIndex != -1) {
                    MainActivity.this.dropViewId = -1;
                    MainActivity.this.upX = event.getX();
                    MainActivity.this.upY = event.getY();
                    // Check each corner of the dragged card; with two overlapping targets the larger overlap wins
                    for (int i = 0; i < 770; i++) {
                        // First test: the dragged card's top-left corner inside slot i's saved
                        // bounds with canMoveCard(i) true. The else-if chain then tries top-right,
                        // bottom-left and bottom-right, so a slot counts once, and the overlap
                        // area is the rectangle from that corner to slot i's opposite edges.
                        if (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() < SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            // The first candidate is taken, and a second replaces it when its area
                            // is at least as large. Example: areas 1200 then 2000 pick the second.
                            // Third and later candidates are counted but not weighed.
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                                }
                            }
                        } else if (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() < SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardBottoms[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getTop());
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                                }
                            }
                        } else if (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() < SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft() && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardRights[i] - SpiderBoard.cardViews[SpiderBoard.sourceIndex].getLeft()) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                                }
                            }
                        } else if (SpiderBoard.cardLefts[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() < SpiderBoard.cardRights[i] && SpiderBoard.cardTops[i] < SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() && SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() < SpiderBoard.cardBottoms[i] && MainActivity.this.canMoveCard(i)) {
                            int count = MainActivity.this.overlapCount + 1;
                            MainActivity.this.overlapCount = count;
                            if (count == 1) {
                                MainActivity.this.firstOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                            } else if (count == 2) {
                                MainActivity.this.secondOverlapArea = (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getRight() - SpiderBoard.cardLefts[i]) * (SpiderBoard.cardViews[SpiderBoard.sourceIndex].getBottom() - SpiderBoard.cardTops[i]);
                                if (MainActivity.this.secondOverlapArea >= MainActivity.this.firstOverlapArea) {
                                    MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                                }
                            }
                        }
                    }
                    // No overlap found: fall back to the slot under the release point
                    if (MainActivity.this.dropViewId == -1) {
                        for (int i = 0; i < 770; i++) {
                            if (MainActivity.this.upX <= SpiderBoard.cardRights[i] && SpiderBoard.cardLefts[i] <= MainActivity.this.upX) {
                                // The condition reduces to a first-row slot or an occupied lower
                                // slot. The vertical window reaches two card heights below the
                                // slot's bottom so a release below a column's last card still
                                // counts, and the highest matching slot wins.
                                if (SpiderBoard.cardTops[i] <= MainActivity.this.upY && MainActivity.this.upY <= SpiderBoard.cardBottoms[i] + ((int) SpiderBoard.cardHeight) + ((int) SpiderBoard.cardHeight) && ((i <= 9 && SpiderBoard.cardIds[i] == -1) || ((9 < i && SpiderBoard.cardIds[i] != -1) || i <= 9))) {
                                    MainActivity.this.dropViewId = MainActivity.this.cardViewIds[i];
                                }
                            }
                        }
                    }
                    // When no column is found, the dragged cards are handed to returnRun with the
                    // source slot. Otherwise onDragEnd completes the drop to dropViewId.
                    if (MainActivity.this.dropViewId == -1) {
                        MainActivity.this.returnRun(SpiderBoard.sourceIndex);
                    } else {onDragEnd();
                    }
                }
                return true;
            default:
                return true;
        }
    }

    // A touch-down hands the touched slot's view id on to onCardTouched.
    private void onDragStart() {
        onCardTouched();
    }

    // A release over a column hands that column's view id on to dispatchPendingInput.
    private void onDragEnd() {
        dispatchPendingInput();
    }

        /**
         * Runs only while touchEnabled is set and autoplay is off. If the touched value matches one of
         * cardViewIds, it is handled as a card tap and the search stops at the first match.
         * Otherwise the currently selected source slot is slid.
         */
        public void dispatchPendingInput() {
            if (SpiderBoard.isAutoPlaying || !touchEnabled) {
                return;
            }
            boolean isCardPressed = false;
            // cardViewIds must be set before this runs. A null array here throws, and an empty
            // array always falls through to returnRun.
            for (int i = 0; i < cardViewIds.length; i++) {
                if (dropViewId == cardViewIds[i]) {
                    onCardTapped(dropViewId);
                    isCardPressed = true;
                    break;
                }
            }
            if (!isCardPressed) {
                // SpiderBoard.sourceIndex may still be -1 here if nothing was selected, and
                // returnRun receives it unchanged.
                returnRun(SpiderBoard.sourceIndex);
            }
        }

        // Selects the touched slot when it may be picked up and nothing is selected yet.
        public void onCardTouched() {
            // Each branch maps one touched view id to its slot and picks it up only when nothing
            // is selected, the slot is occupied and the column's minRowColumn value is no greater
            // than the slot index.
            if (touchEnabled && !SpiderBoard.isAutoPlaying) {
                if (touchedViewId == ResourceIds.resIdUpperC0) {
                    // Example: minRowColumn0 of 0 lets slot 0 be picked; any larger value means
                    // that card is still face down.
                    if (SpiderBoard.minRowColumn0 > 0 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[0] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 0;
                    refreshBoard(0);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerB2) {
                    // Column 1 slots compare against minRowColumn1; with it at 31, slot 21 is
                    // refused and slot 31 allowed.
                    if (SpiderBoard.minRowColumn1 > 1 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[1] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 1;
                    refreshBoard(1);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperA3) {
                    if (SpiderBoard.minRowColumn2 > 2 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[2] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 2;
                    refreshBoard(2);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperZ4) {
                    if (SpiderBoard.minRowColumn3 > 3 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[3] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 3;
                    refreshBoard(3);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerY6) {
                    if (SpiderBoard.minRowColumn4 > 4 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[4] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 4;
                    refreshBoard(4);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperX7) {
                    if (SpiderBoard.minRowColumn5 > 5 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[5] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 5;
                    refreshBoard(5);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerW9) {
                    if (SpiderBoard.minRowColumn6 > 6 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[6] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 6;
                    refreshBoard(6);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperVa) {
                    if (SpiderBoard.minRowColumn7 > 7 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[7] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 7;
                    refreshBoard(7);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerUc) {
                    if (SpiderBoard.minRowColumn8 > 8 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[8] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 8;
                    refreshBoard(8);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerD) {
                    if (SpiderBoard.minRowColumn9 > 9 || SpiderBoard.sourceIndex != -1 || SpiderBoard.cardIds[9] == -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 9;
                    refreshBoard(9);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperN0) {
                    // Column 0's branches write the same test in positive form.
                    if (SpiderBoard.minRowColumn0 <= 10 && SpiderBoard.cardIds[10] != -1 && SpiderBoard.sourceIndex == -1) {
                        SpiderBoard.sourceIndex = 10;
                        refreshBoard(10);
                        return;
                    }
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerM2) {
                    if (SpiderBoard.minRowColumn1 > 11 || SpiderBoard.cardIds[11] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 11;
                    refreshBoard(11);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperL3) {
                    if (SpiderBoard.minRowColumn2 > 12 || SpiderBoard.cardIds[12] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 12;
                    refreshBoard(12);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerK5) {
                    if (SpiderBoard.minRowColumn3 > 13 || SpiderBoard.cardIds[13] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 13;
                    refreshBoard(13);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperJ6) {
                    if (SpiderBoard.minRowColumn4 > 14 || SpiderBoard.cardIds[14] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 14;
                    refreshBoard(14);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerI8) {
                    if (SpiderBoard.minRowColumn5 > 15 || SpiderBoard.cardIds[15] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 15;
                    refreshBoard(15);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperH9) {
                    if (SpiderBoard.minRowColumn6 > 16 || SpiderBoard.cardIds[16] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 16;
                    refreshBoard(16);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerGb) {
                    if (SpiderBoard.minRowColumn7 > 17 || SpiderBoard.cardIds[17] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 17;
                    refreshBoard(17);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperFc) {
                    if (SpiderBoard.minRowColumn8 > 18 || SpiderBoard.cardIds[18] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 18;
                    refreshBoard(18);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerO) {
                    if (SpiderBoard.minRowColumn9 > 19 || SpiderBoard.cardIds[19] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 19;
                    refreshBoard(19);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperY0) {
                    if (SpiderBoard.minRowColumn0 <= 20 && SpiderBoard.cardIds[20] != -1 && SpiderBoard.sourceIndex == -1) {
                        SpiderBoard.sourceIndex = 20;
                        refreshBoard(20);
                        return;
                    }
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerX2) {
                    if (SpiderBoard.minRowColumn1 > 21 || SpiderBoard.cardIds[21] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 21;
                    refreshBoard(21);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperW3) {
                    if (SpiderBoard.minRowColumn2 > 22 || SpiderBoard.cardIds[22] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 22;
                    refreshBoard(22);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerV5) {
                    if (SpiderBoard.minRowColumn3 > 23 || SpiderBoard.cardIds[23] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 23;
                    refreshBoard(23);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperU6) {
                    if (SpiderBoard.minRowColumn4 > 24 || SpiderBoard.cardIds[24] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 24;
                    refreshBoard(24);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerT8) {
                    if (SpiderBoard.minRowColumn5 > 25 || SpiderBoard.cardIds[25] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 25;
                    refreshBoard(25);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperS9) {
                    if (SpiderBoard.minRowColumn6 > 26 || SpiderBoard.cardIds[26] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 26;
                    refreshBoard(26);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerRb) {
                    if (SpiderBoard.minRowColumn7 > 27 || SpiderBoard.cardIds[27] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 27;
                    refreshBoard(27);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperQc) {
                    if (SpiderBoard.minRowColumn8 > 28 || SpiderBoard.cardIds[28] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 28;
                    refreshBoard(28);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerZ) {
                    if (SpiderBoard.minRowColumn9 > 29 || SpiderBoard.cardIds[29] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 29;
                    refreshBoard(29);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerJ1) {
                    if (SpiderBoard.minRowColumn0 <= 30 && SpiderBoard.cardIds[30] != -1 && SpiderBoard.sourceIndex == -1) {
                        SpiderBoard.sourceIndex = 30;
                        refreshBoard(30);
                        return;
                    }
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperI2) {
                    if (SpiderBoard.minRowColumn1 > 31 || SpiderBoard.cardIds[31] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 31;
                    refreshBoard(31);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerH4) {
                    if (SpiderBoard.minRowColumn2 > 32 || SpiderBoard.cardIds[32] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 32;
                    refreshBoard(32);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperG5) {
                    if (SpiderBoard.minRowColumn3 > 33 || SpiderBoard.cardIds[33] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 33;
                    refreshBoard(33);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerF7) {
                    if (SpiderBoard.minRowColumn4 > 34 || SpiderBoard.cardIds[34] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 34;
                    refreshBoard(34);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperE8) {
                    if (SpiderBoard.minRowColumn5 > 35 || SpiderBoard.cardIds[35] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 35;
                    refreshBoard(35);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerDa) {
                    if (SpiderBoard.minRowColumn6 > 36 || SpiderBoard.cardIds[36] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 36;
                    refreshBoard(36);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperCb) {
                    if (SpiderBoard.minRowColumn7 > 37 || SpiderBoard.cardIds[37] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 37;
                    refreshBoard(37);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerBd) {
                    if (SpiderBoard.minRowColumn8 > 38 || SpiderBoard.cardIds[38] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 38;
                    refreshBoard(38);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperK) {
                    if (SpiderBoard.minRowColumn9 > 39 || SpiderBoard.cardIds[39] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 39;
                    refreshBoard(39);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerU1) {
                    if (SpiderBoard.minRowColumn0 <= 40 && SpiderBoard.cardIds[40] != -1 && SpiderBoard.sourceIndex == -1) {
                        SpiderBoard.sourceIndex = 40;
                        refreshBoard(40);
                        return;
                    }
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperT2) {
                    if (SpiderBoard.minRowColumn1 > 41 || SpiderBoard.cardIds[41] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 41;
                    refreshBoard(41);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerS4) {
                    if (SpiderBoard.minRowColumn2 > 42 || SpiderBoard.cardIds[42] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 42;
                    refreshBoard(42);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperR5) {
                    if (SpiderBoard.minRowColumn3 > 43 || SpiderBoard.cardIds[43] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 43;
                    refreshBoard(43);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerQ7) {
                    if (SpiderBoard.minRowColumn4 > 44 || SpiderBoard.cardIds[44] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 44;
                    refreshBoard(44);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperP8) {
                    if (SpiderBoard.minRowColumn5 > 45 || SpiderBoard.cardIds[45] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 45;
                    refreshBoard(45);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerOa) {
                    if (SpiderBoard.minRowColumn6 > 46 || SpiderBoard.cardIds[46] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 46;
                    refreshBoard(46);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperNb) {
                    if (SpiderBoard.minRowColumn7 > 47 || SpiderBoard.cardIds[47] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 47;
                    refreshBoard(47);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerMd) {
                    if (SpiderBoard.minRowColumn8 > 48 || SpiderBoard.cardIds[48] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 48;
                    refreshBoard(48);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperV) {
                    if (SpiderBoard.minRowColumn9 > 49 || SpiderBoard.cardIds[49] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 49;
                    refreshBoard(49);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperF1) {
                    if (SpiderBoard.minRowColumn0 <= 50 && SpiderBoard.cardIds[50] != -1 && SpiderBoard.sourceIndex == -1) {
                        SpiderBoard.sourceIndex = 50;
                        refreshBoard(50);
                        return;
                    }
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerE3) {
                    if (SpiderBoard.minRowColumn1 > 51 || SpiderBoard.cardIds[51] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 51;
                    refreshBoard(51);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperD4) {
                    if (SpiderBoard.minRowColumn2 > 52 || SpiderBoard.cardIds[52] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 52;
                    refreshBoard(52);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerC6) {
                    if (SpiderBoard.minRowColumn3 > 53 || SpiderBoard.cardIds[53] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 53;
                    refreshBoard(53);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperB7) {
                    // Slots 54–59 lie below every column's first-deal bottom card, so no face-down
                    // test is made.
                    if (SpiderBoard.cardIds[54] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 54;
                    refreshBoard(54);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerA9) {
                    if (SpiderBoard.cardIds[55] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 55;
                    refreshBoard(55);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerZa) {
                    if (SpiderBoard.cardIds[56] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 56;
                    refreshBoard(56);
                    return;
                } else if (touchedViewId == ResourceIds.resIdUpperYb) {
                    if (SpiderBoard.cardIds[57] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 57;
                    refreshBoard(57);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerXd) {
                    if (SpiderBoard.cardIds[58] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 58;
                    refreshBoard(58);
                    return;
                } else if (touchedViewId == ResourceIds.resIdLowerG0) {
                    if (SpiderBoard.cardIds[59] == -1 || SpiderBoard.sourceIndex != -1) {
                        return;
                    }
                    SpiderBoard.sourceIndex = 59;
                    refreshBoard(59);
                    return;
                } else {
                    // Every other id, including slots 60 onward and -1 for a touch on no card,
                    // goes to onCardSelected.
                    onCardSelected(touchedViewId);
                    return;
                }
            }
        }
}


}
