/*
 * A widget page of sixteen ButtonWidgets in two columns of eight that counts its own paints
 * between startAnimation and stopAnimation to print frames per second. destroyApp disposes each
 * button and its helper object.
 */
package demo.bje;

import com.trolltech.qt.gui.QPaintEvent;
import com.trolltech.qt.gui.QWidget;

import java.util.Vector;

public class BJEWApplication extends QWidget {

	Vector buts = new Vector();

	public boolean animating = false;

	public BJEWApplication(QWidget parent, int n) {
		super(parent);
		// Rows are 55 px apart from y = 10, and the right column at x = 231 is numbered one higher
		// than the left.
		for (int i = 0; i < 8; i++) {
			ButtonWidget but = new ButtonWidget("hello " + n, n + i, this, null);
			but.setGeometry(20, 10 + 55 * i, 191, 49);
			buts.add(but);
			but = new ButtonWidget("hello " + n, n + i + 1, this, null);
			but.setGeometry(231, 10 + 55 * i, 191, 49);
			buts.add(but);

		}

	}

	public void destroyApp() {
		for (int i = 0; i < buts.size(); i++) {
			ButtonWidget but = (ButtonWidget) buts.elementAt(i);
			but.aWidget = null;
			but.qobj.clear();
			but.qobj.dispose();
			but.qobj = null;
			but.dispose();

		}
		buts.removeAllElements();
	}

	long t0;

	public void startAnimation() {
		t0 = System.currentTimeMillis();
		animating = true;
		paints = 0;
	}

	public void stopAnimation() {
		long t = System.currentTimeMillis() - t0;
		// Zero elapsed time becomes 1 ms to avoid dividing by zero; 30 paints in 500 ms prints 60.
		if (t==0) t++;
		System.out.println("Animation " + this + " FPS:" + 1000 * paints / t + " / frames="+paints+" for time "+t+" ms.");

		animating = false;
		paints = 0;
		
	}

	int paints = 0;
	protected void paintEvent(QPaintEvent e) {
		if (animating)
			paints++;
	}
}
