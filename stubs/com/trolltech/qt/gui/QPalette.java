// Stand-in for Qt Jambi's QPalette: the colour role that the program names.
package com.trolltech.qt.gui;

public class QPalette {
	public enum ColorRole { Shadow }
}
