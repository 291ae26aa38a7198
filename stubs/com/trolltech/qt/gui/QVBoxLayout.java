// Stand-in for Qt Jambi's QVBoxLayout: gives its widgets the parent's width and equal shares of its height, top to bottom.
package com.trolltech.qt.gui;

public class QVBoxLayout extends QLayout {

	public QVBoxLayout(QWidget parent) {
		super(parent);
	}

	void apply(QWidget parent) {
		int share = widgets.isEmpty() ? 0 : parent.height() / widgets.size();
		for (int i = 0; i < widgets.size(); i++)
			widgets.get(i).setGeometry(0, i * share, parent.width(), share);
	}
}
