// Stand-in for Qt Jambi's QFrame: a plain widget.
package com.trolltech.qt.gui;

public class QFrame extends QWidget {

	public QFrame() {
	}

	public QFrame(QWidget parent) {
		super(parent);
	}
}
