// Stand-in for Qt Jambi's QGraphicsSceneMouseEvent: a mouse event handed by a view to its scene.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QEvent;
import com.trolltech.qt.core.QPoint;
import com.trolltech.qt.core.QPointF;

public class QGraphicsSceneMouseEvent extends QEvent {
	private final QPointF scenePos;
	private final QPoint screenPos;

	QGraphicsSceneMouseEvent(QPointF scenePos, QPoint screenPos) {
		this.scenePos = scenePos;
		this.screenPos = screenPos;
	}

	public QPointF scenePos() {
		return scenePos;
	}

	public QPoint screenPos() {
		return screenPos;
	}
}
