/*
 * Persistent key/value store in cache.db, used as a string cache through a singleton. put replaces
 * a key's value by deleting its rows and then inserting one. get reads the json column of the
 * first matching row, or returns an empty string when nothing matches. Both call openDatabase
 * before touching the table.
 */
package com.android.torvero.app.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.torvero.app.base.DbManager;
import com.android.torvero.app.util.LogUtil;

public class KeyValueCache extends DbManager{

	private static KeyValueCache instance;
	private String[] columns = new String[]{"key","json"};
	
	private String dbName = "cache.db";
	private String tableName = "cache";
	private String createSql = "CREATE TABLE " +tableName+ " ("+columns[0]+" TEXT NOT NULL ,"+columns[1]+" TEXT NOT NULL )";
	private String dropSql = "DROP TABLE IF EXISTS "+tableName;
	private int version = 1;
	
	private KeyValueCache( Context context ){
		super();
		init( context, dbName, version, createSql, dropSql );
	}

	/**
	 * The first call's context builds the instance; later contexts are ignored.
	 */
	public synchronized static KeyValueCache getInstance(Context context) {
		if (instance == null) {
			synchronized (KeyValueCache.class) {
				if (instance == null) {
					instance = new KeyValueCache( context );
				}
			}
		}
		return instance;
	}



	public final void put(String key, String value) {
		LogUtil.error("插入键值", "==========>"+key);
		ContentValues values = new ContentValues();
		values.put( columns[0], key );
		values.put( columns[1], value );
		
		openDatabase();
		LogUtil.error("插入表","=============>");
		
		String whereClause = columns[0] + " = ? ";
		String[] whereArgs = new String[]{key};
		// The table has no unique constraint, so this delete is what keeps at most one row per key
		// when writes go through put.
		delete(tableName,whereClause,whereArgs);
		insert(tableName, values);
	}
	public final String get(String key ){
		LogUtil.error("查询键值","==========>"+key);
		Cursor cursor = null;
		String result = "";
		openDatabase();
		String whereClause = columns[0] + " = ? ";
		String[] whereArgs = new String[]{
				key
		};
		cursor = query(tableName, columns, whereClause, whereArgs);
		// A missing key returns the empty string set above, so callers cannot tell an absent key
		// from a stored empty value.
		if (cursor.getCount() > 0) {
			cursor.moveToPosition(0);
			result = cursor.getString(cursor.getColumnIndex(columns[1]));
		}
		// The cursor is closed on both paths before returning.
		cursor.close();
		return result;
	}

}
