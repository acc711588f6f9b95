package com.galvavia.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Point;
import android.graphics.drawable.ColorDrawable;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.galvavia.gpandroid.GoDb;
import com.galvavia.gpandroid.MainActivity;
import com.galvavia.gpandroid.ProblemDetailActivity;
import com.galvavia.gpandroid.ProblemDetailFragment;
import com.galvavia.gpandroid.R;
import com.galvavia.gpandroid.SolverGui;
import com.galvavia.gpandroid.helper.Prefs;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Solving a problem on its screen, by taps on the board and the buttons below it.
 */
@RunWith(RobolectricTestRunner.class)
public class SolveTest {

	private SolverGui gui;
	private GobanNG goban;

	private Activity open(int problem) {
		Robolectric.buildActivity(MainActivity.class).setup();
		Intent i = new Intent().putExtra(ProblemDetailFragment.ARG_ITEM_ID, problem);
		Activity a = Robolectric.buildActivity(ProblemDetailActivity.class, i).setup().get();
		shadowOf(Looper.getMainLooper()).idle();
		gui = (SolverGui) ((ViewGroup) a.findViewById(R.id.problem_detail_container)).getChildAt(0);
		goban = (GobanNG) gui.getChildAt(1);
		goban.draw(new Canvas(Bitmap.createBitmap(goban.getWidth(), goban.getHeight(), Bitmap.Config.ARGB_8888)));
		return a;
	}

	private void tap(int x, int y) {
		Point p = goban.pointForBoardLoc(x, y);
		goban.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, p.x, p.y, 0));
	}

	private String status() {
		return ((TextView) ((ViewGroup) gui.getChildAt(2)).getChildAt(3)).getText().toString();
	}

	private int background() {
		return ((ColorDrawable) gui.getBackground()).getColor();
	}

	private void button(int index) {
		((ViewGroup) gui.getChildAt(2)).getChildAt(index).performClick();
	}

	@Test
	public void theCorrectLineSolvesAndIsRecordedOnce() {
		Activity a = open(3);
		TextView comment = (TextView) ((ViewGroup) gui.getChildAt(0)).getChildAt(0);
		ImageView toMove = (ImageView) ((ViewGroup) gui.getChildAt(0)).getChildAt(1);
		assertEquals("White to play. Kill the black group.", comment.getText().toString());
		assertEquals(R.drawable.white, shadowOf(toMove.getDrawable()).getCreatedFromResId());
		assertEquals(1, goban.solver.getCurNode().board.board[1][17].stone);

		tap(1, 18);
		assertEquals(1, goban.solver.getCurNode().board.board[0][18].stone);
		assertEquals("", status());
		tap(2, 18);
		assertEquals("Solved", status());
		assertEquals(Color.GREEN, background());
		assertEquals(0, goban.solver.getCurNode().board.board[1][17].stone);
		assertEquals(1, GoDb.getOneInt("SELECT my_wins FROM myproblem WHERE _id = 3"));
		float elo = Prefs.getFloat(a, "elo", 700f);
		assertNotEquals(700f, elo, 0.01f);

		button(0);
		assertEquals("", status());
		assertEquals(Color.WHITE, background());
		tap(1, 18);
		tap(2, 18);
		assertEquals("Solved", status());
		assertEquals(1, GoDb.getOneInt("SELECT my_tries FROM myproblem WHERE _id = 3"));
		assertEquals(elo, Prefs.getFloat(a, "elo", 700f), 0.001f);
	}

	@Test
	public void aWrongMoveIsWrongAndBackAndHintHelp() {
		Activity a = open(1);
		Node root = goban.solver.getCurNode();
		tap(5, 5);
		assertEquals("Wrong", status());
		assertEquals(Color.RED, background());
		assertEquals(2, root.babies.size());
		assertEquals(1, GoDb.getOneInt("SELECT my_tries FROM myproblem WHERE _id = 1"));
		assertEquals(0, GoDb.getOneInt("SELECT my_wins FROM myproblem WHERE _id = 1"));
		assertEquals(true, Prefs.getFloat(a, "elo", 700f) < 700f);

		button(1);
		assertSame(root, goban.solver.getCurNode());
		assertEquals("", status());
		tap(2, 2);
		assertEquals(2, goban.solver.getCurNode().board.board[1][2].stone);
		assertEquals("White escapes. Wrong.", ((TextView) ((ViewGroup) gui.getChildAt(0)).getChildAt(0)).getText().toString());
		button(1);
		assertSame(root, goban.solver.getCurNode());

		button(2);
		assertEquals(4, goban.solver.getMode());
		button(2);
		assertEquals(0, goban.solver.getMode());
	}
}
