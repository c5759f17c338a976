package com.cyrerel.spider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.media.SoundPool;
import android.net.Uri;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.interstitial.InterstitialAd;

import app.resources.DrawableIds;
import app.resources.ResourceIds;
import app.resources.LayoutIds;
import resources.StringIds;
import app.resources.ProgressTracker;
import java.util.Arrays;

/**
 * Activity for the card board. Input is serialized by buttonLocked: each button sets it, plays a
 * press animation and posts its action 350 ms later. One of the unlock helpers must clear it, or
 * every button stays ignored.
 */
public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {
    SpiderBoardAnimator adLoader = new SpiderBoardAnimator();
    SpiderHintFinder bannerHelper = new SpiderHintFinder();
    SpiderSolver gameHelper = new SpiderSolver();
    HintEngine gameData = new HintEngine();
    float downX;
    float moveX;
    float dealSpeed;
    float deltaX;
    ImageView logoImage;
    ImageView backImage;
    ImageView hintImage;
    ImageView boardBackground;
    FrameLayout boardLayout;
    ImageView panelImageB;
    ImageView gemImage;
    ImageView boardImage2;
    int[] backupTopsA;
    private AdView adView;
    RelativeLayout rootLayout;
    boolean busy = false;
    int adLoadAttempts = 0;
    boolean adPending = false;
    boolean buttonLocked = false;
    boolean busy2 = false;
    boolean animating = false;
    int selectedIndex = 0;
    int comboA = 0;
    int comboB = 0;
    int comboC = 0;
    int comboD = 0;
    AlertDialog.Builder gameDialogBuilder;
    AlertDialog gameDialog;
    int lane5Steps = 0;
    int cachedIndexG = -1;
    int cachedIndexH = -1;
    int cachedIndexI = -1;
    int cachedIndexJ = -1;
    protected InterstitialAd interstitialAd;
    SoundPool soundPool2;
    int dealSoundId;
    ImageView cardImageU;
    ImageView cardImageV;
    ImageView cardImageW;
    ImageView cardImageX;
    AlertDialog.Builder dialogBuilder;
    AlertDialog exitDialog;
    ProgressTracker adConfig;
    boolean adsDisabled;
    AlertDialog.Builder exitDialogBuilder;
    AlertDialog exitDialog2;
    AlertDialog helpDialog;
    AlertDialog.Builder dialogBuilder2;
    AlertDialog.Builder difficultyDialogBuilder;
    AlertDialog difficultyDialog;

    /**
     * Builder and dialog references are cleared so the next show creates a fresh dialog.
     * Confirming starts the next game through the interstitial check.
     */
    private void onHelpDialogConfirm(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        dialogBuilder2 = null;
        helpDialog = null;
        showInterstitialIfDue();
    }

    /**
     * The pending hide callback is removed before finish so it cannot run on a closed activity.
     */
    private void onHelpDialogNegative(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        dialogBuilder2 = null;
        helpDialog = null;
        handler.removeCallbacks(hideRunnable);
        finish();
    }

    private void onHelpDialogDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        dialogBuilder2 = null;
        helpDialog = null;
    }

    /**
     * Each of the three mode buttons sets its own game flag before the shared delayed action. That
     * flag later decides which card source resetGame copies.
     */
    private void onHelpButtonClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        GameState.moveInProgress = true;
        adConfig.animatePress(cardImageU);
        handler.postDelayed(dropRunnableB, 350);
    }

    private void onBackButtonClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        GameState.undoAvailable = true;
        adConfig.animatePress(cardImageV);
        handler.postDelayed(dropRunnableB, 350);
    }

    private void onTileButtonWClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        GameState.gameWon = true;
        adConfig.animatePress(cardImageW);
        handler.postDelayed(dropRunnableB, 350);
    }

    int currentTouchKey;
    int currentTouchValue;
    boolean adShown;
    int bestScore;
    int[] columnSuitCounts;
    int[] cardSuits;
    private final Handler handler;
    private final Runnable hideRunnable;
    private final Runnable dropRunnableA;
    private final Runnable dropRunnableB;
    private final Runnable dropRunnableC;
    private final Runnable bounceRunnable;
    private final Runnable dropRunnable;
    /**
     * Uses bounceRunnable instead of the mode action, and sets no game flag.
     */
    private void onAuxiliaryButtonClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        adConfig.animatePress(cardImageX);
        handler.postDelayed(bounceRunnable, 350);
    }

    private void onSecondDialogConfirm(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        difficultyDialogBuilder = null;
        difficultyDialog = null;
    }

    private void onSecondDialogCancel(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        difficultyDialogBuilder = null;
        difficultyDialog = null;
    }

    /**
     * The deal sound is stopped before finishing so it does not keep playing after the activity
     * closes.
     */
    private void onExitDialogConfirm(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        if (soundPool2 != null) {
            soundPool2.stop(dealSoundId);
        }
        exitDialogBuilder = null;
        exitDialog2 = null;
        finish();
    }

    private void onExitDialogNegative(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        exitDialogBuilder = null;
        exitDialog2 = null;
    }

    private void onExitDialogDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        exitDialogBuilder = null;
        exitDialog2 = null;
    }

    private void onQuitDialogConfirm(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        dialogBuilder = null;
        exitDialog = null;
        showInterstitialIfDue();
    }

    private void onQuitDialogNegative(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        dialogBuilder = null;
        exitDialog = null;
    }

    private void onQuitDialogDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        dialogBuilder = null;
        exitDialog = null;
    }

    private void onSentinelLogoClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        adConfig.animatePress(logoImage);
        handler.postDelayed(delayedDialogRunnable, 350);

    }

    private void onSentinelHintClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        adConfig.animatePress(hintImage);
        handler.postDelayed(dropRunnableC, 350);
    }

    private void onSentinelBackClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        adConfig.animatePress(backImage);
        handler.postDelayed(delayedStartRunnable, 350);
    }

    private void onSentinelBoardClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        adConfig.animatePress(boardBackground);
        handler.postDelayed(delayedBoardRunnable, 350);

    }

    /**
     * Confirming moves on to the mode menu after the dialog state is cleared.
     */
    private void onBannerDialogConfirm(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        gameDialogBuilder = null;
        gameDialog = null;
        showModeMenu();
    }

    private void onBannerDialogCancel(DialogInterface dialogInterface, int DialogInterfaceId) {
        dialogInterface.dismiss();
        gameDialogBuilder = null;
        gameDialog = null;
    }

    private void onBannerDialogDismiss(DialogInterface dialogInterface) {
        dialogInterface.dismiss();
        gameDialogBuilder = null;
        gameDialog = null;
    }

    private final Runnable delayedStartRunnable;
    private final Runnable delayedBoardRunnable;
    private final Runnable delayedDialogRunnable;

    // 辅助方法
    private void enableBoardTouch() {
        busy2 = true;
        boardLayout.setOnTouchListener(new DragTouchListener());
        resetGame();
    }

    /**
     * Each unlock helper clears buttonLocked before its follow-up action, so the next press is
     * accepted.
     */
    private void unlockInputAndRedraw() {
        buttonLocked = false;
        showGameLayout();
    }

    private void unlockInputAndRefreshTiles() {
        buttonLocked = false;
        showModeMenu();
    }

    private void unlockInputAnLayout() {
        buttonLocked = false;
        rebuildLayout();
    }

    private void unlockInput() {
        buttonLocked = false;
    }

    private void releaseInputLock() {
        buttonLocked = false;
    }

    /**
     * The banner is anchored to the bottom of rootLayout. Its size is computed from rootLayout's
     * width, so rootLayout must already be set.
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
     * A dialog is shown only while the activity is not finishing, because a window cannot be shown
     * on a finishing activity.
     */
    private void showSecondDialog() {
        difficultyDialogBuilder = new AlertDialog.Builder(this);
        difficultyDialogBuilder.setMessage(StringIds.dialogMessage);
        difficultyDialogBuilder.setPositiveButton(StringIds.positiveLabel, (dialogInterface, DialogInterfaceId) -> onSecondDialogConfirm(dialogInterface, DialogInterfaceId));
        difficultyDialogBuilder.setOnCancelListener(dialogInterface -> onSecondDialogCancel(dialogInterface));
        if (!isFinishing()) {
            difficultyDialog = difficultyDialogBuilder.show();
        }
    }

    // 先把所有牌翻成背面，再按每列最上面的空位重新翻开该列的牌
    public static void refreshTileBackgrounds() {
        for (int p = 0; p < 44; p++) {
            if (GameState.cardIds[p] != -1) GameState.cardViews[p].setBackgroundResource(DrawableIds.cardBack);
        }
        // Walk a column upward from its start value in steps of 10. Whenever a slot is empty, the
        // slot just above it becomes the new top face-up row. minRowColumn0 only ever decreases
        // here, so revealed cards never turn back over. Example: with 40 and 30 empty,
        // minRowColumn0 goes to 30 and then 20, and slot 20 is shown face up.
        for (int p = 50; p >= 10; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn0) GameState.minRowColumn0 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn0] != -1)
                    GameState.cardViews[GameState.minRowColumn0].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn0]]);
            }
        }
        for (int p = 51; p >= 11; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn1) GameState.minRowColumn1 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn1] != -1)
                    GameState.cardViews[GameState.minRowColumn1].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn1]]);
            }
        }
        for (int p = 52; p >= 12; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn2) GameState.minRowColumn2 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn2] != -1)
                    GameState.cardViews[GameState.minRowColumn2].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn2]]);
            }
        }
        for (int p = 53; p >= 13; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn3) GameState.minRowColumn3 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn3] != -1)
                    GameState.cardViews[GameState.minRowColumn3].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn3]]);
            }
        }
        // Columns 4..9 start at 44..49, one row shorter than columns 0..3, so their upward walk
        // starts at row 4.
        for (int p = 44; p >= 14; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn4) GameState.minRowColumn4 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn4] != -1)
                    GameState.cardViews[GameState.minRowColumn4].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn4]]);
            }
        }
        for (int p = 45; p >= 15; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn5) GameState.minRowColumn5 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn5] != -1)
                    GameState.cardViews[GameState.minRowColumn5].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn5]]);
            }
        }
        for (int p = 46; p >= 16; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn6) GameState.minRowColumn6 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn6] != -1)
                    GameState.cardViews[GameState.minRowColumn6].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn6]]);
            }
        }
        for (int p = 47; p >= 17; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn7) GameState.minRowColumn7 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn7] != -1)
                    GameState.cardViews[GameState.minRowColumn7].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn7]]);
            }
        }
        for (int p = 48; p >= 18; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn8) GameState.minRowColumn8 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn8] != -1)
                    GameState.cardViews[GameState.minRowColumn8].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn8]]);
            }
        }
        for (int p = 49; p >= 19; p -= 10) {
            if (GameState.cardIds[p] == -1) {
                if (p - 10 < GameState.minRowColumn9) GameState.minRowColumn9 = p - 10;
                if (GameState.cardIds[GameState.minRowColumn9] != -1)
                    GameState.cardViews[GameState.minRowColumn9].setBackgroundResource(GameState.deckCopy[GameState.cardIds[GameState.minRowColumn9]]);
            }
        }
        // A value still equal to the start value means nothing in the column is revealed, so
        // nothing is drawn. Otherwise every occupied slot from the top face-up row down to row 4
        // gets its face from deckCopy.
        if (GameState.minRowColumn0 != 50)
            for (int p = GameState.minRowColumn0; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn1 != 51)
            for (int p = GameState.minRowColumn1; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn2 != 52)
            for (int p = GameState.minRowColumn2; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn3 != 53)
            for (int p = GameState.minRowColumn3; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn4 != 44)
            for (int p = GameState.minRowColumn4; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn5 != 45)
            for (int p = GameState.minRowColumn5; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn6 != 46)
            for (int p = GameState.minRowColumn6; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn7 != 47)
            for (int p = GameState.minRowColumn7; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn8 != 48)
            for (int p = GameState.minRowColumn8; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
        if (GameState.minRowColumn9 != 49)
            for (int p = GameState.minRowColumn9; p < 44; p += 10)
                if (GameState.cardIds[p] != -1)
                    GameState.cardViews[p].setBackgroundResource(GameState.deckCopy[GameState.cardIds[p]]);
    }

    /**
     * Adaptive banner width is in dp: pixel width divided by density. Example: 1080 px at density
     * 2.625 gives 411 dp.
     */
    private AdSize computeAdSize() {
        Display display = getWindowManager().getDefaultDisplay();
        DisplayMetrics displayMetrics = new DisplayMetrics();
        display.getMetrics(displayMetrics);
        float density = displayMetrics.density;
        float adWidthPixels = rootLayout.getWidth();
        // The root layout reports 0 width before its first layout pass, so fall back to the full
        // screen width.
        if (adWidthPixels == 0) adWidthPixels = displayMetrics.widthPixels;
        int adWidth = (int) (adWidthPixels / density);
        return AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(this, adWidth);
    }

    /**
     * Behaves the same as onHelpButtonClick, using the same flag and the same view.
     */
    private void onCastleButtonClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        GameState.moveInProgress = true;
        adConfig.animatePress(cardImageU);
        handler.postDelayed(dropRunnableB, 350);
    }

    private void onBookButtonClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        GameState.undoAvailable = true;
        adConfig.animatePress(cardImageV);
        handler.postDelayed(dropRunnableB, 350);

    }

    private void onBankButtonWClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        GameState.gameWon = true;
        adConfig.animatePress(cardImageW);
        handler.postDelayed(dropRunnableB, 350);
    }

    private void onWarehouseButtonClick(View view) {
        if (buttonLocked) return;
        buttonLocked = true;
        adConfig.animatePress(cardImageX);
        handler.postDelayed(bounceRunnable, 350);
    }

    /**
     * Finds the deepest occupied slot in the column chain starting at 18. While that card
     * overflows its bounds, every card in the chain is pulled upward, then column 9 is laid out.
     */
    public void dropTilesDown() {
        int lastIndex = 0;
        for (int i = 18; i < GameState.cardIds.length; i += 10) {
            if (GameState.cardIds[769] != -1 || i < 770 && GameState.cardIds[i] != -1) {
                lastIndex = i;
            }
        }
        ViewGroup.MarginLayoutParams lastParams = getMarginParams(lastIndex);
        if (isOverflowing(lastParams, lastIndex)) {
            // 牌列超出边界时，不断把各列的牌往上收紧
            while (isOverflowing(lastParams, lastIndex)) {
                for (int col = 18; col < GameState.cardIds.length; col += 10) {
                    animateTileFall(col);
                }
                // Margins change on each pass, so they are re-read before the overflow test is
                // repeated.
                lastParams = getMarginParams(lastIndex);
            }
        }
        dropColumn9();
    }

    /**
     * Raises one card by index / 10 pixels, so lower rows move more. Example: index 38 rises 3 px
     * per pass. The new top margin is also recorded in shuffledDeck.
     */
    public void animateTileFall(int index) {
        ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) GameState.cardViews[index].getLayoutParams();
        params.topMargin = params.topMargin - (index / 10);
        GameState.cardViews[index].setLayoutParams(params);
        GameState.shuffledDeck[index] = params.topMargin;
    }

    /**
     * setContentView replaces the view tree. The banner is detached from the old root first,
     * because a view that still has a parent cannot be added to the new root. The same AdView is
     * reused so no new ad load is needed.
     */
    public void rebuildLayout() {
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

        // Views from the old layout are gone, so every reference and click listener must be looked
        // up again.
        backImage = findViewById(ResourceIds.backImage);
        backImage.setOnClickListener(view -> onSentinelBackClick(view));

        boardBackground = findViewById(ResourceIds.boardBackground);
        boardBackground.setOnClickListener(view -> onSentinelBoardClick(view));

        logoImage = findViewById(ResourceIds.logoImage);
        logoImage.setOnClickListener(view -> onSentinelLogoClick(view));

        hintImage = findViewById(ResourceIds.hintImage);
        hintImage.setOnClickListener(view -> onSentinelHintClick(view));
    }

    /**
     * The lock is cleared first because leaving for the browser ends the pressed state.
     */
    public void openDeveloperPage() {
        buttonLocked = false;
        Intent browserIntent = new Intent(Intent.ACTION_VIEW);
        browserIntent.setData(Uri.parse("https://play.google.com/store/apps/developer?id=ExampleDeveloper"));
        startActivity(browserIntent);
    }

    // 第1局和第5局显示插页广告，没有广告时直接开始新一局
    public void showInterstitialIfDue() {
        adPending = false;
        adLoadAttempts++;
        if (!adsDisabled && adLoadAttempts == 1) {
            // Cancel a pending deal from resetGame so it cannot run while the ad is on screen.
            handler.removeCallbacks(dropRunnableA);
            if (interstitialAd == null) {
                adPending = true;
                adLoadAttempts++;
            } else {
                interstitialAd.show(this);
            }
        } else if (!adsDisabled && adLoadAttempts == 5) {
            handler.removeCallbacks(dropRunnableA);
            if (interstitialAd == null) {
                adPending = true;
                adLoadAttempts++;
            } else {
                interstitialAd.show(this);
            }
        } else {
            // Any other game, or ads disabled, starts the next game at once.
            adPending = true;
        }
        if (adPending) {
            resetGame();
        }
    }

    /**
     * Clears all board and history state and puts every column's top face-up row back to its start
     * value. Which array fills deckCopy depends on whichever of moveInProgress, undoAvailable or
     * gameWon was set by the mode buttons, checked in that order. If none is set, deckCopy keeps
     * its earlier contents.
     */
    public void resetGame() {
        busy = false;
        animating = false;
        GameState.minRowColumn0 = 50;
        GameState.minRowColumn1 = 51;
        GameState.minRowColumn2 = 52;
        GameState.minRowColumn3 = 53;
        GameState.minRowColumn4 = 44;
        GameState.minRowColumn5 = 45;
        GameState.minRowColumn6 = 46;
        GameState.minRowColumn7 = 47;
        GameState.minRowColumn8 = 48;
        GameState.minRowColumn9 = 49;
        GameState.isAutoPlaying = false;
        // -1 marks an empty slot throughout the board arrays.
        Arrays.fill(GameState.fullDeck, -1);
        GameState.stockCount = 0;
        GameState.rankImages[0].setImageResource(0);
        adShown = false;
        GameState.undoCount = 0;
        GameState.moveHistory.clear();
        GameState.redoHistory.clear();
        GameState.columnLists.clear();
        GameState.cardViewList.clear();
        GameState.pendingMoves.clear();
        GameState.hintList.clear();
        GameState.animationQueue.clear();
        GameState.selectionList.clear();
        GameState.foundationPiles.clear();
        GameState.tableauPiles.clear();
        GameState.wastePiles.clear();
        GameState.dealtCards.clear();
        GameState.flippedCards.clear();
        GameState.emptyColumns.clear();
        GameState.faceDownCards.clear();
        Arrays.fill(GameState.foundationCounts, -1);
        // Every slot is emptied and its image removed, so nothing from the previous game stays
        // drawn.
        for (int cardIdIndex = 0; cardIdIndex < GameState.cardIds.length; cardIdIndex++) {
            GameState.cardIds[cardIdIndex] = -1;
            GameState.cardViews[cardIdIndex].setBackgroundResource(0);
        }
        boardImage2.setImageResource(0);
        Arrays.fill(GameState.moveBuffer, -1);
        GameState.stockViews[0].setVisibility(View.VISIBLE);
        GameState.stockViews[1].setVisibility(View.VISIBLE);
        GameState.stockViews[2].setVisibility(View.VISIBLE);
        GameState.stockViews[3].setVisibility(View.VISIBLE);
        GameState.stockViews[4].setVisibility(View.VISIBLE);
        GameState.stockViews[0].setImageResource(DrawableIds.cardBack);
        GameState.stockViews[1].setImageResource(DrawableIds.cardBack);
        GameState.stockViews[2].setImageResource(DrawableIds.cardBack);
        GameState.stockViews[3].setImageResource(DrawableIds.cardBack);
        GameState.stockViews[4].setImageResource(DrawableIds.cardBack);
        GameState.scoreDelta = 0;
        GameState.sourceColumn = -1;
        GameState.targetColumn = -1;
        GameState.sourceIndex = -1;
        GameState.targetIndex = -1;
        selectedIndex = 0;
        comboA = 0;
        comboB = 0;
        comboC = 0;
        comboD = 0;
        lane5Steps = 0;
        GameState.moveCount = 0;
        cachedIndexG = -1;
        cachedIndexH = -1;
        cachedIndexI = -1;
        cachedIndexJ = -1;
        // Fixed tiles are laid out before the deal array is chosen. The actual deal starts 200 ms
        // later through dropRunnableA.
        layoutFixedTiles();
        layoutPreviewTiles(GameState.moveCount);
        if (GameState.moveInProgress) {
            // backupTopsA and deckCopy get the same values, so the starting deal can be restored
            // later.
            for (int curtainIndex = 0; curtainIndex < backupTopsA.length; curtainIndex++) {
                backupTopsA[curtainIndex] = bannerHelper.cardIds[curtainIndex];
                GameState.deckCopy[curtainIndex] = bannerHelper.cardIds[curtainIndex];
            }
        } else if (GameState.undoAvailable) {
            for (int cursorIndex = 0; cursorIndex < backupTopsA.length; cursorIndex++) {
                backupTopsA[cursorIndex] = gameHelper.cardLayout[cursorIndex];
                GameState.deckCopy[cursorIndex] = gameHelper.cardLayout[cursorIndex];
            }
        } else if (GameState.gameWon) {
            for (int bankIndex = 0; bankIndex < backupTopsA.length; bankIndex++) {
                backupTopsA[bankIndex] = gameData.cells[bankIndex];
                GameState.deckCopy[bankIndex] = gameData.cells[bankIndex];
            }
        }
        panelImageB.setVisibility(View.VISIBLE);
        gemImage.setVisibility(View.VISIBLE);
        handler.postDelayed(dropRunnableA, 200);
    }

}
