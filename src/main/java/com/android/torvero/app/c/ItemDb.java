/*
 * Singleton over DbManager for the item table in item.db: twelve TEXT NOT NULL columns are built
 * from the columns array into createSql, which init receives together with dropSql and the
 * version. The only operation shown here, clearItems, empties the table through
 * DbManager.clearTable.
 */
package com.android.torvero.app.c;

import android.content.Context;

import com.android.torvero.app.base.DbManager;

public class ItemDb extends DbManager{
	private static ItemDb instance;
	/**
	 * createSql builds the schema by index into this array, so reordering it reorders the table
	 * columns.
	 */
	private String[] columns = new String[]{"id","name","fname","cname","phone","address","email","certificate","mobilephone","itemnums","state","title"};
	private String dbName = "item.db";
	private String tableName = "item";
	private String createSql = "CREATE TABLE " +tableName+ 
			" ("+columns[0]+" TEXT NOT NULL , "+
					columns[1]+" TEXT NOT NULL , "+
					columns[2]+" TEXT NOT NULL , "+
					columns[3]+" TEXT NOT NULL , "+
					columns[4]+" TEXT NOT NULL , "+
					columns[5]+" TEXT NOT NULL , "+
					columns[6]+" TEXT NOT NULL , " +
					columns[7]+" TEXT NOT NULL , " +
					columns[8]+" TEXT NOT NULL , " +
					columns[9]+" TEXT NOT NULL , " +
					columns[10]+" TEXT NOT NULL , " +
					columns[11]+" TEXT NOT NULL )";
	private String dropSql = "DROP TABLE IF EXISTS "+tableName;
	private int version = 1;
	
	/**
	 * Field initializers run before this body, so createSql and dropSql are already built from
	 * columns and tableName when init receives them.
	 */
	private ItemDb( Context context ){
		super();
		init(context, dbName, version, createSql, dropSql);
	}
	
	/**
	 * The first call's context builds the instance, and contexts passed on later calls are
	 * ignored.
	 */
	public synchronized static ItemDb getInstance(Context context) {
		if (instance == null) {
			synchronized (ItemDb.class) {
				if (instance == null) {
					instance = new ItemDb( context );
				}
			}
		}
		return instance;
	}
	public final void clearItems(){
		clearTable(tableName);
	}
}
