/*
 * Opens the named, versioned database for a DbManager and stores the create and upgrade SQL on
 * that manager when constructed.
 */
package com.android.torvero.app.base;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public final class DbOpenHelper extends SQLiteOpenHelper {
	final DbManager manager;
	
    DbOpenHelper(DbManager manager, Context context, String name, int version, String createSql, String upgradeSql) {
		super(context, name, null, version);
		this.manager = manager;
		this.manager.createSql = createSql;
		this.manager.upgradeSql = upgradeSql;
	}
	@Override
	public final void onCreate(SQLiteDatabase db) {
		db.execSQL(manager.createSql);
	}
	@Override
	public final void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// An upgrade runs upgradeSql and then createSql, each handed to execSQL as a single
		// statement.
		db.execSQL(manager.upgradeSql);
		onCreate(db);
	}
}
