// Stand-in for Qt Jambi's QByteArray: holds the text of a property name.
package com.trolltech.qt.core;

public class QByteArray {
	private final String text;

	public QByteArray(String text) {
		this.text = text;
	}

	public String toString() {
		return text;
	}
}
