/*
 * Feeds mouse lines to both BJEDemos versions and checks kinetic scrolling of the navigation list,
 * the flip and colour feedback of application buttons, and how the five arguments set both scene
 * classes and pick the version.
 */
package demo.bje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import com.trolltech.qt.core.QObject;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QTimer;
import com.trolltech.qt.gui.QApplication;
import com.trolltech.qt.gui.QFrame;
import com.trolltech.qt.gui.QGraphicsItem;

import java.util.List;

import org.junit.Test;

public class TouchTest {

	/** Drags the navigation list up by 200 px in 10 moves, pausing after each, and releases. */
	static String drag(int x, int pauseMs) {
		String lines = "press " + x + " 420";
		for (int y = 400; y >= 220; y -= 20)
			lines += "\nmove " + x + " " + y + "\nwait " + pauseMs;
		// The last wait comes before the release, so with 150 ms pauses the pointer has rested
		// that long at 220 when it lets go.
		return lines + "\nrelease " + x + " 220";
	}

	static int scrolled(boolean widget) {
		return (widget ? Demo.navBar() : Demo.view(0)).verticalScrollBar().value();
	}

	@Test
	public void fastDragFlingsOnAndSlowDragDoesNot() {
		for (String[] version : new String[][] { Demo.GRAPHICS, Demo.WIDGET }) {
			// Comparing by identity works because the loop passes the Demo arrays themselves.
			boolean widget = version == Demo.WIDGET;
			// in the graphics version the release lands on a button while the fling runs
			Demo.input(drag(widget ? 10 : 100, 10));
			BJEDemos.main(version);
			// More than the 200 px dragged means the list kept moving after the release.
			assertTrue(scrolled(widget) > 200);
			if (!widget)
				assertEquals(0, Demo.apps().lastScene);

			Demo.input(drag(10, 150));
			BJEDemos.main(version);
			// Slow drag: the list follows the 200 px exactly and stops.
			assertEquals(200, scrolled(widget));
		}
	}

	@Test
	public void applicationButtonsFlipBackToFullScaleInPlace() {
		Demo.input();
		BJEDemos.main(Demo.GRAPHICS);
		List<QGraphicsItem> buts = Demo.apps().currentApp.buts;
		// An array, so the anonymous QObject can write its samples.
		QPointF[] during = new QPointF[2];
		// halfway through the flips, which start when the 300 ms release fades end
		QTimer.singleShot(550, new QObject() {
			void sample() {
				during[0] = buts.get(0).pos();
				during[1] = buts.get(1).pos();
			}
		}, "sample()");
		// button 0 flips down, button 1 right; button 0 is tapped again during its flip
		Demo.input(Demo.tap(300, 60), Demo.tap(300, 160), "wait 350", Demo.tap(300, 60));
		QApplication.exec();
		// Halfway through, button 0 has moved only down and button 1 only right, 114 being 10 +
		// 104.
		assertTrue(during[0].y() > 10);
		assertEquals(20, during[0].x(), 0);
		assertTrue(during[1].x() > 20);
		assertEquals(114, during[1].y(), 0);
		// Afterwards both are back unscaled at (20, 10 + 104 × i), that is (20, 10) and (20, 114),
		// still numbered 0 and 1.
		for (int i = 0; i < 2; i++) {
			BJEButton2 b = (BJEButton2) Demo.apps().currentApp.buts.get(i);
			assertEquals(i, b.n);
			assertEquals(1, b.scale(), 0);
			assertEquals(20, b.x(), 0);
			assertEquals(10 + 104 * i, b.y(), 0);
		}
	}

	@Test
	public void pressFadesToPressedColourAndReleaseFadesBack() {
		Demo.input("press 300 60");
		BJEDemos.main(Demo.GRAPHICS);
		BJEButton2 b = (BJEButton2) Demo.apps().currentApp.buts.get(0);
		assertEquals(BJEButton2.pressedBackColor, b.qobj.property("backgroundColor"));
		Demo.input("release 300 60");
		QApplication.exec();
		assertEquals(BJEButton2.defBackColor, b.qobj.property("backgroundColor"));
		assertSame(BJEButton2.defBackground, b.currentBackground);

		// The widget version's first button is hit at y 50, not 60.
		Demo.input("press 300 50");
		BJEDemos.main(Demo.WIDGET);
		ButtonWidget w = (ButtonWidget) Demo.appWidget().currentApp.buts.get(0);
		assertEquals(ButtonWidget.pressedBackColor, w.qobj.property("backgroundColor"));
		Demo.input("release 300 50");
		QApplication.exec();
		assertEquals(ButtonWidget.defBackColor, w.qobj.property("backgroundColor"));
		assertSame(ButtonWidget.defBackground, w.currentBackground);
	}

	@Test
	public void argumentsSetBothScenesTuningAndChooseTheVersion() {
		Demo.input();
		// Arguments in order: duration coefficient, scroll distance, maximum duration, speed
		// factor, and true for the widget version.
		BJEDemos.main(new String[] { "3", "6", "1000", "2.4", "true" });
		assertEquals(3, BJEGraphicsScene.durationCoeff, 0);
		assertEquals(6, BJEGraphicsScene.scrollDistance, 0);
		assertEquals(1000, BJEGraphicsScene.maxDuration);
		assertEquals(2.4, BJEGraphicsScene.speedFact, 0);
		assertEquals(3, BJEWidgetScene.durationCoeff, 0);
		assertEquals(6, BJEWidgetScene.scrollDistance, 0);
		assertEquals(1000, BJEWidgetScene.maxDuration);
		assertEquals(2.4, BJEWidgetScene.speedFact, 0);
		assertTrue(!(Demo.window() instanceof QFrame));

		Demo.input();
		BJEDemos.main(Demo.GRAPHICS);
		assertSame(BJEDemos.frame, Demo.window());
		// The graphics run's 1.5 replaces the 3 in BJEWidgetScene too, so both classes are set
		// whichever version runs.
		assertEquals(1.5, BJEWidgetScene.durationCoeff, 0);
	}
}
