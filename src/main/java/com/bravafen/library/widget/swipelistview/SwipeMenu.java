package com.bravafen.library.widget.swipelistview;

import java.util.ArrayList;
import java.util.List;

/**
 * The buttons behind one row, filled by a SwipeMenuCreator. A menu without items leaves its row
 * unswipeable.
 */
public class SwipeMenu {

    private final List<SwipeMenuItem> items = new ArrayList<SwipeMenuItem>();

    private int viewType;

    public void addMenuItem(SwipeMenuItem item) {
        items.add(item);
    }

    public List<SwipeMenuItem> getMenuItems() {
        return items;
    }

    /**
     * The adapter's view type of the row this menu belongs to.
     */
    public int getViewType() {
        return viewType;
    }

    void setViewType(int viewType) {
        this.viewType = viewType;
    }
}
