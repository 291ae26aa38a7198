/*
 * Paints a fixed 191×49 button with a gradient background, a watermark image and a centred label.
 * In extended mode it also paints a coloured headline strip, its number and two status icons.
 * Pressing and releasing run animations on the "backgroundColor" property of a helper object,
 * between the default and pressed colours. A release opens application n through the AppWidget
 * when no scroll glide is running; otherwise it fades back. Every release then triggers all
 * QActions added to the button. Extended mode is on when there is no AppWidget or the
 * always.extended system property is true.
 */
package demo.bje;

import com.trolltech.qt.core.QAbstractAnimation;
import com.trolltech.qt.core.QByteArray;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QPropertyAnimation;
import com.trolltech.qt.core.QRectF;
import com.trolltech.qt.core.Qt;
import com.trolltech.qt.gui.QAction;
import com.trolltech.qt.gui.QBrush;
import com.trolltech.qt.gui.QColor;
import com.trolltech.qt.gui.QFont;
import com.trolltech.qt.gui.QImage;
import com.trolltech.qt.gui.QLine;
import com.trolltech.qt.gui.QLinearGradient;
import com.trolltech.qt.gui.QMouseEvent;
import com.trolltech.qt.gui.QPaintEvent;
import com.trolltech.qt.gui.QPainter;
import com.trolltech.qt.gui.QPen;
import com.trolltech.qt.gui.QWidget;

import java.util.List;

public class ButtonWidget extends QWidget
{
    String text;
    /**
     * Endpoints of the press and release colour animations; defBackColor is also the bottom stop
     * of the default gradient.
     */
    static QColor defBackColor = new QColor(11, 31, 92);
    static QColor pressedBackColor = new QColor(58, 84, 133);
    static QBrush defBackground;
    static QBrush pressedBackground;
    static QPen linePen;
    /**
     * Painting area matching the 191×49 button size; lineRect is the top highlight line and hRect
     * the 5 px headline strip.
     */
    static QRectF rect = new QRectF(0.0, 0.0, 191.0, 49.0);
    static QLine lineRect = new QLine(0, 0, 190, 0);
    static QRectF hRect = new QRectF(0.0, 0.0, 192, 5.0);

    QBrush currentBackground;
    QPropertyAnimation anim;
    TestObj qobj;
    QImage watermark;
    QImage status1;
    QImage status2;
    AppWidget aWidget;
    boolean isPressed = false;
    int n;

    
    boolean extended = false;
    /**
     * Boolean.getBoolean is true only when the system property equals "true", ignoring case; it is
     * read once when the class loads.
     */
    static boolean alwaysExtended = Boolean.getBoolean("always.extended");
    
    public ButtonWidget(String text, int n, QWidget parent, AppWidget aWidget)
    {
        super(parent);
        extended = alwaysExtended || aWidget == null;
        this.text = text;
        // defBackground is already built because the static initialiser finishes before any
        // constructor runs.
        currentBackground = defBackground;
        qobj = new TestObj(this);
        this.n = n;
        // Image names cycle through eleven indices by n % 11; Java's % keeps the sign, so n=-1
        // asks for "-1.png".
        watermark = new QImage("classpath:demo/bje/" + (n % 11) + ".png");
        if (extended)
        {
            status1 = new QImage("classpath:demo/bje/a" + (n % 11) + ".png");
            // The second status icon uses the next index, wrapping from 10 to 0.
            status2 = new QImage("classpath:demo/bje/a" + ((n + 1) % 11) + ".png");
        }
        this.aWidget = aWidget;
    }

