/*
 * Wraps one SQLite database opened through DbOpenHelper, and init has to be called first.
 * openDatabase opens a writable handle; query, insert and delete use that handle without opening
 * it, so openDatabase must have run before them, while clearTable opens it itself.
 */
package com.android.torvero.app.base;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class DbManager{
    private SQLiteOpenHelper openHelper;
    private SQLiteDatabase database;

    /**
     * Set by the DbOpenHelper constructor and read in its onCreate and onUpgrade.
     */
    String createSql, upgradeSql;
    
    public final Cursor query(String table, String[] column, String selection, String[] selectionArgs){
    	return database.query(table, column, selection, selectionArgs, null, null, null);
    }
    /** 获取database，如果不是打开状态则打开 */
    public final void openDatabase(){
    	try{
    		if(database == null || !database.isOpen()){
    			database = openHelper.getWritableDatabase();
    		}
    	}catch(Exception e){
    		// A failure is only printed, leaving database as it was, possibly null.
    		e.printStackTrace();
    	}
    }
    /** 初始化openHelper */
    public final void init(Context context, String dbName, int version, String createSql, String upgradeSql){
    	openHelper = new DbOpenHelper(this, context, dbName, version, createSql, upgradeSql);
    }
    /** 删除表中的所有数据 */
    public final void clearTable(String tableName){
    	openDatabase();
    	database.execSQL("DELETE FROM " + tableName);
    }
    /** 向表中插入数据 */
    public final void insert(String tableName, ContentValues cv){
    	database.insert(tableName, null, cv);
    }
    public final void delete(String table, String where, String[] whereArgs){
    	database.delete(table, where, whereArgs);
    }
}
