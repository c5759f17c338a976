/*
 * Checks game start: launching through the launcher intent, the first screen after consent, the
 * deal in each suit mode, how kings spread over the stock, how consent statuses switch ads, and
 * the buttons of the fourth option's screen. Card faces are read from Robolectric's record of the
 * drawable resource each view's background was created from. The consent tests replace the
 * activity's consent information with a stub whose status is fixed.
 */
package com.cyrerel.spider;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import app.resources.DrawableIds;
import app.resources.ResourceIds;

import com.google.android.gms.ads.AdView;
import com.google.android.ump.ConsentInformation;
import com.google.android.ump.ConsentRequestParameters;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** Start, the first screen, a new deal in each mode and the fourth option's screen. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Before
    public void reset() throws Exception {
        GameTestSupport.resetBoard();
    }

    /**
     * Returns the drawable resource the view's background was created from; the other test classes
     * use it to tell a card back from a face.
     */
    static int faceOf(View card) {
        return shadowOf(card.getBackground()).getCreatedFromResId();
    }

    @Test
    public void startShowsTheFirstScreenAfterConsent() {
        MainActivity activity = GameTestSupport.launch();
        // After launch, the root layout shows, the fourth option has a click listener, the board
        // animator calls back into the activity, ads are on, and the last child of the root is the
        // banner.
        assertEquals(View.VISIBLE, activity.findViewById(ResourceIds.rootLayout).getVisibility());
        assertTrue(activity.findViewById(ResourceIds.imageOptionFour).hasOnClickListeners());
        assertSame(activity, activity.boardAnimator.callback);
        assertFalse(activity.adsDisabled);
        assertTrue(activity.rootLayout.getChildAt(activity.rootLayout.getChildCount() - 1) instanceof AdView);
    }

    @Test
    public void oneSuitOptionDealsAGame() {
        MainActivity activity = GameTestSupport.startGame(1);
        assertArrayEquals(activity.hintFinder.cardFaces, SpiderBoard.cardImages);
        // Exactly slots 0..53 hold cards. Slots 44..53 show their faces and 0..43 show the back,
        // all 50 stock entries are set, and every stock pile view is visible.
        for (int i = 0; i < 770; i++) {
            assertEquals("slot " + i, i < 54, SpiderBoard.cardIds[i] != -1);
        }
        for (int i = 0; i < 54; i++) {
            int face = faceOf(SpiderBoard.cardViews[i]);
            if (i >= 44) assertEquals(SpiderBoard.cardImages[SpiderBoard.cardIds[i]], face);
            else assertEquals(DrawableIds.cardBack, face);
        }
        for (int i = 0; i < 50; i++) assertTrue(SpiderBoard.stockCards[i] >= 0);
        for (View pile : SpiderBoard.stockViews) assertEquals(View.VISIBLE, pile.getVisibility());
    }

    @Test
    public void eachModeDealsItsOwnFaces() throws Exception {
        MainActivity two = GameTestSupport.startGame(2);
        assertArrayEquals(two.solver.cardFaces, SpiderBoard.cardImages);
        GameTestSupport.resetBoard();
        MainActivity four = GameTestSupport.startGame(3);
        assertArrayEquals(four.hintEngine.cardFaces, SpiderBoard.cardImages);
    }

    @Test
    public void kingsInTheStockAreSpreadOverTheColumns() {
        MainActivity activity = GameTestSupport.startGame(1);
        // Deals 300 times. Stock entry i is counted for column i % 10, and an id with id % 13 ==
        // 12 counts as a king. Each column takes 5 stock cards, so fewest starts at 5. A deal
        // fails if one column gets two or more kings while another gets none.
        for (int round = 0; round < 300; round++) {
            activity.shuffleAndDeal();
            int[] kings = new int[10];
            for (int i = 0; i < 50; i++) if (SpiderBoard.stockCards[i] % 13 == 12) kings[i % 10]++;
            int most = 0, fewest = 5;
            for (int k : kings) {
                most = Math.max(most, k);
                fewest = Math.min(fewest, k);
            }
            assertFalse("kings per column " + java.util.Arrays.toString(kings), most >= 2 && fewest == 0);
        }
    }

    /** A consent answer of the given status. */
    static ConsentInformation consent(int status) {
        // requestConsentInfoUpdate calls neither listener, so only the fixed status reaches
        // onAdCheckFinished.
        return new ConsentInformation() {
            @Override
            public void requestConsentInfoUpdate(Activity activity, ConsentRequestParameters parameters,
                    OnConsentInfoUpdateSuccessListener success, OnConsentInfoUpdateFailureListener failure) {
            }

            @Override
            public int getConsentStatus() {
                return status;
            }
        };
    }

    @Test
    public void consentStatusTurnsAdsOnOrOff() {
        MainActivity activity = GameTestSupport.launch();
        // Each of these statuses must turn ads off. After idling, only the banner from launch may
        // be present.
        for (int status : new int[]{0, 2, 3}) {
            activity.adsDisabled = false;
            activity.consentInformation = consent(status);
            activity.onAdCheckFinished();
            assertTrue("status " + status, activity.adsDisabled);
        }
        GameTestSupport.idle(0);
        int banners = 0;
        for (int i = 0; i < activity.rootLayout.getChildCount(); i++) {
            if (activity.rootLayout.getChildAt(i) instanceof AdView) banners++;
        }
        assertEquals("no banner is loaded with ads off", 1, banners);
        // Status 1 must turn ads on, while an unlisted value such as 7 must leave them off.
        activity.consentInformation = consent(1);
        activity.onAdCheckFinished();
        assertFalse(activity.adsDisabled);
        activity.adsDisabled = true;
        activity.consentInformation = consent(7);
        activity.onAdCheckFinished();
        assertTrue(activity.adsDisabled);
    }

    @Test
    public void fourthOptionScreenButtonsAct() {
        MainActivity activity = GameTestSupport.launch();
        GameTestSupport.click(activity, ResourceIds.imageOptionFour);
        assertNotNull(activity.findViewById(ResourceIds.logoImage));

        // The logo opens the about dialog, and the hint image and the board background each start
        // a view intent.
        GameTestSupport.click(activity, ResourceIds.logoImage);
        AlertDialog about = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(activity.getString(resources.StringIds.dialogMessage),
                ((TextView) about.findViewById(android.R.id.message)).getText().toString());
        about.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        GameTestSupport.idle(0);

        GameTestSupport.click(activity, ResourceIds.hintImage);
        Intent privacy = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, privacy.getAction());
        GameTestSupport.click(activity, ResourceIds.boardBackground);
        assertEquals(Intent.ACTION_VIEW, shadowOf(activity).getNextStartedActivity().getAction());

        // Two presses without idling in between must start only one activity, because the second
        // arrives while the first is pending.
        activity.findViewById(ResourceIds.hintImage).performClick();
        activity.findViewById(ResourceIds.boardBackground).performClick();
        GameTestSupport.idle(1000);
        assertNotNull(shadowOf(activity).getNextStartedActivity());
        assertNull("a second press while one is pending is ignored", shadowOf(activity).getNextStartedActivity());

        // Going back and choosing mode button B must deal a two-suit game of 54 cards with the
        // two-suit helper's faces.
        GameTestSupport.click(activity, ResourceIds.backImage);
        GameTestSupport.click(activity, ResourceIds.modeButtonB);
        assertTrue(SpiderBoard.twoSuitMode);
        assertArrayEquals(activity.solver.cardFaces, SpiderBoard.cardImages);
        int dealt = 0;
        for (int id : SpiderBoard.cardIds) if (id != -1) dealt++;
        assertEquals(54, dealt);
    }
}
