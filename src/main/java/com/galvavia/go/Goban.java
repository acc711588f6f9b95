package com.galvavia.go;

import android.content.Context;
import android.graphics.Point;
import android.graphics.Rect;
import android.view.View;

import com.galvavia.go.action.MoveAction;
import com.galvavia.go.parse.NodeRecurser;

public class Goban extends View {

	protected Solver solver;

	/**
	 * The board points shown, inclusive: every stone of the tree, two lines around them, within
	 * the board.
	 */
	protected Rect viewable;

	public Goban(Context con, Solver s) {
		super(con);
		solver = s;
		final Board b = s.tree.board;
		final Rect stones = new Rect(b.boardX, b.boardY, -1, -1);
		s.tree.recurse(new NodeRecurser() {
			@Override
			public void action(Node n) {
				for (int x = 0; x < b.boardX; x++) {
					for (int y = 0; y < b.boardY; y++) {
						if (n.board.board[x][y].stone != 0) {
							stones.left = Math.min(stones.left, x);
							stones.top = Math.min(stones.top, y);
							stones.right = Math.max(stones.right, x);
							stones.bottom = Math.max(stones.bottom, y);
						}
					}
				}
			}
		});
		viewable = new Rect(Math.max(stones.left - 2, 0), Math.max(stones.top - 2, 0),
				Math.min(stones.right + 2, b.boardX - 1), Math.min(stones.bottom + 2, b.boardY - 1));
	}

	/**
	 * Plays the move where the current node has a line to follow: a known move goes down the tree
	 * and the opponent answers with the first reply; an unknown one is wrong and stands on a node
	 * that the tree does not keep.
	 */
	public void makeMove(int x, int y, int color) {
		Node cur = solver.getCurNode();
		if (x >= cur.board.boardX || y >= cur.board.boardY || cur.board.board[x][y].stone != 0
				|| cur.babies.isEmpty()) {
			return;
		}
		for (Node n : cur.babies) {
			Point p = n.findMove();
			if (p != null && p.x == x && p.y == y) {
				Node reached = n.babies.isEmpty() ? n : n.babies.firstElement();
				solver.setCurNode(reached);
				if (reached.babies.isEmpty()) {
					solver.setResult(reached.searchForTheTruth() ? 1 : 2, true);
				}
				return;
			}
		}
		Node wrong = new Node(cur);
		wrong.addAction(new MoveAction(new Point(x, y), color));
		solver.setCurNode(wrong);
		solver.setResult(2, true);
	}
}
