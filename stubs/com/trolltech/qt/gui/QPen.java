// Stand-in for Qt Jambi's QPen: a pen that draws nothing.
package com.trolltech.qt.gui;

public class QPen {
	public static final QPen NoPen = new QPen(QColor.black);

	public QPen(QColor color) {
	}
}
