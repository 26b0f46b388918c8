package com.bravafen.library.widget.swipelistview2;

/**
 * Fills the menu of each new row; menu.getViewType() tells which kind of row it is for.
 */
public interface SwipeMenuCreator {

    void create(SwipeMenu menu);
}
