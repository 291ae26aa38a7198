// Stand-in for Qt Jambi's QApplication: reads the mouse from standard input, delivers it to the windows, and paints what changed.
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QCoreApplication;
import com.trolltech.qt.core.QPoint;
import com.trolltech.qt.core.Qt;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;
import java.util.function.BooleanSupplier;

public class QApplication extends QCoreApplication {
	/** Widgets and items to paint on the next turn of the loop. */
	static final Set<Object> dirty = new LinkedHashSet<>();
	/** Top-level windows, the one shown or raised last on top. */
	static final List<QWidget> windows = new ArrayList<>();
	private static final List<String> MOUSE = Arrays.asList("press", "move", "release");
	private static QWidget pressed;
	/** The dialog whose exec() runs; a press on any other window is dropped. */
	static QDialog modal;

	public static void initialize(String[] args) {
		afterTurn = QApplication::paint;
	}

	/** Starts reading standard input, unless it is still being read, and runs the loop. */
	public static int exec() {
		if (inputEnded) {
			inputEnded = false;
			BufferedReader in = new BufferedReader(new InputStreamReader(System.in));
			Thread reader = new Thread(() -> read(in), "input");
			reader.setDaemon(true);
			reader.start();
		}
		return QCoreApplication.exec();
	}

	/**
	 * The font is ignored here; Qt makes it the application default.
	 */
	public static void setFont(QFont font) {
	}

	public static void setQuitOnLastWindowClosed(boolean quit) {
	}

	public static List<QWidget> topLevelWidgets() {
		return new ArrayList<>(windows);
	}

	static void execUntil(BooleanSupplier done) {
		processEvents(done);
	}

	/** Reads "press X Y [right]", "move X Y", "release X Y [right]" and "wait MS" lines. */
	private static void read(BufferedReader in) {
		try {
			for (String line; (line = in.readLine()) != null;) {
				String[] words = line.trim().split("\\s+");
				try {
					if (words[0].equals("wait") && words.length == 2) {
						Thread.sleep(Integer.parseInt(words[1]));
						continue;
					}
					int kind = MOUSE.indexOf(words[0]);
					QPoint point = new QPoint(Integer.parseInt(words[1]), Integer.parseInt(words[2]));
					boolean right = words.length == 4 && words[3].equals("right") && kind != 1;
					if (kind < 0 || words.length != (right ? 4 : 3))
						throw new IllegalArgumentException();
					posted.add(() -> mouse(kind, point, right ? Qt.MouseButton.RightButton : Qt.MouseButton.LeftButton));
				} catch (RuntimeException e) {
					System.err.println("input: cannot read \"" + line + "\"");
				}
			}
		} catch (IOException | InterruptedException e) {
			System.err.println("input: " + e);
		}
		posted.add(() -> inputEnded = true);
	}

	/** A press goes to the topmost window at the point; the moves and the release go where the press went. */
	private static void mouse(int kind, QPoint global, Qt.MouseButton button) {
		if (kind == 0) {
			QWidget window = null;
			for (QWidget w : windows)
				if (w.isVisible() && w.holds(global.x() - w.x(), global.y() - w.y()))
					window = w;
			pressed = null;
			boolean closed = false;
			for (QWidget w : windows) {
				if (w instanceof QMenu && w != window && w.isVisible()) {
					w.hide();
					closed = true;
				}
			}
			if (closed || window == null || modal != null && window != modal)
				return;
			pressed = window.childAt(global.x() - window.x(), global.y() - window.y());
		}
		QWidget target = pressed;
		if (target == null)
			return;
		if (kind == 2)
			pressed = null;
		deliver(target, kind, global, button);
		if (kind == 0 && button == Qt.MouseButton.RightButton) {
			for (QWidget w = target; w != null; w = w.isWindow() ? null : w.parentWidget()) {
				if (w.contextMenuPolicy == Qt.ContextMenuPolicy.CustomContextMenu) {
					QPoint origin = w.mapToGlobal(new QPoint(0, 0));
					w.customContextMenuRequested.emit(global.subtract(origin));
					break;
				}
			}
		}
	}

	/** An event still ignored after a handler goes on to the parent, in the parent's coordinates. */
	private static void deliver(QWidget w, int kind, QPoint global, Qt.MouseButton button) {
		for (; w != null; w = w.isWindow() ? null : w.parentWidget()) {
			QMouseEvent e = new QMouseEvent(global.subtract(w.mapToGlobal(new QPoint(0, 0))), global, button);
			if (kind == 0)
				w.mousePressEvent(e);
			else if (kind == 1)
				w.mouseMoveEvent(e);
			else
				w.mouseReleaseEvent(e);
			if (e.isAccepted())
				return;
		}
	}

	private static void paint() {
		List<Object> changed = new ArrayList<>(dirty);
		dirty.clear();
		for (Object o : changed) {
			if (o instanceof QWidget) {
				QWidget w = (QWidget) o;
				if (w.isVisible())
					w.paintEvent(new QPaintEvent(w.rect()));
			} else if (((QGraphicsItem) o).isShown()) {
				((QGraphicsItem) o).paint(new QPainter(), new QStyleOptionGraphicsItem(), null);
			}
		}
	}
}
