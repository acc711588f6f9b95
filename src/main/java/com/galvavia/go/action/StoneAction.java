package com.galvavia.go.action;

import android.graphics.Point;

import com.galvavia.go.Board;

/**
 * AB, AW and AE: sets a point to the given stone, 0 clearing it.
 */
public class StoneAction extends Action {

	Point loc;
	int stone;

	public StoneAction(String src, int stone) {
		loc = string2loc(src);
		this.stone = stone;
	}

	public void execute(Board b) {
		b.board[loc.x][loc.y].stone = stone;
	}
}