    protected void paintEvent(QPaintEvent e)
    {
        // The "paint" system property is checked on every paint, so logging can be switched on
        // without restarting.
        if (Boolean.getBoolean("paint"))
        {
            System.out.println("ButtonWidget[" + text + " " + n+"].paint("+e.rect()+")");
        }
        QPainter painter = new QPainter(this);
        painter.setBrush(currentBackground);
        painter.drawRect(rect);

        // The top highlight line is drawn only in the unpressed state.
        if (!isPressed)
        {
            painter.setPen(linePen);
            painter.drawLine(lineRect);
        }
        painter.setPen(QColor.white);
        QFont font = painter.font();
        font.setPixelSize(18);
        painter.setFont(font);
        // The watermark goes over the background and under the label text.
        painter.drawImage(0, 0, watermark);
        painter.drawText(rect,
                Qt.AlignmentFlag.AlignVCenter.value() | Qt.AlignmentFlag.AlignHCenter.value(),
                text);
        if (extended)
        {
            QColor headline = null;
            switch (n % 3)
            {
                case 0: headline = QColor.yellow; break;
                case 1: headline = QColor.darkRed; break;
                case 2: headline = QColor.gray; break;
            }
            painter.fillRect(hRect, new QBrush(headline));
            // The corner texts use the same rect but smaller 10 px text, aligned top-left and
            // top-right.
            font.setPixelSize(10);
            painter.setFont(font);
            painter.drawText(rect,
                    Qt.AlignmentFlag.AlignLeft.value() | Qt.AlignmentFlag.AlignTop.value(),
                    "headline " + n);
            painter.drawText(rect,
                    Qt.AlignmentFlag.AlignRight.value() | Qt.AlignmentFlag.AlignTop.value(),
                    "" + n);
            // Status icons sit at x 130 and 160, near the right edge of the 191 px button.
            painter.drawImage(130, 0, status1);
            painter.drawImage(160, 0, status2);
        }
        painter.end();
    }


    /**
     * Runs after defBackColor is set, since static initialisers run in textual order; the gradient
     * goes from a darker shade at y=1 to defBackColor at y=49.
     */
    static
    {
        QLinearGradient linearGrad = new QLinearGradient(new QPointF(0.0, 1.0), new QPointF(0.0, 49.0));
        linearGrad.setColorAt(0.0, new QColor(8, 22, 64));
        linearGrad.setColorAt(1.0, defBackColor);
        defBackground = new QBrush(linearGrad);
        pressedBackground = new QBrush(pressedBackColor);
        linePen = new QPen(new QColor(3, 36, 99));
    }

    public void mousePressEvent(QMouseEvent event)
    {
        super.mousePressEvent(event);
        // Any running colour animation is stopped before a new one replaces it.
        if (anim != null) anim.stop();
        isPressed = true;
        update();
        anim = new QPropertyAnimation(qobj, new QByteArray("backgroundColor"));
        // The press fade takes half of time, i.e. 150 ms; time is an instance field, so it is
        // already set when events arrive.
        anim.setDuration(time/2);
        anim.setKeyValueAt(0.0, defBackColor);
        anim.setKeyValueAt(1.0, pressedBackColor);
        anim.start();
    }

    int time = 300;

    public void mouseReleaseEvent(QMouseEvent event)
    {
        super.mouseReleaseEvent(event);
        if (anim != null) anim.stop();
        isPressed = false;
        update();
        boolean showApp = false;
        // n == -1 marks a button with no application to open.
        if (aWidget != null && n != -1)
        {
            // only open the application when no scroll animation is running
            if (BJEWidgetScene.anim != null)
            {
                if (BJEWidgetScene.anim.state() == QAbstractAnimation.State.Stopped)
                {
                    aWidget.showApplication(n);
                    showApp = true;
                }
            }
            else
            {
                aWidget.showApplication(n);
                showApp = true;
            }
        }
        // After opening an application, the background snaps straight back to default with no
        // fade.
        if (showApp)
        {
            currentBackground = defBackground;
            update();
        }
        else
        {
            anim = new QPropertyAnimation(qobj, new QByteArray("backgroundColor"));
            anim.setDuration(time);
            anim.setKeyValueAt(0.0, pressedBackColor);
            anim.setKeyValueAt(1.0, defBackColor);
            anim.start();
            // animFinished restores the default brush once the 300 ms fade-out ends.
            anim.finished.connect(this, "animFinished()");
        }
        // Actions fire on every release, whether or not an application opened; MPlayer relies on
        // this for its Play and Stop buttons.
        for (QAction action : actions())
        {
                System.out.println("[button@"+this+"] triggering an action : " + action);
                action.trigger();

        }
    }

    public void animFinished()
    {
        currentBackground = defBackground;
        update();
    }

}
