// Stand-in for Qt Jambi's QGraphicsRectItem: a rectangle item that draws nothing.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QRectF;

public class QGraphicsRectItem extends QGraphicsItem {
	private final QRectF rect;

	public QGraphicsRectItem(double x, double y, double width, double height) {
		rect = new QRectF(x, y, width, height);
	}

	public void setBrush(QBrush brush) {
	}

	public void setPen(QPen pen) {
	}

	public QRectF boundingRect() {
		return rect.clone();
	}

	public void paint(QPainter painter, QStyleOptionGraphicsItem option, QWidget widget) {
	}
}
