/*
 * Creates and versions the "freedraw.sqlite" database at schema version 1, building the picture
 * table from DrawDBAdapter's create statement.
 */
package com.solverio.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DrawDBOpenHelper extends SQLiteOpenHelper {
    private static final String DATABASE_NAME = "freedraw.sqlite";

    public DrawDBOpenHelper(Context context) {
      super(context, DATABASE_NAME, null, 1);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
      db.execSQL(DrawDBAdapter.DATABASE_CREATE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
    	// Any version change drops the table, which deletes every stored title, and then builds it
    	// empty again.
    	db.execSQL("DROP TABLE IF EXISTS "+DrawDBAdapter.TABLE_NAME);
        onCreate(db);
    }
  }
