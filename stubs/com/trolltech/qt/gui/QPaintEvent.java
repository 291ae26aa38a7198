// Stand-in for Qt Jambi's QPaintEvent: asks a widget to paint the given rectangle.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QEvent;
import com.trolltech.qt.core.QRect;

public class QPaintEvent extends QEvent {
	private final QRect rect;

	QPaintEvent(QRect rect) {
		this.rect = rect;
	}

	public QRect rect() {
		return rect;
	}
}
