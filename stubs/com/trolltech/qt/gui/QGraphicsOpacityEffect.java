// Stand-in for Qt Jambi's QGraphicsOpacityEffect: an effect with the property "opacity".
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;

/**
 * Opacity starts at 1, unlike Qt's 0.7, and a change only repaints the owner.
 */
public class QGraphicsOpacityEffect extends QGraphicsEffect {
	private double opacity = 1;

	public QGraphicsOpacityEffect() {
		this(null);
	}

	public QGraphicsOpacityEffect(QObject parent) {
		super(parent);
	}

	public double opacity() {
		return opacity;
	}

	public void setOpacity(double opacity) {
		this.opacity = opacity;
		changed();
	}

	protected boolean writeProperty(String name, Object value) {
		if (!name.equals("opacity"))
			return false;
		setOpacity((Double) value);
		return true;
	}
}
