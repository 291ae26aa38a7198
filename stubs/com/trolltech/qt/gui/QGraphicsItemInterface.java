// Stand-in for Qt Jambi's QGraphicsItemInterface: what a graphics item is to its callers.
package com.trolltech.qt.gui;

public interface QGraphicsItemInterface {
}
