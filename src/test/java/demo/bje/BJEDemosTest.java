package demo.bje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.trolltech.qt.gui.QWidget;

import java.io.PrintStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

/**
 * The effect number is a static of BJEDemos shared by all tests. So every test states the effect
 * it needs or gets effect 2 from the method below.
 */
public class BJEDemosTest {

	@Before
	public void defaultEffect() {
		// Tests here and in the other classes change animEffect, so each test starts again from
		// effect 2.
		BJEDemos.animEffect = 2;
	}

	@Test
	public void startBuildsNavigationAndShowsApplicationZero() {
		// Empty input lets the run end as soon as nothing is left running, with no tap made.
		Demo.input();
		BJEDemos.main(Demo.GRAPHICS);
		assertEquals(20, Demo.navScene().items().size());
		assertEquals(0, Demo.apps().lastScene);
		assertEquals(4, Demo.apps().currentApp.buts.size());
	}

	/** Application n alone in the scene, at its resting place and full scale, with no switch left. */
	static void assertShown(int n) {
		AppGraphicsScene apps = Demo.apps();
		assertEquals(n, apps.lastScene);
		assertNull(apps.newApp);
		assertNull(apps.anim);
		assertNull(apps.timer);
		assertEquals(n, ((BJEButton2) apps.currentApp.buts.get(0)).n);
		// The application plus its four buttons (see the start test). A fifth item would mean the
		// outgoing application was left in the scene.
		assertEquals(1 + 4, apps.items().size());
		assertEquals(0, apps.currentApp.x(), 0);
		assertEquals(20, apps.currentApp.y(), 0);
		assertEquals(1, apps.currentApp.scale(), 0);
	}

	/** Effect 1 fades the outgoing application on an animation of its own, 2 runs a property animation, 5 a timeline, 6 a timeline in two phases. */
	@Test
	public void tapSwitchesOnceTheAnimationEnds() {
		// Each effect gets fresh input and a fresh run, so one effect's leftovers cannot pass for
		// another's switch.
		for (int effect : new int[] { 1, 2, 5, 6 }) {
			BJEDemos.animEffect = effect;
			Demo.input(Demo.nav(3));
			BJEDemos.main(Demo.GRAPHICS);
			assertShown(3);
		}
	}

	/** Effect 5 slides the current application out and 6 shrinks it, then grows the new one: the interruption puts the current one back at once. */
	@Test
	public void tapDuringSwitchKeepsTheLaterApplication() {
		// The position is sampled at the moment the program prints its interruption message, not
		// after the run ends. Only println(String) is caught.
		PrintStream out = System.out;
		List<String> atBreak = new ArrayList<>();
		System.setOut(new PrintStream(out) {
			public void println(String s) {
				if (s.startsWith("Animation interrupted")) {
					BJEApplication app = Demo.apps().currentApp;
					atBreak.add(app.x() + " " + app.y() + " " + app.scale());
				}
				super.println(s);
			}
		});
		try {
			// Each pair is an effect and the wait in ms between the two taps. Effect 6 is broken
			// at two points of its run.
			for (int[] run : new int[][] { { 3, 100 }, { 4, 100 }, { 5, 100 }, { 6, 100 }, { 6, 700 } }) {
				BJEDemos.animEffect = run[0];
				Demo.input(Demo.nav(3), "wait " + run[1], Demo.nav(5));
				BJEDemos.main(Demo.GRAPHICS);
				assertShown(5);
			}
		} finally {
			// Restored even when an assertion fails, so later tests print to the real stream.
			System.setOut(out);
		}
		// Exactly one interruption per run, and in every run the current application was already
		// back at rest: x 0, y 20, scale 1.
		assertEquals(Collections.nCopies(5, "0.0 20.0 1.0"), atBreak);
	}

	@Test
	public void widgetVersionSwitchesAndInterrupts() {
		BJEDemos.animEffect = 1;
		Demo.input(Demo.nav(3), "wait 50", Demo.nav(5));
		BJEDemos.main(Demo.WIDGET);
		AppWidget apps = Demo.appWidget();
		assertEquals(5, apps.lastScene);
		assertNull(apps.newApp);
		assertEquals(5, ((ButtonWidget) apps.currentApp.buts.get(0)).n);
		assertTrue(apps.currentApp.isVisible());
		// Only one application widget may stay in the window after the interrupted switch.
		assertEquals(1, Demo.window().children().stream().filter(c -> c instanceof BJEWApplication).count());
	}

	@Test
	public void stopAnimationInTheSameMillisecond() {
		BJEWApplication app = new BJEWApplication(new QWidget(), 0);
		app.startAnimation();
		// Stopping before any time has passed must still clear the flag.
		app.stopAnimation();
		assertFalse(app.animating);
	}
}
