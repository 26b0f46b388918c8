/*
 * Supplies drawables for img elements in a TextView's HTML and fills them in with Glide in the
 * background. getDrawable returns an empty ImageDrawable placeholder at once, sized from the width
 * and height attributes of the matching img in the stored html, and starts a load into an
 * ImageTarget. When the image arrives, the target settles the bounds, hands the image to the
 * placeholder, starts animated images and resets the TextView's text. The getter stores itself in
 * the TextView's drawable_tag, which fromView and cancelRequests read back.
 */
package com.android.taoboke.util.imagetext;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.android.taoboke.R;
import com.android.taoboke.util.Logger;
import com.android.taoboke.util.Utils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.Request;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.ViewTarget;
import com.bravafen.library.utils.StringUtils;

import java.util.HashSet;
import java.util.Set;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;
import org.jsoup.select.Elements;

public class HtmlImageGetter implements Drawable.Callback,Html.ImageGetter {
    private final Context context;
    private final TextView textView;
    /**
     * Every ImageTarget built by this getter adds itself here, so cancelRequests can clear all of
     * them.
     */
    private final Set<ImageTarget> targets;
    /**
     * Zero means scaleSize applies no width cap.
     */
    private  int maxWidth;
    private  String html;


    public static HtmlImageGetter fromView(View v) {
	  return (HtmlImageGetter)v.getTag(R.id.drawable_tag);
    }

    public void cancelRequests() {
	// This clears the targets of whichever getter is currently stored in the view's tag, which
	// need not be this instance.
	HtmlImageGetter getter = HtmlImageGetter.fromView(textView);
	if (getter != null) {
	    for (ImageTarget target :getter.targets) {
		Glide.clear(target);
	    }
	}
    }

