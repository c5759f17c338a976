/*
 * Finds descending card runs on a ten-column tableau and reports them through SpiderBoard fields.
 * findStart scans each column from the top for a slot where isCompletable sees thirteen cards,
 * king down to ace, that all match the same pair of entries in SpiderBoard's rank arrays.
 * scoreChains counts how many cards above each start slot continue a run and adds them to
 * hintCounts. collectFrom clears the chain buffer and moveWriteIndex before collectChain copies a
 * run downward into it, so collectChain relies on being called through collectFrom. collectChain
 * calls resetState to clear the selection fields when a run breaks.
 */
package com.cyrerel.spider;

import app.resources.DrawableIds;

import java.util.Arrays;

/**
 * Hint search over the tableau. Slots are laid out ten per row, so slot - 10 is the card above and
 * slot + 10 the card below in the same column. Results are written to static fields on SpiderBoard
 * rather than returned.
 */
public class HintEngine {

    // Card face drawables indexed by card id: four suits, each suit present twice (ace to king).
    int[] cardFaces;

    /**
     * Card ids fall into four blocks of 26, one per suit, and each block holds ace to king twice.
     * So an id's rank is id % 13; for example ids 4, 17, 30 and 43 are all fives. The same
     * numbering gives the ace ids 0, 13, 26, 39, 52, 65, 78 and 91 that the run checks below stop
     * at.
     */
    public HintEngine() {
        cardFaces = new int[104];
        cardFaces[0] = DrawableIds.suit1Ace; cardFaces[1] = DrawableIds.suit1Two; cardFaces[2] = DrawableIds.suit1Three; cardFaces[3] = DrawableIds.suit1Four;
        cardFaces[4] = DrawableIds.suit1Five; cardFaces[5] = DrawableIds.suit1Six; cardFaces[6] = DrawableIds.suit1Seven; cardFaces[7] = DrawableIds.suit1Eight;
        cardFaces[8] = DrawableIds.suit1Nine; cardFaces[9] = DrawableIds.suit1Ten; cardFaces[10] = DrawableIds.suit1Jack; cardFaces[11] = DrawableIds.suit1Queen;
        cardFaces[12] = DrawableIds.suit1King; cardFaces[13] = DrawableIds.suit1Ace; cardFaces[14] = DrawableIds.suit1Two; cardFaces[15] = DrawableIds.suit1Three;
        cardFaces[16] = DrawableIds.suit1Four; cardFaces[17] = DrawableIds.suit1Five; cardFaces[18] = DrawableIds.suit1Six; cardFaces[19] = DrawableIds.suit1Seven;
        cardFaces[20] = DrawableIds.suit1Eight; cardFaces[21] = DrawableIds.suit1Nine; cardFaces[22] = DrawableIds.suit1Ten; cardFaces[23] = DrawableIds.suit1Jack;
        cardFaces[24] = DrawableIds.suit1Queen; cardFaces[25] = DrawableIds.suit1King;
        cardFaces[26] = DrawableIds.suit2Ace; cardFaces[27] = DrawableIds.suit2Two; cardFaces[28] = DrawableIds.suit2Three; cardFaces[29] = DrawableIds.suit2Four;
        cardFaces[30] = DrawableIds.suit2Five; cardFaces[31] = DrawableIds.suit2Six; cardFaces[32] = DrawableIds.suit2Seven; cardFaces[33] = DrawableIds.suit2Eight;
        cardFaces[34] = DrawableIds.suit2Nine; cardFaces[35] = DrawableIds.suit2Ten; cardFaces[36] = DrawableIds.suit2Jack; cardFaces[37] = DrawableIds.suit2Queen;
        cardFaces[38] = DrawableIds.suit2King; cardFaces[39] = DrawableIds.suit2Ace; cardFaces[40] = DrawableIds.suit2Two; cardFaces[41] = DrawableIds.suit2Three;
        cardFaces[42] = DrawableIds.suit2Four; cardFaces[43] = DrawableIds.suit2Five; cardFaces[44] = DrawableIds.suit2Six; cardFaces[45] = DrawableIds.suit2Seven;
        cardFaces[46] = DrawableIds.suit2Eight; cardFaces[47] = DrawableIds.suit2Nine; cardFaces[48] = DrawableIds.suit2Ten; cardFaces[49] = DrawableIds.suit2Jack;
        cardFaces[50] = DrawableIds.suit2Queen; cardFaces[51] = DrawableIds.suit2King;
        cardFaces[52] = DrawableIds.suit3Ace; cardFaces[53] = DrawableIds.suit3Two; cardFaces[54] = DrawableIds.suit3Three; cardFaces[55] = DrawableIds.suit3Four;
        cardFaces[56] = DrawableIds.suit3Five; cardFaces[57] = DrawableIds.suit3Six; cardFaces[58] = DrawableIds.suit3Seven; cardFaces[59] = DrawableIds.suit3Eight;
        cardFaces[60] = DrawableIds.suit3Nine; cardFaces[61] = DrawableIds.suit3Ten; cardFaces[62] = DrawableIds.suit3Jack; cardFaces[63] = DrawableIds.suit3Queen;
        cardFaces[64] = DrawableIds.suit3King; cardFaces[65] = DrawableIds.suit3Ace; cardFaces[66] = DrawableIds.suit3Two; cardFaces[67] = DrawableIds.suit3Three;
        cardFaces[68] = DrawableIds.suit3Four; cardFaces[69] = DrawableIds.suit3Five; cardFaces[70] = DrawableIds.suit3Six; cardFaces[71] = DrawableIds.suit3Seven;
        cardFaces[72] = DrawableIds.suit3Eight; cardFaces[73] = DrawableIds.suit3Nine; cardFaces[74] = DrawableIds.suit3Ten; cardFaces[75] = DrawableIds.suit3Jack;
        cardFaces[76] = DrawableIds.suit3Queen; cardFaces[77] = DrawableIds.suit3King;
        cardFaces[78] = DrawableIds.suit4Ace; cardFaces[79] = DrawableIds.suit4Two; cardFaces[80] = DrawableIds.suit4Three; cardFaces[81] = DrawableIds.suit4Four;
        cardFaces[82] = DrawableIds.suit4Five; cardFaces[83] = DrawableIds.suit4Six; cardFaces[84] = DrawableIds.suit4Seven; cardFaces[85] = DrawableIds.suit4Eight;
        cardFaces[86] = DrawableIds.suit4Nine; cardFaces[87] = DrawableIds.suit4Ten; cardFaces[88] = DrawableIds.suit4Jack; cardFaces[89] = DrawableIds.suit4Queen;
        cardFaces[90] = DrawableIds.suit4King; cardFaces[91] = DrawableIds.suit4Ace; cardFaces[92] = DrawableIds.suit4Two; cardFaces[93] = DrawableIds.suit4Three;
        cardFaces[94] = DrawableIds.suit4Four; cardFaces[95] = DrawableIds.suit4Five; cardFaces[96] = DrawableIds.suit4Six; cardFaces[97] = DrawableIds.suit4Seven;
        cardFaces[98] = DrawableIds.suit4Eight; cardFaces[99] = DrawableIds.suit4Nine; cardFaces[100] = DrawableIds.suit4Ten; cardFaces[101] = DrawableIds.suit4Jack;
        cardFaces[102] = DrawableIds.suit4Queen; cardFaces[103] = DrawableIds.suit4King;
    }

