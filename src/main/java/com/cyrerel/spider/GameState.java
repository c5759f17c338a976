package com.cyrerel.spider;

/**
 * The board state as HintEngine, SpiderBoardAnimator, SpiderHintFinder and MainActivity name it.
 */
abstract class GameState extends SpiderBoard {
}
