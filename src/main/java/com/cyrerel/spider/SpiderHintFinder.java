/*
 * Reads the card codes in SpiderBoard.cardIds, where a column steps by 10 slots, to find
 * sequences. countSequenceMoves adds to SpiderBoard.hintCounts per column, and collectMovableRun
 * copies the run under a chosen slot into an array. findHint scans each column for a full
 * king-to-ace run. Results go only into SpiderBoard static fields and the caller's arrays. The
 * rank tests check the code at a slot against SpiderBoard's rank index sets through isInSet.
 */
package com.cyrerel.spider;

import app.resources.DrawableIds;

import java.util.Arrays;

public class SpiderHintFinder {

        // Eight runs of the thirteen card images.
        int[] cardFaces = new int[]{DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,DrawableIds.card4,DrawableIds.card5,DrawableIds.card6,DrawableIds.card7,DrawableIds.card8,DrawableIds.card9,DrawableIds.card10,
                DrawableIds.card11,DrawableIds.card12,DrawableIds.card13,DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,DrawableIds.card4,DrawableIds.card5,DrawableIds.card6,DrawableIds.card7,DrawableIds.card8,DrawableIds.card9,
                DrawableIds.card10,DrawableIds.card11,DrawableIds.card12,DrawableIds.card13,DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,DrawableIds.card4,DrawableIds.card5,DrawableIds.card6,DrawableIds.card7,DrawableIds.card8,
                DrawableIds.card9,DrawableIds.card10,DrawableIds.card11,DrawableIds.card12,DrawableIds.card13,DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,DrawableIds.card4,DrawableIds.card5,DrawableIds.card6,DrawableIds.card7,
                DrawableIds.card8,DrawableIds.card9,DrawableIds.card10,DrawableIds.card11,DrawableIds.card12,DrawableIds.card13,DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,DrawableIds.card4,DrawableIds.card5,DrawableIds.card6,
                DrawableIds.card7,DrawableIds.card8,DrawableIds.card9,DrawableIds.card10,DrawableIds.card11,DrawableIds.card12,DrawableIds.card13,DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,DrawableIds.card4,DrawableIds.card5,
                DrawableIds.card6,DrawableIds.card7,DrawableIds.card8,DrawableIds.card9,DrawableIds.card10,DrawableIds.card11,DrawableIds.card12,DrawableIds.card13,DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,DrawableIds.card4,
                DrawableIds.card5,DrawableIds.card6,DrawableIds.card7,DrawableIds.card8,DrawableIds.card9,DrawableIds.card10,DrawableIds.card11,DrawableIds.card12,DrawableIds.card13,DrawableIds.card1,DrawableIds.card2,DrawableIds.card3,
                DrawableIds.card4,DrawableIds.card5,DrawableIds.card6,DrawableIds.card7,DrawableIds.card8,DrawableIds.card9,DrawableIds.card10,DrawableIds.card11,DrawableIds.card12,DrawableIds.card13};

        /**
         * Returns false when the code at slot a is one of the eight multiples of 13 from 0 to 91,
         * and true otherwise, -1 included; the run checks stop at those codes.
         */
        public boolean isNotSuitStart(int a, int[] cardIds) {
            return !((cardIds[a] == 0) || (cardIds[a] == 13) || (cardIds[a] == 26) || (cardIds[a] == 39) || (cardIds[a] == 52) || (cardIds[a] == 65) || (cardIds[a] == 78) || (cardIds[a] == 91));
        }

