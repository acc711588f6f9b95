/*
 * Callback base: each subclass implements action to inspect one Node and collect results in its
 * fields.
 */
package com.galvavia.go.parse;

import com.galvavia.go.Node;

public abstract class NodeRecurser {

	public abstract void action(Node n);
}
