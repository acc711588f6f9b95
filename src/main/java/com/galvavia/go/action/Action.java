/*
 * Base type for game actions: subclasses override execute to change a Board and outputSGF to write
 * an SGF property, while the defaults do nothing, report no move and write nothing.
 */
package com.galvavia.go.action;

import android.graphics.Point;

import com.galvavia.go.Board;

public abstract class Action {
	
	public void execute(Board board) {}
	
	public Point getMove() {
		return null;
	}
	
	public String outputSGF() {
		return "";
	}
	
	protected String loc2string(Point loc) {
		// Each coordinate becomes a lowercase letter counted from 'a', so 0 maps to 'a'.
		String s = new Character((char) (loc.x + 'a')).toString();
		return s + (char) (loc.y + 'a');
	}
	
	/**
	 * The reverse of loc2string: "cd" gives (2, 3).
	 */
	protected static Point string2loc(String s) {
		if (s.length() < 2) {
			throw new IllegalArgumentException("SGF point expected: " + s);
		}
		return new Point(s.charAt(0) - 'a', s.charAt(1) - 'a');
	}
}
