// Stand-in for Qt Jambi's QGraphicsEffect: an effect whose changes repaint the item or widget that has it.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;

public class QGraphicsEffect extends QObject {
	/** Repaints the owner; set by setGraphicsEffect. */
	Runnable repaint;

	public QGraphicsEffect(QObject parent) {
		super(parent);
	}

	void changed() {
		if (repaint != null)
			repaint.run();
	}
}
