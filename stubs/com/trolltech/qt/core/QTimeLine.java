// Stand-in for Qt Jambi's QTimeLine: runs for its duration, emitting its value and each new frame, then finished.
package com.trolltech.qt.core;

public class QTimeLine extends QObject {
	public final Signal1<Integer> frameChanged = new Signal1<>();
	public final Signal1<Double> valueChanged = new Signal1<>();
	public final Signal0 finished;
	private final int duration;
	private int startFrame, endFrame, frame;

	private final QAbstractAnimation clock = new QAbstractAnimation(this) {
		public int duration() {
			return duration;
		}

		protected void updateCurrentTime(int ms) {
			double value = valueForTime(ms);
			valueChanged.emit(value);
			int next = startFrame + (int) ((endFrame - startFrame) * value);
			if (next != frame)
				frameChanged.emit(frame = next);
		}
	};

	public QTimeLine(int duration) {
		this(duration, null);
	}

	public QTimeLine(int duration, QObject parent) {
		super(parent);
		this.duration = duration;
		finished = clock.finished;
	}

	public int duration() {
		return duration;
	}

	public void setFrameRange(int startFrame, int endFrame) {
		this.startFrame = startFrame;
		this.endFrame = endFrame;
	}

	public double valueForTime(int ms) {
		// Linear in this stub; Qt's QTimeLine eases in and out by default.
		return duration > 0 ? (double) ms / duration : 1;
	}

	public void start() {
		frame = startFrame;
		clock.start();
	}

	public void stop() {
		clock.stop();
	}
}
