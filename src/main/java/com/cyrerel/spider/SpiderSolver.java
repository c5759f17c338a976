package com.cyrerel.spider;

import static com.cyrerel.spider.SpiderBoard.*;

import app.resources.DrawableIds;

import java.util.Arrays;

public class SpiderSolver {
	int[] cardFaces;

	/**
	 * Entries 0..51 repeat the low images four times and 52..103 repeat the high images four
	 * times, so index modulo 13 gives the face, with 0 as ace and 12 as king.
	 */
	public SpiderSolver(){
		// four sets of the low cards, ace to king, then four sets of the high cards
		cardFaces=new int[]{DrawableIds.lowAce,DrawableIds.lowTwo,DrawableIds.lowThree,DrawableIds.lowFour,DrawableIds.lowFive,DrawableIds.lowSix,DrawableIds.lowSeven,DrawableIds.lowEight,DrawableIds.lowNine,DrawableIds.lowTen,DrawableIds.lowJack,DrawableIds.lowQueen,DrawableIds.lowKing,
				DrawableIds.lowAce,DrawableIds.lowTwo,DrawableIds.lowThree,DrawableIds.lowFour,DrawableIds.lowFive,DrawableIds.lowSix,DrawableIds.lowSeven,DrawableIds.lowEight,DrawableIds.lowNine,DrawableIds.lowTen,DrawableIds.lowJack,DrawableIds.lowQueen,DrawableIds.lowKing,
				DrawableIds.lowAce,DrawableIds.lowTwo,DrawableIds.lowThree,DrawableIds.lowFour,DrawableIds.lowFive,DrawableIds.lowSix,DrawableIds.lowSeven,DrawableIds.lowEight,DrawableIds.lowNine,DrawableIds.lowTen,DrawableIds.lowJack,DrawableIds.lowQueen,DrawableIds.lowKing,
				DrawableIds.lowAce,DrawableIds.lowTwo,DrawableIds.lowThree,DrawableIds.lowFour,DrawableIds.lowFive,DrawableIds.lowSix,DrawableIds.lowSeven,DrawableIds.lowEight,DrawableIds.lowNine,DrawableIds.lowTen,DrawableIds.lowJack,DrawableIds.lowQueen,DrawableIds.lowKing,
				DrawableIds.highAce,DrawableIds.highTwo,DrawableIds.highThree,DrawableIds.highFour,DrawableIds.highFive,DrawableIds.highSix,DrawableIds.highSeven,DrawableIds.highEight,DrawableIds.highNine,DrawableIds.highTen,DrawableIds.highJack,DrawableIds.highQueen,DrawableIds.highKing,
				DrawableIds.highAce,DrawableIds.highTwo,DrawableIds.highThree,DrawableIds.highFour,DrawableIds.highFive,DrawableIds.highSix,DrawableIds.highSeven,DrawableIds.highEight,DrawableIds.highNine,DrawableIds.highTen,DrawableIds.highJack,DrawableIds.highQueen,DrawableIds.highKing,
				DrawableIds.highAce,DrawableIds.highTwo,DrawableIds.highThree,DrawableIds.highFour,DrawableIds.highFive,DrawableIds.highSix,DrawableIds.highSeven,DrawableIds.highEight,DrawableIds.highNine,DrawableIds.highTen,DrawableIds.highJack,DrawableIds.highQueen,DrawableIds.highKing,
				DrawableIds.highAce,DrawableIds.highTwo,DrawableIds.highThree,DrawableIds.highFour,DrawableIds.highFive,DrawableIds.highSix,DrawableIds.highSeven,DrawableIds.highEight,DrawableIds.highNine,DrawableIds.highTen,DrawableIds.highJack,DrawableIds.highQueen,DrawableIds.highKing};
	}
	
   
    public void countRunLinks(int[] layout, int[] columnStarts){
    	// For each column, counts how many cards above its start card link to the card below them.
    	
		// Start from the left.
    	for (int i = 0; i < columnStarts.length; i++) {
    		//Which column element number are we active in?
    		int element = columnStarts[i];
    		if (element!=-1){ //if not an empty pile

	    		// The loop only ends through a break. Each pass moves up one row, so it stops
	    		// after at most the column's height.
	    		while(true){
	    			// Slots are laid out row by row, ten to a row, so element-10 is the card
	    			// directly above in the same column. Reaching a negative index or a -1 slot
	    			// ends the walk at the column's first card.
	    			if (element-10>=0 && layout[element-10]!=-1){ //not first element of column
	    				//only while the source is a low card and the card above is low and no ace
	    				if( sourceColumn >= 0 && sourceColumn <= 51 &&
	    						layout[element-10]        != 0 && 
	    						layout[element-10]        != 13 && 
	    						layout[element-10]        != 26 && 
	    						layout[element-10]        != 39 && 
	    						layout[element-10]<52){
	    					// Card ids run 0..103 as eight suits of thirteen, so adding or
	    					// subtracting 13, 26 or 39 compares faces across suits. For example id
	    					// 4 under id 18 links, because 4+1 equals 18-13.
	    					if (// if lower face matches above face
	    							((layout[element]+1     == layout[element-10])||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]+13) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]+26) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]+39) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]-13) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]-26) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]-39))){
	    							// hintCounts holds nine entries, so columnStarts must not be
	    							// longer than nine or this index goes out of bounds.
	    							hintCounts[i]++;
	    							}else{
	    							// Counting stops at the first pair that does not link; only
	    							// the unbroken run above the start card is counted.
	    							break; //the two cards don't link, stop counting
	    							};
	    						element=element-10; //try the card above on the next iteration.
	    				}else{ //not two cards that can match next to each other
	    					break; //break out of the while
	    					
	    				}
	    			}else{ //if card is first element of column
	    				break;
	    			}
	    		}

	
				
				// Begin again at the same starting point, this time for the high cards
				element = columnStarts[i];
				// This walk repeats the same upward climb with the high range 52..103 and its aces
				// 52, 65, 78 and 91 in place of the low ones.
				while(true){
	    			if (element-10>=0 && layout[element-10]!=-1){ //not first element of column
	    				//only while the source is a high card and the card above is high and no ace
	    				if( sourceColumn >= 52 && sourceColumn <= 103 &&
	    						layout[element-10]        != 52 && 
	    						layout[element-10]        != 65 && 
	    						layout[element-10]        != 78 && 
	    						layout[element-10]        != 91 && 
	    						layout[element-10]   >    51){
	    					// The same cross-suit face test as in the low pass; only the range
	    					// guard above it differs.
	    					if (// if lower face matches above face
	    							((layout[element]+1     == layout[element-10]) ||
	    							 // if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]+13) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]+26) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]+39) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]-13) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]-26) ||
	    							// if lower face matches above face
	    							 (layout[element]+1     == layout[element-10]-39))){
	    							hintCounts[i]++;
	    							}else{
	    							break; //the two cards don't link, stop counting
	    							};
	    						element=element-10; //try the card above on the next iteration.
	    				}else{ //not two cards that can match next to each other
	    					break; //break out of the while
	    					
	    				}
	    			}else{ //if card is first element of column
	    				break;
	    			}
				}
    		}
    	} //for each column
    } //countRunLinks
    
	/**
	 * Walks down the column from topDownFirst and records each pair where the lower card is one
	 * face below the card above it. Low and high cards never mix.
	 */
	public void collectMoves(int topDownFirst, int[] layout, int[] moves){
		// Collects linked cards from the top card down; these go from top down, in this method.

    	if (layout[topDownFirst]>=0&&layout[topDownFirst]<=51){ 
    		// The bound layout.length-10 keeps i+10 inside the array.
    		for (int i = topDownFirst; i < layout.length-10; i=i+10) {
    			if (layout[i+10]!=-1){ //if there is a card below...
            			// An ace cannot have a card one face below it, and a high card under a low
            			// one breaks the run. Either case clears the move selection and stops the
            			// walk.
            			if (layout[i]==0 || layout[i]==13 || layout[i]==26 || 
            					layout[i]==39 || layout[i+10]>51){
            				//reset the move state
            				selectionState=-1;
            				sourceColumn= -1;
            				targetColumn= -1;
            				sourceIndex = -1;
            				targetIndex = -1;
            				break;
            			} 
            			
            			// Here the lower card must be one face less than the upper, which is the
            			// reverse of countRunLinks, because this walk goes downward.
            			if (// if lower face matches above face
            					((layout[i]-1     == layout[i+10]) || 
            					(layout[i]-1     == layout[i+10]+13) || 
            					(layout[i]-1     == layout[i+10]+26) || 
            					(layout[i]-1     == layout[i+10]+39) || 
            					(layout[i]-1     == layout[i+10]-13) || 
            					(layout[i]-1     == layout[i+10]-26) || 
            					(layout[i]-1     == layout[i+10]-39))){
            					// Each new pair overwrites the second card of the one before,
            					// because the write index only advances by one, so moves ends up
            					// as a chain of card ids from the top down.
            					moves[moveWriteIndex]   = layout[i];         //first card
            					moves[moveWriteIndex+1] = layout[i+10];      //second card
				           					// This check comes after the writes, so the last pair
				           					// lands at indexes 12 and 13. moves must hold at least
				           					// 14 entries.
				           					if (moveWriteIndex>=12){
				           						break;
				           					};
			           		moveWriteIndex=moveWriteIndex+1;
            				}else{
            				//no link, reset the move state
            				selectionState=-1;
            				sourceColumn= -1;
            				targetColumn= -1;
            				sourceIndex = -1;
            				targetIndex = -1;
            				break;
            				}
        		}else{
        			//we hit the end of the column.
        			break;
        		}
    		}
    	}else{
    		// Values outside 0..103, such as -1 for an empty slot, leave moves exactly as
    		// findMoves filled it.
    		if ((layout[topDownFirst]>=52 && layout[topDownFirst]<=103)){
    		
        		for (int i = topDownFirst; i < layout.length-10; i=i+10) {
        			if (layout[i+10]!=-1){ //if there is a card below...
                			if (layout[i]==52 || layout[i]==65 || layout[i]==78 || 
                					layout[i]==91 || layout[i+10]  <=51){
                				//reset the move state
                				selectionState=-1;
                				sourceColumn= -1;
                				targetColumn= -1;
                				sourceIndex = -1;
                				targetIndex = -1;
                				break;
                			}
                			
                			if (// if lower face matches above face
                					((layout[i]-1     == layout[i+10]) || 
                					(layout[i]-1     == layout[i+10]+13) || 
                					(layout[i]-1     == layout[i+10]+26) || 
                					(layout[i]-1     == layout[i+10]+39) || 
                					(layout[i]-1     == layout[i+10]-13) || 
                					(layout[i]-1     == layout[i+10]-26) || 
                					(layout[i]-1     == layout[i+10]-39))){
                					moves[moveWriteIndex]   = layout[i];         //first card
                					moves[moveWriteIndex+1] = layout[i+10];      //second card
    				           					if (moveWriteIndex>=12){
    				           						break;
    				           					};
    			           		moveWriteIndex=moveWriteIndex+1;
                				}else{
                				//no link, reset the move state
                				selectionState=-1;
                				sourceColumn= -1;
                				targetColumn= -1;
                				sourceIndex = -1;
                				targetIndex = -1;
                				break;
                				}
            		}else{
            			//we hit the end of the column.
            			break;
            		}
        		}
    	
    		
    		}
    	
        }
	}
	
	/**
	 * Clears moves to -1 and resets the shared write index before any collecting, so results from
	 * an earlier call never leak into this one.
	 */
	public void findMoves(int element, int[] layout, int[] moves){
		moveWriteIndex=0;
		Arrays.fill(moves,-1);
		// Slots 530..539 are treated as single cards, and element+10 is never read for them.
		if (element >=530 && element<=539){
			//slots 530 to 539 take only the one card
			moves[moveWriteIndex  ] = layout[element];         //first card
			
			
			
		}else{
			// A lone card is returned on its own. This also skips collectMoves for single cards.
			if (layout[element+10] == -1){
				moves[moveWriteIndex  ] = layout[element];         //just one card on stack, get that instead of a non-existing below card.
			}else{
				collectMoves(element, layout, moves);
			}
			
		}
		
	}
	
	
	/**
	 * Searches columns in order 0 to 9 and stops at the first column with a full king-to-ace run.
	 * hintStart is set to the ace's slot, 120 below the king, for example king at 50 gives 170.
	 */
	public void findMovableRun(){
    	//scan each column for a full run, one column after another
        hintFound=false;
        // isRunAt reads up to element+120, so i below 419 keeps those reads under 539, well inside
        // the 770-slot arrays.
        for (int i=0; i<419;i=i+10){ //we have 419 slots accessible.
        	// The i%10 test is always true for this loop's step. The real filter is the minimum
        	// starting slot for the column.
        	if (i%10==0 && i>=minRowColumn0){ //column 0, from its minimum slot
        		if (isRunAt(i)){
        			hintFound=true;
        			// The break happens in the same pass, so the loop step never applies to this
        			// shifted i.
        			i=i+120;
        			hintStart=i;
        			break;
        			//run found, break out to prepare for next steps.
        		}
        	}
        }
        if (!hintFound){
        	for (int i=1; i<419;i=i+10){
        		if (i%10==1 && i>=minRowColumn1){ //column 1, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=2; i<419;i=i+10){
        		if (i%10==2 && i>=minRowColumn2){ //column 2, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=3; i<419;i=i+10){
        		if (i%10==3 && i>=minRowColumn3){ //column 3, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=4; i<419;i=i+10){
        		if (i%10==4 && i>=minRowColumn4){ //column 4, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=5; i<419;i=i+10){
        		if (i%10==5 && i>=minRowColumn5){ //column 5, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=6; i<419;i=i+10){
        		if (i%10==6 && i>=minRowColumn6){ //column 6, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=7; i<419;i=i+10){
        		if (i%10==7 && i>=minRowColumn7){ //column 7, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=8; i<419;i=i+10){
        		if (i%10==8 && i>=minRowColumn8){ //column 8, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				break;
        			}
        		}
        	}
        }
        if (!hintFound){
        	for (int i=9; i<419;i=i+10){
        		if (i%10==9 && i>=minRowColumn9){ //column 9, from its minimum slot
        			if (isRunAt(i)){
        				hintFound=true;
        				i=i+120;
        				hintStart=i;
        				// Return here does the same as break, because this is the last column
        				// searched.
        				return;
        			}
        		}
        	}
        }
       }
    
    
    
 	/**
 	 * Indexes 4..7 of each rank table are the high ids 52..103, for example high tens 61, 74, 87
 	 * and 100.
 	 */
 	public boolean hasHighTen(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == tenRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasHighTwo(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == twoRankIndices[i]){return true;}

		}
		return false;
	}

	public boolean hasHighThree(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == threeRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasHighFour(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == fourRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasHighFive(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == fiveRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasHighSix(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == sixRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasHighSeven(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == sevenRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasHighEight(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == eightRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasHighNine(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == nineRankIndices[i]){return true;}

		}
		return false;
	}
	    
    
	public boolean hasHighAce(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == aceRankIndices[i]){return true;}

		}

		return false;
	}
	
	
	public boolean hasHighJack(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == jackRankIndices[i]){return true;}

		}
		return false;
	};
	
	public boolean hasHighKing(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == kingRankIndices[i]){return true;}

		}
		return false;
	}; 
	
	public boolean hasHighQueen(int element){
		for (int i = 4; i <= 7; i++) {
			if (cardIds[element] == queenRankIndices[i]){return true;}

		}
		return false;
	}; 
	
	
	
	/**
	 * Checks thirteen rows from element downward, each ten slots apart, king first and ace last.
	 * Both arms read cardIds, not the layout passed to other methods.
	 */
	public boolean isRunAt(int element){
		// a full king-to-ace run of low cards or of high cards, from this slot down
		return	(hasLowKing(element) && hasLowQueen(element+10) && hasLowJack(element+20) && hasLowTen(element+30)&& hasLowNine(element+40) && hasLowEight(element+50)&& hasLowSeven(element+60) && hasLowSix(element+70)&& hasLowFive(element+80) && hasLowFour(element+90)&& hasLowThree(element+100) && hasLowTwo(element+110)&& hasLowAce(element+120)) ||
				(hasHighKing(element) && hasHighQueen(element+10) && hasHighJack(element+20) && hasHighTen(element+30)&& hasHighNine(element+40) && hasHighEight(element+50)&& hasHighSeven(element+60) && hasHighSix(element+70)&& hasHighFive(element+80) && hasHighFour(element+90)&& hasHighThree(element+100) && hasHighTwo(element+110)&& hasHighAce(element+120));
		
	}
	
 	/**
 	 * Indexes 0..3 of each rank table are the low ids 0..51.
 	 */
 	public boolean hasLowTen(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == tenRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasLowTwo(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == twoRankIndices[i]){return true;}

		}
		return false;
	}

	public boolean hasLowThree(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == threeRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasLowFour(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == fourRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasLowFive(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == fiveRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasLowSix(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == sixRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasLowSeven(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == sevenRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasLowEight(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == eightRankIndices[i]){return true;}

		}
		return false;
	}
	
	public boolean hasLowNine(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == nineRankIndices[i]){return true;}

		}
		return false;
	}
	    
    
	public boolean hasLowAce(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == aceRankIndices[i]){return true;}

		}

		return false;
	}
	
	
	public boolean hasLowJack(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == jackRankIndices[i]){return true;}

		}
		return false;
	};
	
	public boolean hasLowKing(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == kingRankIndices[i]){return true;}

		}
		return false;
	}; 
	
	public boolean hasLowQueen(int element){
		for (int i = 0; i <= 3; i++) {
			if (cardIds[element] == queenRankIndices[i]){return true;}

		}
		return false;
	}; 
    
}
