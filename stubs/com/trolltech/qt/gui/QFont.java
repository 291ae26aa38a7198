// Stand-in for Qt Jambi's QFont: a font that is never rendered.
package com.trolltech.qt.gui;

public class QFont {

	public QFont(String family) {
	}

	/**
	 * Stores no size, unlike Qt.
	 */
	public void setPixelSize(int size) {
	}
}
