// Stand-in for Qt Jambi's QMenu: a popup window of 150 px wide rows 20 px high; a release on a row closes it and triggers that action.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QPoint;

public class QMenu extends QWidget {

	public QMenu(QWidget parent) {
		super(parent, true);
	}

	public QAction addAction(String text) {
		QAction action = new QAction(text, this);
		addAction(action);
		return action;
	}

	public void popup(QPoint p) {
		setGeometry(p.x(), p.y(), 150, 20 * actions().size());
		show();
	}

	protected void mousePressEvent(QMouseEvent e) {
	}

	protected void mouseReleaseEvent(QMouseEvent e) {
		if (holds(e.pos().x(), e.pos().y())) {
			hide();
			actions().get(e.pos().y() / 20).trigger();
		}
	}
}
