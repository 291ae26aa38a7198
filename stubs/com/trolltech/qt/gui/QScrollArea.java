// Stand-in for Qt Jambi's QScrollArea: shows its widget moved up by its vertical scroll value.
package com.trolltech.qt.gui;

public class QScrollArea extends QAbstractScrollArea {
	private QWidget widget;

	public QScrollArea(QWidget parent) {
		super(parent);
	}

	public void setWidget(QWidget widget) {
		this.widget = widget;
		widget.setParent(this);
		widget.show();
		scrolled(verticalScrollBar().value());
	}

	int scrollRange() {
		return widget == null ? 0 : widget.height() - height();
	}

	void scrolled(int value) {
		if (widget != null)
			widget.move(0, -value);
	}
}
