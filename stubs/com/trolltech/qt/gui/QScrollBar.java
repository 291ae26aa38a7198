// Stand-in for Qt Jambi's QScrollBar: keeps its value, the property "value", between 0 and the content height less the viewport height.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;

public class QScrollBar extends QObject {
	private final QAbstractScrollArea area;
	private int value;

	QScrollBar(QAbstractScrollArea area) {
		this.area = area;
	}

	public int value() {
		return value;
	}

	public void setValue(int value) {
		this.value = Math.max(0, Math.min(value, area.scrollRange()));
		area.scrolled(this.value);
	}

	protected boolean writeProperty(String name, Object value) {
		if (!name.equals("value"))
			return false;
		setValue((Integer) value);
		return true;
	}
}
