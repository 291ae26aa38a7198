// Stand-in for Qt Jambi's QMouseEvent: a mouse event in the receiving widget's coordinates.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QEvent;
import com.trolltech.qt.core.QPoint;
import com.trolltech.qt.core.Qt;

public class QMouseEvent extends QEvent {
	private final QPoint pos, globalPos;
	private final Qt.MouseButton button;

	QMouseEvent(QPoint pos, QPoint globalPos, Qt.MouseButton button) {
		this.pos = pos;
		this.globalPos = globalPos;
		this.button = button;
	}

	public QPoint pos() {
		return pos;
	}

	public int globalX() {
		return globalPos.x();
	}

	public int globalY() {
		return globalPos.y();
	}

	public Qt.MouseButton button() {
		return button;
	}
}
