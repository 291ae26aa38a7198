// Stand-in for Qt Jambi's QDynamicPropertyChangeEvent: tells an object which dynamic property changed.
package com.trolltech.qt.core;

public class QDynamicPropertyChangeEvent extends QEvent {
	private final QByteArray name;

	public QDynamicPropertyChangeEvent(QByteArray name) {
		this.name = name;
	}

	public QByteArray propertyName() {
		return name;
	}
}
