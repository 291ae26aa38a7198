// Stand-in for Qt Jambi's Qt: the enums that the program names.
package com.trolltech.qt.core;

public interface Qt {
	enum AlignmentFlag {
		AlignLeft(0x1), AlignRight(0x2), AlignHCenter(0x4), AlignTop(0x20), AlignVCenter(0x80);

		private final int value;

		AlignmentFlag(int value) {
			this.value = value;
		}

		public int value() {
			return value;
		}
	}

	enum ScrollBarPolicy { ScrollBarAlwaysOff }

	enum ContextMenuPolicy { CustomContextMenu }

	enum MouseButton { LeftButton, RightButton }

	enum WindowType { Dialog, FramelessWindowHint }

	enum WidgetAttribute { WA_NativeWindow }
}
