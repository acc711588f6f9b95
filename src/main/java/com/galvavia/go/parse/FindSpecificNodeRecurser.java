/*
 * Records whether the goal node is among the visited nodes, comparing by reference identity, not
 * equals.
 */
package com.galvavia.go.parse;

import com.galvavia.go.Node;

public class FindSpecificNodeRecurser extends NodeRecurser {
	
	public boolean found = false;
	private Node goal = null;
	
	public FindSpecificNodeRecurser(Node goal) {
		this.goal = goal;
	}
	
	public void action(Node n) {
		if (n == goal) {
			found = true;
		}
	}
}
