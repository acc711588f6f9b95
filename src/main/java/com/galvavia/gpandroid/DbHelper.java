/*
 * Makes sure two bundled SQLite files exist in the app's databases directory and opens the first
 * through SQLiteOpenHelper. The constructor works out the directory, stores it in the static
 * DB_PATH, then copies each missing file from the assets; getMyDbPath later gives the second
 * file's path for attaching. onCreate and onUpgrade are empty because the schema arrives in the
 * copied files.
 */
package com.galvavia.gpandroid;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.os.Build;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

public class DbHelper extends SQLiteOpenHelper {

	private static final String TAG = DbHelper.class.getSimpleName();
	
	private static final String DB_NAME = "gop.sqlite";
	private static final String DB_ME_NAME = "gop_me.sqlite";
	private final Context myContext;

	/**
	 * Static and assigned in the constructor, so getMyDbPath gives a full path only after a
	 * DbHelper has been constructed.
	 */
	private static String DB_PATH = "";
	
	public static String getMyDbPath() {
		return DB_PATH + DB_ME_NAME;
	}

	public DbHelper(Context context) throws IOException {
		super(context, DB_NAME, null, 1);
		this.myContext = context;

		// From API 17 the data directory comes from ApplicationInfo; older versions build the
		// fixed /data/data path from the package name.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
			DB_PATH = context.getApplicationInfo().dataDir + "/databases/";
		} else {
			DB_PATH = "/data/data/" + context.getPackageName() + "/databases/";
		}

		// Runs before any getReadableDatabase call, so SQLiteOpenHelper opens the copied file
		// instead of creating an empty database under the same name.
		checkExists();
	}

	@Override
	public void onCreate(SQLiteDatabase db) {

	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {

	}

	// Copies the bundled databases from the assets on first use
	private void checkExists() throws IOException {

		Log.i(TAG, "checkExists()");

		File dbFile = new File(DB_PATH + DB_NAME);
		File dbMeFile = new File(DB_PATH + DB_ME_NAME);

		// The directory is created only when both files are missing, because if either exists its
		// directory does too.
		if (!dbFile.exists() && !dbMeFile.exists()) {
			dbFile.getParentFile().mkdirs();
		}

		if (!dbFile.exists()) {
			Log.i(TAG, "creating database..");

			// A file already on disk is skipped, so the asset copy never overwrites it.
			InputStream is = myContext.getAssets().open(DB_NAME);
			OutputStream os = new FileOutputStream(dbFile);
			copyStream(is, os);
			Log.i(TAG, "db has been copied to " + dbFile.getAbsolutePath());
		}

		if (!dbMeFile.exists()) {
			Log.i(TAG, "creating database..");

			InputStream is = myContext.getAssets().open(DB_ME_NAME);
			OutputStream os = new FileOutputStream(dbMeFile);
			copyStream(is, os);
			Log.i(TAG, "db has been copied to " + dbMeFile.getAbsolutePath());
		}
	}

	/**
	 * Closes both streams once the copy ends or fails; callers must not reuse them.
	 */
	private void copyStream(InputStream is, OutputStream os) throws IOException {

		// Copies in 1024-byte chunks until read returns -1 at end of stream.
		byte[] buffer = new byte[1024];
		int length;
		try {
			while ((length = is.read(buffer)) != -1) {
				os.write(buffer, 0, length);
			}
		} finally {
			is.close();
			os.close();
		}
	}
}
