package com.mivorio.dev455052.app414772;

import com.feedxml.parser.rules.ElementRule;
import com.feedxml.parser.rules.RuleType;

import java.util.ArrayList;
import java.util.Map;

// Clients should extend this class and implement the methods to define XPaths to XML elements in a feed

abstract class FeedRules
{

	// Override this method and return a Map, keyed by field name, containing XPaths pointing to those fields.
  	// Field names that are read:
   	
    // 	title	
   	// 	guid	
   	// 	link 	
   	// 	description	
   	// 	content
   	// 	pubdate	
   	// 	updated	
   	// 	encoded	
   	// 	ITEM
  	public abstract Map getFieldPaths();
  
	// Adds the rules for thumbnails, enclosures, media content and links of an item
	public void addEnclosureRules(ArrayList<ElementRule> rules, boolean includeImages, boolean includeGroup){
	    // Thumbnail rules all write thumb; for one item, the last matching rule in parse order
	    // wins.
	    rules.add(new ThumbHandler(this,
	              RuleType.ATTRIBUTE, getItemPath()+"/[http://search.yahoo.com/mrss/]thumbnail", new String[] {
	        "url"
	    }));
	    // Same as above but for the namespace without a trailing slash, which some feeds use.
	    rules.add(new ThumbHandler2(this,
	              RuleType.ATTRIBUTE, getItemPath()+"/[http://search.yahoo.com/mrss]thumbnail", new String[] {
	        "url"
	    }));
	    rules.add(new ThumbHandler3(this,
	    			RuleType.ATTRIBUTE, getItemPath()+"/[http://search.yahoo.com/mrss/]content/[http://search.yahoo.com/mrss/]thumbnail", new String[] {
	    		            "url"
	    	        }));
	    		
	    rules.add(new EnclosureHandler(this,
	            RuleType.ATTRIBUTE, getItemPath()+"/enclosure", new String[] {
	        "type","url","length"
	    }));
	    // Group media content can set both thumb and media link; it is skipped unless includeGroup
	    // is set.
	    if (includeGroup)
	    {
		    rules.add(new MediaContentThumbHandler(this,
		            RuleType.ATTRIBUTE, getItemPath()+"/[http://search.yahoo.com/mrss/]content", new String[] {
		        "url","type"
		    }));
	    }
	    rules.add(new AtomLinkHandler(this,
	              RuleType.ATTRIBUTE, getItemPath()+"/[http://www.w3.org/2005/Atom]link", new String[] {
	        "type","rel","href"
	     }));

	    // Both the nested url and the plain image text are read as thumb.
	    FeedEntryRules.addTextRule(rules, "thumb", getItemPath()+"/image/url");
	    FeedEntryRules.addTextRule(rules, "thumb", getItemPath()+"/image");
	    if(includeImages)
	        rules.add(new ThumbHandler4(this,
	                  RuleType.ATTRIBUTE, getGroupPath()+"/[http://search.yahoo.com/mrss/]thumbnail", new String[] {
	            "url"
	     }));
	}

    public abstract String getItemPath();

	public void addExtraRules(ArrayList<ElementRule> rules){
	    
	}
	
	// Returns the path of the media group to which the item belongs
	public String getGroupPath()
	{
	    return getItemPath() + "/[http://search.yahoo.com/mrss/]group";
	}

	// Adds the rules for YouTube media groups
	public void addYoutubeRules(ArrayList<ElementRule> rules){
	    rules.add(new ThumbHandler5(this, RuleType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]thumbnail", new String[] {
	        "url"
	    }));
	    // Only media content with YouTube format 5 sets the media link.
	    rules.add(new MediaTypeHandler(this, RuleType.ATTRIBUTE, getGroupPath() + "/[http://search.yahoo.com/mrss/]content", new String[] {
		        "url","[http://gdata.youtube.com/schemas/2007]format"
		    }));
	    // The upload time goes into updated, which EntryWriter uses as pubdate when none was
	    // found.
	    FeedEntryRules.addTextRule(rules, "updated", getGroupPath() + "/[http://gdata.youtube.com/schemas/2007]uploaded");
	    FeedEntryRules.addTextRule(rules, "description", getGroupPath() + "/[http://search.yahoo.com/mrss/]description");
	}
	
}
