package com.galvavia.go.parse;

import com.galvavia.go.Node;
import com.galvavia.go.action.MarkupAction;
import com.galvavia.go.action.MoveAction;
import com.galvavia.go.action.SizeAction;
import com.galvavia.go.action.StoneAction;

/**
 * Reads the first game tree of an SGF text. Properties it does not know are skipped; malformed
 * text throws IllegalArgumentException.
 */
public class Parser {

	private String sgf;
	private int pos;

	public Node parse(String sgf) {
		this.sgf = sgf;
		pos = 0;
		expect('(');
		return parseTree(null);
	}

	/**
	 * A sequence of nodes under mom, then the variations under its last node, then ')'; returns
	 * the first node of the sequence.
	 */
	private Node parseTree(Node mom) {
		Node first = null;
		expect(';');
		do {
			Node n = new Node(mom);
			if (mom != null) {
				mom.babies.add(n);
			}
			if (first == null) {
				first = n;
			}
			parseProperties(n);
			mom = n;
		} while (skip(';'));
		while (skip('(')) {
			parseTree(mom);
		}
		expect(')');
		return first;
	}

	private void parseProperties(Node n) {
		while (Character.isUpperCase(peek())) {
			int start = pos;
			while (pos < sgf.length() && Character.isLetter(sgf.charAt(pos))) {
				pos++;
			}
			String id = sgf.substring(start, pos);
			expect('[');
			do {
				property(n, id, readValue());
			} while (skip('['));
		}
	}

	private void property(Node n, String id, String v) {
		if (id.equals("SZ")) {
			n.addAction(new SizeAction(v, n));
		} else if (id.equals("B") || id.equals("W")) {
			n.addAction(new MoveAction(v, id.equals("B") ? 1 : 2));
		} else if (id.equals("AB") || id.equals("AW") || id.equals("AE")) {
			// AE empties (0), AB sets black (1), AW white (2); LB, TR and SQ below give 0, 1 and 2
			n.addAction(new StoneAction(v, "EBW".indexOf(id.charAt(1))));
		} else if (id.equals("TR") || id.equals("SQ") || id.equals("LB")) {
			n.addAction(new MarkupAction(v, "LTS".indexOf(id.charAt(0))));
		} else if (id.equals("C")) {
			n.comment = v;
			n.isChoice = v.contains("CHOICE");
		}
	}

	/**
	 * The text up to the closing ']', which a backslash escapes.
	 */
	private String readValue() {
		StringBuilder sb = new StringBuilder();
		while (pos < sgf.length()) {
			char c = sgf.charAt(pos++);
			if (c == ']') {
				return sb.toString();
			}
			if (c == '\\' && pos < sgf.length()) {
				c = sgf.charAt(pos++);
			}
			sb.append(c);
		}
		throw new IllegalArgumentException("SGF ends inside a value");
	}

	private char peek() {
		while (pos < sgf.length() && Character.isWhitespace(sgf.charAt(pos))) {
			pos++;
		}
		if (pos >= sgf.length()) {
			throw new IllegalArgumentException("SGF ends too early");
		}
		return sgf.charAt(pos);
	}

	private boolean skip(char c) {
		if (peek() != c) {
			return false;
		}
		pos++;
		return true;
	}

	private void expect(char c) {
		if (!skip(c)) {
			throw new IllegalArgumentException("SGF: '" + c + "' expected at " + pos);
		}
	}
}
