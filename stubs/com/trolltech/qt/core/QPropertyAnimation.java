// Stand-in for Qt Jambi's QPropertyAnimation: sets the target's property to the value between the neighbouring key values at the eased progress.
package com.trolltech.qt.core;

import com.trolltech.qt.gui.QColor;

import java.util.TreeMap;

public class QPropertyAnimation extends QAbstractAnimation {
	private final QObject target;
	private final String name;
	private final TreeMap<Double, Object> keyValues = new TreeMap<>();
	private int duration = 250;
	private QEasingCurve easingCurve = new QEasingCurve(QEasingCurve.Type.Linear);

	public QPropertyAnimation(QObject target, QByteArray propertyName) {
		super(null);
		this.target = target;
		this.name = propertyName.toString();
	}

	public int duration() {
		return duration;
	}

	public void setDuration(int duration) {
		this.duration = duration;
	}

	public void setKeyValueAt(double step, Object value) {
		keyValues.put(step, value);
	}

	public void setEasingCurve(QEasingCurve easingCurve) {
		this.easingCurve = easingCurve;
	}

	protected void updateCurrentTime(int ms) {
		if (ms >= duration) {
			target.setProperty(name, keyValues.lastEntry().getValue());
			return;
		}
		double progress = easingCurve.valueForProgress((double) ms / duration);
		// past the last key (an overshoot) the last interval goes on
		Double to = keyValues.higherKey(progress);
		if (to == null)
			to = keyValues.lastKey();
		Double from = keyValues.lowerKey(to);
		// No key at 0 gives the first key's value from the start, where Qt starts from the
		// property's current value.
		if (from == null)
			from = to;
		double f = to > from ? (progress - from) / (to - from) : 1;
		target.setProperty(name, interpolate(keyValues.get(from), keyValues.get(to), f));
	}

	/**
	 * Only int, double, QPointF and QColor interpolate here; Qt handles more types.
	 */
	private static Object interpolate(Object a, Object b, double f) {
		if (a instanceof Integer)
			return (int) Math.round(mix((Integer) a, (Integer) b, f));
		if (a instanceof QPointF) {
			QPointF p = (QPointF) a, q = (QPointF) b;
			return new QPointF(mix(p.x(), q.x(), f), mix(p.y(), q.y(), f));
		}
		if (a instanceof QColor) {
			QColor c = (QColor) a, d = (QColor) b;
			return new QColor((int) Math.round(mix(c.red(), d.red(), f)), (int) Math.round(mix(c.green(), d.green(), f)),
					(int) Math.round(mix(c.blue(), d.blue(), f)), (int) Math.round(mix(c.alpha(), d.alpha(), f)));
		}
		return mix((Double) a, (Double) b, f);
	}

	private static double mix(double a, double b, double f) {
		return a + (b - a) * f;
	}
}
