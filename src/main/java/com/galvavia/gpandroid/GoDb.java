/*
 * Holds one process-wide SQLite handle that MainActivity installs through initialize, then runs
 * small queries on it. Every method dereferences the static db, so initialize must run before any
 * other call; attachMyDb adds the user database under the schema name userdb.
 */
package com.galvavia.gpandroid;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.galvavia.gpandroid.models.Problem;

public class GoDb {

	private static SQLiteDatabase db;
	
	public static synchronized void initialize(SQLiteDatabase db) {
		GoDb.db = db;
	}
	
	public static SQLiteDatabase getDb() {
		return db;
	}
	
	public static void attachMyDb() {
		db.execSQL("attach database ? as userdb", new String[] {DbHelper.getMyDbPath()});
	}
	
	/**
	 * Runs a query that returns a single integer; returns -1 if the query
	 * does not return exactly one row.
	 */
	public static int getOneInt(String q) {
		int val = -1;
		Cursor c = db.rawQuery(q, null);
		// Zero rows and several rows both give -1, which cannot be told apart from a stored value
		// of -1.
		if (c.getCount() == 1) {
			c.moveToFirst();
			val = c.getInt(0);
		}
		c.close();
		return val;
	}
	
	public static Problem getProblem(int id) {
		Cursor cursor = db.query("problems",
				Problem.FIELDS,
				"_id IS ?",
				new String[] { String.valueOf(id) }, null, null, null, null);
		Problem problem = null;

		if (cursor != null) {
			// With no matching row the method returns null.
			if (cursor.moveToFirst()) {
				problem = new Problem(cursor);
			}
			cursor.close();
		}
		return problem;
	}
}
