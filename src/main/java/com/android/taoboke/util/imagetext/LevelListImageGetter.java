/*
 * Html.ImageGetter that returns an empty LevelListDrawable at once and loads the image as a Bitmap
 * with Glide. When the bitmap arrives, it is added as level 1 and selected. The drawable is then
 * sized from the bitmap, or from the width and height attributes of the matching img in html, and
 * capped to maxWidth. Finally the TextView's text is reset so the new size takes effect. Unlike
 * HtmlImageGetter, small images are not doubled.
 */
package com.android.taoboke.util.imagetext;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LevelListDrawable;
import android.text.Html;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.android.taoboke.util.Utils;
import com.bravafen.library.utils.StringUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

public class LevelListImageGetter implements Html.ImageGetter {
	private Context context;
	/**
	 * Zero disables the width cap.
	 */
	private int maxWidth;
	private String html;
	private TextView textView;

	public LevelListImageGetter(Context c, TextView tv,int maxWidth,String html) {
		context = c;
		textView = tv;
		this.maxWidth=maxWidth;
		this.html=html;
	}

    @Override
    public Drawable getDrawable(final String url) {    
          final LevelListDrawable levelListDrawable = new LevelListDrawable();
          // When the context is no longer alive, nothing is loaded and the returned drawable stays
          // empty with zero bounds.
          if (Utils.isContextAlive(context)) {
          Glide.with(context).load(url).asBitmap()
    		    .into(new SimpleTarget() {
    			
				@Override
              public void onResourceReady(Object Drawable, GlideAnimation glideAnimation) {
                    applyBitmap((Bitmap)Drawable, glideAnimation);
                }

    		     public void applyBitmap(Bitmap resource,
    						   GlideAnimation<? super Bitmap> animation) {	
    		    	  
    		         if (resource != null) {
    		        	
 		           int width=resource.getWidth();
 		           int height=resource.getHeight(); 		           
 		           BitmapDrawable bitmapDrawable = new BitmapDrawable(resource);
 		           // The bitmap becomes visible only once it is added as level 1 and the drawable
 		           // is switched to that level.
 		           levelListDrawable.addLevel(1, 1, bitmapDrawable);
 		           levelListDrawable.setLevel(1);                 
 		           try {    		       
 		                    if(!StringUtils.isEmpty(html))
 		        	        {
 		       	            Document doc =  Jsoup.parse(html);
 		       	            Elements elements=doc.select("img");
 		       	            if(elements!=null&&elements.size()>0)
 		       	            {
 		       	               for(org.jsoup.nodes.Element element:elements)
 		       	            	   {
 		       	            		 // Every img whose src equals the url overrides the sizes, so
 		       	            		 // the last match wins. A failed parse stops the loop there: a
 		       	            		 // width already read stays, while the height remains the
 		       	            		 // bitmap's.
 		       	            		 if(element.attr("src").equals(url))
 		       	            		 {
 		       	            			 String tmpWidthString=element.attr("width");
 		       	            			 String tmpHeightString=element.attr("height");
 		       	            			 if(!StringUtils.isEmpty(tmpWidthString))
 		       	            			 {
 		       	            				 width=Integer.valueOf(tmpWidthString);
 		       	            			 }
 		       	            			 if(!StringUtils.isEmpty(tmpHeightString))
 		       	            			 {
 		       	            				 height=Integer.valueOf(tmpHeightString);
 		       	            			 }	 
 		       	            		 }
 		       	            	   }		       	                    		
 		       	            }	
 		        	        } 
 		            }       
 		         catch (Exception e) {
 				}
 		           			             
 		            if(maxWidth!=0)
 		    		{
 		    			if(width>maxWidth)
 		    			{
 		    				// For example, maxWidth 300 and a 600x400 image give 300x200,
 		    				// multiplying before dividing to keep integer precision.
 		    				height=maxWidth*height/width;
 		    				width=maxWidth;			
 		    			}		
 		    		}
 		     
 		    //directly redraw the image on the TextView
 		           levelListDrawable.setBounds(0, 0, width, height);
 		           textView.invalidate();
 		           // Resetting the text makes the TextView lay out the image span again at its new
 		           // bounds; invalidate alone only redraws.
 		           textView.setText(textView.getText());
    		    }
 		    }
 		    });
           }

        return levelListDrawable;
    }
}
