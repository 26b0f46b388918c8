package com.android.taoboke.util.imagetext;

import android.text.Editable;

import org.xml.sax.Attributes;

/**
 * Html tag handling with the tag's attributes, which android.text.Html.TagHandler does not pass.
 */
public class HtmlParser {

    /**
     * Told of each opening and closing tag with its attributes. Returns true when it has handled
     * the tag itself, false to leave the tag to the default handling.
     */
    public interface TagHandler {
        boolean handleTag(boolean opening, String tag, Editable output, Attributes attributes);
    }

    /**
     * The value of the named attribute, or null when there are no attributes or no such one.
     */
    public static String getAttribute(Attributes attributes, String name) {
        if (attributes == null) {
            return null;
        }
        return attributes.getValue(name);
    }
}
