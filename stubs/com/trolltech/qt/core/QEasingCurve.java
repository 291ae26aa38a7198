// Stand-in for Qt Jambi's QEasingCurve: the Linear, OutBack and OutCirc curves.
package com.trolltech.qt.core;

public class QEasingCurve {
	/**
	 * Only three of Qt's curve types exist in this stub.
	 */
	public enum Type { Linear, OutBack, OutCirc }

	private final Type type;
	private double overshoot = 1.70158;

	public QEasingCurve(Type type) {
		this.type = type;
	}

	public void setOvershoot(double overshoot) {
		this.overshoot = overshoot;
	}

	public double valueForProgress(double t) {
		t = Math.max(0, Math.min(1, t)) - 1;
		switch (type) {
		case OutBack:
			return t * t * ((overshoot + 1) * t + overshoot) + 1;
		case OutCirc:
			return Math.sqrt(1 - t * t);
		default:
			return t + 1;
		}
	}
}
