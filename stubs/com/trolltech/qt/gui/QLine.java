// Stand-in for Qt Jambi's QLine: an integer line.
package com.trolltech.qt.gui;

public class QLine {

	public QLine(int x1, int y1, int x2, int y2) {
	}
}
