// Stand-in for Qt Jambi's QGraphicsItemAnimation: on each value of its timeline, gives the item the position and the scale between the neighbouring steps.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QTimeLine;

import java.util.Map;
import java.util.TreeMap;

/**
 * Each timeline value reaches setStep, which sets the item's position and scale between the
 * neighbouring keys; steps outside 0 to 1 are used, where Qt warns and ignores them.
 */
public class QGraphicsItemAnimation extends QObject {
	private QGraphicsItem item;
	private final TreeMap<Double, double[]> positions = new TreeMap<>();
	private final TreeMap<Double, double[]> scales = new TreeMap<>();

	public void setItem(QGraphicsItemInterface item) {
		this.item = (QGraphicsItem) item;
	}

	public void setTimeLine(QTimeLine timeLine) {
		timeLine.valueChanged.connect(this, "setStep(double)");
	}

	public void setPosAt(double step, QPointF pos) {
		positions.put(step, new double[] { pos.x(), pos.y() });
	}

	public void setScaleAt(double step, double sx, double sy) {
		scales.put(step, new double[] { sx, sy });
	}

	public void setStep(double step) {
		if (!positions.isEmpty()) {
			double[] p = at(positions, step);
			item.setPos(p[0], p[1]);
		}
		if (!scales.isEmpty()) {
			double[] s = at(scales, step);
			item.scaleTo(s[0], s[1]);
		}
	}

	private static double[] at(TreeMap<Double, double[]> keys, double step) {
		Map.Entry<Double, double[]> a = keys.floorEntry(step), b = keys.ceilingEntry(step);
		if (a == null || b == null)
			return (a == null ? b : a).getValue();
		double f = b.getKey() > a.getKey() ? (step - a.getKey()) / (b.getKey() - a.getKey()) : 0;
		double[] p = a.getValue(), q = b.getValue();
		return new double[] { p[0] + (q[0] - p[0]) * f, p[1] + (q[1] - p[1]) * f };
	}
}
