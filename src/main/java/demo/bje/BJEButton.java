/*
 * A 191 by 49 rectangle button with centred white text and a line along its top edge. A press
 * starts a fade of the background from (10, 27, 80) to the pressed colour (58, 84, 133), and a
 * release fades it back. Each fade is stepped by the Listener, a QObject that QTimer.singleShot
 * can call. The Listener reschedules itself until the steps run out, then sets the final brush.
 * The press fade hides the top line and the release fade shows it again.
 */
package demo.bje;

import com.trolltech.qt.core.QObject;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QTimer;
import com.trolltech.qt.gui.QBrush;
import com.trolltech.qt.gui.QColor;
import com.trolltech.qt.gui.QFont;
import com.trolltech.qt.gui.QGraphicsLineItem;
import com.trolltech.qt.gui.QGraphicsRectItem;
import com.trolltech.qt.gui.QGraphicsSceneMouseEvent;
import com.trolltech.qt.gui.QGraphicsTextItem;
import com.trolltech.qt.gui.QLinearGradient;
import com.trolltech.qt.gui.QPen;

public class BJEButton extends QGraphicsRectItem {
	
	QGraphicsLineItem funcLine;
	
	static QColor defBackColor = new QColor(11, 31, 92);
	static QColor pressedBackColor = new QColor(58, 84, 133);
	
	static QBrush defBackground;
	static QBrush pressedBackground;
	static QPen linePen; 
	
	static {
		
		// The gradient spans y = 1 to 49 to cover the button's height.
		QLinearGradient linearGrad = 
			new QLinearGradient(new QPointF(0, 1), new QPointF(0, 49));
		linearGrad.setColorAt(0, new QColor(8,22,64));
		linearGrad.setColorAt(1, defBackColor);
		
		defBackground = new QBrush(linearGrad);
		pressedBackground = new QBrush(pressedBackColor);
		linePen = new QPen(new QColor(3, 36, 99));
	}
	
	public BJEButton(String t) {
		super(0, 0, 191, 49);
		
		// This top line is hidden during a press and shown again when the release fade ends.
		funcLine = new QGraphicsLineItem(0, 0, 190, 0, this);
		funcLine.setPen(linePen);
		
		setBrush(defBackground);
		setPen(QPen.NoPen);
		
		QGraphicsTextItem textItem = new QGraphicsTextItem(this);
		
		textItem.setDefaultTextColor(QColor.white);
		
		QFont f = textItem.font();
		f.setPixelSize(18);
		
		// Together with the 191-pixel text width, the center tag centres the label across the
		// button.
		textItem.setHtml("<center>" + t);
		
		
		textItem.setFont(f);
		textItem.setPos(0, 8);
		textItem.setTextWidth(191);
		
	}

	double steps = 50;
	int time = 500;
	int delayTime;
	int rHighlight = 58;
	int rNorm = 10;
	double curR;
	int gHighlight = 84;
	int gNorm = 27;
	double curG;
	int bHighlight = 133;
	int bNorm = 80;
	double curB;
	
	int curStep = 0;
	int dir = 0;
	
	Listener l = new Listener(this);
	
	class Listener extends QObject {
	    QGraphicsRectItem o;
	    
	    public Listener(QGraphicsRectItem oo) {
			o = oo;
		}
	    
	    // one step of the colour fade, rescheduled until all steps are done
	    void tick() {
	    	// tick is first called with curStep 1 and stops once it passes 50, so each fade takes
	    	// 50 ticks.
	    	o.setBrush(new QBrush(new QColor((int)curR, (int)curG, (int)curB)));
	    	curStep++;
	    	if (curStep > steps) {
				if (dir == -1) {
					funcLine.setVisible(true);
					o.setBrush(defBackground);
				}
				else o.setBrush(pressedBackground);
	    		return;
	    	}
	    	calcColorsForNextStep();
	        QTimer.singleShot(delayTime, this, "tick()"); 
	    }
	}
	
	void calcColorsForNextStep() {
	    // Each channel moves by its range divided by the step count, times the direction. Red, for
	    // example, moves 48 / 50 = 0.96 per tick.
	    curR += Math.abs(rHighlight - rNorm) / steps * dir;
	    curG += Math.abs(gHighlight - gNorm) / steps * dir;
	    curB += Math.abs(bHighlight - bNorm) / steps * dir;
	}
	
	@Override
	public void mousePressEvent(QGraphicsSceneMouseEvent event) {
		funcLine.setVisible(false);
		curStep = 1;
		curR = rNorm; curG = gNorm; curB = bNorm;
		dir = 1;
		calcColorsForNextStep();
		// The delay is 500 / 150, cut to 3 ms, so the press fade lasts about 150 ms.
		delayTime = (int)(time / (steps * 3));
	    QTimer.singleShot(delayTime, l, "tick()");
	}
	
	@Override
	public void mouseReleaseEvent(QGraphicsSceneMouseEvent event) {
		curStep = 1;
		curR = rHighlight; curG = gHighlight; curB = bHighlight;
		dir = -1;
		calcColorsForNextStep();
		// The delay is 500 / 50 = 10 ms, so the release fade lasts about 500 ms.
		delayTime = (int)(time / steps);
	    QTimer.singleShot(delayTime, l, "tick()");
	}
	
	
}