    /**
     * Each Tail helper compares the card at slot in SpiderBoard.cardIds with entries 6 and 7 of
     * one rank array through matchesTailPair. The Lead, Mid and Quad families do the same with
     * entries 0–1, 2–3 and 4–5.
     */
    public boolean matchesTailEight(int slot) {
        return matchesTailPair(slot, SpiderBoard.eightRankIndices);
    }

    public boolean matchesTailNine(int slot) {
        return matchesTailPair(slot, SpiderBoard.nineRankIndices);
    }

    public boolean matchesTailAce(int slot) {
        return matchesTailPair(slot, SpiderBoard.aceRankIndices);
    }

    public boolean matchesTailJack(int slot) {
        return matchesTailPair(slot, SpiderBoard.jackRankIndices);
    }

    public boolean matchesTailKing(int slot) {
        return matchesTailPair(slot, SpiderBoard.kingRankIndices);
    }

    public boolean matchesTailQueen(int slot) {
        return matchesTailPair(slot, SpiderBoard.queenRankIndices);
    }

    /**
     * Returns true when the card at slot equals entry 2 or 3 of set, so set must hold at least
     * four entries. The card is read from SpiderBoard.cardIds, not from an array passed in.
     */
    public boolean matchesMidPair(int slot, int[] set) {
        for (int i = 2; i <= 3; i++) {
            if (SpiderBoard.cardIds[slot] == set[i]) return true;
        }
        return false;
    }

