package com.galvavia.go;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;

import android.graphics.Point;
import android.graphics.Rect;

import com.galvavia.go.parse.ChoiceRecurser;
import com.galvavia.go.parse.FindSpecificNodeRecurser;
import com.galvavia.go.parse.LongCommentRecurser;
import com.galvavia.go.parse.Parser;
import com.galvavia.go.util.PathGenerator;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.Observable;
import java.util.Observer;

/**
 * The go package's public calls: SGF to tree, the tree walkers, paths, and the rules of play.
 */
@RunWith(RobolectricTestRunner.class)
public class GoTest {

	static final String SGF = "(;SZ[9]C[Take \\] the corner]AB[aa][ba]AW[ca][cb]TR[aa]LB[ba:X]"
			+ "(;B[dc]C[CHOICE];W[dd](;B[da]C[RIGHT])(;B[hh]C[the longest comment here]))"
			+ "(;B[ab];W[ac]AE[aa]))";

	private Integer result;

	@Test
	public void parsesTheTreeAndItsWalkers() {
		Node root = new Parser().parse(SGF);
		assertEquals("Take ] the corner", root.comment);
		assertEquals(9, root.board.boardX);
		assertEquals(1, root.board.board[1][0].stone);
		assertEquals(2, root.board.board[2][1].stone);
		assertEquals(1, root.board.board[0][0].markup);
		assertEquals("X", root.board.board[1][0].text);
		assertEquals(2, root.babies.size());

		Node choice = root.babies.get(0);
		assertTrue(choice.isChoice);
		assertEquals(1, choice.board.board[0][0].stone);
		assertEquals(0, choice.board.board[0][0].markup);
		assertNull(choice.board.board[1][0].text);
		Node right = choice.babies.get(0).babies.get(0);
		assertEquals(new Point(3, 0), right.findMove());
		assertEquals("DcDdDa", PathGenerator.generatePath(right));
		assertEquals(0, root.babies.get(1).babies.get(0).board.board[0][0].stone);

		ChoiceRecurser choices = new ChoiceRecurser();
		root.babies.get(1).recurse(choices);
		assertFalse(choices.choice);
		root.recurse(choices);
		assertTrue(choices.choice);
		FindSpecificNodeRecurser find = new FindSpecificNodeRecurser(right);
		root.babies.get(1).recurse(find);
		assertFalse(find.found);
		root.recurse(find);
		assertTrue(find.found);
		LongCommentRecurser longest = new LongCommentRecurser();
		root.recurse(longest);
		assertEquals("the longest comment here", longest.longest);
	}

	@Test
	public void malformedSgfThrows() {
		for (String bad : new String[] { "", "()", "(;B[aa]", "(;C[open)", "(;B[aa]X)", "(;B[a])" }) {
			try {
				new Parser().parse(bad);
				fail(bad);
			} catch (IllegalArgumentException expected) {
			}
		}
	}

	@Test
	public void movesTakeStonesWithoutLiberties() {
		Node n = new Parser().parse("(;SZ[9]AW[aa][ba][ea]AB[ab][bb][da][eb](;B[ca];B[fa];B[ia];W[ha];W[ib]))");
		n = n.babies.get(0);
		assertEquals(0, n.board.board[0][0].stone);
		assertEquals(0, n.board.board[1][0].stone);
		assertEquals(2, n.board.board[4][0].stone);
		n = n.babies.get(0);
		assertEquals(0, n.board.board[4][0].stone);
		n = n.babies.get(0).babies.get(0).babies.get(0);
		assertEquals(0, n.board.board[8][0].stone);
		assertEquals(2, n.board.board[7][0].stone);
	}

	@Test
	public void sideToMoveTruthAndPrelude() {
		Node root = new Parser().parse(SGF);
		Node choice = root.babies.get(0);
		assertEquals(1, root.getToMove());
		assertEquals(2, choice.getToMove());
		assertEquals(1, choice.babies.get(0).getToMove());
		assertEquals(2, new Parser().parse("(;AB[aa];AW[bb];W[cc])").getToMove());
		assertTrue(choice.searchForTheTruth());
		assertFalse(choice.babies.get(0).babies.get(1).searchForTheTruth());
		assertFalse(root.babies.get(1).searchForTheTruth());

		Node start = new Parser().parse("(;SZ[9];AB[aa];C[go](;B[bb])(;B[cc]))").collapsePrelude();
		assertEquals("go", start.comment);
		assertNull(start.mom);
		assertEquals(9, start.board.boardX);
		assertEquals(1, start.board.board[0][0].stone);
		assertSame(root, root.collapsePrelude());
	}

	@Test
	public void theBoardShowsEveryStoneWithTwoLinesAround() {
		Goban g = new Goban(RuntimeEnvironment.getApplication(), new Solver(new Parser().parse(SGF)));
		assertEquals(new Rect(0, 0, 8, 8), g.viewable);
		g = new Goban(RuntimeEnvironment.getApplication(), new Solver(new Parser().parse("(;AB[jj][kl])")));
		assertEquals(new Rect(7, 7, 12, 13), g.viewable);
	}

	@Test
	public void movesFollowTheTreeAndSetTheResult() {
		Node root = new Parser().parse(SGF);
		Solver s = new Solver(root);
		s.addObserver(new Observer() {
			public void update(Observable o, Object arg) {
				result = (Integer) arg;
			}
		});
		Goban g = new Goban(RuntimeEnvironment.getApplication(), s);
		g.makeMove(0, 0, 1);
		g.makeMove(9, 9, 1);
		assertSame(root, s.getCurNode());
		assertNull(result);

		g.makeMove(3, 2, 1);
		assertSame(root.babies.get(0).babies.get(0), s.getCurNode());
		assertEquals(0, (int) result);
		g.makeMove(7, 7, 1);
		assertEquals(2, (int) result);
		s.doBack();
		g.makeMove(3, 0, 1);
		assertEquals(1, (int) result);
		g.makeMove(5, 5, 2);
		assertEquals(1, (int) result);
		s.doBack();
		assertSame(root.babies.get(0).babies.get(0), s.getCurNode());
		s.doBack();
		assertSame(root, s.getCurNode());

		g.makeMove(6, 6, 1);
		assertEquals(2, (int) result);
		assertSame(root, s.getCurNode().mom);
		assertEquals(1, s.getCurNode().board.board[6][6].stone);
		assertEquals(2, root.babies.size());
		s.doBack();
		assertSame(root, s.getCurNode());
	}
}
