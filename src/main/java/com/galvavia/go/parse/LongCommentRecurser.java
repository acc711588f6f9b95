/*
 * Keeps the longest non-null comment seen; on equal lengths the earlier one stays, since the test
 * is strict.
 */
package com.galvavia.go.parse;

import com.galvavia.go.Node;

public class LongCommentRecurser extends NodeRecurser {

	public String longest = "";
	
	public void action(Node n) {
		if (n.comment != null) {
			if (n.comment.length() > longest.length()) {
				longest = n.comment;
			}
		}
	}
}
