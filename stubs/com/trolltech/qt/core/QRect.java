// Stand-in for Qt Jambi's QRect: an integer rectangle.
package com.trolltech.qt.core;

public class QRect {
	private final int x, y, width, height;

	public QRect(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public String toString() {
		return "QRect(" + x + ", " + y + ", " + width + ", " + height + ")";
	}
}