    /**
     * One Mid helper per rank; all of them feed the second alternative of isCompletable.
     */
    public boolean matchesMidTen(int slot) { return matchesMidPair(slot, SpiderBoard.tenRankIndices); }
    public boolean matchesMidTwo(int slot) { return matchesMidPair(slot, SpiderBoard.twoRankIndices); }
    public boolean matchesMidThree(int slot) { return matchesMidPair(slot, SpiderBoard.threeRankIndices); }
    public boolean matchesMidFour(int slot) { return matchesMidPair(slot, SpiderBoard.fourRankIndices); }
    public boolean matchesMidFive(int slot) { return matchesMidPair(slot, SpiderBoard.fiveRankIndices); }
    public boolean matchesMidSix(int slot) { return matchesMidPair(slot, SpiderBoard.sixRankIndices); }
    public boolean matchesMidSeven(int slot) { return matchesMidPair(slot, SpiderBoard.sevenRankIndices); }
    public boolean matchesMidEight(int slot) { return matchesMidPair(slot, SpiderBoard.eightRankIndices); }
    public boolean matchesMidNine(int slot) { return matchesMidPair(slot, SpiderBoard.nineRankIndices); }
    public boolean matchesMidAce(int slot) { return matchesMidPair(slot, SpiderBoard.aceRankIndices); }
    public boolean matchesMidJack(int slot) { return matchesMidPair(slot, SpiderBoard.jackRankIndices); }
    public boolean matchesMidKing(int slot) { return matchesMidPair(slot, SpiderBoard.kingRankIndices); }
    public boolean matchesMidQueen(int slot) { return matchesMidPair(slot, SpiderBoard.queenRankIndices); }

    // True when a full king-to-ace run of one suit lies in the column starting at the given slot.
    public boolean isCompletable(int slot) {
        // Four alternatives are tried in order: Lead, Mid, Quad and Tail. Each needs all thirteen
        // slots from slot down to slot + 120, king at the top and ace at the bottom, to match the
        // same pair positions of their rank arrays. Mixed positions, such as a Lead king over a
        // Mid queen, fail every branch. && binds tighter than ||, so each alternative stops at its
        // first mismatch. Every slot + 120 must be a valid index into SpiderBoard.cardIds.
        return matchesLeadKing(slot) && matchesLeadQueen(slot + 10) && matchesLeadJack(slot + 20)
                && matchesLeadTen(slot + 30) && matchesLeadNine(slot + 40) && matchesLeadEight(slot + 50)
                && matchesLeadSeven(slot + 60) && matchesLeadSix(slot + 70) && matchesLeadFive(slot + 80)
                && matchesLeadFour(slot + 90) && matchesLeadThree(slot + 100) && matchesLeadTwo(slot + 110)
                && matchesLeadAce(slot + 120)
            || matchesMidKing(slot) && matchesMidQueen(slot + 10) && matchesMidJack(slot + 20)
                && matchesMidTen(slot + 30) && matchesMidNine(slot + 40) && matchesMidEight(slot + 50)
                && matchesMidSeven(slot + 60) && matchesMidSix(slot + 70) && matchesMidFive(slot + 80)
                && matchesMidFour(slot + 90) && matchesMidThree(slot + 100) && matchesMidTwo(slot + 110)
                && matchesMidAce(slot + 120)
            || matchesQuadKing(slot) && matchesQuadQueen(slot + 10) && matchesQuadJack(slot + 20)
                && matchesQuadTen(slot + 30) && matchesQuadNine(slot + 40) && matchesQuadEight(slot + 50)
                && matchesQuadSeven(slot + 60) && matchesQuadSix(slot + 70) && matchesQuadFive(slot + 80)
                && matchesQuadFour(slot + 90) && matchesQuadThree(slot + 100) && matchesQuadTwo(slot + 110)
                && matchesQuadAce(slot + 120)
            || matchesTailKing(slot) && matchesTailQueen(slot + 10) && matchesTailJack(slot + 20)
                && matchesTailTen(slot + 30) && matchesTailNine(slot + 40) && matchesTailEight(slot + 50)
                && matchesTailSeven(slot + 60) && matchesTailSix(slot + 70) && matchesTailFive(slot + 80)
                && matchesTailFour(slot + 90) && matchesTailThree(slot + 100) && matchesTailTwo(slot + 110)
                && matchesTailAce(slot + 120);
    }

