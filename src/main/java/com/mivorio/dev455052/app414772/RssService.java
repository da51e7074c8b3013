/*
 * Downloads one feed per intent on IntentService's worker thread and parses it into the content
 * provider through an RssEntry writer. It broadcasts FEED_STARTING before the fetch and
 * FEED_PROCESSED once no fetch is counted as running. Flickr requests use only media-enabled RSS
 * 2.0 rules. Other feeds peek at their first bytes to choose RDF, RSS or Atom rules. Each
 * channel's refresh time is stored in shared preferences; when asked, and only if the whole feed
 * parsed, entries older than that time are deleted afterward. A static parser field lets onDestroy
 * stop a parse in progress.
 */
package com.mivorio.dev455052.app414772;

import android.app.IntentService;
import android.content.ContentResolver;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.Handler;

import com.feedxml.parser.FeedParseException;
import com.feedxml.parser.FeedParser;
import com.feedxml.parser.rules.ElementRule;

import java.io.IOException;
import java.io.InputStream;
import java.io.PushbackInputStream;
import java.net.UnknownHostException;
import java.util.ArrayList;
import java.util.zip.GZIPInputStream;

import org.apache.http.Header;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.client.params.HttpClientParams;
import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.params.HttpParams;

public class RssService extends IntentService {
    /**
     * Static and set while a parse runs, so onDestroy can stop it; it is cleared at the end of
     * each intent.
     */
    private static FeedParser m_parser = null;
    private long lChannelId = -1;
    private String strURL = "";
    /**
     * Static count of fetches in progress. It rises after the starting broadcast and falls after
     * the fetch, and FEED_PROCESSED is sent only when it is back to 0.
     */
    private static int mServiceCount = 0;

    /**
     * Made in onCreate on the main thread, so posted runnables run there. onHandleIntent runs on a
     * worker thread and must post toasts rather than show them.
     */
    private Handler toastHandler = null;

    private RssEntry feedWriter = null;
    
    private FeedEntryRules parserFactory = new FeedEntryRules();
    
    public RssService() {
        super("RssService");
    }

    /**
     * Toasts are posted to the Handler made in onCreate.
     */
    private void postMessage(final String message) {
        
        // Before onCreate there is no handler and the message is dropped.
        if (toastHandler == null) {
            return;
        }
        toastHandler.post(new ToastRunnable(this, message));
    }
    
    @Override
    public void onCreate() {
        super.onCreate();
        
        toastHandler =  new Handler();
        
    }
    
