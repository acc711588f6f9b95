package com.galvavia.go.action;

import android.graphics.Point;

import com.galvavia.go.Board;
import com.galvavia.go.Intersection;

/**
 * TR and SQ set markup 1 and 2; LB, markup 0, sets the text after the colon of "xy:text".
 */
public class MarkupAction extends Action {

	Point loc;
	int markup;
	String text;

	public MarkupAction(String src, int markup) {
		loc = string2loc(src);
		this.markup = markup;
		if (markup == 0) {
			text = src.substring(src.indexOf(':') + 1);
		}
	}

	public void execute(Board b) {
		Intersection i = b.board[loc.x][loc.y];
		if (markup == 0) {
			i.text = text;
		} else {
			i.markup = markup;
		}
	}
}
