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
import app.resources.w0_2;
import java.util.Random;

/**
 * Serves as the click listener for its own views and as the board animator's callback.
 */
public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {

    SpiderBoardAnimator adLoader = new SpiderBoardAnimator();
    SpiderHintFinder bannerHelper = new SpiderHintFinder();
    SpiderSolver gameHelper = new SpiderSolver();

    HintEngine gameData = new HintEngine();

    RelativeLayout rootLayout;

	ImageView backImage, hintImage, logoImage, rateImage, resetImage;

	ImageView boardImage, boardImage2;
	ImageView coinImage;
	ImageView gemImage;
	ImageView cardImageU, cardImageV, cardImageW, cardImageX;

	protected InterstitialAd interstitialAd;   //For Admob Ad
	AlertDialog.Builder exitDialogBuilder, difficultyDialogBuilder, helpDialogBuilder, gameDialogBuilder, messageDialogBuilder;
	AlertDialog exitDialog, difficultyDialog, helpDialog, gameDialog, messageDialog;
	FrameLayout boardLayout, bottomPanel;

	SharedPreferences prefs;
	SharedPreferences.Editor prefsEditor;

	int moveCount = 0, boardWidth, boardHeight, bestScore, bestTime, bestMoves;
	SoundPool soundPool;
	int dealSoundId, dealStreamId;
	SoundPool bgmSoundPool;
	int bgmSoundId, bgmStreamId;

	/**
	 * All three flags start false. The activity starts out not busy, not animating and with ads
	 * enabled.
	 */
	boolean busy = false, animating = false, adsDisabled = false;
	private AdView adView;

	k1.c_2 cardAnimator;
	w0_2 adConfig;
	int adLoadAttempts = 0;
	boolean adsLoaded, adPending, cancelled;    // For admob Ads
	boolean buttonLocked = false;
	boolean inputLocked = false;
	boolean busy2 = false;
	/**
	 * Sound starts on by default.
	 */
	boolean soundEnabled = true;
	boolean adShown;

	/**
	 * Final and given no initializer here, so every constructor must assign it exactly once before
	 * it returns.
	 */
	private final Handler handler;

	int[] cardIds;
	int[] cardRanks;
	int[] cardSuits;
	int[] cardWidths;

	/**
	 * Sized for 770 entries up front, so any card or view index used with this array must stay
	 * below 770.
	 */
	ViewGroup.MarginLayoutParams[] cardMargins = new ViewGroup.MarginLayoutParams[770];

	int[] columnXPositions;
	int[] columnYPositions;

	int[] columnLockFlags;
	int[] columnSortKeys;
	int[] columnSuitCounts;
	int[] columnRunLengths;
	int[] columnTopIndices;
	int[] columnBottomIndices;

	int[] bottomBoundsA;
	int[] bottomBoundsB;

    int dropCount;
    int currentTouchKey;
    int currentTouchValue;
    int selectedIndex = 0;

	float downX, downY, moveX, moveY, deltaX, deltaY;
	int comboA = 0, comboB = 0, comboC = 0, comboD = 0, lane5Steps = 0;

	Random random = new Random();

	/**
	 * Starts at -1, which is not a valid array index. Code that reads these values must treat -1
	 * as "no index cached yet".
	 */
	int cachedIndexG = -1, cachedIndexH = -1, cachedIndexI = -1, cachedIndexJ = -1;
	int[] backupTopsA;
	int[] backupTopsB;

	/**
	 * Like the other final Runnables below, it has no initializer, so each one must be set in
	 * every constructor.
	 */
	private final Runnable afterConsentRunnable;

	private final Runnable hintRunnable;

	private final Runnable dropRunnableA;

	private final Runnable dropRunnableB;

	private final Runnable dropRunnableC;

	private final Runnable bounceRunnable;

	private final Runnable dropRunnableE;

	private final Runnable dropRunnable;

	private final Runnable dropRunnableF;

	private final Runnable hideRunnable;

	private final Runnable delayedStartRunnable;

	private final Runnable delayedBoardRunnable;

	private final Runnable delayedDialogRunnable;

}
