// Stand-in for Qt Jambi's QGraphicsView: hands the mouse to its scene at the point plus the scroll value.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QPoint;
import com.trolltech.qt.core.QPointF;

public class QGraphicsView extends QAbstractScrollArea {
	public enum ViewportUpdateMode { NoViewportUpdate }

	public enum OptimizationFlag { DontAdjustForAntialiasing, DontClipPainter, DontSavePainterState }

	private QGraphicsScene scene;

	public QGraphicsView(QWidget parent) {
		super(parent);
	}

	public void setScene(QGraphicsScene scene) {
		if (this.scene != null)
			this.scene.views.remove(this);
		this.scene = scene;
		scene.views.add(this);
	}

	public QGraphicsScene scene() {
		return scene;
	}

	public void setViewportUpdateMode(ViewportUpdateMode mode) {
	}

	public void setOptimizationFlags(OptimizationFlag... flags) {
	}

	int scrollRange() {
		return scene == null ? 0 : (int) scene.sceneRect.height() - height();
	}

	protected void mousePressEvent(QMouseEvent e) {
		scene.mousePressEvent(sceneEvent(e));
	}

	protected void mouseMoveEvent(QMouseEvent e) {
		scene.mouseMoveEvent(sceneEvent(e));
	}

	protected void mouseReleaseEvent(QMouseEvent e) {
		scene.mouseReleaseEvent(sceneEvent(e));
	}

	/** The scene rect's top-left sits at the view's top-left, moved by the scroll value. */
	private QGraphicsSceneMouseEvent sceneEvent(QMouseEvent e) {
		// Ignores the view's alignment, unlike Qt, which centres a scene smaller than the view.
		return new QGraphicsSceneMouseEvent(new QPointF(scene.sceneRect.x() + e.pos().x(),
				scene.sceneRect.y() + e.pos().y() + verticalScrollBar().value()), new QPoint(e.globalX(), e.globalY()));
	}
}
