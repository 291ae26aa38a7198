// Stand-in for Qt Jambi's QPoint: an integer point.
package com.trolltech.qt.core;

public class QPoint {
	/**
	 * Unlike Qt's QPoint, no setters here.
	 */
	private final int x, y;

	public QPoint(int x, int y) {
		this.x = x;
		this.y = y;
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public QPoint subtract(QPoint p) {
		return new QPoint(x - p.x, y - p.y);
	}

	public int manhattanLength() {
		return Math.abs(x) + Math.abs(y);
	}

	public String toString() {
		return "QPoint(" + x + ", " + y + ")";
	}
}
