/*
 * Singleton store of SlowEntity records in my.db that keeps one row per date value. saveEntity
 * builds the row without an id, looks for rows with the entity's date, deletes them if any exist,
 * closes the cursor and inserts the new row. id is declared INTEGER PRIMARY KEY, so SQLite assigns
 * it on insert.
 */
package com.android.torvero.app.c;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;

import com.android.torvero.app.base.DbManager;
import com.android.torvero.app.entity.SlowEntity;
import com.android.torvero.app.util.LogUtil;

public class SlowDb extends DbManager{
	private static SlowDb instance;
	private String[] columns = new String[]{"id","name","content","time","totaltime","date"};
	private String dbName = "my.db";
	private String tableName = "my";
	private String createSql = "CREATE TABLE " +tableName+ 
			" ("+columns[0]+" INTEGER PRIMARY KEY , "+
					columns[1]+" TEXT NOT NULL , "+
					columns[2]+" TEXT NOT NULL , "+
					columns[3]+" TEXT NOT NULL , "+
					columns[4]+" TEXT NOT NULL , " +
					columns[5]+" LONG NOT NULL )";
	private String dropSql = "DROP TABLE IF EXISTS "+tableName;
	private int version = 1;
	
	private SlowDb( Context context ){
		super();
		init(context, dbName, version, createSql, dropSql);
	}
	
	/**
	 * The first call's context builds the instance; later contexts are ignored.
	 */
	public synchronized static SlowDb getInstance(Context context) {
		if (instance == null) {
			synchronized (SlowDb.class) {
				if (instance == null) {
					instance = new SlowDb( context );
				}
			}
		}
		return instance;
	}

	public final void saveEntity( SlowEntity entity ){
		
		LogUtil.error("插入item", "==========>"+entity.getContent()+"   "+entity.getName()+"   "+entity.getTime());
		ContentValues values = new ContentValues();
		// columns[0] is left out on purpose, so the INTEGER PRIMARY KEY id is filled in by SQLite.
		values.put( columns[1], entity.getName());
		values.put( columns[2], entity.getContent());
		values.put( columns[3], entity.getTime());
		values.put( columns[4], entity.getTotaltime());
		values.put( columns[5], entity.getDate());
		
		openDatabase();
		// The date is passed as text; the column's declared LONG type gives it numeric affinity,
		// so SQLite converts the argument before comparing. For example, 42 becomes "42" here and
		// matches a stored 42.
		Cursor cursor = query(tableName, columns, columns[5]+" = ?", 
				new String[]{entity.getDate()+""});
		// Rows for the same date are removed first, so saving twice for one date leaves only the
		// later entity.
		if (cursor.getCount() > 0) {
			LogUtil.error("删除数据","=============>");
			String whereClause = columns[5] + " = ?";
			String[] whereArgs = new String[]{
					entity.getDate() +""
			};
			delete(tableName,whereClause,whereArgs);
		}
		cursor.close();
		// The insert runs after the cursor is closed, whether or not a row was deleted.
		insert(tableName, values);
	}
}
