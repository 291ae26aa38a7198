/*
 * Turns vertical mouse drags over a black widget into scrolling of a QScrollArea, and a fast
 * release into an animated glide. While the button is held, each move records a timestamped global
 * Y and shifts the vertical scroll bar by the pointer's travel. On release, the speed over the
 * recorded moves sets the duration and distance of a property animation on the scroll bar's value.
 * A new press stops any running glide. The glide animation sits in a static field, which
 * ButtonWidget reads to see whether a glide is still running.
 */
package demo.bje;

import com.trolltech.qt.core.QByteArray;
import com.trolltech.qt.core.QEasingCurve;
import com.trolltech.qt.core.QPropertyAnimation;
import com.trolltech.qt.core.QTimeLine;
import com.trolltech.qt.gui.QColor;
import com.trolltech.qt.gui.QMouseEvent;
import com.trolltech.qt.gui.QPaintEvent;
import com.trolltech.qt.gui.QPainter;
import com.trolltech.qt.gui.QScrollArea;
import com.trolltech.qt.gui.QWidget;

import java.util.Vector;

public class BJEWidgetScene extends QWidget
{
    /**
     * Gates mouseMoveEvent: moves are recorded and applied only between a press and its release.
     */
    boolean isDragging = false;
    QScrollArea view;
    double pressPointY;
    /**
     * Raw Vector of BJEMouseEvent samples, one per move while dragging; emptied on every release.
     */
    Vector events = new Vector();
    QTimeLine timeLine;
    /**
     * Static, so it is shared by all scenes; each new flick replaces it.
     */
    static QPropertyAnimation anim;

    /**
     * Flick tuning: speed is pixels per second times speedFact, duration is |speed| /
     * durationCoeff milliseconds capped at maxDuration, and scroll is speed / scrollDistance
     * pixels; e.g. 1200 px/s gives 800 ms and 400 px.
     */
    public static double durationCoeff = 1.5;
    public static double scrollDistance = 3;
    public static int maxDuration = 2000;
    public static double speedFact = 1.2;
    
    public BJEWidgetScene(QScrollArea view)
    {
        this.view = view;
    }

    protected void paintEvent(QPaintEvent e)
    {
        QPainter painter = new QPainter(this);
        painter.setBrush(QColor.black);
        painter.drawRect(rect());
        painter.end();
    }
    
    public void mousePressEvent(QMouseEvent event)
    {
        super.mousePressEvent(event);
        isDragging = true;
        if (timeLine != null)
        {
            timeLine.stop();
        }
        if (anim != null)
        {
            anim.stop();
        }
        // Holds the last pointer Y; each move overwrites it, so on release it is the final pointer
        // position.
        pressPointY = event.globalY();
    }

    public void mouseReleaseEvent(QMouseEvent event)
    {
        isDragging = false;

        // At least two samples are needed for a measurable flick.
        if (events.size() > 1) 
        {
            // measure the flick over the last (up to) 10 recorded move events
            BJEMouseEvent bev = (events.size() > 10) ? (BJEMouseEvent)events.elementAt(events.size()-10): (BJEMouseEvent)events.firstElement();
            // Worked example: the reference sample was at y=500 100 ms ago and the pointer is now
            // at 400, so dist=-100, speed=-1000 then -1200 after speedFact, duration=800 ms,
            // scroll=-400 and the target value is current+400.
            long time = System.currentTimeMillis() - bev.when;
            double dist = (pressPointY - bev.y);
            double speed = dist / time * 1000;
            speed *= speedFact;
            int duration = (int)Math.abs(speed / durationCoeff);
            int scroll = (int)(speed / scrollDistance);
            if (duration > maxDuration) 
            {
                duration = maxDuration;
            }
            // time 0 would make speed infinite or NaN, so that case is skipped; slow drags under
            // 200 px/s just stop where they are.
            if (speed != 0 && time != 0 && Math.abs(speed) > 200)
            {
                nativeAnim(duration, scroll);
            }
        }
        // Cleared whether or not a glide started, so the next drag measures only its own moves.
        events.removeAllElements();
    }

    /**
     * Animates the scroll bar's "value" property from its current value to value-scroll; OutCirc
     * easing starts fast and slows toward the end.
     */
    private void nativeAnim(int duration, int scroll)
    {
        anim = new QPropertyAnimation(view.verticalScrollBar(), new QByteArray("value"));
        anim.setDuration(duration);
        anim.setKeyValueAt(0.0, new Integer(view.verticalScrollBar().value()));
        anim.setKeyValueAt(1.0, new Integer(view.verticalScrollBar().value() - scroll));
        anim.setEasingCurve(new QEasingCurve(QEasingCurve.Type.OutCirc));
        anim.start();
    }

    /**
     * Alternative glide driven by a QTimeLine whose progress is linear for the first half and is
     * damped more on each new tick in the second half.
     */
    private void javaAnim(int duration, int scroll)
    {
        timeLine = new QTimeLine(duration, this)
            {
                double less = 0.8;
                int lastMs = -1;
                double res;
                public double valueForTime(int ms)
                {
                    // Repeated queries for the same time return the cached result, so less shrinks
                    // only once per new tick.
                    if (ms == lastMs) return res;
                    double perc = (double)ms / duration();
                    double nres = 0.0;
                    if (perc < 0.5) 
                    {
                        nres = perc;
                    } 
                    else 
                    {
                        // decelerate progressively during the second half
                        if (lastMs != ms) 
                        {
                            less *= 0.96;
                        }
                        // E.g. after one second-half tick less=0.8*0.96=0.768, so at perc 0.75
                        // nres=0.5+0.25*0.768=0.692.
                        nres = 0.5 + ((perc - 0.5) * less);
                    }
                    // res never decreases, so the returned progress stays monotonic even as less
                    // shrinks.
                    if (nres > res) 
                    {
                        res = nres;
                    }
                    lastMs = ms;
                    return res;
                }
            };
        // Frames run from the current scroll value to the target, and each frameChanged is fed to
        // setValue.
        timeLine.setFrameRange(view.verticalScrollBar().value(), view.verticalScrollBar().value() - scroll);
        timeLine.frameChanged.connect(view.verticalScrollBar(), "setValue(int)");
        timeLine.start();
    }
    
    public void mouseMoveEvent(QMouseEvent event)
    {
        super.mouseMoveEvent(event);
        if (isDragging) 
        {
            BJEMouseEvent bev = new BJEMouseEvent();
            bev.y = event.globalY();
            bev.when = System.currentTimeMillis();
            events.add(bev);
            // The content follows the pointer: moving down 20 px lowers the scroll value by 20.
            double newPoint = view.verticalScrollBar().value() - (event.globalY() - pressPointY);
            pressPointY = event.globalY();
            // isDragging is cleared around setValue, so a mouseMoveEvent that re-enters during the
            // scroll update is neither recorded nor applied.
            isDragging = false;
            view.verticalScrollBar().setValue((int)newPoint);
            isDragging = true;
        }
    }

}
