// Stand-in for Qt Jambi's QGraphicsTextItem: a text item that lays out and draws nothing.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QRectF;

public class QGraphicsTextItem extends QGraphicsItem {
	private QFont font = new QFont("");

	public QGraphicsTextItem(QGraphicsItemInterface parent) {
		super(parent);
	}

	public void setDefaultTextColor(QColor color) {
	}

	public QFont font() {
		return font;
	}

	public void setFont(QFont font) {
		this.font = font;
	}

	public void setHtml(String html) {
	}

	public void setTextWidth(double width) {
	}

	/**
	 * Always empty, unlike Qt, whose rect grows with the laid-out text.
	 */
	public QRectF boundingRect() {
		return new QRectF(0, 0, 0, 0);
	}

	public void paint(QPainter painter, QStyleOptionGraphicsItem option, QWidget widget) {
	}
}
