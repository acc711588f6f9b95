package com.galvavia.go;

public class Intersection {

	/**
	 * 0 empty, 1 black, 2 white.
	 */
	public int stone = 0;

	/**
	 * 0 none, 1 triangle, 2 square.
	 */
	public int markup = 0;

	public String text;

	/**
	 * Nothing in the SGF sets it, so it stays null.
	 */
	public Integer col;
}
