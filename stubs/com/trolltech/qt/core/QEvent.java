// Stand-in for Qt Jambi's QEvent: an event that a handler accepts or ignores.
package com.trolltech.qt.core;

public class QEvent {
	private boolean accepted = true;

	public void ignore() {
		accepted = false;
	}

	public boolean isAccepted() {
		return accepted;
	}
}
