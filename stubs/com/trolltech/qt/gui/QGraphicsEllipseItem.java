// Stand-in for Qt Jambi's QGraphicsEllipseItem: an ellipse item that draws nothing.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QRectF;

public class QGraphicsEllipseItem extends QGraphicsItem {
	private final QRectF rect;

	public QGraphicsEllipseItem(double x, double y, double width, double height) {
		rect = new QRectF(x, y, width, height);
	}

	public QRectF boundingRect() {
		return rect.clone();
	}

	public void paint(QPainter painter, QStyleOptionGraphicsItem option, QWidget widget) {
	}
}
