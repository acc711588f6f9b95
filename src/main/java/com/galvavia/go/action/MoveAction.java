package com.galvavia.go.action;

import android.graphics.Point;

import com.galvavia.go.Board;

/**
 * B and W: plays a stone and takes the opponent's stones left without liberties.
 */
public class MoveAction extends Action {

	Point move;
	public int color;

	public MoveAction(Point move, int color) {
		this.move = move;
		this.color = color;
	}

	public MoveAction(String src, int color) {
		this(string2loc(src), color);
	}

	public Point getMove() {
		return move;
	}

	public void execute(Board b) {
		b.board[move.x][move.y].stone = color;
		int[][] next = { { 1, 0 }, { -1, 0 }, { 0, 1 }, { 0, -1 } };
		for (int[] d : next) {
			boolean[][] group = new boolean[19][19];
			int x = move.x + d[0];
			int y = move.y + d[1];
			if (onBoard(b, x, y) && b.board[x][y].stone == 3 - color
					&& !hasLiberty(b, x, y, 3 - color, group)) {
				for (int i = 0; i < 19; i++) {
					for (int j = 0; j < 19; j++) {
						if (group[i][j]) {
							b.board[i][j].stone = 0;
						}
					}
				}
			}
		}
	}

	private static boolean onBoard(Board b, int x, int y) {
		return x >= 0 && y >= 0 && x < b.boardX && y < b.boardY;
	}

	/**
	 * Marks the group of the stone at (x, y) in group while it looks for an empty neighbour; the
	 * marks are the whole group only where it finds none.
	 */
	private static boolean hasLiberty(Board b, int x, int y, int stone, boolean[][] group) {
		if (!onBoard(b, x, y) || group[x][y] || b.board[x][y].stone != stone) {
			return onBoard(b, x, y) && b.board[x][y].stone == 0;
		}
		group[x][y] = true;
		return hasLiberty(b, x + 1, y, stone, group) | hasLiberty(b, x - 1, y, stone, group)
				| hasLiberty(b, x, y + 1, stone, group) | hasLiberty(b, x, y - 1, stone, group);
	}
}