    /**
     * Tests entries 0 and 1 of set, using a flag and break; the result is the same as returning on
     * the first match.
     */
    public boolean matchesLeadPair(int slot, int[] set) {
        boolean matched = false;
        for (int i = 0; i <= 1; i++) {
            if (SpiderBoard.cardIds[slot] == set[i]) { matched = true; break; }
        }
        return matched;
    }

    /**
     * Lead helpers are spread through the class; together they feed the first alternative of
     * isCompletable.
     */
    public boolean matchesLeadTen(int slot) { return matchesLeadPair(slot, SpiderBoard.tenRankIndices); }
    public boolean matchesLeadTwo(int slot) { return matchesLeadPair(slot, SpiderBoard.twoRankIndices); }
    public boolean matchesLeadThree(int slot) { return matchesLeadPair(slot, SpiderBoard.threeRankIndices); }
    public boolean matchesLeadFour(int slot) { return matchesLeadPair(slot, SpiderBoard.fourRankIndices); }

    /**
     * For each entry of starts, walks up its column while the card above continues a run, adding
     * one to SpiderBoard.hintCounts[i] per step. hintCounts needs at least starts.length entries
     * and is never cleared here, so counts add up across calls. Four walks follow, each gated on
     * SpiderBoard.sourceColumn lying in 0–25, 26–51, 52–77 or 78–103. The ranges do not overlap
     * and sourceColumn is not changed here, so at most one walk can add to the count for a given
     * i.
     */
    public void scoreChains(int[] currents, int[] starts) {
        for (int i = 0; i < starts.length; i++) {
            int slot = starts[i];
            // -1 marks an entry with no start slot, and hintCounts[i] is left as it was.
            if (slot == -1) continue;

            int aboveSlot = slot - 10;
            while (true) {
                // Slots 0–9 form the top row, so nothing lies above them and the walk ends.
                if (aboveSlot < 0) break;
                // The walks read the passed currents array, while the match helpers read
                // SpiderBoard.cardIds.
                int aboveCard = currents[aboveSlot];
                if (aboveCard == -1 || SpiderBoard.sourceColumn < 0 || SpiderBoard.sourceColumn > 25) break;
                int card = currents[slot];
                // An ace above (0 or 13) ends a run. The card above must also lie in the same 26-id block,
                // 0–25 here.
                if (aboveCard == 0 || aboveCard == 13 || aboveCard >= 26) break;
                // The card above continues the run when its rank is one higher, that is when card
                // + 1 and aboveCard differ by 0, 13, 26 or 39. Card 4 (a five) under 5 gives d =
                // 5, a match, and card 17 under 5 gives d = 18 = 5 + 13, also a match. A king
                // (card 12, d = 13) never matches, because 0, 13 and 26 are all rejected above.
                // Only aboveCard is range-checked, not card.
                int d = card + 1;
                if (!(d == aboveCard || d == aboveCard + 13 || d == aboveCard + 26 || d == aboveCard + 39
                        || d == aboveCard - 13 || d == aboveCard - 26 || d == aboveCard - 39)) break;
                // Each accepted step counts one card and moves up a row; a five under a six under
                // a seven adds 2.
                SpiderBoard.hintCounts[i]++;
                slot = aboveSlot;
                aboveSlot = aboveSlot - 10;
            }

            // The remaining three walks restart from SpiderBoard.hintMoves[i], not from starts[i].
            slot = SpiderBoard.hintMoves[i];
            aboveSlot = slot - 10;
            while (true) {
                if (aboveSlot < 0) break;
                int aboveCard = currents[aboveSlot];
                if (aboveCard == -1 || SpiderBoard.sourceColumn < 26 || SpiderBoard.sourceColumn > 51) break;
                int card = currents[slot];
                // The second walk accepts only a card above with an id in 27–51 other than the ace
                // id 39.
                if (aboveCard == 26 || aboveCard == 39 || aboveCard >= 52 || aboveCard <= 25) break;
                int d = card + 1;
                if (!(d == aboveCard || d == aboveCard + 13 || d == aboveCard + 26 || d == aboveCard + 39
                        || d == aboveCard - 13 || d == aboveCard - 26 || d == aboveCard - 39)) break;
                SpiderBoard.hintCounts[i]++;
                slot = aboveSlot;
                aboveSlot = aboveSlot - 10;
            }

            slot = SpiderBoard.hintMoves[i];
            aboveSlot = slot - 10;
            while (true) {
                if (aboveSlot < 0) break;
                int aboveCard = currents[aboveSlot];
                // The third walk needs sourceColumn in 52–77 and a card above in 53–77 other than
                // the ace id 65.
                if (aboveCard == -1 || SpiderBoard.sourceColumn < 52 || SpiderBoard.sourceColumn > 77) break;
                int card = currents[slot];
                if (aboveCard == 52 || aboveCard == 65 || aboveCard <= 51 || aboveCard >= 78) break;
                int d = card + 1;
                if (!(d == aboveCard || d == aboveCard + 13 || d == aboveCard + 26 || d == aboveCard + 39
                        || d == aboveCard - 13 || d == aboveCard - 26 || d == aboveCard - 39)) break;
                SpiderBoard.hintCounts[i]++;
                slot = aboveSlot;
                aboveSlot = aboveSlot - 10;
            }

            slot = SpiderBoard.hintMoves[i];
            aboveSlot = slot - 10;
            while (true) {
                if (aboveSlot < 0) break;
                int aboveCard = currents[aboveSlot];
                // The fourth walk needs sourceColumn in 78–103 and a card above in 79–103 other
                // than the ace id 91.
                if (aboveCard == -1 || SpiderBoard.sourceColumn < 78 || SpiderBoard.sourceColumn > 103) break;
                int card = currents[slot];
                if (aboveCard == 78 || aboveCard == 91 || aboveCard <= 77 || aboveCard >= 104) break;
                int d = card + 1;
                if (!(d == aboveCard || d == aboveCard + 13 || d == aboveCard + 26 || d == aboveCard + 39
                        || d == aboveCard - 13 || d == aboveCard - 26 || d == aboveCard - 39)) break;
                SpiderBoard.hintCounts[i]++;
                slot = aboveSlot;
                aboveSlot = aboveSlot - 10;
            }
        }
    }

