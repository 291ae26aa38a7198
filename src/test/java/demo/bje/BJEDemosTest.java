package demo.bje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.trolltech.qt.gui.QWidget;

import org.junit.Before;
import org.junit.Test;

public class BJEDemosTest {

	@Before
	public void defaultEffect() {
		BJEDemos.animEffect = 2;
	}

	@Test
	public void startBuildsNavigationAndShowsApplicationZero() {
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
		assertEquals(1 + 4, apps.items().size());
		assertEquals(0, apps.currentApp.x(), 0);
		assertEquals(20, apps.currentApp.y(), 0);
		assertEquals(1, apps.currentApp.scale(), 0);
	}

	/** Effect 1 fades the outgoing application on an animation of its own, 2 runs a property animation, 5 a timeline, 6 a timeline in two phases. */
	@Test
	public void tapSwitchesOnceTheAnimationEnds() {
		for (int effect : new int[] { 1, 2, 5, 6 }) {
			BJEDemos.animEffect = effect;
			Demo.input(Demo.nav(3));
			BJEDemos.main(Demo.GRAPHICS);
			assertShown(3);
		}
	}

	@Test
	public void tapDuringSwitchKeepsTheLaterApplication() {
		for (int effect : new int[] { 3, 4 }) {
			BJEDemos.animEffect = effect;
			Demo.input(Demo.nav(3), "wait 100", Demo.nav(5));
			BJEDemos.main(Demo.GRAPHICS);
			assertShown(5);
		}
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
		assertEquals(1, Demo.window().children().stream().filter(c -> c instanceof BJEWApplication).count());
	}

	@Test
	public void stopAnimationInTheSameMillisecond() {
		BJEWApplication app = new BJEWApplication(new QWidget(), 0);
		app.startAnimation();
		app.stopAnimation();
		assertFalse(app.animating);
	}
}
