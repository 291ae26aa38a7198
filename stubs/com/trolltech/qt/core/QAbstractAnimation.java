// Stand-in for Qt Jambi's QAbstractAnimation: runs in real time on the event loop for its duration, then emits finished.
package com.trolltech.qt.core;

public abstract class QAbstractAnimation extends QObject {
	public enum State { Stopped, Running }

	public final Signal0 finished = new Signal0();
	private State state = State.Stopped;
	private long startTime;
	private final Runnable ticker = this::tick;

	protected QAbstractAnimation(QObject parent) {
		super(parent);
	}

	public abstract int duration();

	/** Sets the value for the time since the start, in ms. */
	protected abstract void updateCurrentTime(int ms);

	public State state() {
		return state;
	}

	public void start() {
		// Restarts a running animation from 0, unlike Qt, which then does nothing.
		stop();
		state = State.Running;
		startTime = System.currentTimeMillis();
		QCoreApplication.running.add(ticker);
		updateCurrentTime(0);
	}

	/** Stops without emitting finished. */
	public void stop() {
		state = State.Stopped;
		QCoreApplication.running.remove(ticker);
	}

	private void tick() {
		if (state != State.Running)
			return;
		int ms = (int) Math.min(System.currentTimeMillis() - startTime, duration());
		updateCurrentTime(ms);
		if (state == State.Running && ms >= duration()) {
			stop();
			finished.emit();
		}
	}

	public void dispose() {
		stop();
		super.dispose();
	}
}