    public boolean matchesLeadFive(int slot) { return matchesLeadPair(slot, SpiderBoard.fiveRankIndices); }

    /**
     * Copies the run that starts at slot into chain, going down one row at a time while each card
     * below is one rank lower and in the same 26-id block as currents[slot]. After the walk,
     * moveWriteIndex points at the last card written. The four loops differ only in their block
     * bounds and ace ids.
     */
    public void collectChain(int slot, int[] currents, int[] chain) {
        int min;
        int sc = currents[slot];
        int col = slot;
        // The first card's id picks the block. Ids outside 0–103, including -1, match no branch
        // and nothing is written.
        if (sc >= 0 && sc <= 25) {
            while (true) {
                // The last ten slots of currents have no row below them, so the walk ends there.
                if (col >= currents.length - 10) break;
                int below = currents[col + 10];
                // A -1 below marks the end of the column, so the run is complete and the selection
                // fields are kept.
                if (below == -1) break;
                int curr = currents[col];
                // An ace cannot have a card under it in a run, and a card from another block
                // breaks the run. In either case resetState clears the selection, while cards
                // already copied stay in chain.
                if (curr == 0 || curr == 13 || below > 25) {
                    resetState();
                    break;
                }
                // The card below must be one rank lower, so curr - 1 and below differ by 0, 13, 26
                // or 39. Curr 4 over 3 gives d = 3, a match; curr 4 over 5 fails every test.
                int d = curr - 1;
                if (!(d == below || d == below + 13 || d == below + 26 || d == below + 39
                        || d == below - 13 || d == below - 26 || d == below - 39)) {
                    resetState();
                    break;
                }
                // Each step writes curr and below at the current index and then advances by one,
                // so chain[min] is overwritten with the card already there. Trace from 0 with
                // cards 4, 3, 2 and then -1: chain[0..2] becomes 4, 3, 2 and moveWriteIndex ends
                // at 2.
                min = SpiderBoard.moveWriteIndex;
                chain[min] = curr;
                chain[min + 1] = below;
                // Caps the copy at index 13. With min 12 the pair lands in chain[12] and
                // chain[13], and the walk stops without advancing moveWriteIndex, so chain needs
                // at least 14 entries.
                if (min >= 12) break;
                SpiderBoard.moveWriteIndex = min + 1;
                col = col + 10;
            }
        } else if (sc >= 26 && sc <= 51) {
            while (true) {
                if (col >= currents.length - 10) break;
                int below = currents[col + 10];
                if (below == -1) break;
                int curr = currents[col];
                // Second block, ids 26–51, with aces at 26 and 39.
                if (curr == 26 || curr == 39 || below < 26 || below > 51) {
                    resetState();
                    break;
                }
                int d = curr - 1;
                if (!(d == below || d == below + 13 || d == below + 26 || d == below + 39
                        || d == below - 13 || d == below - 26 || d == below - 39)) {
                    resetState();
                    break;
                }
                min = SpiderBoard.moveWriteIndex;
                chain[min] = curr;
                chain[min + 1] = below;
                if (min >= 12) break;
                SpiderBoard.moveWriteIndex = min + 1;
                col = col + 10;
            }
        } else if (sc >= 52 && sc <= 77) {
            while (true) {
                if (col >= currents.length - 10) break;
                int below = currents[col + 10];
                if (below == -1) break;
                int curr = currents[col];
                // Third block, ids 52–77, with aces at 52 and 65.
                if (curr == 52 || curr == 65 || below < 52 || below > 77) {
                    resetState();
                    break;
                }
                int d = curr - 1;
                if (!(d == below || d == below + 13 || d == below + 26 || d == below + 39
                        || d == below - 13 || d == below - 26 || d == below - 39)) {
                    resetState();
                    break;
                }
                min = SpiderBoard.moveWriteIndex;
                chain[min] = curr;
                chain[min + 1] = below;
                if (min >= 12) break;
                SpiderBoard.moveWriteIndex = min + 1;
                col = col + 10;
            }
        } else if (sc >= 78 && sc <= 103) {
            while (true) {
                if (col >= currents.length - 10) break;
                int below = currents[col + 10];
                if (below == -1) break;
                int curr = currents[col];
                // Fourth block, ids 78–103, with aces at 78 and 91.
                if (curr == 78 || curr == 91 || below < 78 || below > 103) {
                    resetState();
                    break;
                }
                int d = curr - 1;
                if (!(d == below || d == below + 13 || d == below + 26 || d == below + 39
                        || d == below - 13 || d == below - 26 || d == below - 39)) {
                    resetState();
                    break;
                }
                min = SpiderBoard.moveWriteIndex;
                chain[min] = curr;
                chain[min + 1] = below;
                if (min >= 12) break;
                SpiderBoard.moveWriteIndex = min + 1;
                col = col + 10;
            }
        }
    }

