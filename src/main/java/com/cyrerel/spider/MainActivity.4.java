package com.cyrerel.spider;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Handler;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import com.google.android.gms.ads.AdView;

import app.resources.DrawableIds;
import app.resources.LayoutIds;
import app.resources.ResourceIds;

import java.util.Arrays;

import ads.AdLoader;

public class MainActivity extends Activity implements View.OnClickListener, SpiderBoardAnimator.BoardCallback {
	int[] cardViewIds;
	RelativeLayout rootLayout;
	FrameLayout boardLayout, bottomPanel;

	ImageView boardImage, boardImage2, modeButtonA, modeButtonB, modeButtonC, modeButtonD,
			 soundButton, menuButton, undoButton, hintButton;
	SpiderBoardAnimator adLoader = new SpiderBoardAnimator();

	AlertDialog helpDialog, gameDialog, exitDialog;
	SharedPreferences prefs;
	AdLoader cardAnimator;
	SpiderHintFinder bannerHelper = new SpiderHintFinder();
	SpiderSolver gameHelper = new SpiderSolver();
	HintEngine gameData = new HintEngine();
	private final Handler handler;
	private AdView adView;

	private final Runnable refreshTask;

	boolean adShown, dealing, inputLocked, soundEnabled = true, cancelled, adsDisabled;
	float touchStartX, touchStartY, touchDelta;
	int selectedColumn, selectedIndex, targetColumn;
	int[] savedCardIds, savedMoveBuffer, savedRowIndices, savedColumnIndices;

	public void initViews(){
		boardLayout = (FrameLayout)findViewById(ResourceIds.boardFrame);
		bottomPanel = (FrameLayout)findViewById(ResourceIds.bottomFrame);
		menuButton = (ImageView)findViewById(ResourceIds.menuButton);
		menuButton.setImageResource(DrawableIds.menuIcon);
		menuButton.setOnClickListener(MainActivity.this);
		undoButton = (ImageView)findViewById(ResourceIds.undoButton);
		undoButton.setImageResource(DrawableIds.undoIcon);
		undoButton.setOnClickListener(this);
		hintButton = (ImageView)findViewById(ResourceIds.hintButton);
		hintButton.setImageResource(DrawableIds.hintIcon);
		hintButton.setOnClickListener(this);
		soundButton = (ImageView)findViewById(ResourceIds.soundButton);
		soundButton.setOnClickListener(this);
		//initialise all the game views - card image views 
		for( int i = 0; i < 770; i ++ ){
			GameState.cardViews[i] = (ImageView)findViewById(cardViewIds[i]);
		}
		
		GameState.stockViews[0] = (ImageView)findViewById(ResourceIds.stock1);
		GameState.stockViews[0].setOnClickListener(this);
				
		
		GameState.stockViews[1] = (ImageView)findViewById(ResourceIds.stock2);
		GameState.stockViews[1].setOnClickListener(this);
				
		GameState.stockViews[2] = (ImageView)findViewById(ResourceIds.stock3);
		GameState.stockViews[2].setOnClickListener(this);
				
		GameState.stockViews[3] = (ImageView)findViewById(ResourceIds.stock4);
		GameState.stockViews[3].setOnClickListener(this);
				
		GameState.stockViews[4] = (ImageView)findViewById(ResourceIds.stock5);
		GameState.stockViews[4].setOnClickListener(this);
					
		GameState.columnFrames[0] = (ImageView)findViewById(ResourceIds.column1);
		GameState.columnFrames[1] = (ImageView)findViewById(ResourceIds.column2);
		GameState.columnFrames[2] = (ImageView)findViewById(ResourceIds.column3);
		GameState.columnFrames[3] = (ImageView)findViewById(ResourceIds.column4);
		GameState.columnFrames[4] = (ImageView)findViewById(ResourceIds.column5);
		GameState.columnFrames[5] = (ImageView)findViewById(ResourceIds.column6);
		GameState.columnFrames[6] = (ImageView)findViewById(ResourceIds.column7);
		GameState.columnFrames[7] = (ImageView)findViewById(ResourceIds.column8);
		GameState.columnFrames[8] = (ImageView)findViewById(ResourceIds.column9);
		GameState.columnFrames[9] = (ImageView)findViewById(ResourceIds.column10);
		
		GameState.rankImages[0] = (ImageView)findViewById(ResourceIds.rank1);
		GameState.rankImages[1] = (ImageView)findViewById(ResourceIds.rank2);
		GameState.rankImages[2] = (ImageView)findViewById(ResourceIds.rank3);
		GameState.rankImages[3] = (ImageView)findViewById(ResourceIds.rank4);
		GameState.rankImages[4] = (ImageView)findViewById(ResourceIds.rank5);
		GameState.rankImages[5] = (ImageView)findViewById(ResourceIds.rank6);
		GameState.rankImages[6] = (ImageView)findViewById(ResourceIds.rank7);
		GameState.rankImages[7] = (ImageView)findViewById(ResourceIds.rank8);
		GameState.rankImages[8] = (ImageView)findViewById(ResourceIds.rank9);
		GameState.rankImages[9] = (ImageView)findViewById(ResourceIds.rank10);
		GameState.rankImages[10] = (ImageView)findViewById(ResourceIds.rank11);
		GameState.rankImages[11] = (ImageView)findViewById(ResourceIds.rank12);
		GameState.rankImages[12] = (ImageView)findViewById(ResourceIds.rank13);
			
		boardImage2 = (ImageView)findViewById(ResourceIds.boardImage2);
	
			
		// The sound setting lives under the same key in a private preferences file. The current
		// field value, true by default, is used when nothing has been saved yet.
		prefs=getSharedPreferences("prefSound", Context.MODE_PRIVATE);
		soundEnabled = prefs.getBoolean("prefSound", soundEnabled);
		
		if(soundEnabled){
			soundButton.setImageResource(DrawableIds.soundOn);
		}else{
			soundButton.setImageResource(DrawableIds.soundOff);
		}
		
	}
		
