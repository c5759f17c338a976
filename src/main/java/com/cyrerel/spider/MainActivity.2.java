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

import ads.AdLoader;
import app.resources.DrawableIds;
import app.resources.ProgressTracker;
import app.resources.ResourceIds;
import java.util.Random;

/**
 * Activity for the card table. It handles its own clicks and receives board callbacks from
 * SpiderBoardAnimator. All card geometry lives in the parallel 770-entry arrays on Board, indexed
 * the same way as resourceIds.
 */
public class MainActivity extends Activity
        implements View.OnClickListener,
        SpiderBoardAnimator.BoardCallback {
    float downX;
    float downY;
    float moveX;
    float moveY;
    float deltaX;
    float deltaY;
    SoundPool soundPool;
    int soundId;
    int streamId;
    SoundPool effectPool;
    int effectSoundId;
    int effectStreamId;
    ImageView topImage;
    AlertDialog helpDialog;
    ImageView bottomImage;
    AlertDialog.Builder helpDialogBuilder;
    ImageView leftImage;
    AlertDialog exitDialog;
    ImageView rightImage;
    AlertDialog.Builder exitDialogBuilder;
    private AdView adView;
    AlertDialog.Builder gameDialogBuilder;
    AlertDialog gameDialog;
    AdLoader adLoader;
    AlertDialog difficultyDialog;
    AlertDialog.Builder difficultyDialogBuilder;
    AlertDialog.Builder strongWeakDialogBuilder;
    AlertDialog strongWeakDialog;
    ImageView boardBackground;
    ImageView panelImage;
    protected InterstitialAd interstitialAd;
    ImageView overlayImage;
    RelativeLayout rootLayout;
    int boardWidth;
    FrameLayout boardLayout;
    int boardHeight;
    FrameLayout bottomPanel;
    SharedPreferences preferences;
    SharedPreferences.Editor editor;
    ImageView boardImage;
    ImageView backImage;
    ImageView coinImage;
    ImageView gemImage;
    ImageView logoImage;
    SpiderBoardAnimator boardAnimator = new SpiderBoardAnimator();
    GameState gameState = new GameState();
    int moveCount = 0;
    boolean busy = false;
    int adRetryCount = 0;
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
    Random random = new Random();
    int elapsedSeconds = 0;
    /**
     * -1 marks "no move recorded" for the from and to positions, since 0 is a valid column and
     * card index.
     */
    int fromColumn = -1;
    int fromIndex = -1;
    int toColumn = -1;
    int toIndex = -1;
    int[] cardDrawables;
    int[] resourceIds;
    private final Handler handler;
    private final Runnable helpRunnable;
    ProgressTracker progressTracker;
    boolean pauseHandler;
    boolean removeHandler;
    private final Runnable delayedStartRunnable;
    private final Runnable layoutRunnable;
    private final Runnable enableTouchRunnable;
    /**
     * Ten entries, one per tableau column. They are written by measureRunnable after layout, so
     * they hold zeros until it has run.
     */
    int[] columnRights;
    int[] columnLefts;
    int[] columnTops;
    int[] columnBottoms;
    /**
     * Thirteen entries, matching the other 13-length per-stack arrays declared below.
     */
    int[] stackRights;
    int[] stackLefts;
    int[] stackTops;
    int[] stackBottoms;
    int dropCount;
    private final Runnable measureRunnable;
    private final Runnable redrawUnlockRunnable;
    private final Runnable refreshUnlockRunnable;
    private final Runnable rebuildUnlockRunnable;
    private final Runnable unlockRunnable;
    /**
     * 99 is used as the "nothing selected" value for selectedColumn and selectedIndex. It lies
     * outside the ten-column range and is therefore not a valid position.
     */
    private final Runnable releaseLockRunnable;
    int selectedColumn;
    int selectedIndex;
    boolean buttonLockA;
    boolean buttonLockB;
    int touchState;
    int dragCount;
    int dropTarget;
    int[] columnLockFlags;
    int[] columnSortKeys;
    int[] columnSuitCounts;
    int[] columnTopIndices;
    int[] columnBottomIndices;
    int[] bottomBounds;
    private final Runnable resetDealingRunnable;
    private final Runnable privacyPolicyRunnable;
    private final Runnable developerPageRunnable;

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
        resourceIds = new int[]{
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
        // Created in the constructor without a Looper, so it binds to the thread that builds the
        // activity. All runnables below are posted to it.
        this.handler = new Handler();
        helpRunnable = new Runnable() {
            @Override
            public void run() {
                MainActivity.this.showHelpDialog();
            }
        };
        progressTracker = new ProgressTracker();
        this.pauseHandler = false;
        this.removeHandler = false;
        // Method references keep a single Runnable instance for each action. This lets the same
        // object be passed later to postDelayed or removeCallbacks.
        this.delayedStartRunnable = this::onDelayedStart;
        // Sets the board background, lays out the board and caches every slot's layout params.
        layoutRunnable = new Runnable() {
            @Override
            public void run() {
                // layoutBoard must run before the params are read. Otherwise the cache would hold
                // the pre-layout params.
                MainActivity.this.bottomPanel.setBackgroundResource(DrawableIds.tableBackground);
                MainActivity.this.layoutBoard();
                for (int i = 0; i < 770; i++) {
                    // This stores the params objects themselves as returned by the views, not
                    // copies taken at this moment.
                    MainActivity.this.cardLayoutParamsCache[i] = (ViewGroup.MarginLayoutParams) Board.cardViews[i].getLayoutParams();
                }
                // Touch is enabled 100 ms after layout rather than right away, so input only
                // reaches the board once the cache above is filled.
                MainActivity.this.handler.postDelayed(MainActivity.this.enableTouchRunnable, 100L);
            }
        };
        // Captured once so the lambdas below call back into this instance without repeating
        // MainActivity.this.
        MainActivity activity = this;
        enableTouchRunnable = () -> activity.enableBoardTouch();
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
        measureRunnable = new Runnable() {
            @Override
            public void run() {
                // The deal happens before any bounds are read. The recorded positions therefore
                // reflect the board as it stands right after shuffleAndDeal.
                MainActivity.this.shuffleAndDeal();
                for (int i = 0; i < 770; i++) {
                    // Current bounds. Other code may move cards and update these values.
                    Board.cardRights[i] = Board.cardViews[i].getRight();
                    Board.cardLefts[i] = Board.cardViews[i].getLeft();
                    Board.cardTops[i] = Board.cardViews[i].getTop();
                    Board.cardBottoms[i] = Board.cardViews[i].getBottom();
                }
                for (int i = 0; i < 770; i++) {
                    // A second set taken at the same moment, so it starts equal to the current
                    // bounds. These stay as the baseline.
                    Board.originalRights[i] = Board.cardViews[i].getRight();
                    Board.originalLefts[i] = Board.cardViews[i].getLeft();
                    Board.originalTops[i] = Board.cardViews[i].getTop();
                    Board.originalBottoms[i] = Board.cardViews[i].getBottom();
                }
                Board.layoutHeight = MainActivity.this.boardLayout.getHeight();
                MainActivity activity = MainActivity.this;
                // This is the layout's vertical extent measured from its top and bottom edges. It
                // is stored separately from Board.layoutHeight.
                activity.boardHeight = activity.boardLayout.getBottom() - MainActivity.this.boardLayout.getTop();
                // Only slot 0's params are kept as the shared reference.
                Board.firstCardParams = (ViewGroup.MarginLayoutParams) Board.cardViews[0].getLayoutParams();
                int i = 0;
                while (true) {
                    MainActivity current = MainActivity.this;
                    // The loop bound is the array length (10), so resizing columnBottoms changes
                    // how many entries are written.
                    if (i >= current.columnBottoms.length) {
                        break;
                    }
                    current.columnRights[i] = Board.columnViews[0].getRight();
                    MainActivity.this.columnLefts[i] = Board.columnViews[0].getLeft();
                    MainActivity.this.columnTops[i] = Board.columnViews[0].getTop();
                    MainActivity.this.columnBottoms[i] = Board.columnViews[0].getBottom();
                    i++;
                }
                // Indexing starts at 1, so entry 0 of each stack-bounds array keeps its default of
                // 0.
                int j = 1;
                MainActivity current;
                while (true) {
                    current = MainActivity.this;
                    if (j >= current.stackBottoms.length) {
                        break;
                    }
                    current.stackRights[j] = Board.stackViews[0].getRight();
                    MainActivity.this.stackLefts[j] = Board.stackViews[0].getLeft();
                    MainActivity.this.stackTops[j] = Board.stackViews[0].getTop();
                    MainActivity.this.stackBottoms[j] = Board.stackViews[0].getBottom();
                    j++;
                }
                // This runs last so the tiles are drawn above the cards that were just dealt and
                // measured.
                current.bringTilesToFront();
            }
        };
        // Each of these unlock variants is paired with a different refresh step. Choose the one
        // matching what was changed before input is released.
        redrawUnlockRunnable = () -> activity.unlockInputAndRedraw();
        refreshUnlockRunnable = () -> activity.unlockInputAndRefreshTiles();
        rebuildUnlockRunnable = () -> activity.unlockInputAndRebuild();
        unlockRunnable = () -> activity.unlockInput();
        releaseLockRunnable = () -> activity.releaseInputLock();
        selectedColumn = 99;
        selectedIndex = 99;
        buttonLockA = false;
        buttonLockB = false;
        // 0 is the idle touch state. dragCount and dropTarget also start from zero for the first
        // gesture.
        touchState = 0;
        dragCount = 0;
        dropTarget = 0;
        // These per-stack tables share the 13-entry sizing used by the stack bounds.
        columnLockFlags = new int[13];
        columnSortKeys = new int[13];
        columnSuitCounts = new int[13];
        columnTopIndices = new int[13];
        columnBottomIndices = new int[13];
        bottomBounds = new int[13];
        // This is posted to the handler to clear the dealing state after a delay.
        resetDealingRunnable = this::resetDealing;
        privacyPolicyRunnable = this::openPrivacyPolicy;
        developerPageRunnable = this::openDeveloperPage;
    }
}