    public HtmlImageGetter(Context context, TextView textView,int maxWidth,String html) {
        this.context = context;
        this.textView = textView;
        this.maxWidth=maxWidth;
        this.html=html;
        this.targets = new HashSet<ImageTarget>();
       
        // Storing itself in the view tag lets fromView find this getter, including when it serves
        // as the callback for animated images.
        this.textView.setTag(R.id.drawable_tag,this);
    }

 
    @Override
    public Drawable getDrawable(String source) {
    	
    	
	Logger.debug("加载图片: "+source);
	  final ImageDrawable result = new ImageDrawable();
	 
	  Document doc = Jsoup.parse(html);
      Elements elements=doc.select("img");
      if(elements!=null&&elements.size()>0)
      {
          for(int i=0;i<elements.size();i++)
          {
        	  Element tmpElement=elements.get(i);
        	  // Only the first img whose src matches exactly is used, and only when both width and
        	  // height are present. For example, 600 by 400 with maxWidth 300 gives bounds of 300
        	  // by 200.
        	  if(source.equals(tmpElement.attr("src")))
        	  {
                       String tmpWidthString=tmpElement.attr("width");
                      String tmpHeightString= tmpElement.attr("height");                        
                      if(!StringUtils.isEmpty(tmpWidthString)&&!StringUtils.isEmpty(tmpHeightString))
                      {                          
                    	  // A non-numeric attribute throws and leaves the bounds empty, so the
                    	  // target sizes the drawable once the image arrives.
                    	  try {
                    	  int[] sizes=scaleSize(Integer.valueOf(tmpWidthString), Integer.valueOf(tmpHeightString));
                    	  Rect rect = new Rect(0, 0, sizes[0], sizes[1]);                    	
                          result.setBounds(rect);
                    	  } catch (NumberFormatException e) {}
                      }                	  
                      break;
        	  }
        	  
          }        		
      }	  
   if (Utils.isContextAlive(context)) {
	    // The load starts only while the context is alive; otherwise the placeholder stays blank.
	    // skipMemoryCache(true) sends each load past the memory cache, while
	    // DiskCacheStrategy.RESULT keeps the transformed result on disk.
	    Glide.with(context).load(source).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.RESULT).into(new ImageTarget(textView, result,source));
   }
	return result;
    }

    @Override
    public void invalidateDrawable(Drawable who) {
    	  // Redraws the whole TextView whenever an animated image asks for a new frame.
    	  textView.invalidate();
    }

    @Override
    public void scheduleDrawable(Drawable who, Runnable what, long when) {}

    @Override
    public void unscheduleDrawable(Drawable who, Runnable what) {}

    private class ImageTarget extends ViewTarget {
	private Request request;
	private final ImageDrawable drawable;
	private String src;
	private ImageTarget(TextView textView, ImageDrawable drawable,String src) {
	    super(textView);		
	    targets.add(this);
	    this.drawable = drawable;
	    this.src=src;
	}

	@Override
	public void onResourceReady(Object resource, GlideAnimation glideAnimation)
	{
	    this.applyResource((GlideDrawable) resource, glideAnimation);
	}

	public void applyResource(GlideDrawable resource,
			   GlideAnimation<? super GlideDrawable> animation) {
	  Rect drawableBounds = drawable.getBounds();
	  int resourceWidth = resource.getIntrinsicWidth();  
	  int resourceHeight = resource.getIntrinsicHeight();
	  // If an attribute fails to parse here, the catch leaves drawableBounds as the empty
	  // placeholder bounds.
	  try {
		  
		// Bounds preset in getDrawable are kept. Otherwise the image's intrinsic size is
		// overridden, one dimension at a time, by the width or height of every matching img, with
		// the last match winning.
		if (drawableBounds == null || drawableBounds.isEmpty()) {
	        if(!StringUtils.isEmpty(src)&&!StringUtils.isEmpty(html))
	        {
		      Document doc = Jsoup.parse(html);
		      Elements elements=doc.select("img");
		      if(elements!=null&&elements.size()>0)
		      {
		    	  for(Element element:elements)
		    	  {
		              	 if(element.attr("src").equals(src))
		              	 {
		              		 String tmpWidthString=element.attr("width");
		              		 String tmpHeightString=element.attr("height");		              		 
		              		 if(!StringUtils.isEmpty(tmpWidthString))
		              		 {
		              			 resourceWidth=Integer.valueOf(tmpWidthString);
		              		 }
		              		 if(!StringUtils.isEmpty(tmpHeightString))
		              		 {
		              			 resourceHeight=Integer.valueOf(tmpHeightString);
		              		 }	              		 
		              	 }
		    	  }		          
		      }	
	        }
	        int[] sizes=scaleSize(resourceWidth, resourceHeight);
          	drawableBounds = new Rect(0, 0, sizes[0], sizes[1]);	        
       }		  
	}catch(Exception e){}

	  // The image and its wrapper get the same bounds, because ImageSpan measures the wrapper
	  // while drawing passes through to the image. Resetting the text afterwards makes the
	  // TextView lay out the span again at the new size, instead of only redrawing.
	  resource.setBounds(drawableBounds);
	  drawable.setBounds(drawableBounds);
	  drawable.setResource(resource);
	  if (resource.isAnimated()) {
	      // The callback is the getter found through the view tag, so animation frames invalidate
	      // the TextView; a loop count of -1 repeats the animation without end.
	      resource.setCallback(HtmlImageGetter.fromView(getView()));	       
	      resource.setLoopCount(-1);
	      resource.start();
	  }	  
      
	 ((TextView)getView()).setText(((TextView)getView()).getText());
	  ((TextView)getView()).invalidate();
	}

	@Override
	public Request getRequest() {
	    return request;
	}

	/**
	 * Keeping the request in a field rather than in the view's tag lets several targets share one
	 * TextView, each holding its own request for Glide.clear.
	 */
	@Override
	public void setRequest(Request request) {
	    this.request = request;
	}
    }
	/**
	 * Caps the width at maxWidth and scales the height in proportion, multiplying before dividing
	 * to keep integer precision: 600x400 with maxWidth 300 becomes 300x200. Widths under 100 are
	 * then doubled in both dimensions, so 40x30 becomes 80x60.
	 */
	private int[] scaleSize(int resourceWidth, int resourceHeight) {		
	    if(maxWidth!=0)
		{
			if(resourceWidth>maxWidth)
			{
				resourceHeight=maxWidth*resourceHeight/resourceWidth;
				resourceWidth=maxWidth;			
			}		
		}
		if(resourceWidth<100)
		{
			resourceWidth=resourceWidth*2;
			resourceHeight=resourceHeight*2;
		}
		return new int[]{resourceWidth,resourceHeight};
	}
}
