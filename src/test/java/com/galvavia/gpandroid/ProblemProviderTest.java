/*
 * Robolectric tests of three parts of the data layer: the content provider's URIs, the bundled
 * problems table, and the mapping from Elo rating to level name. Before each test, MainActivity is
 * built and set up, and its ContentResolver is kept for provider queries. The GoDb queries rely on
 * the data that exists after that start. The expected counts and ids follow that data: four
 * problems, two series, and a second series that is not purchased.
 */
package com.galvavia.gpandroid;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.ContentResolver;
import android.database.Cursor;
import android.graphics.Rect;
import android.net.Uri;

import com.galvavia.go.Goban;
import com.galvavia.go.Node;
import com.galvavia.go.Solver;
import com.galvavia.go.parse.Parser;
import com.galvavia.gpandroid.models.EloRating;
import com.galvavia.gpandroid.models.Problem;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ProblemProviderTest {

	private ContentResolver resolver;

	@Before
	public void start() {
		resolver = Robolectric.buildActivity(MainActivity.class).setup().get().getContentResolver();
	}

	/**
	 * Queries the whole URI with no projection, selection or sort, and returns one column of one
	 * row as a string. If the row lies past the end, it returns "rows: N" instead, so one
	 * assertEquals can check either a value or a row count. For example, position 4 of a four-row
	 * result gives "rows: 4". The cursor is closed before returning.
	 */
	private String column(String uri, int row, String column) {
		Cursor c = resolver.query(Uri.parse(uri), null, null, null, null);
		String s = c.moveToPosition(row) ? c.getString(c.getColumnIndex(column)) : "rows: " + c.getCount();
		c.close();
		return s;
	}

	@Test
	public void eachUriSelectsItsRows() {
		String base = "content://com.galvavia.goproblems.provider/";
		assertEquals("rows: 4", column(base + "problem", 4, "_id"));
		assertEquals("4", column(base + "problem", 3, "_id"));
		// Marking problem 1 as tried removes it from the untried list. The first untried row
		// becomes id 2, and the list has three rows instead of four.
		GoDb.getDb().execSQL("UPDATE myproblem SET my_tries = 1 WHERE _id = 1");
		assertEquals("2", column(base + "problem/untried", 0, "_id"));
		assertEquals("rows: 3", column(base + "problem/untried", 3, "_id"));
		assertEquals("6", column(base + "problem/6", 0, "_id"));
		assertEquals("freebies", column(base + "series", 0, "name"));
		assertEquals("go_seigen", column(base + "series", 1, "name"));
		assertEquals("0", column(base + "series/2", 0, "purchased"));
		assertEquals("rows: 4", column(base + "series/problems/1", 4, "_id"));
		// Series 2 is the one with purchased 0, and its problem list here is empty.
		assertEquals("rows: 0", column(base + "series/problems/2", 0, "_id"));
		// The provider must reject an unmatched URI with UnsupportedOperationException. Reaching
		// the AssertionError means nothing was thrown.
		try {
			column(base + "player", 0, "_id");
			throw new AssertionError("an unknown URI must throw");
		} catch (UnsupportedOperationException expected) {
		}
	}

	/**
	 * Each bundled problem has a correct and a wrong line, and its thumbnail bounds and stones
	 * are the start position that its board shows.
	 */
	@Test
	public void theBundledProblemsMatchTheirThumbnails() {
		Cursor c = GoDb.getDb().rawQuery("SELECT * FROM problems", null);
		while (c.moveToNext()) {
			Node root = new Parser().parse(c.getString(c.getColumnIndex("sgf"))).collapsePrelude();
			assertTrue(root.searchForTheTruth());
			// Following the last child at each level reaches a single leaf. Its comment must
			// contain "Wrong", so every problem's last branch ends in a wrong answer.
			Node end = root;
			while (!end.babies.isEmpty()) {
				end = end.babies.lastElement();
			}
			assertTrue(end.comment.contains("Wrong"));
			// The checks sit in the initializer of an anonymous Goban subclass so they can read
			// viewable. Java runs that block after the Goban constructor, so viewable is already
			// set when it is read.
			Goban g = new Goban(RuntimeEnvironment.getApplication(), new Solver(root)) {
				{
					int size = c.getInt(c.getColumnIndex("board_size"));
					int startX = c.getInt(c.getColumnIndex("startX"));
					int startY = c.getInt(c.getColumnIndex("startY"));
					// The table stores 1-based columns and rows counted from the bottom, while
					// viewable is 0-based with y counted from the top. On a size 19 board,
					// viewable.left 2 gives startX 3, and viewable.bottom 18 gives startY 19 - 18
					// = 1.
					assertEquals(viewable.left + 1, startX);
					assertEquals(viewable.right + 1, c.getInt(c.getColumnIndex("endX")));
					assertEquals(size - viewable.bottom, startY);
					assertEquals(size - viewable.top, c.getInt(c.getColumnIndex("endY")));
					Problem p = GoDb.getProblem(c.getInt(c.getColumnIndex("_id")));
					// getProblem must load the same bounds, and inverting the formulas above gives
					// back the same Rect.
					assertEquals(viewable, new Rect(p.startX - 1, size - p.endY, p.endX - 1, size - p.startY));
					byte[] position = c.getBlob(c.getColumnIndex("position"));
					// Rows in the blob are width() + 2 bytes apart, one more than the width() + 1
					// points the loop visits. For example, left 2 and right 6 give width() 4, five
					// checked columns and a stride of 6. The length must match that stride times
					// height() + 2.
					int width = viewable.width() + 2;
					assertEquals(width * (viewable.height() + 2), position.length);
					for (int x = 0; x <= viewable.width(); x++) {
						for (int y = 0; y <= viewable.height(); y++) {
							// The board is indexed across from startX - 1, which is viewable.left,
							// and down from size - startY - y. So y 0 is viewable.bottom, and the
							// blob's first row is the bottom row of the shown area.
							assertEquals(root.board.board[startX - 1 + x][size - startY - y].stone, position[y * width + x]);
						}
					}
				}
			};
		}
		c.close();
	}

	@Test
	public void levelsFollowTheRating() {
		// Pins the level boundaries: 732 is still 30 kyu and 733 is 29 kyu, 1900 is 6 dan and 1901
		// is 7 dan. 100 lies far below the first step and still gives 30 kyu.
		assertEquals("30 kyu", EloRating.levelName(EloRating.levelFromRating(100)));
		assertEquals("30 kyu", EloRating.levelName(EloRating.levelFromRating(732)));
		assertEquals("29 kyu", EloRating.levelName(EloRating.levelFromRating(733)));
		assertEquals("1 dan", EloRating.levelName(EloRating.levelFromRating(1690)));
		assertEquals("6 dan", EloRating.levelName(EloRating.levelFromRating(1900)));
		assertEquals("7 dan", EloRating.levelName(EloRating.levelFromRating(1901)));
		assertEquals("9 dan", EloRating.levelName(EloRating.levelFromRating(2100)));
	}
}
