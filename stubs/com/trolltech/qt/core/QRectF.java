// Stand-in for Qt Jambi's QRectF: a rectangle of doubles.
package com.trolltech.qt.core;

public class QRectF {
	private double x, y;
	/**
	 * Size is fixed here; Qt's QRectF has setters for it.
	 */
	private final double width, height;

	public QRectF(double x, double y, double width, double height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public double width() {
		return width;
	}

	public double height() {
		return height;
	}

	public QRectF clone() {
		return new QRectF(x, y, width, height);
	}

	public void translate(double dx, double dy) {
		x += dx;
		y += dy;
	}

	public String toString() {
		return "QRectF(" + x + ", " + y + ", " + width + ", " + height + ")";
	}
}
