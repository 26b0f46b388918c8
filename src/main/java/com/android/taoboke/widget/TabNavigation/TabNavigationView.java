/*
 * Horizontal tab bar: callers queue tab names with addTab, then call reload to build one
 * TabNavigationButton per name. Each button carries its index as a tag and shares one click
 * listener. That listener restyles every button so only the clicked one is checked, then forwards
 * the click to the optional external listener. tabNavigationCellList mirrors the child views in
 * order, and the click handler relies on its positions matching the tags, which reload keeps by
 * clearing and rebuilding both together.
 */
package com.android.taoboke.widget.TabNavigation;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.android.taoboke.R;

import java.util.LinkedList;
import java.util.List;

public class TabNavigationView extends LinearLayout {
    /**
     * Names added here take effect only on the next reload, and nothing removes them, so a second
     * reload rebuilds every name added so far.
     */
    private List<String> tabNameList = new LinkedList<>();
    private List<TabNavigationButton> tabNavigationCellList = new LinkedList<>();

    private static final int LEFT_BUTTON_NORMAL_SHAPE    = R.drawable.shape_tab_navigation_left;
    private static final int LEFT_BUTTON_CHECKED_SHAPE   = R.drawable.shape_tab_navigation_left_checked;
    private static final int MIDDLE_BUTTON_NORMAL_SHAPE  = R.drawable.shape_tab_navigation_middle;
    private static final int MIDDLE_BUTTON_CHECKED_SHAPE = R.drawable.shape_tab_navigation_middle_checked;
    private static final int RIGHT_BUTTON_NORMAL_SHAPE   = R.drawable.shape_tab_navigation_right;
    private static final int RIGHT_BUTTON_CHECKED_SHAPE  = R.drawable.shape_tab_navigation_right_checked;

    private static final int TEXT_NORMAL_COLOR  = R.color.colorPrimary;
    private static final int TEXT_CHECKED_COLOR = R.color.white;

    private Context context;

    public TabNavigationView(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setOrientation(LinearLayout.HORIZONTAL);
        // FrameLayout params are set, so the bar expects a FrameLayout parent, where it fills the
        // parent's height and is centred horizontally.
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.MATCH_PARENT);
        layoutParams.gravity = Gravity.CENTER_HORIZONTAL;
        setLayoutParams(layoutParams);
    }

    public void addTab(String tabName) {
        this.tabNameList.add(tabName);
    }

    private OnClickListener tabNavigationOnClick;

    public void setTabNavigationOnClick(OnClickListener tabNavigationOnClick) {
        this.tabNavigationOnClick = tabNavigationOnClick;
    }

    /**
     * Builds the buttons from the names, in place of any built before. The first tab gets the
     * left shape, the last the right shape and the rest the middle shape; three tabs give left,
     * middle, right. A single tab uses the middle shape. An empty list adds nothing.
     */
    public void reload() {
        removeAllViews();
        // Cleared together with the child views so that each position in this list keeps matching
        // the tag set on its button below.
        tabNavigationCellList.clear();
        int tabCount  = tabNameList.size();

        for (int i=0; i<tabCount; i++) {
            TabNavigationButton tabBtn = null;
            if (i == 0) {
                if (tabCount == 1) {
                    tabBtn = instanceMiddleTab(tabNameList.get(i));
                } else {
                    tabBtn = instanceLeftTab(tabNameList.get(i));
                }
                // Only the first tab starts checked; every other tab starts in its normal style.
                tabBtn.setChecked();
            } else if (i > 0 && i == (tabCount-1)) {
                tabBtn = instanceRightTab(tabNameList.get(i));
                tabBtn.setNormal();
            } else {
                tabBtn = instanceMiddleTab(tabNameList.get(i));
                tabBtn.setNormal();
            }

            // The index is boxed to an Integer here, and the click handler unboxes it, so the tag
            // must stay an int.
            tabBtn.setTag(i);
            tabBtn.setOnClickListener(buttonClick);
            tabNavigationCellList.add(tabBtn);
            addView(tabBtn);
        }
    }

    private OnClickListener buttonClick = new OnClickListener() {
        @Override
        public void onClick(View view) {
            // For example, clicking the third of four tabs gives index 2: tabs 0, 1 and 3 are set
            // normal and tab 2 is checked.
            int index = (int) view.getTag();
            for (int i=0; i<tabNavigationCellList.size(); i++) {
                if (i != index) {
                    tabNavigationCellList.get(i).setNormal();
                } else {
                    tabNavigationCellList.get(i).setChecked();
                }
            }

            // The external listener runs after the restyling and receives the button itself, so it
            // can read the same index tag.
            if (tabNavigationOnClick != null) {
                tabNavigationOnClick.onClick(view);
            }
        }
    };

    private TabNavigationButton instanceLeftTab(String text) {
        return instanceTab(text, LEFT_BUTTON_NORMAL_SHAPE, LEFT_BUTTON_CHECKED_SHAPE);
    }

    private TabNavigationButton instanceMiddleTab(String text) {
        return instanceTab(text, MIDDLE_BUTTON_NORMAL_SHAPE, MIDDLE_BUTTON_CHECKED_SHAPE);
    }

    private TabNavigationButton instanceRightTab(String text) {
        return instanceTab(text, RIGHT_BUTTON_NORMAL_SHAPE, RIGHT_BUTTON_CHECKED_SHAPE);
    }

    /**
     * Every tab gets the same pair of text colours; only the background pair differs by position.
     */
    private TabNavigationButton instanceTab(String text, int normalBg, int checkedBg) {
        TabNavigationButton leftButton = new TabNavigationButton(context);
        leftButton.setButtonText(text);
        leftButton.setBackgroud(normalBg, checkedBg);
        leftButton.setTextColor(TEXT_NORMAL_COLOR, TEXT_CHECKED_COLOR);
        return leftButton;
    }
}
