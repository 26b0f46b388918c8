package com.bravafen.library.widget.swipelistview2;

/**
 * The menu of one row for swipelistview2; same as swipelistview's.
 */
public class SwipeMenu extends com.bravafen.library.widget.swipelistview.SwipeMenu {
}
