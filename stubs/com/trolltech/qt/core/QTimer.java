// Stand-in for Qt Jambi's QTimer: a single shot that calls a method on the event loop.
package com.trolltech.qt.core;

public class QTimer extends QObject {

	public static void singleShot(int ms, QObject receiver, String method) {
		QAbstractAnimation shot = new QAbstractAnimation(null) {
			public int duration() {
				return ms;
			}

			protected void updateCurrentTime(int elapsed) {
			}
		};
		shot.finished.connect(receiver, method);
		shot.start();
	}
}
