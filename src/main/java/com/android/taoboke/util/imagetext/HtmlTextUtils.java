/*
 * Renders an HTML string into a TextView with clickable links and images that load in the
 * background. setHtmlText parses with Html.fromHtml and the blblfont handler and shows the result.
 * It then copies the text with every span removed and puts back only links (recolored), images,
 * styles and foreground colors, replacing each image with a drawable from a new HtmlImageGetter.
 * Empty content returns without touching the view, and any exception is swallowed, leaving the
 * text last set.
 */
package com.android.taoboke.util.imagetext;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.Html;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.ImageSpan;
import android.text.style.StyleSpan;
import android.text.style.URLSpan;
import android.view.View;
import android.widget.TextView;

public class HtmlTextUtils {  
   
    public static Drawable createImageDrawable(String src,TextView textView,int maxWidth,String html) {
    	 // Each call builds a new getter, which re-tags the TextView, so after several images only
    	 // the last getter can be reached through HtmlImageGetter.fromView.
    	 HtmlImageGetter imageGetter = new HtmlImageGetter(textView.getContext(), textView,maxWidth,html);
    	 return imageGetter.getDrawable(src);    	
    }

	public static void setHtmlText(TextView textView, String content, int maxWidth) {
		try {
			if (TextUtils.isEmpty(content)) {
				return;
			}
			// No ImageGetter is passed, so the ImageSpans carry a default drawable; only their
			// source strings are used later.
			Spanned htmlSpanned = Html.fromHtml(content, null, new BlblFontTagHandler());
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
				textView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				textView.setTextIsSelectable(true);
			}
			textView.setText(htmlSpanned);
			// Setting a movement method makes TextView rewrap its text as a Spannable, which the
			// instanceof check below relies on.
			textView.setMovementMethod(LinkMovementMethod.getInstance());
			CharSequence charSequence = textView.getText();
			if (charSequence instanceof Spannable) {
				int end = charSequence.length();
				Spannable spannable = (Spannable) textView.getText();
				URLSpan[] urlSpan = spannable.getSpans(0, end, URLSpan.class);
				ImageSpan[] imgSpan = spannable.getSpans(0, end, ImageSpan.class);
				StyleSpan[] styleSpan = spannable.getSpans(0, end, StyleSpan.class);
				ForegroundColorSpan[] foregroundColorSpans = spannable.getSpans(0, end, ForegroundColorSpan.class);
				SpannableStringBuilder styles = new SpannableStringBuilder(charSequence);
				// Clearing drops every span, including the blblfont size and background spans, so
				// only the four kinds re-added below reach the final text.
				styles.clearSpans();
				//设置链接
				for (URLSpan span : urlSpan) {
					int starts = spannable.getSpanStart(span);
					int ends = spannable.getSpanEnd(span);
					if (starts >= 0 && ends > starts) {
						styles.setSpan(span, starts, ends, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
						// Each link also gets a fixed foreground color over the same range.
						styles.setSpan(new ForegroundColorSpan(Color.parseColor("#FF12ADFA")), starts, ends, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				//设置图片
				for (ImageSpan span : imgSpan) {
					int starts = spannable.getSpanStart(span);
					int ends = spannable.getSpanEnd(span);
					if (starts >= 0 && ends > starts) {
						// The full content is passed so the getter can find this image's width and
						// height attributes; the placeholder it returns is filled in when Glide
						// finishes.
						ImageSpan imageSpan = new ImageSpan(createImageDrawable(span.getSource(), textView, maxWidth, content), span.getSource());
						styles.setSpan(imageSpan, starts, ends, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				//设置style
				for (StyleSpan span : styleSpan) {
					int starts = spannable.getSpanStart(span);
					int ends = spannable.getSpanEnd(span);
					if (starts >= 0 && ends > starts) {
						styles.setSpan(span, starts, ends, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				//设置前景色
				for (ForegroundColorSpan span : foregroundColorSpans) {
					int starts = spannable.getSpanStart(span);
					int ends = spannable.getSpanEnd(span);
					if (starts >= 0 && ends > starts) {
						styles.setSpan(span, starts, ends, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
					}
				}
				textView.setText(styles);
			}
		} catch (Exception e) {
		}
	}
        
}
