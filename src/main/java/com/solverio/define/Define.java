/*
 * Shared integer constants: BASIC, BLUR and EMBOSS match item positions in the effect dialog, and
 * the others are activity request codes.
 */
package com.solverio.define;

public class Define {
	public static final int BASIC = 0;
	public static final int BLUR = 1;
	public static final int EMBOSS = 2;
	
	public static final int SIZE_SEEK = 10;
	public static final int REQUEST_PICTURE = 1;
}
