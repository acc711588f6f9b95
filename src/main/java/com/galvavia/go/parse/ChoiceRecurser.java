/*
 * Flags whether any visited node is a choice; action only ever sets the flag to true.
 */
package com.galvavia.go.parse;

import com.galvavia.go.Node;

public class ChoiceRecurser extends NodeRecurser {
	
	public boolean choice = false;
	
	public void action(Node n) {
		if (n.isChoice) {
			choice = true;
		}
	}
}
