// Stand-in for Qt Jambi's QWidget: geometry, visibility, mouse handlers that ignore the event, and painting once after update().
package com.trolltech.qt.gui;

import com.trolltech.qt.core.QObject;
import com.trolltech.qt.core.QPoint;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QRect;
import com.trolltech.qt.core.Qt;

import java.util.ArrayList;
import java.util.List;

public class QWidget extends QObject {
	private static long lastWinId;

	public final Signal1<QPoint> customContextMenuRequested = new Signal1<>();
	Qt.ContextMenuPolicy contextMenuPolicy;
	private int x, y, width = 100, height = 30;
	/** Shown, or to be shown with its parent; a window is shown at show(). */
	private boolean shown;
	private final boolean window;
	private boolean disposed;
	private final long winId = ++lastWinId;
	private final List<QAction> actions = new ArrayList<>();
	private QLayout layout;

	public QWidget() {
		this(null);
	}

	public QWidget(QWidget parent) {
		this(parent, false);
	}

	/** A window is top-level even with a parent; a child made inside a visible widget stays hidden until its show(). */
	QWidget(QWidget parent, boolean window) {
		super(parent);
		this.window = window;
		shown = !isWindow() && !parent.isVisible();
	}

	public QWidget parentWidget() {
		return (QWidget) parent();
	}

	public boolean isWindow() {
		return window || parent() == null;
	}

	public boolean isVisible() {
		return shown && !disposed && (isWindow() || parentWidget().isVisible());
	}

	public void show() {
		shown = true;
		raise();
		if (layout != null)
			layout.apply(this);
		update();
	}

	public void showMaximized() {
		show();
	}

	public void hide() {
		shown = false;
	}

	/** Puts a window on top of the others. */
	public void raise() {
		// Leaves a child where it is among its siblings, unlike Qt, which raises it.
		if (isWindow() && !disposed) {
			QApplication.windows.remove(this);
			QApplication.windows.add(this);
		}
	}

	public void setGeometry(int x, int y, int width, int height) {
		this.x = x;
		this.y = y;
		this.width = width;
		this.height = height;
		update();
	}

	public void resize(int width, int height) {
		setGeometry(x, y, width, height);
	}

	public void move(int x, int y) {
		setGeometry(x, y, width, height);
	}

	public void setFixedSize(int width, int height) {
		// Sets no limits, unlike Qt, where a later resize cannot change a fixed size.
		resize(width, height);
	}

	public void setMinimumSize(int width, int height) {
		// Only grows the current size, unlike Qt, which also stops later resizes going below it.
		resize(Math.max(width, this.width), Math.max(height, this.height));
	}

	public QRect geometry() {
		return new QRect(x, y, width, height);
	}

	public QRect rect() {
		return new QRect(0, 0, width, height);
	}

	public int x() {
		return x;
	}

	public int y() {
		return y;
	}

	public int width() {
		return width;
	}

	public int height() {
		return height;
	}

	/** Adds the positions up the parent chain to w, or to the top when w is no parent; mapTo(null, p) is p. */
	public QPoint mapTo(QWidget w, QPoint p) {
		for (QWidget c = this; w != null && c != w && c != null; c = c.parentWidget())
			p = new QPoint(p.x() + c.x, p.y() + c.y);
		return p;
	}

	public QPoint mapToGlobal(QPoint p) {
		for (QWidget c = this; c != null; c = c.isWindow() ? null : c.parentWidget())
			p = new QPoint(p.x() + c.x, p.y() + c.y);
		return p;
	}

	/** Unique to each widget; there are no native windows. */
	public long winId() {
		return winId;
	}

	public long effectiveWinId() {
		return winId;
	}

	public void setWindowTitle(String title) {
	}

	public void setWindowIcon(QIcon icon) {
	}

	public void setAttribute(Qt.WidgetAttribute attribute) {
	}

	public void setBackgroundRole(QPalette.ColorRole role) {
	}

	public void setAutoFillBackground(boolean enabled) {
	}

	public void setContextMenuPolicy(Qt.ContextMenuPolicy policy) {
		contextMenuPolicy = policy;
	}

	public void addAction(QAction action) {
		actions.add(action);
	}

	public List<QAction> actions() {
		return new ArrayList<>(actions);
	}

	public void setLayout(QLayout layout) {
		this.layout = layout;
	}

	public QLayout layout() {
		return layout;
	}

	public void setGraphicsEffect(QGraphicsEffect effect) {
		if (effect != null)
			effect.repaint = this::update;
		update();
	}

	/** Paints the widget once on the next turn of the loop. */
	public void update() {
		QApplication.dirty.add(this);
	}

	/** Takes the widget off the screen. */
	public void dispose() {
		disposed = true;
		QApplication.windows.remove(this);
		super.dispose();
	}

	protected void paintEvent(QPaintEvent e) {
	}

	protected void mousePressEvent(QMouseEvent e) {
		e.ignore();
	}

	protected void mouseMoveEvent(QMouseEvent e) {
		e.ignore();
	}

	protected void mouseReleaseEvent(QMouseEvent e) {
		e.ignore();
	}

	/** The widget declares "pos": setting it moves the widget. */
	protected boolean writeProperty(String name, Object value) {
		if (!name.equals("pos"))
			return false;
		// Takes a QPointF and rounds, so 2.5 becomes 3, unlike Qt, whose pos is a QPoint.
		QPointF p = (QPointF) value;
		move((int) Math.round(p.x()), (int) Math.round(p.y()));
		return true;
	}

	boolean holds(int px, int py) {
		return px >= 0 && py >= 0 && px < width && py < height;
	}

	/** The deepest visible child at the point, in this widget's coordinates: later children above earlier ones. */
	QWidget childAt(int px, int py) {
		List<QObject> children = children();
		for (int i = children.size() - 1; i >= 0; i--) {
			if (children.get(i) instanceof QWidget) {
				QWidget c = (QWidget) children.get(i);
				if (!c.isWindow() && c.isVisible() && c.holds(px - c.x, py - c.y))
					return c.childAt(px - c.x, py - c.y);
			}
		}
		return this;
	}
}
