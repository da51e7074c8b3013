/*
 * Opens the SQLite database of feed channels and entries, creates its two tables and migrates
 * older schemas. Building the helper at once opens a writable database. It then trims each channel
 * holding more than 200 entries down to its 100 newest by pubdate, deleting the file named in each
 * dropped row's _data column before the rows go. Upgrades from versions 1 to 3 add columns in
 * sequence. Any other upgrade path drops both tables, empties the external cache folder and
 * recreates the schema.
 */
package com.mivorio.dev455052.app414772;

import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.database.sqlite.SQLiteStatement;
import android.os.Environment;

import java.io.File;

final class FeedDatabaseHelper extends SQLiteOpenHelper {
	  
    /**
     * Taken from RSSFeedProvider's assertion setting, so the version check in onUpgrade follows
     * that class, not this one.
     */
    private static final boolean assertionsDisabled =
        !RSSFeedProvider.class.desiredAssertionStatus();

	// number of newest entries kept per channel once it holds more than twice as many
    private static final int LIMIT_NUMBER = 100;

    /**
     * Raising this makes SQLiteOpenHelper call onUpgrade; an old version with no case in the
     * switch there leaves the schema unchanged.
     */
    private static final int DATABASE_VERSION = 4;
	
	FeedDatabaseHelper(Context context) {
		
		// calls the super constructor, requesting the default cursor factory.
		super(context, "rssfeed.db", null, DATABASE_VERSION);

        // Runs inside the constructor, so the database is opened, and created or upgraded if
        // needed, as soon as the helper is built.
        trimOldEntries();
	}

    // The app's external cache folder, where RSSFeedProvider keeps each entry's thumbnail file.
    static File cacheDir()
    {
        // Built on the external storage root, so the folder is shared by every open of the helper.
        return new File(Environment.getExternalStorageDirectory()+"/Android/data/"+"com.mivorio.dev455052.app414772"+"/cache");
    }

    private static void deleteCachedFiles()
    {
        File cacheDir  = cacheDir();
        // Nothing is deleted when the folder is missing or is not a directory.
        if(cacheDir.isDirectory())
        {
        	String[] names = cacheDir.list();
        	for (int i=0;i<names.length;i++)
        	{
        		File fi = new File(cacheDir,names[i]);
        		fi.delete();
        	}
        }
    	
    }

