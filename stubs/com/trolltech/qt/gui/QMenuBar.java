// Stand-in for Qt Jambi's QMenuBar: a menu bar that makes menus.
package com.trolltech.qt.gui;

public class QMenuBar extends QWidget {

	/**
	 * Drops the title, unlike Qt.
	 */
	public QMenu addMenu(String title) {
		return new QMenu(this);
	}
}
