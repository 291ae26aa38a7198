/*
 * A 10x10 dot that prints its item position on each mouse move; x and y only place the ellipse, so
 * the position starts at 0,0.
 */
package demo.bje;

import com.trolltech.qt.gui.QGraphicsEllipseItem;
import com.trolltech.qt.gui.QGraphicsSceneMouseEvent;

public class BJEDot extends QGraphicsEllipseItem {
	public BJEDot(int x, int y) {
		super(x,y,10,10);
	}

	public void mouseMoveEvent(QGraphicsSceneMouseEvent event) {
		super.mouseMoveEvent(event);
		System.out.println("X="+x()+" Y="+y());
	}
}