	/**
	 * The ad view is detached from the old root before setContentView. A view can have only one
	 * parent, so adding it to the new root while it is still attached to the old one would throw.
	 * This requires rootLayout to be set already whenever ads are enabled.
	 */
	public void showGameLayout(){
		if(!adsDisabled) {
			rootLayout.removeView(adView);
		}
		setContentView(LayoutIds.game);
		// initViews must run after setContentView, because findViewById only sees views in the
		// current layout.
		initViews();
		rootLayout = (RelativeLayout) findViewById(ResourceIds.rootLayout);
		if(!adsDisabled) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			rootLayout.addView(adView,params);
		}
		rootLayout.bringToFront();
		// Resets every foundation count to -1 for the new layout before the first refresh is
		// posted.
		Arrays.fill(GameState.foundationCounts, -1);
		// A zero delay still queues the refresh on the handler, so it runs after this method
		// returns and the layout is attached.
		handler.postDelayed(refreshTask, 0);
	}
	
	/**
	 * Opens the privacy page with an ACTION_VIEW intent and clears cancelled first.
	 */
	public void openPrivacyPolicy(){
		cancelled = false;
		Intent myIntent = new Intent(android.content.Intent.ACTION_VIEW);
		Uri data = Uri.parse("https://policy.example/privacypolicy.html");
		myIntent.setData(data);
		startActivity(myIntent);
	}
	
	
	/**
	 * Deals one card onto every column, but only when the first ten slots of cardIds are all
	 * filled, meaning no column is empty. If any column is empty, nothing is dealt.
	 */
	public void spawnInitialTiles(){
		if(GameState.cardIds[0] != -1 &&
				GameState.cardIds[1]!=-1 &&
				GameState.cardIds[2]!=-1 &&
				GameState.cardIds[3]!=-1 &&
				GameState.cardIds[4]!=-1 &&
				GameState.cardIds[5]!=-1 &&
				GameState.cardIds[6]!=-1 &&
				GameState.cardIds[7]!=-1 &&
				GameState.cardIds[8]!=-1 &&
				GameState.cardIds[9]!=-1){

			// onMoveStart is expected to fill moveBuffer. If its last entry is still -1
			// afterwards, there is nothing to deal, so the method returns before moveCount or any
			// view is touched.
			onMoveStart();
			if(GameState.moveBuffer[GameState.moveBuffer.length-1] == -1){
				return;
			}
			
    		// cardIds is interleaved by column: slot i belongs to column i % 10, so stepping by 10
    		// walks down one column. The loop stops at that column's first empty slot; a column
    		// with no empty slot gets nothing.
    		for(int i = 0; i < GameState.cardIds.length; ){
                if(GameState.cardIds[i] != -1){
                	//if card view is not empty lets skip it
                	i += 10;
                }
                else{
                	// The deal index and target slot are saved per column before moveCount
                	// advances, so each of the ten columns reads its own entry of moveBuffer.
                	GameState.lastRowIndices[0] = GameState.moveCount;
                	GameState.lastColumnIndices[0] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[0].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[0]]]);
		    		break;
                }               
            }
    		
    		for(int i = 1; i < GameState.cardIds.length; ){
                if(GameState.cardIds[i] != -1){
                	//if card view is not empty lets skip it
                	i += 10;
                }
                else{
                	GameState.lastRowIndices[1] = GameState.moveCount;
                	GameState.lastColumnIndices[1] = i;
                	GameState.moveCount++;
                    GameState.columnFrames[1].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[1]]]);
                    break;
                }               
            }

            for(int i = 2; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[2] = GameState.moveCount;
                	GameState.lastColumnIndices[2] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[2].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[2]]]);
		    		break;
            	}
            }

            for(int i = 3; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[3] = GameState.moveCount;
                	GameState.lastColumnIndices[3] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[3].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[3]]]);
		    		break;
            	}
            }

            for(int i = 4; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[4] = GameState.moveCount;
                	GameState.lastColumnIndices[4] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[4].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[4]]]);
		    		break;
            	}
            }

            for(int i = 5; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[5] = GameState.moveCount;
                	GameState.lastColumnIndices[5] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[5].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[5]]]);
		    		break;
            	}
            }

            for(int i = 6; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[6] = GameState.moveCount;
                	GameState.lastColumnIndices[6] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[6].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[6]]]);
		    		break;
            	}
            }

            for(int i = 7; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[7] = GameState.moveCount;
                	GameState.lastColumnIndices[7] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[7].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[7]]]);
		    		break;
            	}
            }

            for(int i = 8; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[8] = GameState.moveCount;
                	GameState.lastColumnIndices[8] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[8].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[8]]]);
		    		break;
            	}
            }

            for(int i = 9; i < GameState.cardIds.length; ){
            	if(GameState.cardIds[i] != -1){
            		//if card view is not empty lets skip it
            		i += 10;
            	}
            	else{
            		GameState.lastRowIndices[9] = GameState.moveCount;
                	GameState.lastColumnIndices[9] = i;
		    		GameState.moveCount++;
		    		GameState.columnFrames[9].setImageResource(GameState.deckCopy[GameState.moveBuffer[GameState.lastRowIndices[9]]]);
		    		// Only the tenth column starts the deal animation, so it runs once with all
		    		// ten targets recorded.
		    		adLoader.animateDealStock(GameState.cardIds, GameState.moveBuffer, GameState.moveCount, GameState.columnFrames, GameState.stockViews, GameState.cardViews);
		    		break;
            	}
            }
            
            // Each full deal adds 10 to moveCount, so after deals 1 to 5 it is 10, 20, 30, 40 and
            // 50, and each value hides the matching stock pile.
            if(GameState.moveCount == 10){
          		GameState.stockViews[0].setVisibility(View.GONE);
            }
            
            if(GameState.moveCount == 20){
        		GameState.stockViews[1].setVisibility(View.GONE);
            }
             
            if(GameState.moveCount == 30){
        		GameState.stockViews[2].setVisibility(View.GONE);
            }
            
            if(GameState.moveCount == 40){
          		GameState.stockViews[3].setVisibility(View.GONE);
            }
            
            if(GameState.moveCount == 50){
          		GameState.stockViews[4].setVisibility(View.GONE);
            }
    	}
	}
	
	/**
	 * discard is expected to be 0, 10, 20, 30 or 40, matching the moveCount steps. Any other value
	 * changes no layout. All ten column frames share one params object per case.
	 */
	public void layoutPreviewTiles(int discard){	
		if(discard == 0){
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
			lp.gravity = Gravity.START | Gravity.TOP;
            lp.leftMargin = (int)GameState.dragOffsetX ;
			lp.topMargin = (int)GameState.dragOffsetY/2 ;
			
			for(ImageView up : GameState.columnFrames){
				up.getLayoutParams().width = (int)GameState.dragOffsetX;
				up.getLayoutParams().height = (int)GameState.dragOffsetY;
	        	up.setLayoutParams(lp);
	        }
        	
        }else if(discard == 10){
        	FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
			lp2.gravity = Gravity.START | Gravity.TOP;
            // Each step right is a quarter of the card width. For dragOffsetX = 80 the left
            // margins for 0 to 40 are 80, 100, 120, 140 and 160.
            lp2.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX/4;
			lp2.topMargin = (int)GameState.dragOffsetY/2 ;
			
        	for(ImageView up : GameState.columnFrames){
				up.getLayoutParams().width = (int)GameState.dragOffsetX;
				up.getLayoutParams().height = (int)GameState.dragOffsetY;
	        	up.setLayoutParams(lp2);
	        }
        	
        }else if(discard == 20){
        	FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
			lp3.gravity = Gravity.START | Gravity.TOP;
            lp3.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX/4 * 2;
			lp3.topMargin = (int)GameState.dragOffsetY/2 ;

            for(ImageView up : GameState.columnFrames){
				up.getLayoutParams().width = (int)GameState.dragOffsetX;
				up.getLayoutParams().height = (int)GameState.dragOffsetY;
	        	up.setLayoutParams(lp3);
	        }
        	
        }else if(discard == 30){
        	FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
			lp4.gravity = Gravity.START | Gravity.TOP;
            lp4.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX/4 * 3;
			lp4.topMargin = (int)GameState.dragOffsetY/2 ;
			
        	for(ImageView up : GameState.columnFrames){
				up.getLayoutParams().width = (int)GameState.dragOffsetX;
				up.getLayoutParams().height = (int)GameState.dragOffsetY;
	        	up.setLayoutParams(lp4);
	        }
        	
        }else if(discard == 40){
        	FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
			lp5.gravity = Gravity.START | Gravity.TOP;
            // Twice the width equals width plus four quarters when the width is divisible by 4, so
            // this case continues the quarter-width series.
            lp5.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX;
			lp5.topMargin = (int)GameState.dragOffsetY/2 ;
			
        	for(ImageView up : GameState.columnFrames){
				up.getLayoutParams().width = (int)GameState.dragOffsetX;
				up.getLayoutParams().height = (int)GameState.dragOffsetY;
	        	up.setLayoutParams(lp5);
	        }
        }	
	}
	

	/**
	 * Places the five stock piles at the same quarter-width offsets used by layoutPreviewTiles.
	 * With dragOffsetX = 80 they sit at 80, 100, 120, 140 and 160.
	 */
	public void layoutFixedTiles(){
		FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
        lp.gravity = Gravity.START | Gravity.TOP;
        lp.leftMargin = (int)GameState.dragOffsetX;
        lp.topMargin = (int)GameState.dragOffsetY/2 ;
        
        GameState.stockViews[0].getLayoutParams().width = (int)GameState.dragOffsetX;
		GameState.stockViews[0].getLayoutParams().height = (int)GameState.dragOffsetY;
		GameState.stockViews[0].setLayoutParams(lp);
		
		FrameLayout.LayoutParams lp2 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
		lp2.gravity = Gravity.START | Gravity.TOP;
        lp2.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX/4;
        lp2.topMargin = (int)GameState.dragOffsetY/2 ;
        
        GameState.stockViews[1].getLayoutParams().width = (int)GameState.dragOffsetX;
 		GameState.stockViews[1].getLayoutParams().height = (int)GameState.dragOffsetY;
 		GameState.stockViews[1].setLayoutParams(lp2);
 		
 		FrameLayout.LayoutParams lp3 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
		lp3.gravity = Gravity.START | Gravity.TOP;
        lp3.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX/4 * 2;
        lp3.topMargin = (int)GameState.dragOffsetY/2 ;
        
        GameState.stockViews[2].getLayoutParams().width = (int)GameState.dragOffsetX;
 		GameState.stockViews[2].getLayoutParams().height = (int)GameState.dragOffsetY;
 		GameState.stockViews[2].setLayoutParams(lp3);
 		
 		FrameLayout.LayoutParams lp4 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
		lp4.gravity = Gravity.START | Gravity.TOP;
        lp4.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX/4 * 3;
        lp4.topMargin = (int)GameState.dragOffsetY/2 ;
        
        GameState.stockViews[3].getLayoutParams().width = (int)GameState.dragOffsetX;
 		GameState.stockViews[3].getLayoutParams().height = (int)GameState.dragOffsetY;
 		GameState.stockViews[3].setLayoutParams(lp4);
        
 		FrameLayout.LayoutParams lp5 = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
		lp5.gravity = Gravity.START | Gravity.TOP;
        lp5.leftMargin = (int)GameState.dragOffsetX + (int)GameState.dragOffsetX;
        lp5.topMargin = (int)GameState.dragOffsetY/2 ;
        
 		GameState.stockViews[4].getLayoutParams().width = (int)GameState.dragOffsetX;
 		GameState.stockViews[4].getLayoutParams().height = (int)GameState.dragOffsetY;
 		GameState.stockViews[4].setLayoutParams(lp5);
        
        // Piles are raised from last to first, so stockViews[0] ends up on top and is the one
        // drawn over the others.
        GameState.stockViews[4].bringToFront();
        GameState.stockViews[3].bringToFront();
        GameState.stockViews[2].bringToFront();
        GameState.stockViews[1].bringToFront();
        GameState.stockViews[0].bringToFront();
	}
	
	/**
	 * Repositions all 770 card views from the target arrays. boardLayout holds the left margins
	 * and shuffledDeck holds the top margins, both indexed by card view.
	 */
	public void layoutAllTiles(){		
		for( int i = 0; i < 770; i ++ ){
			FrameLayout.LayoutParams lp = new FrameLayout.LayoutParams((int)GameState.dragOffsetX, (int)GameState.dragOffsetY);
	        
	        // A freshly built params object has zero margins, so a card whose targets are both 0
	        // is not given new params here.
	        boolean animating;
	        animating = lp.leftMargin != GameState.boardLayout[i] ||
	                lp.topMargin != GameState.shuffledDeck[i];

	        if(animating){
				lp.leftMargin = GameState.boardLayout[i];
				lp.topMargin = GameState.shuffledDeck[i];
		        GameState.cardViews[i].setLayoutParams(lp);
			}
		}
	}
	
	
	/**
	 * The parameter is passed through unchanged as the run index for the animator.
	 */
	public void slideTiles(int LayoutParamsRunScanner){
		adLoader.animateRunReturn(LayoutParamsRunScanner, GameState.foundationCounts, GameState.cardViews);
	}
	

	
	/**
	 * Applies the layout parameters for a single card view.
	 *
	 * @param cardIndex  index of the card view in {@link GameState#cardViews}
	 * @param layoutParams the {@link FrameLayout.LayoutParams} to reuse for repositioning
	 * @param lpLeft   target X coordinate (pixels)
	 * @param lpTop    target Y coordinate (pixels)
	 */
	public void placeTile( int cardIndex, FrameLayout.LayoutParams layoutParams, int lpLeft, int lpTop ) {
	    layoutParams.gravity = Gravity.START | Gravity.TOP;
	    layoutParams.leftMargin = lpLeft;
	    layoutParams.topMargin  = lpTop;

	    GameState.cardViews[cardIndex]
	            .getLayoutParams().width  = (int) GameState.dragOffsetX;

	    GameState.cardViews[cardIndex]
	            .getLayoutParams().height = (int) GameState.dragOffsetY;

	    GameState.cardViews[cardIndex].setLayoutParams( layoutParams );
	}


	/**
	 * Exactly one finder runs, chosen by the current suit mode. When no mode flag is set, as right
	 * after showModeMenu, the call does nothing.
	 */
	public void applyMove(int runIndex, int[] j) {
		if(GameState.oneSuitMode){
			bannerHelper.collectMovableRun(runIndex, j, GameState.foundationCounts);
		}else if(GameState.twoSuitMode){
			gameHelper.findMoves(runIndex, j, GameState.foundationCounts);
		}else if(GameState.fourSuitMode){
			gameData.collectFrom(runIndex, j, GameState.foundationCounts);
		}
	}
	boolean gameInProgress;
	
	/**
	 * Clears every suit-mode flag so no finder runs until one of the four mode buttons picks a
	 * mode.
	 */
	public void showModeMenu(){
		// Same detach-and-reattach of the ad view as in showGameLayout, needed because
		// setContentView replaces the root.
		if(!adsDisabled) {
			rootLayout.removeView(adView);
		}
		setContentView(LayoutIds.modeMenu);
		rootLayout = (RelativeLayout) findViewById(ResourceIds.rootLayout);
		if(!adsDisabled) {
			RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
			params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM, -1);
			rootLayout.addView(adView,params);
		}
		gameInProgress = false;
		GameState.oneSuitMode = false;
		GameState.twoSuitMode = false;
		GameState.fourSuitMode = false;
		modeButtonA = (ImageView) findViewById(ResourceIds.modeButtonA);
		modeButtonA.setOnClickListener(v -> onModeAClick(v));
    	
    	modeButtonB = (ImageView) findViewById(ResourceIds.modeButtonB);
		modeButtonB.setOnClickListener(v -> onModeBClick(v));
    	
    	modeButtonC = (ImageView) findViewById(ResourceIds.modeButtonC);
		modeButtonC.setOnClickListener(v -> onModeCClick(v));
    	
    	modeButtonD = (ImageView) findViewById(ResourceIds.modeButtonD);
		modeButtonD.setOnClickListener(v -> onModeDClick(v));
	}

	/**
	 * Status 1 enables the banner and 0, 2 and 3 disable it. Any other status keeps the previous
	 * value of adsDisabled.
	 */
	public void onAdCheckFinished() {
		// status 1 shows the banner; 0, 2 and 3 hide it
		if(cardAnimator.getStatus() == 1){
			adsDisabled = false;
		}else if(cardAnimator.getStatus() == 2 || cardAnimator.getStatus() == 0 || cardAnimator.getStatus() == 3){
			adsDisabled = true;
		}
		// Posting to the view queues restartGame on the UI thread after the current work, so it
		// runs after adsDisabled has been set.
		rootLayout.post(this::restartGame);
	}

	/**
	 * t1 is a 1-based count into faceDownCards. Zero or a negative value returns at once;
	 * otherwise entry t1 - 1 chooses the animation.
	 */
	public void resumeAction(int t1) {
		if(t1 <= 0){
			return;
		}
		else{
			if( GameState.faceDownCards.get( t1-1 ) == 1 ){
				// Input is locked before each animation starts. Codes 0, 1 and 2 each choose one
				// animation; any other code leaves input unlocked.
				inputLocked = true;
				animateMatchedCards(t1);
			}
			if( GameState.faceDownCards.get( t1-1 ) == 2 ){
				inputLocked = true;
				animateCardsToPile(t1);
			}
			if( GameState.faceDownCards.get( t1-1 ) == 0 ){
				inputLocked = true;
				animateStackMove(t1);
			}
		}		
		
	}
}
