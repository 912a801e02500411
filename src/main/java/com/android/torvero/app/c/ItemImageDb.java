/*
 * Singleton over DbManager for the itemimg table in itemimg.db, with five columns: updatestate is
 * INTEGER and the rest are TEXT, all NOT NULL. The schema strings and the version go to init, and
 * clearItemImages empties the table.
 */
package com.android.torvero.app.c;

import android.content.Context;

import com.android.torvero.app.base.DbManager;

public class ItemImageDb extends DbManager{
	private static ItemImageDb instance;
	private String[] columns = new String[]{"itemid","id","path","updatestate","small"};
	private String dbName = "itemimg.db";
	private String tableName = "itemimg";
	private String createSql = "CREATE TABLE " +tableName+ 
			" ("+columns[0]+" TEXT NOT NULL , "+
					columns[1]+" TEXT NOT NULL , "+
					columns[2]+" TEXT NOT NULL , "+
					columns[3]+" INTEGER NOT NULL, " +
					columns[4]+" TEXT NOT NULL )";
	private String dropSql = "DROP TABLE IF EXISTS "+tableName;
	private int version = 3;
	
	/**
	 * Field initializers run first, so the SQL strings are complete by the time init is called.
	 */
	private ItemImageDb( Context context ){
		super();
		init(context, dbName, version, createSql, dropSql);
	}
	
	/**
	 * The first call's context builds the instance; later contexts are ignored.
	 */
	public synchronized static ItemImageDb getInstance(Context context) {
		if (instance == null) {
			synchronized (ItemImageDb.class) {
				if (instance == null) {
					instance = new ItemImageDb( context );
				}
			}
		}
		return instance;
	}
	public final void clearItemImages(){
		clearTable(tableName);
	}
}
