/*
 * Scrolls a graphics view by dragging and continues with a fling when the drag ends fast. A press
 * stops any running scroll and records the pointer's screen y. Each move stores a timestamped
 * sample and shifts the vertical scroll bar by the pointer delta. A release estimates speed from
 * the samples and animates the scroll bar, keeping the fling in a static field that BJEButton2
 * checks before opening an application.
 */
package demo.bje;

import com.trolltech.qt.core.QByteArray;
import com.trolltech.qt.core.QEasingCurve;
import com.trolltech.qt.core.QPropertyAnimation;
import com.trolltech.qt.core.QTimeLine;
import com.trolltech.qt.gui.QGraphicsScene;
import com.trolltech.qt.gui.QGraphicsSceneMouseEvent;
import com.trolltech.qt.gui.QGraphicsView;

import java.util.Vector;

public class BJEGraphicsScene extends QGraphicsScene {

	boolean isDragging = false;

	QGraphicsView view;
	double pressPointY;

	Vector events = new Vector();

	QTimeLine timeLine;

	static QPropertyAnimation anim;

	public static double durationCoeff = 1.5;
	public static double scrollDistance = 3;
	public static int maxDuration = 2000;
	public static double speedFact = 1.2;

	public BJEGraphicsScene(QGraphicsView view) {
		this.view = view;
	}

	public void mousePressEvent(QGraphicsSceneMouseEvent event) {
		super.mousePressEvent(event);
		isDragging = true;
		if (timeLine != null)
			timeLine.stop();

		if (anim != null)
			anim.stop();

		pressPointY = event.screenPos().y();
	}

	public void mouseReleaseEvent(QGraphicsSceneMouseEvent event) {
		isDragging = false;

		if (events.size() > 1) {
			// Speed is measured over at most the last ten samples, so a slow start does not damp a
			// fast finish.
			BJEMouseEvent bev = events.size() > 10 ? (BJEMouseEvent) events
					.elementAt(events.size() - 10) : (BJEMouseEvent) events
					.firstElement();

			long time = System.currentTimeMillis() - bev.when;
			double dist = pressPointY - bev.y;

			// Gives pixels per second from the sample to the last pointer position. A pointer
			// moving from y 400 to 340 in 100 ms gives -600, times 1.2 is -720. That makes the
			// duration 480 ms and the scroll -240, which raises the scroll value by 240.
			double speed = dist / time * 1000;
			speed *= speedFact;

			int duration = (int) Math.abs(speed / durationCoeff);
			int scroll = (int) (speed / scrollDistance);

			if (duration > maxDuration)
				duration = maxDuration;

			// Releases slower than 200 px/s, and releases with zero elapsed time, end without a
			// fling.
			if (speed != 0 && time != 0 && Math.abs(speed) > 200) {
				nativeAnim(duration, scroll);
			}
		}
		events.removeAllElements();
		super.mouseReleaseEvent(event);
	}

	private void nativeAnim(int duration, int scroll) {
		anim = new QPropertyAnimation(view.verticalScrollBar(), new QByteArray(
				"value"));

		anim.setDuration(duration);
		anim.setKeyValueAt(0., new Integer(view.verticalScrollBar().value()));
		anim.setKeyValueAt(1., new Integer(view.verticalScrollBar().value()
				- scroll));

		anim.setEasingCurve(new QEasingCurve(QEasingCurve.Type.OutCirc));

		anim.start();
	}

	private void javaAnim(int duration, int scroll) {
		timeLine = new QTimeLine(duration, this) {

			double less = .8;
			int lastMs = -1;
			double res;

			// Progress runs linearly for the first half; after that the remainder is scaled by a
			// factor that shrinks 4% for each new time. res never decreases, so the scroll never
			// reverses.
			public double valueForTime(int ms) {
				if (ms == lastMs)
					return res;

				double perc = (double) ms / duration();
				double nres = 0;
				if (perc < .5)
					nres = perc;
				else {
					if (lastMs != ms)
						less *= .96;
					nres = .5 + ((perc - .5) * less);
				}

				if (nres > res)
					res = nres;
				lastMs = ms;
				return res;
			}
		};

		timeLine.setFrameRange(view.verticalScrollBar().value(), view
				.verticalScrollBar().value()
				- scroll);
		timeLine.frameChanged.connect(view.verticalScrollBar(), "setValue(int)");
		timeLine.start();
	}

	public void mouseMoveEvent(QGraphicsSceneMouseEvent event) {
		if (isDragging) {
			BJEMouseEvent bev = new BJEMouseEvent();
			bev.y = event.screenPos().y();
			bev.when = System.currentTimeMillis();
			events.add(bev);

			// Dragging down lowers the scroll value by the same number of pixels, so the content
			// follows the pointer.
			double newPoint = view.verticalScrollBar().value()
					- (event.screenPos().y() - pressPointY);
			pressPointY = event.screenPos().y();

			// isDragging is off during setValue, so any move event raised inside that call is not
			// recorded.
			isDragging = false;
			view.verticalScrollBar().setValue((int) newPoint);
			isDragging = true;
		}
	}

	boolean consume = false;

}
