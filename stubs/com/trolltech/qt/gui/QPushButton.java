// Stand-in for Qt Jambi's QPushButton: emits clicked on a release inside it.
package com.trolltech.qt.gui;

public class QPushButton extends QWidget {
	public final Signal1<Boolean> clicked = new Signal1<>();

	public QPushButton(QWidget parent) {
		super(parent);
	}

	public void setText(String text) {
	}

	public void setDefault(boolean isDefault) {
	}

	protected void mousePressEvent(QMouseEvent e) {
	}

	/**
	 * Needs no press first, unlike Qt, which clicks only after a press inside.
	 */
	protected void mouseReleaseEvent(QMouseEvent e) {
		if (holds(e.pos().x(), e.pos().y()))
			clicked.emit(false);
	}
}
