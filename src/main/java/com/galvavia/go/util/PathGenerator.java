/*
 * Builds a move string by walking from a node up through mom, stopping at the first node without a
 * move.
 */
package com.galvavia.go.util;

import android.graphics.Point;

import com.galvavia.go.Node;

public class PathGenerator {

	public static String generatePath(Node n) {
		String path = "";
		while (n != null) {
			Point move = n.findMove();
			if (move == null) {
				break;
			}
			// Prepending keeps root-first order; x is an uppercase letter and y lowercase, so (2,
			// 3) becomes "Cd".
			path = ""+(char)(move.x+'A') + (char)(move.y+'a') + path;
			n = n.mom;
		}
		return path;
	}
	
	public static String readablePath(Node node) {
		return "";
	}
}
