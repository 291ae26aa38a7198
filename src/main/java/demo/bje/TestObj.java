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
    BJEButton2 graphicsButton;
    ButtonWidget widgetButton;

    public TestObj(BJEButton2 item)
    {
        // give the dynamic property an initial colour value
        setProperty("backgroundColor", QColor.black);
        this.graphicsButton = item;
    }

    public TestObj(ButtonWidget item)
    {
        // give the dynamic property an initial colour value
        setProperty("backgroundColor", QColor.black);
        this.widgetButton = item;
    }

    public void clear()
    {
        // After clearing, property changes are swallowed and repaint nothing.
        graphicsButton = null;
        widgetButton = null;
    }

    @Override
    public boolean event(QEvent e)
    {
        // Property changes are reported as handled; any other event goes on to QObject.event.
        if (e instanceof QDynamicPropertyChangeEvent) {
            if (this.graphicsButton == null && this.widgetButton == null)
                return true;
            QDynamicPropertyChangeEvent de = (QDynamicPropertyChangeEvent) e;
            // apply the changed colour property as the item's background
            QColor col = (QColor)property(de.propertyName().toString());
            // graphicsButton wins when both are set.
            if (graphicsButton != null) {
                this.graphicsButton.currentBackground = new QBrush(col);
                this.graphicsButton.update(this.graphicsButton.rect);
            } else {
                this.widgetButton.currentBackground = new QBrush(col);
                this.widgetButton.update();
            }
        }
        return e instanceof QDynamicPropertyChangeEvent || super.event(e);
    }
}
