/*
 * Sets a square board: execute copies the single size into both boardX and boardY, and outputSGF
 * writes it as SZ[n].
 */
package com.galvavia.go.action;

import com.galvavia.go.Board;
import com.galvavia.go.Node;

public class SizeAction extends Action {

	int boardSize = 19;
	
	public SizeAction(int size) {
		boardSize = size;
	}
	
	public SizeAction(String src, Node node) {
		boardSize = Integer.parseInt(src);
	}
	
	public void execute(Board b) {
		b.boardX = boardSize;
		b.boardY = boardSize;
	}
	
	public String outputSGF() {
		return "SZ[" + boardSize + "]";
	}
}
