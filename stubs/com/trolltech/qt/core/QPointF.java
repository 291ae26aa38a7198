// Stand-in for Qt Jambi's QPointF: a point of doubles.
package com.trolltech.qt.core;

public class QPointF {
	private final double x, y;

	public QPointF(double x, double y) {
		this.x = x;
		this.y = y;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}
}
