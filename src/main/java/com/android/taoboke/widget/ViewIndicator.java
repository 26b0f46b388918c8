package com.android.taoboke.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.android.taoboke.R;

/**
 * A row of page dots: one dot per page, the current page's dot in the theme colour and the
 * others gray. The dots are centred in the view, setMarginLeft px apart.
 */
public class ViewIndicator extends View {

    private int num;
    private int currentIndex;
    private int marginLeft;
    private Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ViewIndicator(Context context) {
        this(context, null);
    }

    public ViewIndicator(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置指示点个数, the current dot goes back to the first one
     */
    public void setIndicatorViewNum(int num) {
        this.num = num;
        this.currentIndex = 0;
        invalidate();
    }

    /**
     * 设置当前页
     */
    public void setCurrentIndex(int index) {
        this.currentIndex = index;
        invalidate();
    }

    /**
     * 设置指示点间距(px)
     */
    public void setMarginLeft(int marginLeft) {
        this.marginLeft = marginLeft;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (num <= 0) {
            return;
        }
        int height = getHeight() - getPaddingTop() - getPaddingBottom();
        float radius = height / 2f;
        float total = num * height + (num - 1) * marginLeft;
        float x = (getWidth() - total) / 2f + radius;
        float y = getPaddingTop() + radius;
        for (int i = 0; i < num; i++) {
            paint.setColor(getResources().getColor(i == currentIndex ? R.color.main_theme_color : R.color.gray));
            canvas.drawCircle(x, y, radius, paint);
            x += height + marginLeft;
        }
    }
}
