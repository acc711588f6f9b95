package com.galvavia.go;

public class Board {

	public int boardX = 19;
	public int boardY = 19;
	public Intersection[][] board = new Intersection[19][19];

	public Board() {
		for (int x = 0; x < 19; x++) {
			for (int y = 0; y < 19; y++) {
				board[x][y] = new Intersection();
			}
		}
	}

	/**
	 * Copies the size and the stones; markup and labels stay behind.
	 */
	public Board(Board b) {
		this();
		boardX = b.boardX;
		boardY = b.boardY;
		for (int x = 0; x < 19; x++) {
			for (int y = 0; y < 19; y++) {
				board[x][y].stone = b.board[x][y].stone;
			}
		}
	}
}
