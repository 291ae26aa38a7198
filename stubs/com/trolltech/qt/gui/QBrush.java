// Stand-in for Qt Jambi's QBrush: a fill that draws nothing.
package com.trolltech.qt.gui;

public class QBrush {

	/**
	 * Keeps neither colour nor gradient, unlike Qt, whose brush keeps them.
	 */
	public QBrush(QColor color) {
	}

	public QBrush(QLinearGradient gradient) {
	}
}
