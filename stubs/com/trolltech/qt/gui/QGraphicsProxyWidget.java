// Stand-in for Qt Jambi's QGraphicsProxyWidget: an item that would show a widget in a scene; it shows nothing.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QRectF;

public class QGraphicsProxyWidget extends QGraphicsItem {

	public QRectF boundingRect() {
		return new QRectF(0, 0, 0, 0);
	}

	public void paint(QPainter painter, QStyleOptionGraphicsItem option, QWidget widget) {
	}
}
