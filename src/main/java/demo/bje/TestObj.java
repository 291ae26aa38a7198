package demo.bje;

import com.trolltech.qt.core.QDynamicPropertyChangeEvent;
import com.trolltech.qt.core.QEvent;
import com.trolltech.qt.core.QObject;
import com.trolltech.qt.gui.QBrush;
import com.trolltech.qt.gui.QColor;

/**
 * Holds a colour in the dynamic property "backgroundColor" and pushes every change of a dynamic
 * property onto whichever button it was built with.
 */
public class TestObj extends QObject
{
    BJEButton2 item1;
    ButtonWidget item2;

    public TestObj(BJEButton2 item)
    {
        // give the dynamic property an initial colour value
        setProperty("backgroundColor", QColor.black);
        this.item1 = item;
    }

    public TestObj(ButtonWidget item)
    {
        // give the dynamic property an initial colour value
        setProperty("backgroundColor", QColor.black);
        this.item2 = item;
    }

    public void clear()
    {
        // After clearing, property changes are swallowed and repaint nothing.
        item1 = null;
        item2 = null;
    }

    @Override
    public boolean event(QEvent e)
    {
        // Property changes are reported as handled; any other event goes on to QObject.event.
        if (e instanceof QDynamicPropertyChangeEvent) {
            if (this.item1 == null && this.item2 == null)
                return true;
            QDynamicPropertyChangeEvent de = (QDynamicPropertyChangeEvent) e;
            // apply the changed colour property as the item's background
            QColor col = (QColor)property(de.propertyName().toString());
            // item1 wins when both are set.
            if (item1 != null) {
                this.item1.currentBackground = new QBrush(col);
                this.item1.update(this.item1.rect);
            } else {
                this.item2.currentBackground = new QBrush(col);
                this.item2.update();
            }
        }
        return e instanceof QDynamicPropertyChangeEvent || super.event(e);
    }
}
