// Stand-in for Qt Jambi's QLinearGradient: a gradient that draws nothing.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QPointF;

public class QLinearGradient {

	public QLinearGradient(QPointF start, QPointF end) {
	}

	public void setColorAt(double position, QColor color) {
	}
}
