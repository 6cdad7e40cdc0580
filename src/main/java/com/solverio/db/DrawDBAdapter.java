/*
 * Stores the titles of saved drawings in a single SQLite table of autoincrement id and title,
 * opened through DrawDBOpenHelper. Callers must call open() before any query or update, because
 * open() is what sets the shared database handle the other methods use, and close() afterwards.
 * Draw inserts a title after writing the PNG file, and Gallary reads all rows to build its list
 * and deletes rows by id.
 */
package com.solverio.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;

public class DrawDBAdapter {
	public static final String TABLE_NAME= "picture";
	public static final String DATABASE_CREATE = "create table " + TABLE_NAME + " (id INTEGER primary key autoincrement, " + "title TEXT); ";
    private static final String KEY_ROWID = "id";
    private static final String KEY_TITLE = "title";
    private Context mContext;
    private SQLiteDatabase mDB;
    private DrawDBOpenHelper mDBHelper;

    public DrawDBAdapter(Context context) {
      this.mContext = context;
    }

    /**
     * Each call builds a new helper and takes a writable handle, replacing any handle from an
     * earlier open(). SQLException from the helper reaches the caller.
     */
    public DrawDBAdapter open() throws SQLException {
      this.mDBHelper = new DrawDBOpenHelper(this.mContext);
      this.mDB = this.mDBHelper.getWritableDatabase();
      return this;
    }

    public void close() {
      this.mDB.close();
    }

    public long insert(String title) {
      ContentValues initialValues = new ContentValues();
      initialValues.put(KEY_TITLE, title);
      // Returns the new row id, which Gallary later passes to delete(), or -1 if SQLite rejects
      // the insert.
      return mDB.insert(TABLE_NAME, null, initialValues);
    }

    public boolean delete(long id) {
      // The id is joined straight into the WHERE clause. The result is true only when at least one
      // row matched, so an unknown id gives false.
      return mDB.delete(TABLE_NAME, KEY_ROWID + "=" + id, null) > 0;
    }
    
    public boolean deleteAll() {
        // A null WHERE clause removes every row. The result is false on an already empty table.
        return mDB.delete(TABLE_NAME, null, null) > 0;
      }
    
    public boolean updateTitle(long rowID, String title) {
        ContentValues args = new ContentValues();
        args.put(KEY_TITLE, title);
        return mDB.update(TABLE_NAME, args, KEY_ROWID + "=" + rowID, null) > 0;
      }

    public boolean updateEndDate(long rowID, String endDate) {
        ContentValues args = new ContentValues();
        args.put(KEY_TITLE, endDate);
        return mDB.update(TABLE_NAME, args, KEY_ROWID + "=" + rowID, null) > 0;
      }

    public long getPicture(long rowId)
    {
    	// Stays 0 when no row has this id. Because id is the primary key, the loop reads at most
    	// one row.
    	long result = 0;
        Cursor cursor = mDB.rawQuery("SELECT * FROM " + TABLE_NAME + " WHERE id=" + rowId, null);
        if (cursor.getCount() > 0)
            while (cursor.moveToNext())
              result = cursor.getLong(1);
        cursor.close();
        return result;
    }

    public ArrayList<DBItem> getAllData() {
        ArrayList<DBItem> itemList = new ArrayList<DBItem>();
        // Column 0 is id and column 1 is title, in the order set by DATABASE_CREATE. An empty
        // table gives an empty list, never null.
        Cursor cursor = mDB.rawQuery("SELECT * FROM " + TABLE_NAME, null);
        if (cursor.getCount() > 0)
            while (cursor.moveToNext()){
            	long id = cursor.getLong(0);
	            String title = cursor.getString(1);
	            itemList.add(new DBItem(id, title));
            }
        cursor.close();
        return itemList;
    }
    
	 /**
	  * Counts rows by stepping through a full SELECT rather than asking SQLite for a count.
	  */
	 public int size() {
		int size = 0;
		Cursor cursor = mDB.rawQuery("SELECT * FROM " + TABLE_NAME, null);
		if (cursor.getCount() > 0)
			while (cursor.moveToNext()) {
			   size++;
			}
		cursor.close();
		return size;
	}

}
