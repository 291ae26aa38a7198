// Stand-in for Qt Jambi's QGraphicsBlurEffect: an effect with the property "blurRadius".
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;

/**
 * Stores the radius and repaints but blurs nothing; setBlurHints drops its hints, which Qt keeps.
 */
public class QGraphicsBlurEffect extends QGraphicsEffect {
	public enum BlurHint { AnimationHint }

	private double blurRadius = 5;

	public QGraphicsBlurEffect() {
		this(null);
	}

	public QGraphicsBlurEffect(QObject parent) {
		super(parent);
	}

	public void setBlurHints(BlurHint... hints) {
	}

	public void setBlurRadius(double blurRadius) {
		this.blurRadius = blurRadius;
		changed();
	}

	protected boolean writeProperty(String name, Object value) {
		if (!name.equals("blurRadius"))
			return false;
		setBlurRadius((Double) value);
		return true;
	}
}
