// Stand-in for Qt Jambi's QCoreApplication: one thread's event loop, which runs what is posted and ticks what runs in real time.
package com.trolltech.qt.core;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;

public class QCoreApplication extends QObject {
	/** The animations, timelines and timers that run; each is ticked about every 16 ms. */
	static final List<Runnable> running = new ArrayList<>();
	protected static final LinkedBlockingQueue<Runnable> posted = new LinkedBlockingQueue<>();
	protected static boolean inputEnded = true;
	/** Runs after each turn of the loop; QApplication paints there. */
	protected static Runnable afterTurn = () -> {
	};
	private static boolean exitRequested;

	public static void setApplicationName(String name) {
	}

	/** Runs the loop until exit(), or until the input has ended and nothing runs. */
	public static int exec() {
		// Returns on its own once idle, unlike Qt, whose loop runs until exit().
		processEvents(() -> inputEnded && running.isEmpty() && posted.isEmpty());
		exitRequested = false;
		return 0;
	}

	public static void exit() {
		exitRequested = true;
	}

	protected static void processEvents(BooleanSupplier done) {
		while (!exitRequested && !done.getAsBoolean()) {
			try {
				Runnable event = posted.poll(16, TimeUnit.MILLISECONDS);
				if (event != null)
					event.run();
			} catch (InterruptedException e) {
				return;
			}
			for (Runnable tick : new ArrayList<>(running))
				tick.run();
			afterTurn.run();
		}
	}
}
