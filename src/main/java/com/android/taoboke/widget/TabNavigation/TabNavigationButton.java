/*
 * A tab button that holds a pair of background drawables and a pair of text colour resource ids,
 * and switches between them when setChecked or setNormal is called. The pairs must be stored with
 * setBackgroud and setTextColor before either switch call has any visible effect.
 */
package com.android.taoboke.widget.TabNavigation;

import android.content.Context;
import android.support.v7.widget.AppCompatButton;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.android.taoboke.util.SizeUtils;

public class TabNavigationButton extends AppCompatButton {
    /**
     * Each id stays -1 until it is set, and the switch methods test for -1 and skip that part, so
     * a pair left unset keeps the button's current look.
     */
    private int normalBackgroundId   = -1;
    private int normalButtonTextColorId = -1;
    private int checkedBackgroundId  = -1;
    private int checkedButtonTextColorId= -1;

    private Context context;

    public TabNavigationButton(Context context) {
        super(context);
        this.context = context;
        initView();
    }

    private void initView() {
        setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        // Weight 1 with a wrap_content width lets sibling buttons in a horizontal LinearLayout
        // split the spare width evenly, while the height is fixed at 26dp.
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, 1);
        layoutParams.gravity = Gravity.CENTER_VERTICAL;
        layoutParams.height  = SizeUtils.dpToPx(context, 26f);
        setLayoutParams(layoutParams);
    }

    public void setBackgroud(int normalBackgroundId, int checkedBackgroundId) {
        this.normalBackgroundId  = normalBackgroundId;
        this.checkedBackgroundId = checkedBackgroundId;
    }

    public void setTextColor(int normalButtonTextColorId, int checkedButtonTextColorId) {
        this.normalButtonTextColorId  = normalButtonTextColorId;
        this.checkedButtonTextColorId = checkedButtonTextColorId;
    }

    public void setButtonText(String text) {
        setText(text);
    }

    public void setChecked() {
        if (checkedBackgroundId != -1) {
            setBackgroundResource(checkedBackgroundId);
        }
        if (checkedButtonTextColorId != -1) {
            // The stored id names a colour resource, so it is resolved to a colour value here
            // rather than passed straight to the inherited single-argument setTextColor.
            setTextColor(context.getResources().getColor(checkedButtonTextColorId));
        }
    }

    public void setNormal() {
        if (normalBackgroundId != -1) {
            setBackgroundResource(normalBackgroundId);
        }
        if (normalButtonTextColorId != -1) {
            setTextColor(context.getResources().getColor(normalButtonTextColorId));
        }
    }
}
