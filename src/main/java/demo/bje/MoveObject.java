package demo.bje;

import com.trolltech.qt.core.QDynamicPropertyChangeEvent;
import com.trolltech.qt.core.QEvent;
import com.trolltech.qt.core.QObject;
import com.trolltech.qt.core.QPointF;

public class MoveObject extends QObject
{
    BJEApplication app;

    public MoveObject(BJEApplication app)
    {
        // "pos" is a dynamic property, so changes to it arrive as QDynamicPropertyChangeEvent in
        // event().
        setProperty("pos", new QPointF(0, 0));
        this.app = app;
    }

    public boolean event(QEvent e)
    {
        // forward dynamic property changes as position updates
        if (app != null && e instanceof QDynamicPropertyChangeEvent)
        {
            QDynamicPropertyChangeEvent de = (QDynamicPropertyChangeEvent) e;
            QPointF pos = (QPointF) property(de.propertyName().toString());
            app.setPos(pos);            
        }
        // Property changes are reported as handled; any other event goes on to QObject.event.
        return e instanceof QDynamicPropertyChangeEvent || super.event(e);
    }

    /**
     * Clearing app stops further position forwarding while the object may still receive property
     * changes.
     */
    public void clear()
    {
        app = null;
    }

}