    public boolean matchesLeadSix(int slot) { return matchesLeadPair(slot, SpiderBoard.sixRankIndices); }

    /**
     * Starts a fresh chain: moveWriteIndex goes to 0 and every entry of chain to -1. It then
     * stores either the single card at slot or, when a card lies below it, the run from
     * collectChain. Entries not written stay -1.
     */
    public void collectFrom(int slot, int[] currents, int[] chain) {
        SpiderBoard.moveWriteIndex = 0;
        Arrays.fill(chain, -1);

        // Slots 530–539 are checked first, so slot + 10 is never read for that row, and their card
        // is taken alone.
        if (slot >= 530 && slot <= 539) {
            chain[SpiderBoard.moveWriteIndex] = currents[slot];
        } else if (currents[slot + 10] == -1) {
            chain[SpiderBoard.moveWriteIndex] = currents[slot];
        } else {
            // collectChain depends on the zeroed moveWriteIndex and the -1 fill done above.
            collectChain(slot, currents, chain);
        }
    }

    public boolean matchesLeadSeven(int slot) { return matchesLeadPair(slot, SpiderBoard.sevenRankIndices); }

    /**
     * Clears hintFound, then searches columns 0 to 9 in order, each from the top down, for the
     * first slot where isCompletable holds. hintStart then gets slot + 120, the slot of that run's
     * ace. A column is searched only if no earlier column found a run, so the first match wins.
     * hintStart is left unchanged when nothing is found.
     */
    public void findStart() {
        SpiderBoard.hintFound = false;

        // Steps of 10 stay in column 0, and slot < 419 keeps slot + 120 at most 538. Slots below
        // minRowColumn0 are skipped: with a value of 50 the first slot tested is 50, and a run
        // found at 70 gives hintStart 190.
        for (int slot = 0; slot < 419; slot += 10) {
            if (slot % 10 == 0 && slot >= SpiderBoard.minRowColumn0 && isCompletable(slot)) {
                SpiderBoard.hintFound = true;
                SpiderBoard.hintStart = slot + 120;
                break;
            }
        }

        if (!SpiderBoard.hintFound) {
            // Columns 1 to 9 repeat the search, each with its own minRowColumn threshold.
            for (int slot = 1; slot < 419; slot += 10) {
                if (slot % 10 == 1 && slot >= SpiderBoard.minRowColumn1 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            for (int slot = 2; slot < 419; slot += 10) {
                if (slot % 10 == 2 && slot >= SpiderBoard.minRowColumn2 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            for (int slot = 3; slot < 419; slot += 10) {
                if (slot % 10 == 3 && slot >= SpiderBoard.minRowColumn3 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            for (int slot = 4; slot < 419; slot += 10) {
                if (slot % 10 == 4 && slot >= SpiderBoard.minRowColumn4 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            for (int slot = 5; slot < 419; slot += 10) {
                if (slot % 10 == 5 && slot >= SpiderBoard.minRowColumn5 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            for (int slot = 6; slot < 419; slot += 10) {
                if (slot % 10 == 6 && slot >= SpiderBoard.minRowColumn6 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            for (int slot = 7; slot < 419; slot += 10) {
                if (slot % 10 == 7 && slot >= SpiderBoard.minRowColumn7 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            for (int slot = 8; slot < 419; slot += 10) {
                if (slot % 10 == 8 && slot >= SpiderBoard.minRowColumn8 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    break;
                }
            }
        }

        if (!SpiderBoard.hintFound) {
            // The last slot tested in column 9 is 409, because 419 fails slot < 419.
            for (int slot = 9; slot < 419; slot += 10) {
                if (slot % 10 == 9 && slot >= SpiderBoard.minRowColumn9 && isCompletable(slot)) {
                    SpiderBoard.hintFound = true;
                    SpiderBoard.hintStart = slot + 120;
                    // This is the last search, so return has the same effect as break here.
                    return;
                }
            }
        }
    }

    public boolean matchesLeadEight(int slot) { return matchesLeadPair(slot, SpiderBoard.eightRankIndices); }
    public boolean matchesLeadNine(int slot) { return matchesLeadPair(slot, SpiderBoard.nineRankIndices); }

    /**
     * Tests entries 4 and 5 of set for the Quad alternative of isCompletable.
     */
    public boolean matchesQuadPair(int slot, int[] set) {
        for (int i = 4; i <= 5; i++) {
            if (SpiderBoard.cardIds[slot] == set[i]) return true;
        }
        return false;
    }

    /**
     * Lead and Quad helpers alternate in this block.
     */
    public boolean matchesLeadAce(int slot) { return matchesLeadPair(slot, SpiderBoard.aceRankIndices); }
    public boolean matchesQuadTen(int slot) { return matchesQuadPair(slot, SpiderBoard.tenRankIndices); }
    public boolean matchesLeadJack(int slot) { return matchesLeadPair(slot, SpiderBoard.jackRankIndices); }
    public boolean matchesQuadTwo(int slot) { return matchesQuadPair(slot, SpiderBoard.twoRankIndices); }
    public boolean matchesLeadKing(int slot) { return matchesLeadPair(slot, SpiderBoard.kingRankIndices); }
    public boolean matchesQuadThree(int slot) { return matchesQuadPair(slot, SpiderBoard.threeRankIndices); }
    public boolean matchesLeadQueen(int slot) { return matchesLeadPair(slot, SpiderBoard.queenRankIndices); }
    public boolean matchesQuadFour(int slot) { return matchesQuadPair(slot, SpiderBoard.fourRankIndices); }
    public boolean matchesQuadFive(int slot) { return matchesQuadPair(slot, SpiderBoard.fiveRankIndices); }

    /**
     * Sets five selection fields on SpiderBoard to -1. Because sourceColumn becomes -1, every walk
     * in scoreChains then stops at its range check until the field is set again.
     */
    public void resetState() {
        SpiderBoard.selectionState = -1;
        SpiderBoard.sourceColumn = -1;
        SpiderBoard.targetColumn = -1;
        SpiderBoard.sourceIndex = -1;
        SpiderBoard.targetIndex = -1;
    }

    public boolean matchesQuadSix(int slot) { return matchesQuadPair(slot, SpiderBoard.sixRankIndices); }
    public boolean matchesQuadSeven(int slot) { return matchesQuadPair(slot, SpiderBoard.sevenRankIndices); }
    public boolean matchesQuadEight(int slot) { return matchesQuadPair(slot, SpiderBoard.eightRankIndices); }
    public boolean matchesQuadNine(int slot) { return matchesQuadPair(slot, SpiderBoard.nineRankIndices); }
    public boolean matchesQuadAce(int slot) { return matchesQuadPair(slot, SpiderBoard.aceRankIndices); }
    public boolean matchesQuadJack(int slot) { return matchesQuadPair(slot, SpiderBoard.jackRankIndices); }
    public boolean matchesQuadKing(int slot) { return matchesQuadPair(slot, SpiderBoard.kingRankIndices); }
    public boolean matchesQuadQueen(int slot) { return matchesQuadPair(slot, SpiderBoard.queenRankIndices); }

    /**
     * Tests entries 6 and 7 of set, so any rank array passed here needs at least eight entries; it
     * serves the Tail alternative of isCompletable.
     */
    public boolean matchesTailPair(int slot, int[] set) {
        for (int i = 6; i <= 7; i++) {
            if (SpiderBoard.cardIds[slot] == set[i]) return true;
        }
        return false;
    }

    /**
     * With the Tail helpers near the top of the class, these cover all thirteen ranks.
     */
    public boolean matchesTailTen(int slot) { return matchesTailPair(slot, SpiderBoard.tenRankIndices); }
    public boolean matchesTailTwo(int slot) { return matchesTailPair(slot, SpiderBoard.twoRankIndices); }
    public boolean matchesTailThree(int slot) { return matchesTailPair(slot, SpiderBoard.threeRankIndices); }
    public boolean matchesTailFour(int slot) { return matchesTailPair(slot, SpiderBoard.fourRankIndices); }
    public boolean matchesTailFive(int slot) { return matchesTailPair(slot, SpiderBoard.fiveRankIndices); }
    public boolean matchesTailSix(int slot) { return matchesTailPair(slot, SpiderBoard.sixRankIndices); }
    public boolean matchesTailSeven(int slot) { return matchesTailPair(slot, SpiderBoard.sevenRankIndices); }
}
