// Stand-in for Qt Jambi's QAction: an action whose trigger() emits triggered.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;

public class QAction extends QObject {
	public final Signal1<Boolean> triggered = new Signal1<>();

	public QAction(String text, QObject parent) {
		super(parent);
	}

	public void trigger() {
		triggered.emit(false);
	}
}
