package com.galvavia.go;

import android.graphics.Point;

import com.galvavia.go.action.Action;
import com.galvavia.go.action.MoveAction;
import com.galvavia.go.parse.NodeRecurser;

import java.util.Vector;

/**
 * One SGF node. Its board is the position after this node's actions, and starts as the stones of
 * its mother.
 */
public class Node {

	public Node mom;
	public Vector<Node> babies = new Vector<Node>();
	public String comment;
	public Board board;
	public boolean isChoice = false;
	private Vector<Action> actions = new Vector<Action>();

	public Node(Node mom) {
		this.mom = mom;
		board = (mom == null) ? new Board() : new Board(mom.board);
	}

	/**
	 * Keeps the action and runs it on this node's board.
	 */
	public void addAction(Action a) {
		actions.add(a);
		a.execute(board);
	}

	public Point findMove() {
		MoveAction m = findMoveAction();
		return m == null ? null : m.getMove();
	}

	private MoveAction findMoveAction() {
		for (Action a : actions) {
			if (a instanceof MoveAction) {
				return (MoveAction) a;
			}
		}
		return null;
	}

	/**
	 * 1 black, 2 white: after a move the other colour; at a node without a move the colour of the
	 * first move under it, black where there is none.
	 */
	public int getToMove() {
		MoveAction m = findMoveAction();
		if (m != null) {
			return 3 - m.color;
		}
		for (Node n = this; !n.babies.isEmpty(); ) {
			n = n.babies.firstElement();
			m = n.findMoveAction();
			if (m != null) {
				return m.color;
			}
		}
		return 1;
	}

	/**
	 * True where this node or a node under it ends a correct line.
	 */
	public boolean searchForTheTruth() {
		if (comment != null && comment.contains("RIGHT")) {
			return true;
		}
		for (Node n : babies) {
			if (n.searchForTheTruth()) {
				return true;
			}
		}
		return false;
	}

	/**
	 * Skips the single children without a move at the start; the node reached becomes the root.
	 */
	public Node collapsePrelude() {
		Node n = this;
		while (n.babies.size() == 1 && n.babies.firstElement().findMove() == null) {
			n = n.babies.firstElement();
		}
		n.mom = null;
		return n;
	}

	/**
	 * Hands this node and every node under it to the recurser, mother before babies.
	 */
	public void recurse(NodeRecurser r) {
		r.action(this);
		for (Node n : babies) {
			n.recurse(r);
		}
	}
}
