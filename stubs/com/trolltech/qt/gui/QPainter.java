// Stand-in for Qt Jambi's QPainter: a painter that draws nothing.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QRect;
import com.trolltech.qt.core.QRectF;

/**
 * Draws nothing, unlike Qt; font() returns only what setFont stored, and end() does nothing.
 */
public class QPainter {
	private QFont font = new QFont("");

	public QPainter() {
	}

	public QPainter(QWidget device) {
	}

	public QFont font() {
		return font;
	}

	public void setFont(QFont font) {
		this.font = font;
	}

	public void setBrush(QBrush brush) {
	}

	public void setBrush(QColor color) {
	}

	public void setPen(QPen pen) {
	}

	public void setPen(QColor color) {
	}

	public void drawRect(QRectF rect) {
	}

	public void drawRect(QRect rect) {
	}

	public void drawLine(QLine line) {
	}

	public void drawImage(int x, int y, QImage image) {
	}

	public void drawText(QRectF rect, int flags, String text) {
	}

	public void fillRect(QRectF rect, QBrush brush) {
	}

	public void fillRect(QRect rect, QColor color) {
	}

	public void end() {
	}
}
