// Stand-in for Qt Jambi's QIcon: an icon that is never shown.
package com.trolltech.qt.gui;

public class QIcon {

	public QIcon(String path) {
	}
}
