/*
 * Turns a custom blblfont element in Html.fromHtml input into text spans. On both its opening and
 * closing tag, handleTag copies the element's attributes into the styles map by reflecting on the
 * HTML parser's private fields. The opening tag records where the element's text starts. The
 * closing tag applies color, size and background spans over the text appended since then, then
 * empties the map. startOffset, endOffset and styles are instance state shared between these
 * calls, so one handler belongs to one fromHtml call.
 */
package com.android.taoboke.util.imagetext;

import android.graphics.Color;
import android.text.Editable;
import android.text.Html;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.BackgroundColorSpan;
import android.text.style.ForegroundColorSpan;

import java.lang.reflect.Field;
import java.util.HashMap;
import java.util.Map;

import org.xml.sax.XMLReader;

/**
 * 处理自定义的blblfont标签
 */
public class BlblFontTagHandler implements Html.TagHandler {
    /**
     * 标签名
     */
    private static final String TAG_NAME = "blblfont";
    /**
     * 开始索引
     */
    private int startOffset = 0;
    /**
     * 结束索引
     */
    private int endOffset = 0;
    /**
     * 属性值
     */
    private Map<String, String> styles = new HashMap<>();
    /**
     * 处理标签
     */
    @Override
    public void handleTag(boolean opening, String tag, Editable output, XMLReader xmlReader) {
        // Html passes only the tags it does not handle itself to handleTag, and names are compared
        // ignoring case, so BLBLFONT matches too.
        if (tag.equalsIgnoreCase(TAG_NAME)) {
            readTagAttributes(xmlReader);
            if (opening) {
                recordStart(tag, output);
            } else {
                applySpans(tag, output);
                // Clearing after the close keeps one element's attributes from carrying over into
                // a later blblfont element that lacks them.
                styles.clear();
            }
        }
    }

    /**
     * 记录开始索引
     */
    public void recordStart(String tag, Editable output) {
        // The buffer length at the opening tag is the index where this element's text will begin.
        startOffset = output.length();
    }

    /**
     * 处理标签属性
     */
    public void applySpans(String tag, Editable output) {
        try {
            endOffset = output.length();

            String color = styles.get("color");
            String size = styles.get("size");
            String backgroundColor = styles.get("background-color");
            // Spans are set only when the element enclosed at least one character; for example, an
            // empty element with start 5 and end 5 gets nothing.
            if (startOffset >= 0 && endOffset > startOffset) {
                if (!TextUtils.isEmpty(color)) {
                    // Color.parseColor accepts forms such as #RRGGBB or a color name. An
                    // unparsable value throws into the catch below, so none of this element's
                    // spans are set.
                    output.setSpan(new ForegroundColorSpan(Color.parseColor(color)),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    // 如果没有设置默认的文字颜色
                    output.setSpan(new ForegroundColorSpan(Color.BLACK),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(size)) {
                    // A value like "14px" splits to "14", which is used as an absolute size in
                    // pixels. A bare "14" works as well, since split leaves it whole, while
                    // "1.5em" fails to parse and is swallowed.
                    String[] strs = size.split("px");
                    output.setSpan(new AbsoluteSizeSpan(Integer.valueOf(strs[0])),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                if (!TextUtils.isEmpty(backgroundColor)) {
                    output.setSpan(new BackgroundColorSpan(Color.parseColor(backgroundColor)),
                            startOffset, endOffset, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        } catch (Exception e) {
        }
    }

    /**
     * 通过反射读取标签属性值
     */
    private void readTagAttributes(XMLReader reader) {
        try {
            // If the parser class lacks any of these private fields, a NoSuchFieldException is
            // thrown and swallowed, leaving styles as it was.
            Field elementField = reader.getClass().getDeclaredField("theNewElement");

            if (elementField != null) {
                elementField.setAccessible(true);
                Object element = elementField.get(reader);
                if (element != null) {
                    Field attsField = element.getClass().getDeclaredField("theAtts");
                    if (attsField != null) {
                        attsField.setAccessible(true);
                        Object atts = attsField.get(element);
                        if (atts != null) {
                            Field dataField = atts.getClass().getDeclaredField("data");
                            if (dataField != null) {
                                dataField.setAccessible(true);
                                Object data = dataField.get(atts);
                                if (data != null && data instanceof String[]) {
                                    String[] dataArray = (String[]) dataField.get(atts);
                                    Field lengthField = atts.getClass().getDeclaredField("length");
                                    if (lengthField != null) {
                                        lengthField.setAccessible(true);
                                        int length = (int) lengthField.get(atts);
                                        // 每个属性占5项，第2项为属性名，第5项为属性值
                                        for (int i = 0; i < length; i++) {
                                            // Attributes sit in one flat array with five slots
                                            // each (URI, local name, qualified name, type, value,
                                            // as in SAX AttributesImpl). Attribute i therefore has
                                            // its name at i*5+1 and its value at i*5+4; for
                                            // example, the third attribute (i=2) uses slots 11 and
                                            // 14. A repeated name overwrites the earlier value.
                                            styles.put(dataArray[i * 5 + 1], dataArray[i * 5 + 4]);
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        } catch (Exception e) {
        }
    }
}
