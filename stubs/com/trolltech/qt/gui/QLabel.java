// Stand-in for Qt Jambi's QLabel: a widget with a text that is never drawn.
package com.trolltech.qt.gui;

public class QLabel extends QWidget {

	public QLabel(QWidget parent) {
		super(parent);
	}

	public void setText(String text) {
	}
}
