/*
 * Applies color, size and background-color spans for font elements as HtmlParser walks the markup,
 * including nested font elements. An opening font pushes the enclosing element's start and
 * attributes onto two parallel stacks and records its own. The matching close sets spans over the
 * text since that start using its own attributes, then pops the outer values back. The handler
 * keeps this state between calls, so one instance should serve a single parse.
 */
package com.android.taoboke.util.imagetext;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import com.android.taoboke.app.App;
import com.android.taoboke.util.SizeUtils;
import com.android.taoboke.util.Logger;

import org.xml.sax.Attributes;

import java.util.Deque;
import java.util.LinkedList;

/**
 * 解析html中的Font标签
 */
public class FontTagHandler implements HtmlParser.TagHandler {
    /**
     * 标签名
     */
    private static final String TAG_NAME = "font";
    /**
     * 开始索引
     */
    private int startOffset = 0;
    /**
     * 结束索引
     */
    private int endOffset = 0;
    /**
     * 属性
     */
    private Attributes attributes;
    /**
     * 外层font标签的开始索引
     */
    private final Deque<Integer> startStack = new LinkedList<Integer>();
    /**
     * 外层font标签的属性
     */
    private final Deque<Attributes> attributesStack = new LinkedList<Attributes>();

    /**
     * 处理font标签，始终返回false
     */
    @Override
    public boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes) {
        // Called for every tag. Only font tags record or apply spans, and only a closing font tag
        // restores the enclosing font's start and attributes.
        if (opening) {
            // Every opening tag is passed on, but recordStart acts only on font.
            recordStart(tag, output, attributes);
        } else {
            applySpans(tag, output);
            if (tag.equalsIgnoreCase(TAG_NAME)) {
                // For <font a>ab<font b>cd</font>ef</font>, the inner close spans 2..4 with b,
                // then pops start 0 and attributes a. The outer close then spans 0..6 with a.
                if (!startStack.isEmpty()) {
                    startOffset = startStack.pop();
                    this.attributes = attributesStack.pop();
                } else {
                    // Reached only on a close with nothing pushed; it drops the attributes so they
                    // are not applied again.
                    this.attributes = null;
                }
            }
        }
        return false;
    }

    /**
     * 记录标签开始处理时的位置，方便标签属性的添加
     */
    private void recordStart(String tag, Editable output,Attributes attributes) {
        if (tag.equalsIgnoreCase(TAG_NAME)) {
            // The pushed values belong to the enclosing element, or are 0 and null at the
            // outermost level.
            startStack.push(startOffset);
            attributesStack.push(this.attributes);
            startOffset = output.length();
            this.attributes=attributes;
        }
    }

    /**
     * 添加标签属性
     */
    private void applySpans(String tag, Editable output) {
        // Nested font tags save the outer start on a stack, restored when the inner tag closes.
        boolean isFontTag=tag.equalsIgnoreCase(TAG_NAME);
        try {
            if (isFontTag) {
                endOffset = output.length();
                // The attributes read here are the ones captured at this element's opening tag,
                // restored from the stack if an inner font has closed since.
                String color = HtmlParser.getAttribute(attributes, "color");
                String size = HtmlParser.getAttribute(attributes, "size");
                String backgroundColor = HtmlParser.getAttribute(attributes, "background-color");
                Logger.debug("color=" + color + " , size=" + size + " backgroundColor=" + backgroundColor);

                if (!TextUtils.isEmpty(color)) {
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // 如果没有设置默认的文字颜色
                    output.setSpan(new ForegroundColorSpan(Color.BLACK),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(size)) {
                    String[] strs = size.split("px");
                    // The number before px, such as 16 from "16px", is treated as sp and converted
                    // to pixels with the current activity's metrics. The blblfont handler, by
                    // contrast, uses it as raw pixels.
                    output.setSpan(new AbsoluteSizeSpan(SizeUtils.spToPx(App.getInstance().mCurrentActivity,Integer.valueOf(strs[0]))),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(backgroundColor)) {
                    output.setSpan(new BackgroundColorSpan(Color.parseColor(backgroundColor)),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
            // Spans are set in order up to the first failure. Those already set stay, the rest are
            // skipped, and handleTag still pops the stack afterwards.
            Logger.debug("解析失败：", e);
        }
    }

    private boolean shouldIgnore(String tag) {
        return false;
    }
}
