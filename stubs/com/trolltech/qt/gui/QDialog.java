// Stand-in for Qt Jambi's QDialog: a window even with a parent; exec() shows it and runs the loop until accept(); meanwhile other windows take no press.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.Qt;

public class QDialog extends QWidget {
	private boolean accepted;

	/**
	 * Ignores the flags, which Qt applies.
	 */
	public QDialog(QWidget parent, Qt.WindowType... flags) {
		super(parent, true);
	}

	public void setSizeGripEnabled(boolean enabled) {
	}

	public int exec() {
		accepted = false;
		show();
		QDialog outer = QApplication.modal;
		QApplication.modal = this;
		QApplication.execUntil(() -> accepted);
		QApplication.modal = outer;
		return accepted ? 1 : 0;
	}

	public void accept() {
		accepted = true;
		hide();
	}
}
