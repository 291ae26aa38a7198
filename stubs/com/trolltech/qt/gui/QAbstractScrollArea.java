// Stand-in for Qt Jambi's QAbstractScrollArea: owns the vertical scroll bar of a scroll area or a graphics view.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.Qt;

public class QAbstractScrollArea extends QWidget {
	private final QScrollBar verticalScrollBar = new QScrollBar(this);

	QAbstractScrollArea(QWidget parent) {
		super(parent);
	}

	public QScrollBar verticalScrollBar() {
		return verticalScrollBar;
	}

	/**
	 * Ignored here; Qt hides the bar.
	 */
	public void setHorizontalScrollBarPolicy(Qt.ScrollBarPolicy policy) {
	}

	public void setVerticalScrollBarPolicy(Qt.ScrollBarPolicy policy) {
	}

	/** Content height less viewport height. */
	int scrollRange() {
		return 0;
	}

	void scrolled(int value) {
	}
}
