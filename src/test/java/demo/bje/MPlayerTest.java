/*
 * Runs MPlayer alone and inside BJEDemos with the program set to a shell script from the test
 * resources, then checks the lines in the log beside that script. The @Before resets the program,
 * arguments, URL and effect and deletes the log, so each test sees only its own lines.
 */
package demo.bje;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.trolltech.qt.gui.QApplication;
import com.trolltech.qt.gui.QWidget;

import java.io.File;
import java.lang.reflect.Field;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.List;

import org.junit.Before;
import org.junit.Test;

public class MPlayerTest {
	File log;

	@Before
	public void fakeMplayer() throws Exception {
		File script = new File(getClass().getResource("fake-mplayer.sh").toURI());
		log = new File(script.getPath() + ".log");
		log.delete();
		MPlayer.mplayer_exe = "sh " + script.getPath();
		MPlayer.mplayer_args = "-vo null";
		MPlayer.play_url = "file:///tmp/clip.avi";
		BJEDemos.animEffect = 2;
	}

	/**
	 * Searches from the newest window back; with no MPlayer window the index falls below zero and
	 * get throws.
	 */
	static MPlayer player() {
		List<QWidget> windows = QApplication.topLevelWidgets();
		for (int i = windows.size() - 1;; i--)
			if (windows.get(i) instanceof MPlayer)
				return (MPlayer) windows.get(i);
	}

	String started(MPlayer p) {
		return "args -vo null -slave file:///tmp/clip.avi -wid 0x" + Long.toHexString(p.nativeWin.winId());
	}

	static final String PAUSE = "press 650 100 right\nrelease 650 100 right\n" + Demo.tap(660, 130);
	static final String PLAY = Demo.tap(50, 30), STOP = Demo.tap(300, 30);

	@Test
	public void playPauseAndStop() throws Exception {
		Demo.input(PLAY, "wait 200", PAUSE);
		MPlayer.main(new String[0]);
		MPlayer p = player();
		assertTrue(p.paused);
		assertFalse(p.nativeWin.isVisible());

		// The first exec ended when its input ran out, so new input and a second exec carry on
		// with the same player; the two PAUSE taps then leave paused false.
		Demo.input(PAUSE, STOP);
		QApplication.exec();
		assertEquals(Arrays.asList(started(p), "pause", "pause", "quit"), Files.readAllLines(log.toPath()));
		assertFalse(p.paused);
		assertFalse(p.nativeWin.isVisible());
	}

	/** The dialog is modal: Stop, tapped while it is open, does nothing; after OK, Play starts mplayer again. */
	@Test
	public void playWhileRunningWaitsForTheDialog() throws Exception {
		String play = Demo.tap(300, 30);
		Demo.input(Demo.nav(1), "wait 600", play, "wait 200", play, "wait 200", Demo.tap(500, 30), "wait 200", Demo.tap(100, 90), "wait 200");
		BJEDemos.main(Demo.GRAPHICS);
		assertEquals(1, Demo.apps().lastScene);
		List<String> lines = Files.readAllLines(log.toPath());
		// The whole log must be one start line written twice.
		assertEquals(Arrays.asList(lines.get(0), lines.get(0)), lines);
		assertTrue(lines.get(0).startsWith("args "));
	}

	@Test
	public void programThatCannotStartLeavesNoProcess() throws Exception {
		MPlayer.mplayer_exe = "/nonexistent/mplayer";
		Demo.input(PLAY);
		MPlayer.main(new String[0]);
		// The field is private, hence reflection.
		Field process = MPlayer.class.getDeclaredField("mplayerProcess");
		process.setAccessible(true);
		assertNull(process.get(player()));
	}

	@Test
	public void leavingThePlayerApplicationStopsIt() throws Exception {
		Demo.input(Demo.nav(1), "wait 100", Demo.tap(300, 30), "wait 700", Demo.nav(3));
		BJEDemos.main(Demo.GRAPHICS);
		assertEquals(3, Demo.apps().lastScene);
		List<String> lines = Files.readAllLines(log.toPath());
		// Split, the start line is args, -vo, null, -slave, URL, -wid, id, so indexes 3 to 5 skip
		// the two words of mplayer_args and the window id.
		assertEquals(Arrays.asList("-slave", "file:///tmp/clip.avi", "-wid"), Arrays.asList(lines.get(0).split(" ")).subList(3, 6));
		assertEquals("quit", lines.get(1));
	}
}