        /**
         * For each column's bottom slot, adds one to SpiderBoard.hintCounts[ii] for every card above
         * it that continues the sequence.
         */
        public void countSequenceMoves(int[] cardIds, int[] lastRunLengths) {
            // lastRunLengths holds one slot per column, or -1 to skip that column; hintCounts is
            // only incremented here, never reset.
            for (int ii = 0; ii < lastRunLengths.length; ii++) {
                if (lastRunLengths[ii] != -1) {
                    // i starts at the column's bottom slot and moves up 10 per step, and the i-10
                    // >= 0 test stops it at row 0.
                    int i = lastRunLengths[ii];
                    // Walk up the column while each card is one rank below the card above it.
                    while ((i-10 >= 0) && (cardIds[i-10] != -1) && isNotSuitStart(i-10,cardIds) && (
                            ((cardIds[i]+1) == cardIds[i-10]) ||
                                    ((cardIds[i]+1-13) == cardIds[i-10]) ||
                                    ((cardIds[i]+1-26) == cardIds[i-10]) ||
                                    ((cardIds[i]+1-39) == cardIds[i-10]) ||
                                    ((cardIds[i]+1-52) == cardIds[i-10]) ||
                                    ((cardIds[i]+1-65) == cardIds[i-10]) ||
                                    ((cardIds[i]+1-78) == cardIds[i-10]) ||
                                    ((cardIds[i]+1-91) == cardIds[i-10]) ||
                                    ((cardIds[i]+1) == cardIds[i-10]-13) ||
                                    ((cardIds[i]+1) == cardIds[i-10]-26) ||
                                    ((cardIds[i]+1) == cardIds[i-10]-39) ||
                                    ((cardIds[i]+1) == cardIds[i-10]-52) ||
                                    ((cardIds[i]+1) == cardIds[i-10]-65) ||
                                    ((cardIds[i]+1) == cardIds[i-10]-78) ||
                                    ((cardIds[i]+1) == cardIds[i-10]-91))) {
                        // A pair matches when upper minus lower minus 1 is a multiple of 13
                        // between -91 and 91. Lower code 4 under upper 18 passes through 4+1 ==
                        // 18-13. Lower 12 under 13 fails because 13 is a multiple of 13 and
                        // isNotSuitStart rejects it.
                        SpiderBoard.hintCounts[ii]++;
                        i = i - 10;
                    }
                }
            }
        }

