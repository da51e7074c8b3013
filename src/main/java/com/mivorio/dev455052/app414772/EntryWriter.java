package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

import android.content.ContentValues;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;

import java.io.BufferedInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;

/**
 * Called at the start and end of each item: resets the entry at the start, and at the end fills
 * defaults and inserts one row.
 */
final class EntryWriter extends ElementRule
{

	final FeedEntryRules owner;

	EntryWriter(FeedEntryRules feedentryrules, RuleType ruleType, String path, String... attributeNames)
	{
		super(ruleType, path, attributeNames);
		owner = feedentryrules;
	}

	@Override
	public final void onTag(boolean start, Object target)
	{
		RssEntry rssentry;
		rssentry = (RssEntry)target;
		if (start)
			// reset the entry
		    rssentry.reset();
		else		
		if (rssentry.valid)
		{
            ContentValues values = new ContentValues();

	        // check if description is blank/null and change to encoded if necessary
	        if ((rssentry.description == null || rssentry.description.equals("")) && rssentry.encoded != null && !rssentry.encoded.equals(""))
	        	rssentry.description = rssentry.encoded;
            // check if content is blank/null and change to encoded if necessary
	        if ((rssentry.content == null || rssentry.content.equals("")) && rssentry.encoded != null && !rssentry.encoded.equals(""))
	        	rssentry.content = rssentry.encoded;
	        	
	        // check whether the publish date is the same as the fetch date
	        if (rssentry.pubDate.equals(rssentry.fetchedDate)) 
	        {
	        	// if we have an updated field that is valid then use it as the publish date
	            if (rssentry.updated != null && !rssentry.updated.equals("")) 
	            {
	            	rssentry.pubDate = rssentry.updated;
	           		rssentry.hasDate = true;
	            } else { // otherwise mark the entry as having no date
	            	rssentry.hasDate = false;
	            }
	        } 
	        else
	        	rssentry.hasDate = true;
	        
	        // lets check to see if there is a media_link field that is populated but no thumb field
	        if (rssentry.cached && (rssentry.thumb == null || rssentry.thumb.equals("")))
	        		rssentry.thumb = rssentry.mediaLink;
	        // if we still don't have the thumbnail lets see if we can find it inside the Description/Content/Encoded fields	        	
	        if (rssentry.cached && (rssentry.thumb == null || rssentry.thumb.equals("")) && !rssentry.extractThumbnail(rssentry.description))
	        {	 
	        	if (!rssentry.extractThumbnail(rssentry.content))
	        	{	 
	        		if (!rssentry.extractThumbnail(rssentry.encoded))
	        			// if there is still no thumbnail, use the channel image, if one has been set
	        			rssentry.thumb = rssentry.channelImage;
	        	}
	        }
	        
	        // thumb is not null here: reset() sets "", and a cached entry's null thumb was replaced above.
	        if (rssentry.pinterest && rssentry.thumb.contains("/192x/"))
	        {
	        	// Example: ".../192x/a.jpg" becomes ".../736x/a.jpg" for the media link, and the
	        	// title gains "...".
	        	String newThumb = rssentry.thumb.replace("/192x/", "/736x/");
	        	if (newThumb != null && !newThumb.equals(""))
	        	{
	        		// use the larger image as the media link
		        	rssentry.mediaLink = newThumb;
		        	if (rssentry.title !=null && !rssentry.title.equals(""))
		        		rssentry.title = rssentry.title+"...";
	        	}
	        }

	        values.put("title", rssentry.title);
	        values.put("guid", rssentry.guid);
	        values.put("link", rssentry.link);
	        values.put("media_link", rssentry.mediaLink);
	        values.put("description", rssentry.description);
	        values.put("content", rssentry.content);
	        values.put("channel_id", rssentry.channelId);
	        values.put("pubdate", rssentry.pubDate);
	        values.put("updated", rssentry.updated);
	        values.put("thumb", rssentry.thumb);
	        
	        // build a plain-text summary from the description or content
	    	String docBody = null;
	    	if (rssentry.description != null && !rssentry.description.equals(""))
	    	{
		    	docBody = rssentry.description;
	    	}
	   		// Falls back to content when the description is empty; reset() leaves both "" rather
	   		// than null, so Jsoup is given "" if both are missing.
	   		if (docBody == null || docBody.equals(""))
	    		docBody = rssentry.content;
	    	
			Document doc = Jsoup.parse(docBody);
			if (doc == null)
				doc = Jsoup.parseBodyFragment(docBody);
			if (doc != null)
			{
				docBody = doc.body().text();
			}

	        // Summary is cut to the first 300 characters of the plain text.
	        if (docBody.length() > 300)
	        	docBody = docBody.substring(0,300);
    
	        values.put("summary", docBody);

	        // has_date is not a column in onCreate's schema, so the insert depends on the provider
	        // handling it.
	        values.put("has_date", rssentry.hasDate);
	        
	        values.put("last_update", rssentry.fetchedDate);
        	Bitmap mIcon = null;
	        // lets get the thumbnail ICON/IMAGE 
	        if (rssentry.cached && rssentry.thumb!= null && !rssentry.thumb.equals(""))
	        {
	        	InputStream in = null;
	        	try {
	                URL url = new URL(rssentry.thumb);
	                in = (InputStream) url.getContent();
	                BufferedInputStream bis = new BufferedInputStream(in, 4*1024);
	            	SkipFullyInputStream sis = new SkipFullyInputStream(bis); 
	            	
	            	BitmapFactory.Options options = new BitmapFactory.Options();
	                // First pass reads only the image size; the stream is then reopened, since the
	                // bounds pass has consumed it.
	                options.inJustDecodeBounds = true;
	                BitmapFactory.decodeStream(sis, null, options);
                    // When bounds are unknown, options becomes null and the full-size image is
                    // decoded.
                    if (options.outWidth == -1 || options.outHeight == -1)
                        // size unknown: decode the full image
                        options = null;
                    else
                    {
                    	// scale by the dimension that is further from 100 pixels
                        boolean roundUpDimension = Math.abs(options.outHeight - 100) >= Math.abs(options.outWidth - 100);

                    	// if image is greater than 200x200
                        int k = options.outHeight*options.outWidth;
                        // Example: 800x600 is over 40000 pixels; height is further from 100, so
                        // dim is 600/100=6 and inSampleSize is 4, the largest power of two not
                        // above it.
                        if (k > 100*100*4)
                        {
                        	double dim;
                        	if (roundUpDimension)
                        		dim=options.outHeight/100;
                        	else
                        		dim=options.outWidth/100;
                            int rounded = (int)Math.pow(2,Math.floor(Math.log(dim)/Math.log(2)));
                            options.inSampleSize = rounded;
                        }
                        options.inJustDecodeBounds = false;
                    }
                    
                    bis.close();
                    if (in != null)
                    	in.close();

                    // Now let's decode the image with a smaller sample to avoid OOM problem
                    InputStream is = (InputStream) new URL(rssentry.thumb).getContent();
	                BufferedInputStream bis2 = new BufferedInputStream(is, 4*1024);
	                SkipFullyInputStream sis2 = new SkipFullyInputStream(bis2); 
                    mIcon = BitmapFactory.decodeStream(sis2, null, options);
                    // A failed decode clears thumb so the row does not point at an unusable image.
                    if (mIcon == null)
                    	values.put("thumb","");
                    bis2.close();
                    if (is != null)
                    	is.close();
	            	} catch (Exception e) {
	            		// Any network or decode failure clears thumb but the entry is still
	            		// inserted.
	            		values.put("thumb", "");
	            	}
	        	
	    }

	    // The bitmap is written after the insert, as JPEG at quality 50, through the new row's
	    // Uri; write failures are ignored.
	    Uri rowUri = rssentry.resolver.insert(FeedContract.entriesUri, values);
        if (mIcon != null) {
            try {
                    OutputStream dataStream = rssentry.resolver.openOutputStream(rowUri, "w");
                    mIcon.compress(Bitmap.CompressFormat.JPEG, 50, dataStream);
                    dataStream.flush();
                    dataStream.close();
                } catch (Exception e) {
               	} 
         }
		}
		
	}
}
