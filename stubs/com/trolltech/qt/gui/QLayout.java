// Stand-in for Qt Jambi's QLayout: holds the widgets that it lays out when its widget is shown.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;

import java.util.ArrayList;
import java.util.List;

public abstract class QLayout extends QObject {
	final List<QWidget> widgets = new ArrayList<>();

	QLayout(QWidget parent) {
		super(parent);
		parent.setLayout(this);
	}

	public void addWidget(QWidget widget) {
		widgets.add(widget);
	}

	abstract void apply(QWidget parent);
}
