// Stand-in for Qt Jambi's QGraphicsLineItem: a line item that draws nothing.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QRectF;

/**
 * The bounding rect spans only the endpoints, while Qt's also adds half the pen width.
 */
public class QGraphicsLineItem extends QGraphicsItem {
	private final QRectF rect;

	public QGraphicsLineItem(double x1, double y1, double x2, double y2, QGraphicsItemInterface parent) {
		super(parent);
		rect = new QRectF(Math.min(x1, x2), Math.min(y1, y2), Math.abs(x2 - x1), Math.abs(y2 - y1));
	}

	public void setPen(QPen pen) {
	}

	public QRectF boundingRect() {
		return rect.clone();
	}

	public void paint(QPainter painter, QStyleOptionGraphicsItem option, QWidget widget) {
	}
}