    @Override
    public void onDestroy() {
        if (m_parser != null) {
            m_parser.stop();
            m_parser = null;
        }
        super.onDestroy();
    }

    
    @Override
    protected void onHandleIntent(Intent intent) {
        
        Bundle bundle = intent.getExtras();
        
        // An intent with no extras returns here, before any broadcast or counter change.
        strURL = "";
        boolean bMediaSupport = false;
        boolean bIsFlickr = false;
        boolean bIsYouTube = false;
        if (bundle != null) {
            // A missing CHANNEL_ID reads as 0.
            lChannelId = bundle.getLong("CHANNEL_ID");
            strURL = bundle.getString("URL");
            
            bMediaSupport = bundle.getBoolean("MEDIA_SUPPORT");
            bIsFlickr = bundle.getBoolean("FLICKR_ACTIVITY", false);
            bIsYouTube = bundle.getBoolean("YOU_TUBE_FEED", false);
            
            if (bIsYouTube) {
                // YouTube turns media parsing off for the rule set. RssEntry still gets media
                // enabled through bMediaSupport || bIsYouTube.
                bMediaSupport = false;
            }
        } else {
            return;
        }
        
        Intent intentStarting = new Intent();
        intentStarting.setAction("com.mivorio.dev455052.app414772.intent.action.FEED_STARTING");
        intentStarting.addCategory(Intent.CATEGORY_DEFAULT);
        intentStarting.putExtra("URL", strURL);
        intentStarting.putExtra("STARTING", true);
        
        // Sent before any network work, carrying the requested URL.
        sendBroadcast(intentStarting);
        
        mServiceCount++;
        
        // Items not refreshed after this date are removed later
        String lastRefreshDate = DateFormatter.getCurrentDate();

        String strChannelId = String.valueOf(lChannelId);
        SharedPreferences prefs = getSharedPreferences("com.mivorio.dev455052.app414772.RssRefreshDates", MODE_PRIVATE);
        if (prefs != null) {
            SharedPreferences.Editor editor = prefs.edit();
            if (editor != null) {
                // Keyed by channel id; commit writes synchronously, before the fetch starts.
                editor.putString(strChannelId, lastRefreshDate);
                editor.commit();
            }
        }
        
        boolean bFeedRead = false;
        if (!bIsFlickr) {
            ContentResolver cr = getContentResolver();
            // Pinterest thumbnails are swapped for their larger size.
            boolean bIsPinterest = strURL != null && !strURL.equals("") && strURL.contains("www.pinterest.com");
            feedWriter = new RssEntry(cr, lChannelId, bMediaSupport || bIsYouTube, bIsPinterest);
            
            // Sets a process-wide default user agent; the request parameter below sets it for this
            // client as well.
            System.setProperty("httpclient.useragent", "Mozilla/5.0 (com.mivorio.dev455052.app414772)");

            HttpClient httpclient = new DefaultHttpClient();
            HttpParams params = httpclient.getParams();
            try {
                
                HttpGet httpget = new HttpGet(strURL);
                
                // Reads time out after 10000 ms. With redirects off, a 3xx response body is what
                // gets parsed.
                params.setParameter("http.socket.timeout", new Integer(10000));
                params.setParameter("http.useragent", "Mozilla/5.0 (com.mivorio.dev455052.app414772)");
                
                HttpClientParams.setRedirecting(params, false);
                
                // Execute the GET call and obtain the response
                HttpResponse getResponse = httpclient.execute(httpget);
                InputStream inputStream = getResponse.getEntity().getContent();
                
                Header contentEncoding = getResponse.getFirstHeader("Content-Encoding");
                // Only a Content-Encoding of exactly "gzip", in any case, is unzipped.
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                
                PushbackInputStream is = null;
                
                try {
                    is = new PushbackInputStream(new SkipFullyInputStream2(inputStream), 1024);
                    
                    // Peek at the start of the document to detect the feed format
                    byte[] bytes = new byte[1024];
                    // One read may return fewer than 1024 bytes; the rest of the array stays zero.
                    // Format detection sees only this first chunk.
                    int amountRead = is.read(bytes);
                    String firstBit = new String(bytes);
                    
                    boolean bRDF = firstBit.contains("<rdf:RDF");
                    boolean bAtom = firstBit.contains("<feed");
                    boolean bRSS = firstBit.contains("<rss");
                    
                    if (amountRead > 0) {
                        
                        // Every byte peeked is pushed back, since the pushback buffer has the same
                        // 1024-byte size, so the parser reads from the start. An empty stream (-1)
                        // pushes nothing back.
                        is.unread(bytes, 0, amountRead);
                    }
                    
                    // If no known root tag appears in the chunk, both Atom and RSS rules are used.
                    if (!bRDF && !bAtom && !bRSS) {
                        bAtom = true;
                        bRSS = bAtom;
                    }
                    
                    ArrayList rulesList = new ArrayList();
                    if (bRDF) {
                        // RDF feeds need both channel and item rules.
                        parserFactory.addRules(rulesList, new RdfChannelRules(), bMediaSupport, bIsYouTube, true);
                        parserFactory.addRules(rulesList, new RdfItemRules(), bMediaSupport, bIsYouTube, true);
                    }
                    if (bRSS) {
                        parserFactory.addRules(rulesList, new RSS20Rules(bMediaSupport), bMediaSupport, bIsYouTube, true);
                    }
                    if (bAtom) {
                        parserFactory.addRules(rulesList, new AtomRules(), bMediaSupport, bIsYouTube, true);
                    }
                    ElementRule[] rules = (ElementRule[]) rulesList.toArray(new ElementRule[rulesList.size()]);
                    
                    FeedParser parser = new FeedParser(rules);
                    // Published so onDestroy can stop this parse.
                    m_parser = parser;
                    parser.parse(is, feedWriter);
                    // Set only when parse returns normally; it gates the removal of stale items.
                    bFeedRead = true;
                    
                } catch (FeedParseException e) {
                    postMessage(getString(R.string.error_parsing_xml));
                    
                } catch (Exception e) {
                    
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    // Closed after the pushback stream as well.
                    inputStream.close();
                    
                }
                
            } catch (UnknownHostException e) {
                postMessage(getString(R.string.unable_to_resolve_host));
                
            } catch (IOException e) {
                postMessage(e.getMessage());
                
            } catch (IllegalArgumentException e) {
                postMessage(e.getMessage());
                
            } catch (IllegalStateException e) {
                postMessage(getString(R.string.invalid_url_unable_to_process_data));
            
            }
            
        } else {
            ContentResolver cr = getContentResolver();
            // Flickr feeds always have media on and are never Pinterest. They use a different user
            // agent and no format sniffing.
            feedWriter = new RssEntry(cr, lChannelId, true, false);
            
            System.setProperty("httpclient.useragent", "com.mivorio.dev455052.app414772");
            HttpClient httpclient = new DefaultHttpClient();
            HttpParams params = httpclient.getParams();
            try {
                
                HttpGet httpget = new HttpGet(strURL);
                
                params.setParameter("http.socket.timeout", new Integer(10000));
                
                HttpClientParams.setRedirecting(params, false);
                
                // Execute the GET call and obtain the response
                HttpResponse getResponse = httpclient.execute(httpget);
                InputStream inputStream = getResponse.getEntity().getContent();
                
                Header contentEncoding = getResponse.getFirstHeader("Content-Encoding");
                if (contentEncoding != null && contentEncoding.getValue().equalsIgnoreCase("gzip")) {
                    inputStream = new GZIPInputStream(inputStream);
                }
                
                PushbackInputStream is = null;
                
                try {
                    is = new PushbackInputStream(inputStream, 1024);
                    
                    ArrayList rulesList = new ArrayList();
                    // Only media-enabled RSS 2.0 rules apply here; the last argument is false,
                    // unlike the sniffed path.
                    parserFactory.addRules(rulesList, new RSS20Rules(true), true, false, false);
                    ElementRule[] rules = (ElementRule[]) rulesList.toArray(new ElementRule[rulesList.size()]);
                    
                    (m_parser = new FeedParser(rules)).parse(is, feedWriter);
                    bFeedRead = true;
                    
                } catch (FeedParseException e) {
                    postMessage(getString(R.string.error_parsing_xml));
                    
                } catch (Exception e) {
                    
                } finally {
                    if (is != null) {
                        is.close();
                    }
                    inputStream.close();
                    
                }
                
            } catch (UnknownHostException e) {
                postMessage(getString(R.string.unable_to_resolve_host));
                
            } catch (IOException e) {
                postMessage(e.getMessage());
                
            } catch (IllegalArgumentException e) {
                postMessage(e.getMessage());
                
            } catch (IllegalStateException e) {
                postMessage(getString(R.string.invalid_url_unable_to_process_data));
            
            }
            
        }
        
        mServiceCount--;
        
        // Remove feed items that were not updated by this refresh, once the whole feed was read
        boolean bRemoveItemsNotInFeed = bundle.getBoolean("REMOVE_ITEMS_NOT_IN_FEED", false);
        if (bRemoveItemsNotInFeed && bFeedRead) {
            
            ContentResolver cr = getContentResolver();
            
            String[] whereArgs = { String.valueOf(lChannelId), lastRefreshDate };
            // Deletes this channel's entries whose last_update sorts before the time taken at the
            // start of this refresh.
            cr.delete(FeedContract.entriesUri, "channel_id= ? AND last_update < ?", whereArgs);
            
        }
        
        // If another fetch is still counted, the final broadcast is left to it.
        if (mServiceCount == 0) {
            Intent intentProcessed = new Intent();
            intentProcessed.setAction("com.mivorio.dev455052.app414772.intent.action.FEED_PROCESSED");
            intentProcessed.addCategory(Intent.CATEGORY_DEFAULT);
            intentProcessed.putExtra("URL", strURL);
            intentProcessed.putExtra("STARTING", false);
            
            sendBroadcast(intentProcessed);
        }
        
        if (m_parser != null) {
            // Cleared so onDestroy has no finished parser to stop.
            m_parser = null;
        }
    }
    
}
