package com.cyrerel.spider;

import android.animation.Animator;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.SharedPreferences;
import android.media.AudioAttributes;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;
import com.google.android.ump.FormError;
import com.google.android.ump.UserMessagingPlatform;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ProgressTracker;
import app.resources.ResourceIds;
import resources.SoundIds;
import resources.StringIds;

/**
 * Main game screen. Cards live in flat arrays of 770 slots, 10 columns wide: slot i belongs to
 * column i % 10 and row i / 10. For example, slot 23 is column 3, row 2.
 */
public class MainActivity extends Activity
        implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {

    SoundPool soundPool;
    int bgmSoundId;
    SoundPool soundPool2;
    int dealSoundId;

    AlertDialog retryDialog;
    AlertDialog.Builder retryDialogBuilder;

    AlertDialog gameDialog;
    AlertDialog.Builder gameDialogBuilder;

    private AdView adView;

    AlertDialog.Builder exitDialogBuilder;
    AlertDialog exitDialog;

    ConsentInformation consentInformation;

    AlertDialog helpDialog;
    AlertDialog.Builder helpDialogBuilder;

    AlertDialog.Builder difficultyDialogBuilder;
    AlertDialog difficultyDialog;

    ImageView backImage;
    ImageView logoImage;
    protected InterstitialAd interstitialAd;
    ImageView helpImage;
    RelativeLayout rootLayout;
    int boardWidth;
    FrameLayout boardLayout;
    int boardHeight;

    SharedPreferences prefs;
    SharedPreferences.Editor prefsEditor;

    ImageView restartImage;
    ImageView undoImage;
    ImageView resetImage;
    ImageView soundImage;

    SpiderBoardAnimator boardAnimator = new SpiderBoardAnimator();

    SpiderHintFinder hintFinder = new SpiderHintFinder();

    SpiderSolver solver = new SpiderSolver();

    HintEngine hintEngine = new HintEngine();

    int moveCount = 0;
    boolean busy = false;
    int adLoadAttempts = 0;
    boolean cancelled = false;
    boolean buttonLocked = false;
    boolean busy2 = false;
    boolean soundEnabled = true;
    boolean animating = false;

    /**
     * One stored margin per card slot, indexed like SpiderBoard.cardIds. applyColumnMargin copies
     * these back onto the views.
     */
    ViewGroup.MarginLayoutParams[] cardMargins = new ViewGroup.MarginLayoutParams[770];

    boolean inputLocked = false;
    int[] backupTopsA;
    int[] backupTopsB;
    private final Handler handler;
    private final Runnable hideRunnable;
    ProgressTracker progressTracker;
    boolean adsDisabled;
    boolean adsLoaded;
    private final Runnable afterConsentRunnable;
    private final Runnable dealRunnable;
    private final Runnable refreshRunnable;
    int[] columnBottomIndices;
    int[] bottomBoundsA;
    int[] bottomBoundsB;
    int[] cardRanks;
    int[] cardSuits;
    int[] cardWidths;
    int[] columnXPositions;
    int[] columnYPositions;
    int activeCard;
    private final Runnable autoPlayRunnable;
    private final Runnable hintRunnable;
    private final Runnable winCheckRunnable;
    private final Runnable undoRunnable;
    private final Runnable resetButtonRunnable;
    private final Runnable restartButtonRunnable;
    int dropCount;
    boolean dealPending;
    boolean hintShown;
    int bestMoves;
    int[] columnRunLengths;
    int[] countsArray;

    /**
     * Resets the per-game flags and counters, starts ad loading unless ads are disabled, then
     * binds views. The root layout is made visible here because onCreate hides it until consent is
     * resolved.
     */
    public void restartGame() {
        if(!adsDisabled) {
            MobileAds.initialize(this, new OnInitializationCompleteListener() {
                @Override
                public void onInitializationComplete(InitializationStatus initializationStatus) {

                }
            });
        }

        busy2 = false;
        busy = false;
        rootLayout.setVisibility(View.VISIBLE);
        adLoadAttempts = 0;
        buttonLocked = false;
        animating=false;
        moveCount = 0;


        if (!adsDisabled) {
            // The banner load is posted to the root layout's queue, so it runs after the layout
            // has just been made visible rather than inside this call.
            rootLayout.post(new Runnable() {
                @Override
                public void run() {
                    loadBannerAd();
                }
            });
            loadInterstitialAd();
        }
        // Hardware volume keys then control the music stream, which the pre-Lollipop sound pools
        // in onResume also use.
        setVolumeControlStream(AudioManager.STREAM_MUSIC);
        boardAnimator.attachActivity(this);
        bindViews();

    }

    @Override
    public void onStackReady(int i) {
        layoutPreviewTiles(i);
    }



    /**
     * First link of a chain: refreshColumn0 through refreshColumn8 each handle one column, then
     * call the next. settleColumn9 ends the chain and hands off to dropColumn0. Each starts at row
     * 1 (slot 10 + column), so row 0 is never re-margined.
     */
    public void refreshColumn0() {

        for (int i6 = 10; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn1();
    }

    @Override
    public void onRestore() {
        bringTilesToFront();
    }

    public void settleColumn9() {

        for (int i6 = 19; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        dropColumn0();
    }

    @Override
    public void onPositionsUpdated(int n, int[] a, int[] b) {
        recordLevel(n, a, b);
    }

    public void refreshColumn1() {

        for (int i6 = 11; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn2();
    }

    public void refreshColumn2() {

        for (int i6 = 12; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn3();
    }

    public void showExitDialog() {
        handler.removeCallbacks(hideRunnable);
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
        // A dialog is only shown while the activity is not finishing, so no window is attached to
        // an activity that is going away. The same guard is used in the other dialog methods.
        if (!isFinishing()) {
            exitDialog = exitDialogBuilder.show();
        }

    }

    public void refreshColumn3() {

        for (int i6 = 13; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn4();
    }

    public void showRetryDialog() {
        // Cancels the pending hideRunnable so it does not fire while the dialog is open.
        // showExitDialog and showResetDialog do the same; showHelpDialog does not.
        handler.removeCallbacks(hideRunnable);

        retryDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        retryDialogBuilder.setMessage(StringIds.restartMessage);
        retryDialogBuilder.setPositiveButton(
                StringIds.positiveLabel,
                (dialog, which) -> onRestartConfirm(dialog, which)
        );
        retryDialogBuilder.setNegativeButton(
                StringIds.negativeLabel,
                (dialog, which) -> onRestartCancel(dialog, which)
        );
        retryDialogBuilder.setOnCancelListener(
                dialog -> onRestartDismiss(dialog)
        );
        if (!isFinishing()) {
            retryDialog = retryDialogBuilder.show();
        }

    }

    public void refreshColumn4() {

        for (int i6 = 14; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn5();
    }

    public void showHelpDialog() {

        helpDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        helpDialogBuilder.setMessage(StringIds.menuMessage);
        helpDialogBuilder.setPositiveButton(
                StringIds.menuPositiveLabel,
                (dialog, which) -> onMenuConfirm(dialog, which)
        );
        helpDialogBuilder.setNegativeButton(
                StringIds.menuNegativeLabel,
                (dialog, which) -> onMenuExit(dialog, which)
        );
        helpDialogBuilder.setOnCancelListener(
                dialog -> onMenuDismiss(dialog)
        );
        if (!isFinishing()) {
            helpDialog = helpDialogBuilder.show();
        }
    }

    public void refreshColumn5() {

        for (int i6 = 15; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn6();
    }

    public void showResetDialog() {
        handler.removeCallbacks(hideRunnable);
        gameDialogBuilder = new AlertDialog.Builder(MainActivity.this);
        gameDialogBuilder.setMessage(StringIds.hintMessage);
        gameDialogBuilder.setPositiveButton(
                StringIds.positiveLabel,
                (dialog, which) -> onHintConfirm(dialog, which)
        );
        gameDialogBuilder.setNegativeButton(
                StringIds.negativeLabel,
                (dialog, which) -> onHintCancel(dialog, which)
        );
        gameDialogBuilder.setOnCancelListener(
                dialog -> onHintDismiss(dialog)
        );
        if (!isFinishing()) {
            gameDialog = gameDialogBuilder.show();
        }

    }

    public void refreshColumn6() {

        for (int i6 = 16; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn7();
    }

    public void refreshColumn7() {

        for (int i6 = 17; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        refreshColumn8();
    }

    @Override
    public void onBackPressed() {
        showExitDialog();
    }

    @Override
    public void onClick(View v) {
        // The animator and listener are only filled by the undo, restart and reset branches. Every
        // other branch returns before the addListener call at the end.
        ObjectAnimator animator;
        Animator.AnimatorListener listener;
        int id = v.getId();
        if(id == ResourceIds.soundButton) {
            if (!soundEnabled) {
                soundEnabled = true;
                // commit() writes synchronously, so the setting is on disk before the icon
                // changes. Both branches store the new value under the same key.
                prefs = getSharedPreferences("prefSound", Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("prefSound", soundEnabled);
                prefsEditor.commit();
                soundImage.setImageResource(DrawableIds.soundOnIcon);

            } else {
                soundEnabled = false;
                prefs = getSharedPreferences("prefSound", Context.MODE_PRIVATE);
                prefsEditor = prefs.edit();
                prefsEditor.putBoolean("prefSound", soundEnabled);
                prefsEditor.commit();
                soundImage.setImageResource(DrawableIds.soundOffIcon);
            }
            return;
        } else if(id == ResourceIds.undoButton) {
            // Undo is ignored while auto-play runs or input is locked. Restart and reset use
            // buttonLocked instead.
            if(SpiderBoard.isAutoPlaying || inputLocked) return;
            resumeAction(SpiderBoard.undoCount);

            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{1.0f, 0.9f});
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{1.0f, 0.9f});
            animator = ObjectAnimator.ofPropertyValuesHolder(undoImage, propertyValuesHolder1, propertyValuesHolder2);
            // The 20 ms press-down scale starts before its listener is attached at the end of
            // onClick. This works because the animation's frames are delivered later on this same
            // thread.
            animator.setDuration(20).start();
            listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator paramAnonym2Animator) {}

                @Override
                public void onAnimationEnd(Animator paramAnonym2Animator) {
                    ObjectAnimator.ofFloat(MainActivity.this.undoImage, "scaleX", new float[]{1.0f}).start();
                    ObjectAnimator.ofFloat(MainActivity.this.undoImage, "scaleY", new float[]{1.0f}).start();
                }

                @Override
                public void onAnimationRepeat(Animator paramAnonym2Animator) {}

                @Override
                public void onAnimationStart(Animator paramAnonym2Animator) {}
            };
        } else if(id == ResourceIds.restartButton) {
            if(SpiderBoard.isAutoPlaying || buttonLocked) return;

            handler.removeCallbacks(hideRunnable);
            // Set before the animation, so repeated taps are ignored until the restart flow clears
            // it. The restart runnable is posted 200 ms after the press animation ends.
            buttonLocked = true;
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{1.0f, 0.9f});
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{1.0f, 0.9f});
            animator = ObjectAnimator.ofPropertyValuesHolder(restartImage, propertyValuesHolder1, propertyValuesHolder2);
            animator.setDuration(20).start();
            listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator paramAnonym2Animator) {
                }

                @Override
                public void onAnimationEnd(Animator paramAnonym2Animator) {

                    ObjectAnimator.ofFloat(MainActivity.this.restartImage, "scaleX", new float[]{1.0f}).start();
                    ObjectAnimator.ofFloat(MainActivity.this.restartImage, "scaleY", new float[]{1.0f}).start();

                    // The runnable is posted before the dialog is shown. Its 200 ms delay
                    // therefore starts while the dialog is still appearing.
                    MainActivity.this.handler.postDelayed(MainActivity.this.restartButtonRunnable, 200L);
                    showRetryDialog();
                }

                @Override
                public void onAnimationRepeat(Animator paramAnonym2Animator) {}

                @Override
                public void onAnimationStart(Animator paramAnonym2Animator) {}
            };
        } else if(id == ResourceIds.resetButton) {
            if(SpiderBoard.isAutoPlaying || buttonLocked) return;
            buttonLocked = true;
            PropertyValuesHolder propertyValuesHolder1 = PropertyValuesHolder
                    .ofFloat("scaleX", new float[]{1.0f, 0.9f});
            PropertyValuesHolder propertyValuesHolder2 = PropertyValuesHolder
                    .ofFloat("scaleY", new float[]{1.0f, 0.9f});
            animator = ObjectAnimator.ofPropertyValuesHolder(resetImage, propertyValuesHolder1, propertyValuesHolder2);
            animator.setDuration(20).start();
            listener = new Animator.AnimatorListener() {
                @Override
                public void onAnimationCancel(Animator paramAnonym2Animator) {}

                @Override
                public void onAnimationEnd(Animator paramAnonym2Animator) {
                    ObjectAnimator.ofFloat(MainActivity.this.resetImage, "scaleX", new float[]{1.0f}).start();
                    ObjectAnimator.ofFloat(MainActivity.this.resetImage, "scaleY", new float[]{1.0f}).start();

                    MainActivity.this.handler.postDelayed(MainActivity.this.resetButtonRunnable, 200L);
                    showResetDialog();
                }

                @Override
                public void onAnimationRepeat(Animator paramAnonym2Animator) {}

                @Override
                public void onAnimationStart(Animator paramAnonym2Animator) {}
            };
        } else if(id == ResourceIds.stockPile1) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            // Each stock pile reacts only at one move count, 10 apart: pile 1 at 0, pile 2 at 10,
            // up to pile 5 at 40. Tapping a pile at any other count does nothing. Taps are also
            // ignored while auto-play or dragging is active.
            if(SpiderBoard.moveCount == 0)
                spawnInitialTiles();
            return;
        } else if(id == ResourceIds.stockPile2) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.moveCount == 10)
                spawnInitialTiles();
            return;
        } else if(id == ResourceIds.stockPile3) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.moveCount == 20)
                spawnInitialTiles();
            return;
        } else if(id == ResourceIds.stockPile4) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.moveCount == 30)
                spawnInitialTiles();
            return;
        } else if(id == ResourceIds.stockPile5) {
            if (SpiderBoard.isAutoPlaying || SpiderBoard.dragging) return;
            if(SpiderBoard.moveCount == 40)
                spawnInitialTiles();
            return;
        } else {
            return;
        }
        animator.addListener(listener);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activityMain);

        rootLayout = (RelativeLayout) findViewById(ResourceIds.rootLayout);
        // The game UI stays hidden until the consent update reports back. afterConsentRunnable
        // runs on both the success and failure paths.
        rootLayout.setVisibility(View.GONE);
        adLoadAttempts = 0;
        adsLoaded = false;
        // Requests are marked as not for users under the age of consent.
        ConsentRequestParameters consentParams = new ConsentRequestParameters.Builder().setTagForUnderAgeOfConsent(false).build();
        consentInformation = UserMessagingPlatform.getConsentInformation(this);
        // The game starts once the consent status is known, whether the update succeeded or failed.
        consentInformation.requestConsentInfoUpdate(this, consentParams, new ConsentInformation.OnConsentInfoUpdateSuccessListener() {
            @Override
            public void onConsentInfoUpdateSuccess() {
                // Posted through the handler so the game setup runs as its own main-thread
                // message, not inside the consent callback.
                handler.post(afterConsentRunnable);
            }
        }, new ConsentInformation.OnConsentInfoUpdateFailureListener() {
            @Override
            public void onConsentInfoUpdateFailure(FormError formError) {
                handler.post(afterConsentRunnable);
            }
        });
    }

    @Override
    public void onDestroy() {

        if(!adsDisabled) {
            if (adView != null) {
                adView.removeAllViews();
                adView.destroy();
            }
        }
        // No hideRunnable callback may fire after the activity is destroyed.
        handler.removeCallbacks(hideRunnable);
        super.onDestroy();
    }

    @Override
    public void onPause() {
        handler.removeCallbacks(hideRunnable);
        if(!adsDisabled) {
            if (adView != null) {
                adView.pause();
            }
        }
        // Both sound pools are released on every pause and rebuilt in onResume. Loaded sound IDs
        // are therefore valid only between onResume and the next onPause.
        if(soundPool2 != null) {
            soundPool2.release();
        }
        if(soundPool != null) {
            soundPool.release();
        }
        // Every open dialog is dismissed and its builder dropped on pause, so no dialog window
        // outlives the activity's visible state. The dialogs are rebuilt from scratch the next
        // time they are requested.
        if (helpDialogBuilder != null) {
            helpDialogBuilder = null;
        }
        if (helpDialog != null) {
            helpDialog.dismiss();
            helpDialog = null;
        }
        if (gameDialogBuilder != null) {
            gameDialogBuilder = null;
        }
        if (gameDialog != null) {
            gameDialog.dismiss();
            gameDialog = null;
        }
        if (retryDialogBuilder != null) {
            retryDialogBuilder = null;
        }
        if (retryDialog != null) {
            retryDialog.dismiss();
            retryDialog = null;
        }
        if (exitDialogBuilder != null) {
            exitDialogBuilder = null;
        }
        if (exitDialog != null) {
            exitDialog.dismiss();
            exitDialog = null;
        }
        if (difficultyDialogBuilder != null) {
            difficultyDialogBuilder = null;
        }
        if (difficultyDialog != null) {
            difficultyDialog.dismiss();
            difficultyDialog = null;
        }
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        if(!adsDisabled) {
            if (adView != null) {
                adView.resume();
            }
        }
        // Below Lollipop, the stream-type constructor is the only way to build a SoundPool. From
        // Lollipop on, the builder with game audio attributes is used. Each pool plays at most one
        // stream at a time.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIC).build();
            soundPool = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
        }
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            soundPool2 = new SoundPool(1, AudioManager.STREAM_MUSIC, 0);
        } else {
            AudioAttributes attributes = new AudioAttributes.Builder().setUsage(AudioAttributes.USAGE_GAME).setContentType(AudioAttributes.CONTENT_TYPE_SONIC).build();
            soundPool2 = new SoundPool.Builder().setAudioAttributes(attributes).setMaxStreams(1).build();
        }
        // The background music and the deal sound use separate pools, so a deal sound does not
        // take the single stream the music is using.
        bgmSoundId = soundPool.load(this, SoundIds.bgm, 1);
        dealSoundId = soundPool2.load(this, SoundIds.deal, 1);
    }

    @Override
    public void onStop() {
        super.onStop();
    }


    public void refreshColumn8() {

        for (int i6 = 18; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            applyColumnMargin(i6);
        }
        settleColumn9();
    }

    public ViewGroup.MarginLayoutParams getMarginParams(int i) {
        // Assumes every card view's parent uses margin-based layout params. Otherwise this cast
        // throws.
        return (ViewGroup.MarginLayoutParams) SpiderBoard.cardViews[i].getLayoutParams();
    }


    // Restores the card's stored top margin and records it on the board.
    public void applyColumnMargin(int i) {
        ViewGroup.MarginLayoutParams _parameter = (ViewGroup.MarginLayoutParams) SpiderBoard.cardViews[i].getLayoutParams();

        // The params are only written when the top differs, which avoids a layout request per card
        // when nothing changed. SpiderBoard.cardTops is kept in step with the view.
        if (_parameter.topMargin != cardMargins[i].topMargin) {

            _parameter.topMargin = cardMargins[i].topMargin;
            SpiderBoard.cardViews[i].setLayoutParams(_parameter);
            SpiderBoard.cardTops[i] = _parameter.topMargin;
        }
    }

    public boolean isOverflowing(ViewGroup.MarginLayoutParams _p, int i) {

        // True when the card's bottom edge (top margin + measured height) extends below the
        // board's height. For example, a top of 900 plus a height of 200 overflows a board 1000
        // tall.
        return (_p.topMargin + SpiderBoard.cardViews[i].getHeight() > boardLayout.getHeight());
    }

    // Finds the column's last used slot and repeats the fall step while that card reaches past the board.
    public void dropColumn0() {
        int a6;

        a6 = 0;
        for (int i6 = 10; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i6 < 770 && SpiderBoard.cardIds[i6] != -1) {
                a6 = i6;
            }
        }
        ViewGroup.MarginLayoutParams _p = getMarginParams(a6);
        if (isOverflowing(_p, a6)) {

            // Each pass calls animateTileFall on every row-1-and-below slot of column 0. The last
            // card's params are re-read each pass, so the loop stops once that card fits inside
            // the board.
            while (isOverflowing(_p, a6)) {

                for (int i2 = 10; i2 < SpiderBoard.cardIds.length; i2 += 10) {
                    animateTileFall(i2);
                }
                _p = getMarginParams(a6);
            }
        }
        // Continues the chain column by column. dropColumn9 is the last link and calls nothing
        // further.
        dropColumn1();
    }

    /**
     * Empty first-row slots are raised first, then every occupied slot in index order. Occupied
     * cards therefore draw above the empty placeholders, and lower rows draw above higher ones.
     */
    public void bringTilesToFront() {
        int a6;

        for (a6 = 0; a6 < 10; a6++) {
            if(SpiderBoard.cardIds[a6]==-1) {
                SpiderBoard.cardViews[a6].bringToFront();
            }
        }
        for (a6 = 0; a6 < SpiderBoard.cardIds.length; a6++) {
            if(SpiderBoard.cardIds[a6]!=-1) {
                SpiderBoard.cardViews[a6].bringToFront();
            }
        }
        // After restacking, positions are recomputed, then the margin-refresh chain and the
        // overflow chain run for all 10 columns.
        layoutAllTiles();
        refreshColumn0();
    }

    /**
     * Same as dropColumn0 for column 9, but it ends the chain without calling another method.
     */
    public void dropColumn9() {

        int a6;


        a6 = 0;
        for (int i6 = 19; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i6 < 770 && SpiderBoard.cardIds[i6] != -1) {
                a6 = i6;
            }
        }

        ViewGroup.MarginLayoutParams _p = getMarginParams(a6);

        if (isOverflowing(_p, a6)) {

            while (isOverflowing(_p, a6)) {

                for (int i4 = 19; i4 < SpiderBoard.cardIds.length; i4 += 10) {
                    animateTileFall(i4);
                }
                _p = getMarginParams(a6);
            }
        }
    }

    /**
     * Column 1's version of dropColumn0. dropColumn2 through dropColumn5 follow the same pattern,
     * each offset by its column number.
     */
    public void dropColumn1() {
        int a6;

        a6 = 0;
        for (int i6 = 11; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i6 < 770 && SpiderBoard.cardIds[i6] != -1) {
                a6 = i6;
            }
        }

        ViewGroup.MarginLayoutParams _p = getMarginParams(a6);

        if (isOverflowing(_p, a6)) {

            while (isOverflowing(_p, a6)) {

                for (int i4 = 11; i4 < SpiderBoard.cardIds.length; i4 += 10) {
                    animateTileFall(i4);
                }
                _p = getMarginParams(a6);
            }
        }
        dropColumn2();
    }

    public void dropColumn2() {
        int a6;

        a6 = 0;
        for (int i6 = 12; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i6 < 770 && SpiderBoard.cardIds[i6] != -1) {
                a6 = i6;
            }
        }
        ViewGroup.MarginLayoutParams _p = getMarginParams(a6);
        if (isOverflowing(_p, a6)) {

            while (isOverflowing(_p, a6)) {

                for (int i6 = 12; i6 < SpiderBoard.cardIds.length; i6 += 10) {
                    animateTileFall(i6);
                }
                _p = getMarginParams(a6);
            }
        }
        dropColumn3();
    }

    public void dropColumn3() {

        int a6;


        a6 = 0;
        for (int i6 = 13; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i6 < 770 && SpiderBoard.cardIds[i6] != -1) {
                a6 = i6;
            }
        }


        ViewGroup.MarginLayoutParams _p = getMarginParams(a6);

        if (isOverflowing(_p, a6)) {

            while (isOverflowing(_p, a6)) {

                for (int i4 = 13; i4 < SpiderBoard.cardIds.length; i4 += 10) {
                    animateTileFall(i4);
                }
                _p = getMarginParams(a6);
            }
        }
        dropColumn4();
    }

    public void dropColumn4() {

        int a6;


        a6 = 0;
        for (int i6 = 14; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i6 < 770 && SpiderBoard.cardIds[i6] != -1) {
                a6 = i6;
            }
        }


        ViewGroup.MarginLayoutParams _p = getMarginParams(a6);

        if (isOverflowing(_p, a6)) {

            while (isOverflowing(_p, a6)) {

                for (int i4 = 14; i4 < SpiderBoard.cardIds.length; i4 += 10) {
                    animateTileFall(i4);
                }
                _p = getMarginParams(a6);
            }
        }
        dropColumn5();
    }

    public void dropColumn5() {

        int a6;


        a6 = 0;
        for (int i6 = 15; i6 < SpiderBoard.cardIds.length; i6 += 10) {
            if (SpiderBoard.cardIds[769] != -1 || i6 < 770 && SpiderBoard.cardIds[i6] != -1) {
                a6 = i6;
            }
        }


        ViewGroup.MarginLayoutParams _p = getMarginParams(a6);

        if (isOverflowing(_p, a6)) {

            while (isOverflowing(_p, a6)) {

                for (int i4 = 15; i4 < SpiderBoard.cardIds.length; i4 += 10) {
                    animateTileFall(i4);
                }
                _p = getMarginParams(a6);
            }
        }
        dropColumn6();
    }

}
