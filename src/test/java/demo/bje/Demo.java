package demo.bje;

import com.trolltech.qt.gui.QApplication;
import com.trolltech.qt.gui.QGraphicsScene;
import com.trolltech.qt.gui.QGraphicsView;
import com.trolltech.qt.gui.QScrollArea;
import com.trolltech.qt.gui.QWidget;

import java.io.ByteArrayInputStream;
import java.util.List;

/**
 * Feeds the stand-in's mouse lines to the programs as main starts them, and finds their parts.
 */
class Demo {
	/**
	 * The arguments are durationCoeff, scrollDistance, maxDuration and speedFact, then true for
	 * the widget version (see TouchTest).
	 */
	static final String[] GRAPHICS = { "1.5", "3", "2000", "1.2", "false" };
	static final String[] WIDGET = { "1.5", "3", "2000", "1.2", "true" };

	static void input(String... lines) {
		String text = "";
		for (String line : lines)
			text += line + "\n";
		// Each call replaces standard input. The next exec() that starts reading, once earlier
		// input has ended, takes the new lines.
		System.setIn(new ByteArrayInputStream(text.getBytes()));
	}

	static String tap(int x, int y) {
		return "press " + x + " " + y + "\nrelease " + x + " " + y;
	}

	/** Navigation button n of either version, the list not scrolled. */
	static String nav(int n) {
		// Buttons are 55 px apart, so button 3 is tapped at (100, 265).
		return tap(100, 100 + 55 * n);
	}

	static QGraphicsView view(int i) {
		// Child 0 is the navigation view and child 1 the applications view.
		return (QGraphicsView) BJEDemos.frame.children().get(i);
	}

	static QGraphicsScene navScene() {
		return view(0).scene();
	}

	static AppGraphicsScene apps() {
		return (AppGraphicsScene) view(1).scene();
	}

	static QWidget window() {
		List<QWidget> windows = QApplication.topLevelWidgets();
		// The last in the list is the window shown or raised last, that is, the newest run's.
		return windows.get(windows.size() - 1);
	}

	/** The widget version's navigation list. */
	static QScrollArea navBar() {
		return (QScrollArea) window().children().get(0);
	}

	static AppWidget appWidget() {
		// The application widget is reached through the first navigation button, which holds it.
		return ((ButtonWidget) navBar().children().get(0).children().get(0)).aWidget;
	}
}
