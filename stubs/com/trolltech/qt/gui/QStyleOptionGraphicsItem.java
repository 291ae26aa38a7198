// Stand-in for Qt Jambi's QStyleOptionGraphicsItem: the paint option handed to paint().
package com.trolltech.qt.gui;

public class QStyleOptionGraphicsItem {
}