	private void trimOldEntries() {
		Cursor channelCursor = null;
		SQLiteDatabase  db = getWritableDatabase();
        StringBuilder sb = new StringBuilder("SELECT * FROM ");
        sb.append("rssfeed_channel");
        String selectchannelSQL = sb.toString();
        sb.setLength(0);

		// Selects every channel column; column 0 is _id because onCreate declares it first.
		channelCursor = db.rawQuery(selectchannelSQL, null);
		Cursor entriesCursor = null;
		if (channelCursor != null && channelCursor.moveToFirst())
		{
			// lets get each entry count for the channel and check against the LIMIT_NUMBER
	  	    do {
	  			Long channelId = channelCursor.getLong(0);
			    String selectSQL = "SELECT COUNT(*) FROM "+ "rssfeed_entry" + " WHERE " + "channel_id"+"="+channelId;

			  	SQLiteStatement countStatement = db.compileStatement(selectSQL);
			  	long countResult = countStatement.simpleQueryForLong();
			  	countStatement.close();
			    // With LIMIT_NUMBER 100, a channel with 201 entries is cut to 100, while one with
			    // exactly 200 is left alone.
			    if (countResult > LIMIT_NUMBER * 2)
			    {
			        sb.append("SELECT * FROM ");
			        sb.append("rssfeed_entry");
			        sb.append(" WHERE " + "_id" + " in( SELECT " + "_id" );
			        // LIMIT -1 OFFSET 100 picks every row after the 100 newest; pubdate is TEXT,
			        // so "newest" follows string order.
			        sb.append(" FROM " + "rssfeed_entry" + " WHERE " + "channel_id"+"="+channelId+" ORDER BY "+ "pubdate" + " DESC LIMIT -1 OFFSET "+LIMIT_NUMBER+")");

			        entriesCursor = db.rawQuery(sb.toString(), null);
					if (entriesCursor.moveToFirst())
					{
						
			            // Files are removed before the DELETE below, because the paths in _data
			            // are lost once the rows are gone.
			            do {
			                // delete any cached images entries
						    final int columnIndex = entriesCursor.getColumnIndex("_data");
						    // rows kept from an older version may name no file
						    if (columnIndex != -1 && !entriesCursor.isNull(columnIndex))
						    {
							    final String path = entriesCursor.getString(columnIndex);
								File fi = new File(path);
								if (fi.exists())
									fi.delete();
						    }
			            } while(entriesCursor.moveToNext());
					}
					entriesCursor.close();
				    sb.setLength(0);
					
		            sb.append("DELETE FROM ");
		            sb.append("rssfeed_entry");
		            sb.append(" WHERE " + "_id" + " in( SELECT " + "_id" );
		            sb.append(" FROM " + "rssfeed_entry" + " WHERE " + "channel_id"+"="+channelId+" ORDER BY "+ "pubdate" + " DESC LIMIT -1 OFFSET "+LIMIT_NUMBER+")");

				    // Uses the same subquery as the select above, so exactly the rows whose files
				    // were just deleted are removed.
				    db.execSQL(sb.toString());
				    sb.setLength(0);
			    }
		    } while (channelCursor.moveToNext());
		}
		
		if (channelCursor != null && !channelCursor.isClosed())
			channelCursor.close();
		// Each entries cursor is closed once its channel's files are removed.
		if (entriesCursor != null && !entriesCursor.isClosed())
			entriesCursor.close();
	}

	
	@Override
	public final void onCreate(SQLiteDatabase db) {
		// Channel title and link are UNIQUE, so inserting a second channel with either value
		// repeated fails.
		db.execSQL("CREATE TABLE rssfeed_channel (_id INTEGER PRIMARY KEY AUTOINCREMENT, title TEXT UNIQUE,link TEXT UNIQUE,last_update TEXT);");
		db.execSQL("CREATE TABLE rssfeed_entry (_id INTEGER PRIMARY KEY AUTOINCREMENT, channel_id INTEGER,title TEXT,description TEXT,summary TEXT,content TEXT,link TEXT,pubdate TEXT,updated TEXT,author TEXT,thumb TEXT,has_been_read boolean,media_link TEXT,guid TEXT,last_update TEXT,_data TEXT);");
	}
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// With assertions on, any target version other than DATABASE_VERSION stops the upgrade
		// with an AssertionError.
		if (!assertionsDisabled && (newVersion != DATABASE_VERSION))
		    throw new AssertionError();
		
		// Only an upgrade to the current version from versions 1 to 4 takes the column path;
		// oldVersion 0 or a newer one drops everything instead.
		if (newVersion == DATABASE_VERSION && oldVersion > 0 && oldVersion <= DATABASE_VERSION)
		{
			// each step falls through to the later ones
			switch(oldVersion)
			{
			// Each ALTER swallows SQLException, so a column that already exists does not stop the
			// later steps.
			case 1: try {
					db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN media_link TEXT");
				} catch (SQLException e) {}
				
			case 2: try {
					db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN guid TEXT");
				} catch (SQLException e) {}
				
			case 3:	try {
					db.execSQL("ALTER TABLE rssfeed_entry ADD COLUMN last_update TEXT");
				} catch (SQLException e) {}
			}
		}
		else
		{
	        // Kills the table and existing data
	        db.execSQL("DROP TABLE IF EXISTS "+"rssfeed_channel");
	        db.execSQL("DROP TABLE IF EXISTS "+"rssfeed_entry");
	        
	        // The rows that named these files are gone, so the cached thumbnails are cleared with
	        // them.
	        deleteCachedFiles();

			// Recreates the database with a new version
			onCreate(db);
		}
	}
}
