// Stand-in for Qt Jambi's QGraphicsScene: holds items, gives a press to the topmost item under it and the move and release to that item.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;
import com.trolltech.qt.core.QRectF;

import java.util.ArrayList;
import java.util.List;

/**
 * Gives a press to the topmost item whose bounding rect holds the point, then the move and release
 * to that item; the background brush is dropped.
 */
public class QGraphicsScene extends QObject {
	private final List<QGraphicsItem> topItems = new ArrayList<>();
	final List<QGraphicsView> views = new ArrayList<>();
	QRectF sceneRect = new QRectF(0, 0, 0, 0);
	private QGraphicsItem grabber;

	public void setSceneRect(double x, double y, double width, double height) {
		sceneRect = new QRectF(x, y, width, height);
	}

	public void setBackgroundBrush(QBrush brush) {
	}

	/** Adds the item with its children, above the items already there. */
	public void addItem(QGraphicsItemInterface item) {
		QGraphicsItem i = (QGraphicsItem) item;
		if (i.scene != null)
			i.scene.removeItem(i);
		topItems.add(i);
		i.scene = this;
		i.update();
	}

	public void removeItem(QGraphicsItemInterface item) {
		if (topItems.remove(item))
			((QGraphicsItem) item).scene = null;
	}

	/** Every item, children included. */
	public List<QGraphicsItemInterface> items() {
		List<QGraphicsItemInterface> items = new ArrayList<>();
		List<QGraphicsItem> pending = new ArrayList<>(topItems);
		while (!pending.isEmpty()) {
			QGraphicsItem item = pending.remove(pending.size() - 1);
			items.add(item);
			pending.addAll(item.children);
		}
		return items;
	}

	protected void mousePressEvent(QGraphicsSceneMouseEvent event) {
		grabber = null;
		// The item hit keeps the press even if its handler ignores it, where Qt passes an ignored
		// press to items below.
		for (int i = topItems.size() - 1; i >= 0 && grabber == null; i--)
			grabber = topItems.get(i).itemAt(event.scenePos().x(), event.scenePos().y());
		if (grabber != null)
			grabber.mousePressEvent(event);
	}

	protected void mouseMoveEvent(QGraphicsSceneMouseEvent event) {
		if (grabber != null)
			grabber.mouseMoveEvent(event);
	}

	protected void mouseReleaseEvent(QGraphicsSceneMouseEvent event) {
		QGraphicsItem item = grabber;
		grabber = null;
		if (item != null)
			item.mouseReleaseEvent(event);
	}

	boolean isShown() {
		for (QGraphicsView view : views)
			if (view.isVisible())
				return true;
		return false;
	}
}