        /**
         * Fills validRunB from slot a downward while each card is one rank above the next; a
         * broken run resets the move state and returns with selectionState -1.
         */
        public void collectMovableRun(int a, int[] cardIds, int[] validRunB) {
            // moveWriteIndex doubles as the write position and ends at the index of the last pair
            // written.
            SpiderBoard.moveWriteIndex = 0;
            Arrays.fill(validRunB, -1);
            // A card in slots 530-539 is taken on its own.
            if ((a >= 520 + 10) && (a <= 520 + 19)) {
                validRunB[SpiderBoard.moveWriteIndex] = cardIds[a];
                return;
            }
            // When the slot below is empty, the single card is the whole run; this read needs a at
            // most cardIds.length - 11.
            if (cardIds[a + 10] == -1) {
                validRunB[SpiderBoard.moveWriteIndex] = cardIds[a];
                return;
            }
            // Each pass checks the pair at a and a+10 and writes both, so the next pass overwrites
            // entry moveWriteIndex+1 with the same code.
            while ((a < cardIds.length - 10) && (cardIds[a + 10] != -1)) {
                // The lower code must equal the upper code minus 1, shifted by a multiple of 13 up
                // to 91: upper 20 over lower 6 passes through 20-1-13 == 6. An upper code that is
                // a multiple of 13 always fails.
                if (!isNotSuitStart(a, cardIds) || (!(
                        ((cardIds[a] - 1) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1 - 13) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1 - 26) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1 - 39) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1 - 52) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1 - 65) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1 - 78) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1 - 91) == cardIds[a + 10]) ||
                                ((cardIds[a] - 1) == cardIds[a + 10] - 13) ||
                                ((cardIds[a] - 1) == cardIds[a + 10] - 26) ||
                                ((cardIds[a] - 1) == cardIds[a + 10] - 39) ||
                                ((cardIds[a] - 1) == cardIds[a + 10] - 52) ||
                                ((cardIds[a] - 1) == cardIds[a + 10] - 65) ||
                                ((cardIds[a] - 1) == cardIds[a + 10] - 78) ||
                                ((cardIds[a] - 1) == cardIds[a + 10] - 91)))) {
                    // Entries written before the break stay in validRunB; only SpiderBoard's move
                    // fields are cleared.
                    SpiderBoard.selectionState = -1;
                    SpiderBoard.sourceColumn = -1;
                    SpiderBoard.targetColumn = -1;
                    SpiderBoard.sourceIndex = -1;
                    SpiderBoard.targetIndex = -1;
                    return;
                }
                validRunB[SpiderBoard.moveWriteIndex] = cardIds[a];
                validRunB[SpiderBoard.moveWriteIndex + 1] = cardIds[a + 10];
                // The pair written when moveWriteIndex is 12 reaches index 13, so validRunB needs
                // at least 14 entries, and the walk stops there.
                if (SpiderBoard.moveWriteIndex >= 12) {
                    break;
                }
                SpiderBoard.moveWriteIndex++;
                a = a + 10;
            }
        }

    /**
     * Columns are tried in order 0 to 9, and within each column slots are tried from the top row
     * down; the first slot starting a full sequence ends the search.
     */
    public void findHint() {
        SpiderBoard.hintFound = false;
        // Column 0 tests slots 0, 10, ..., 410, but only those at or past
        // SpiderBoard.minRowColumn0. Each test reads down to i + 120, so slot 410 reaches 530.
        for (int i = 0; i < 410 + 9; i = i + 10) {
            if ((i % 10 == 0) && (i >= SpiderBoard.minRowColumn0) && isCompleteSequence(i)) {
                SpiderBoard.hintFound = true;
                // hintStart is the slot of the ace: a king at slot 20 gives 140.
                SpiderBoard.hintStart = i+120;
                break;
            }
        }
        if (!SpiderBoard.hintFound) {
            // The same scan repeats for each later column, each with its own minRowColumn bound,
            // and only while no hint has been found.
            for (int i = 1; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 1) && (i >= SpiderBoard.minRowColumn1) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i+120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 2; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 2) && (i >= SpiderBoard.minRowColumn2) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i+120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 3; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 3) && (i >= SpiderBoard.minRowColumn3) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i+120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 4; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 4) && (i >= SpiderBoard.minRowColumn4) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i + 120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 5; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 5) && (i >= SpiderBoard.minRowColumn5) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i + 120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 6; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 6) && (i >= SpiderBoard.minRowColumn6) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i + 120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 7; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 7) && (i >= SpiderBoard.minRowColumn7) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i + 120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 8; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 8) && (i >= SpiderBoard.minRowColumn8) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i + 120;
                    break;
                }
            }
        }
        if (!SpiderBoard.hintFound) {
            for (int i = 9; i < 410 + 9; i = i + 10) {
                if ((i % 10 == 9) && (i >= SpiderBoard.minRowColumn9) && isCompleteSequence(i)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = i + 120;
                    break;
                }
            }
        }
    }

    /**
     * Each rank test returns whether the code at the board slot is in that rank's index set in
     * SpiderBoard.
     */
    public boolean isTen(int index) {
        return isInSet(index, SpiderBoard.tenRankIndices);
    }

    public boolean isTwo(int index) {
        return isInSet(index, SpiderBoard.twoRankIndices);
    }

    public boolean isThree(int index) {
        return isInSet(index, SpiderBoard.threeRankIndices);
    }

    public boolean isFour(int index) {
        return isInSet(index, SpiderBoard.fourRankIndices);
    }

    public boolean isFive(int index) {
        return isInSet(index, SpiderBoard.fiveRankIndices);
    }

    public boolean isSix(int index) {
        return isInSet(index, SpiderBoard.sixRankIndices);
    }

    public boolean isSeven(int index) {
        return isInSet(index, SpiderBoard.sevenRankIndices);
    }

    public boolean isEight(int index) {
        return isInSet(index, SpiderBoard.eightRankIndices);
    }

    public boolean isNine(int index) {
        return isInSet(index, SpiderBoard.nineRankIndices);
    }

    public boolean isAce(int index) {
        return isInSet(index, SpiderBoard.aceRankIndices);
    }

    public boolean isJack(int index) {
        return isInSet(index, SpiderBoard.jackRankIndices);
    }

    public boolean isKing(int index) {
        return isInSet(index, SpiderBoard.kingRankIndices);
    }

    // True when thirteen cards down the column from slot i run from king to ace.
    public boolean isCompleteSequence(int i) {
        // The && chain stops at the first rank that fails, so later slots are not read once the
        // run breaks.
        return isKing(i) &&
                isQueen(i+10) &&
                isJack(i+20) &&
                isTen(i+30) &&
                isNine(i+40) &&
                isEight(i+50) &&
                isSeven(i+60) &&
                isSix(i+70) &&
                isFive(i+80) &&
                isFour(i+90) &&
                isThree(i+100) &&
                isTwo(i+110) &&
                isAce(i+120);
    }

    public boolean isQueen(int index) {
        return isInSet(index, SpiderBoard.queenRankIndices);
    }

        /**
         * Linear scan that stops at the first match; an empty set gives false.
         */
        public boolean isInSet(int a, int[] cardsToCheck) {
            boolean isInSet = false;
            for (int d = 0; d < cardsToCheck.length; d++) {
                // Compares the card id at slot a in SpiderBoard, not the raw slot index, against the
                // rank set.
                if (SpiderBoard.cardIds[a] == cardsToCheck[d]) {
                    isInSet = true;
                    break;
                }
            }
            return isInSet;
        }
}
