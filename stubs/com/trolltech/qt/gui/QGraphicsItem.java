// Stand-in for Qt Jambi's QGraphicsItem: an item with position, scale, parent and children, in a scene; it is painted once after each change.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QRectF;

import java.util.ArrayList;
import java.util.List;

public abstract class QGraphicsItem implements QGraphicsItemInterface {
	public enum CacheMode { ItemCoordinateCache }

	QGraphicsItem parent;
	final List<QGraphicsItem> children = new ArrayList<>();
	QGraphicsScene scene;
	private double x, y, scaleX = 1, scaleY = 1;
	private boolean visible = true;

	public QGraphicsItem() {
		this(null);
	}

	public QGraphicsItem(QGraphicsItemInterface parent) {
		this.parent = (QGraphicsItem) parent;
		if (parent != null)
			this.parent.children.add(this);
	}

	public abstract QRectF boundingRect();

	public abstract void paint(QPainter painter, QStyleOptionGraphicsItem option, QWidget widget);

	public void setCacheMode(CacheMode mode) {
	}

	public QPointF pos() {
		return new QPointF(x, y);
	}

	public double x() {
		return x;
	}

	public double y() {
		return y;
	}

	public void setPos(QPointF pos) {
		setPos(pos.x(), pos.y());
	}

	public void setPos(double x, double y) {
		this.x = x;
		this.y = y;
		update();
	}

	public double scale() {
		return scaleX;
	}

	public void setScale(double scale) {
		scaleTo(scale, scale);
	}

	/** Multiplies the horizontal and the vertical scale. */
	public void scale(double sx, double sy) {
		scaleTo(scaleX * sx, scaleY * sy);
	}

	/** Back to scale 1. */
	public void resetTransform() {
		scaleTo(1, 1);
	}

	/**
	 * One scale serves scale(), setScale and the transform, unlike Qt, where resetTransform and
	 * scale(sx, sy) leave setScale's factor alone.
	 */
	void scaleTo(double sx, double sy) {
		scaleX = sx;
		scaleY = sy;
		update();
	}

	public void setVisible(boolean visible) {
		this.visible = visible;
		update();
	}

	public void setGraphicsEffect(QGraphicsEffect effect) {
		if (effect != null)
			effect.repaint = this::update;
		update();
	}

	public void update() {
		QApplication.dirty.add(this);
	}

	public void update(QRectF rect) {
		update();
	}

	/** Leaves its parent and its scene. */
	public void dispose() {
		if (parent != null)
			parent.children.remove(this);
		parent = null;
		if (scene != null)
			scene.removeItem(this);
	}

	protected void mousePressEvent(QGraphicsSceneMouseEvent event) {
	}

	protected void mouseMoveEvent(QGraphicsSceneMouseEvent event) {
	}

	protected void mouseReleaseEvent(QGraphicsSceneMouseEvent event) {
	}

	/** Visible, with its parents, in a scene that a shown view shows. */
	boolean isShown() {
		return visible && (parent != null ? parent.isShown() : scene != null && scene.isShown());
	}

	/** The topmost visible item of this tree whose bounding rect holds the scene point: children above their parent. */
	QGraphicsItem itemAt(double sx, double sy) {
		if (!visible)
			return null;
		for (int i = children.size() - 1; i >= 0; i--) {
			QGraphicsItem item = children.get(i).itemAt(sx, sy);
			if (item != null)
				return item;
		}
		double[] p = fromScene(sx, sy);
		QRectF r = boundingRect();
		// Hits the bounding rect, unlike Qt, which tests the item's shape, such as an ellipse's
		// outline.
		return p[0] >= r.x() && p[0] < r.x() + r.width() && p[1] >= r.y() && p[1] < r.y() + r.height() ? this : null;
	}

	private double[] fromScene(double sx, double sy) {
		double[] p = parent != null ? parent.fromScene(sx, sy) : new double[] { sx, sy };
		return new double[] { (p[0] - x) / scaleX, (p[1] - y) / scaleY };
	}
}
