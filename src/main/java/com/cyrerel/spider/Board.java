package com.cyrerel.spider;

/**
 * The board state as the layout code of MainActivity names it.
 */
abstract class Board extends SpiderBoard {
}
