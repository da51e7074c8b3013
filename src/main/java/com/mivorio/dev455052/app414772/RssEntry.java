package com.mivorio.dev455052.app414772;

import android.content.ContentResolver;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.nodes.Element;

public final class RssEntry {
   private String baseUrl;
   boolean cached;
   String channelImage;
   String content;
   ContentResolver resolver;
   String description;
   String encoded;
   long channelId;
   String fetchedDate;
   private String feedBase;
   String guid;
   boolean hasDate;
   boolean pinterest = false;
   String link;
   String mediaLink;
   String pubDate;
   String thumb;
   String title;
   String updated;
   boolean valid;

   RssEntry(ContentResolver resolver, long channelId, boolean cached, boolean pinterest) {
      this.cached = cached;
      this.resolver = resolver;
      this.channelId = channelId;
      this.pinterest = pinterest;
      this.fetchedDate = "";
      this.fetchedDate = DateFormatter.getCurrentDate();
      this.reset();
      this.feedBase = "";
      this.channelImage = "";
   }

   public final void reset() {
      this.title = "";
      this.guid = "";
      this.link = "";
      this.mediaLink = "";
      this.thumb = "";
      this.description = "";
      this.content = "";
      this.pubDate = this.fetchedDate;
      this.updated = "";
      this.encoded = "";
      this.baseUrl = "";
      this.valid = true;
      this.hasDate = false;
   }

   public final void setField(String field, String value) {
      if(field == "title") {
         this.title = value;
      } else if(field == "guid") {
         this.guid = value;
      } else if(field == "link") {
         if(value.startsWith("/")) {
            value = value.substring(1);
         }

         if(value != null) {
            if(!this.baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
               this.link = this.baseUrl + "/" + value;
            } else {
               this.link = value;
            }
         }

         this.link = this.link.replaceAll("\u0000", "");
         this.link = this.link.trim();
      } else if(field == "media_link") {
         if(value.startsWith("/")) {
            value = value.substring(1);
         }

         if(value != null) {
            if(!this.baseUrl.equals("") && value.indexOf("http://") == -1 && value.indexOf("https://") == -1) {
               this.mediaLink = this.baseUrl + "/" + value;
            } else {
               this.mediaLink = value;
            }
         }

         this.mediaLink = this.mediaLink.replaceAll("\u0000", "");
      } else if(field == "description") {
         if(!this.description.equals("")) {
            this.description += " ";
         }

         this.description += value;
      } else if(field == "content") {
         if(!this.content.equals("")) {
            this.content += " ";
         }

         this.content += value;
      } else if(field == "pubdate") {
         this.hasDate = true;
         this.pubDate = DateFormatter.formatDate(value);
      } else if(field == "updated") {
         this.hasDate = true;
         this.updated = DateFormatter.formatDate(value);
      } else if(field == "thumb") {
         this.thumb = value;
      } else if(field == "encoded") {
         this.encoded = value;
      } else if(field == "xmlbase") {
         if(value.startsWith("/")) {
            value = value.substring(1);
         }

         if(value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
         }

         if(this.baseUrl.equals("")) {
            if(!this.feedBase.equals("")) {
               this.baseUrl = this.feedBase + "/" + value;
            } else {
               this.baseUrl = value;
            }
         } else {
            this.baseUrl += "/";
            this.baseUrl += value;
         }
      } else if(field == "feed_xmlbase") {
         int lastSlash = value.lastIndexOf("/");
         // Drop a trailing file name such as "feed.xml", not the host after "//"
         if(lastSlash != -1 && !value.startsWith("//", lastSlash - 1) && value.indexOf(".", lastSlash) != -1) {
            value = value.substring(0, lastSlash);
         }

         if(value.endsWith("/")) {
            value = value.substring(0, value.length() - 1);
         }

         this.feedBase = value;
      } else if(field == "channel_image") {
         this.channelImage = value;
      }

   }

   /**
    * Attempt to extract an available thumbnail if not already provided.
    * @param html markup to search for the first image
    * @return true if a thumbnail candidate is found
    */
   final boolean extractThumbnail(String html) {
      boolean found = false;

      if(this.thumb == null || this.thumb.equals("")) {
         Document doc = Jsoup.parse(html);
         if(doc == null) {
            doc = Jsoup.parseBodyFragment(html);
         }
         if (doc != null) {
            Element thumbn = doc.select("img").first();
            if (thumbn != null) {
               this.thumb = thumbn.attr("src");
            }
         }
         if(this.thumb != null && !this.thumb.equals("")) {
            found = true;
         }
      }

      return found;
   }
}
