/*
 * Read-only content provider that answers problem and series queries by running SQL on the shared
 * GoDb handle. query matches the URI against fixed constants in order, trying exact matches before
 * prefix tests; insert, update, delete and getType throw. Problem lists join problems with
 * myproblem through STD_FROM_PROBLEMS and sort by difficulty, while the projection, selection and
 * sortOrder arguments are ignored.
 */
package com.galvavia.gpandroid;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.database.Cursor;
import android.net.Uri;

import com.galvavia.gpandroid.models.Problem;

public class ProblemProvider extends ContentProvider {

	public static final String AUTHORITY = "com.galvavia.goproblems.provider";

	public static final String SCHEME = "content://";
	public static final String PROBLEMS = SCHEME + AUTHORITY
			+ "/problem";
	public static final String PROBLEM_BASE = PROBLEMS + "/";
	public final static Uri URI_PROBLEMS = Uri.parse(PROBLEMS);
	public final static Uri URI_UNTRIED = Uri.parse(PROBLEM_BASE + "untried");
	public final static Uri URI_UNSOLVED = Uri.parse(PROBLEM_BASE + "unsolved");
	public final static Uri URI_FAILED = Uri.parse(PROBLEM_BASE + "failed");
	
	public final static String SERIES = SCHEME + AUTHORITY + "/series";
	public static final String SERIES_BASE = SERIES + "/";
	public static final String SERIES_PROBLEMS_BASE = SERIES_BASE + "problems/";
	public final static Uri URI_SERIES = Uri.parse(SERIES);

	/**
	 * Keeps only undeleted, visible, active rows joined by _id; it opens the WHERE and ends with a
	 * space, so callers append AND clauses or ORDER BY directly.
	 */
	public final static String STD_FROM_PROBLEMS = " FROM problems, myproblem WHERE deleted = 0 AND "
			+ "problems._id = myproblem._id AND myproblem.visible = 1 AND active = 1 ";
	
	@Override
	public int delete(Uri uri, String selection, String[] selectionArgs) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public String getType(Uri uri) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public Uri insert(Uri uri, ContentValues values) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

	@Override
	public boolean onCreate() {
		return true;
	}

	@Override
	public Cursor query(Uri uri, String[] projection, String selection,
	        String[] selectionArgs, String sortOrder) {

		Cursor result = null;
		// Exact matches go first: URI_UNTRIED also starts with PROBLEM_BASE, and in that branch
		// parseInt("untried") would throw NumberFormatException.
		if (URI_PROBLEMS.equals(uri)) {
			final String sql = "SELECT problems.*, myproblem.* "
					+ STD_FROM_PROBLEMS
					+ "ORDER BY difficulty ASC";
			// The SQL has no placeholders, so the argument array is empty.
			result = GoDb.getDb().rawQuery(sql, new String[0]);
		
		} else if (URI_UNTRIED.equals(uri)) {
			final String sql = "SELECT problems.*, myproblem.* "
					+ STD_FROM_PROBLEMS
					+ "AND my_tries = 0 ORDER BY difficulty ASC";
			result = GoDb.getDb().rawQuery(sql, new String[0]);
		
		} else if (uri.toString().startsWith(SERIES_PROBLEMS_BASE)) {
			// For .../series/problems/7 the last segment 7 picks the series; this test must stay
			// ahead of the SERIES_BASE test, which the same URI also matches and would read as
			// series 7.
			final int id = Integer.parseInt(uri.getLastPathSegment());
			final String sql = "SELECT problems.*, myproblem.* "
					+ STD_FROM_PROBLEMS + "AND series_id = ? ORDER BY difficulty ASC";
			
			result = GoDb.getDb().rawQuery(sql, new String[] {String.valueOf(id)});
			
		} else if (uri.toString().startsWith(PROBLEM_BASE)) {
			// A non-numeric last segment, as in URI_UNSOLVED or URI_FAILED, makes parseInt throw
			// NumberFormatException.
			final int id = Integer.parseInt(uri.getLastPathSegment());
			
			// Unlike the list branches, this reads problems alone, without the myproblem join or
			// its visibility filters.
			result = GoDb.getDb().query("problems",
					Problem.FIELDS,
					"_id IS ?",
					new String [] {String.valueOf(id)}, null, null, null, null);
		} else if (URI_SERIES.equals(uri)) {
			// Each series is joined to its myseries row through seriesid and listed with the
			// highest priority first.
			final String sql = "SELECT pseries.*, myseries.* FROM pseries, myseries"
					+ " WHERE pseries._id = myseries.seriesid ORDER BY priority DESC";
			
			result = GoDb.getDb().rawQuery(sql, new String [0]);
			
		} else if (uri.toString().startsWith(SERIES_BASE)){
			final int id = Integer.parseInt(uri.getLastPathSegment());
			final String sql = "SELECT pseries.*, myseries.* FROM pseries, myseries"
					+ " WHERE pseries._id = myseries.seriesid AND pseries._id = ?";
			
			result = GoDb.getDb().rawQuery(sql, new String [] {String.valueOf(id)});
		} else {
			// Any URI outside these patterns is rejected rather than answered with an empty
			// cursor.
			throw new UnsupportedOperationException("URI query not yet implemented");
		}

		return result;
	}

	@Override
	public int update(Uri uri, ContentValues values, String selection,
	        String[] selectionArgs) {
		throw new UnsupportedOperationException("Not yet implemented");
	}

}
