// Stand-in for Qt Jambi's QColor: a colour of red, green, blue and alpha.
package com.trolltech.qt.gui;

/**
 * Keeps components unchecked, unlike Qt, which makes a colour invalid when any lies outside 0 to
 * 255.
 */
public class QColor {
	public static final QColor black = new QColor(0, 0, 0);
	public static final QColor white = new QColor(255, 255, 255);
	public static final QColor yellow = new QColor(255, 255, 0);
	public static final QColor darkRed = new QColor(128, 0, 0);
	public static final QColor gray = new QColor(160, 160, 164);
	public static final QColor darkBlue = new QColor(0, 0, 128);

	private final int red, green, blue, alpha;

	public QColor(int red, int green, int blue) {
		this(red, green, blue, 255);
	}

	public QColor(int red, int green, int blue, int alpha) {
		this.red = red;
		this.green = green;
		this.blue = blue;
		this.alpha = alpha;
	}

	public int red() {
		return red;
	}

	public int green() {
		return green;
	}

	public int blue() {
		return blue;
	}

	public int alpha() {
		return alpha;
	}
}
