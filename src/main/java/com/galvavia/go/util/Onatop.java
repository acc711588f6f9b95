/*
 * Linked record of a number and a point, chained through child; the no-argument constructor leaves
 * p null.
 */
package com.galvavia.go.util;

import android.graphics.Point;

public class Onatop {
	public int num = 0;
	public Onatop child = null;
	public Point p;
	
	public Onatop() {}
	
	public Onatop(int num, Point p) {
		this.num = num;
		this.p = p;
	}
}
