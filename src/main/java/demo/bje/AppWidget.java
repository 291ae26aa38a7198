/*
 * Plays the same kind of switch as the scene version, but between child widgets of parent, placed
 * at (232, 20) with a size of 569 by 480. showApplication creates a BJEWApplication and lets
 * opacityAnim, blurAnim or moveAnim fill anim. When anim finishes, animFinished destroys the old
 * widget and makes the new one current. The blur effect runs in two phases. First the old widget
 * blurs out while the new one stays hidden. Then animFinished shows the new one and unblurs it
 * with animCur.
 */
package demo.bje;

import com.trolltech.qt.core.QByteArray;
import com.trolltech.qt.core.QEasingCurve;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QPropertyAnimation;
import com.trolltech.qt.gui.QGraphicsBlurEffect;
import com.trolltech.qt.gui.QGraphicsEffect;
import com.trolltech.qt.gui.QGraphicsOpacityEffect;
import com.trolltech.qt.gui.QWidget;

/**
 * The class knows how to make an animation of 
 * a switch between two child-widget applications
 */
public class AppWidget {

	/**
	 * It is called from showApplication only while anim is set, that is during a switch, when
	 * newApp exists. The current widget is left as it is.
	 */
	public void animBreak() {
		
		if (currentApp != null) {
			currentApp.stopAnimation();
		}

                newApp.stopAnimation();

		newApp.setGraphicsEffect(null);
		anim = null;
		// destroyApp runs before dispose, and the widget is then dropped so that animFinished
		// cannot use it.
		newApp.destroyApp();
		newApp.dispose();
		newApp = null;
                System.out.println("Animation interrupted on " + (System.currentTimeMillis() - animStart) + " ms");
	}

	public void animFinished() {
		
		System.out.println("#1");
		
                newApp.stopAnimation();

		if (currentApp != null) {
                    currentApp.stopAnimation();
		}

		anim.dispose();
		anim = null;

		// With blur, the effect sat on the old widget and newApp has none yet. A fresh effect is
		// set below.
		if (BJEDemos.animEffect != 2) {
			newApp.setGraphicsEffect(null);		
		}
		
		currentApp.destroyApp();
		currentApp.dispose();
		currentApp = null;

		currentApp = newApp;
		newApp = null;
                System.out.println("Animation finished for " + (System.currentTimeMillis() - animStart) + " ms");
                
		// the blur effect shows the new application only now and unblurs it
		if (BJEDemos.animEffect == 2) {
			currentApp.show();
			
	    	// The radius goes from 5 to 0 over duration. Its finished signal is not connected, so
	    	// the effect remains on the widget at radius 0.
	    	QGraphicsBlurEffect gfxCur = new QGraphicsBlurEffect();
		    animCur = new QPropertyAnimation(gfxCur, new QByteArray("blurRadius"));
		    animCur.setDuration(duration);
		    animCur.setKeyValueAt(1.0, Double.valueOf(0.0));
		    animCur.setKeyValueAt(0.0, Double.valueOf(5.0));
		    
		    currentApp.setGraphicsEffect(gfxCur);
		    animCur.start();
		}
	    
	}

	BJEWApplication currentApp;
	BJEWApplication newApp;
	QPropertyAnimation anim;
	QPropertyAnimation animCur;
	static int opaque = Integer.getInteger("opacity", -1);
	/**
	 * Default of 200 ms here, shorter than the 500 ms used in the scene version.
	 */
	static int duration = Integer.getInteger("duration", 200);
	
	private long animStart;
	
	QGraphicsEffect effectMain;
	
	
        /**
         * Widget that each new application is created in.
         */
        QWidget parent;

	int lastScene = -1;

        public AppWidget(QWidget p) {
            parent = p;
        }
        
	public void showApplication(int scene) {
            long t0 = System.currentTimeMillis();

            if (anim != null) {
                anim.stop();
                animBreak();
            }
    	
            lastScene = scene;
           
            newApp = new BJEWApplication(parent, scene);
            // The geometry matches the 569 by 480 rect of BJEApplication, offset to x = 232.
            newApp.setGeometry(232, 20, 569, 480);
            
            // With blur, the new widget stays hidden until the old one has blurred out.
            if (BJEDemos.animEffect != 2) {
                newApp.show();
            }

            if (currentApp != null) {

                switch (BJEDemos.animEffect) {

                case 1:
                    opacityAnim();
                    break;

                case 2:
                    blurAnim();
                    break;

                case 3:
                    moveAnim();
                    break;

                }
    		
                currentApp.startAnimation();
                newApp.startAnimation();
                
                // Each switch creates a new anim object, so the connection is made once per
                // animation.
                anim.finished.connect(this, "animFinished()");
                anim.start();
                
                
                animStart = System.currentTimeMillis();
            } else {
                currentApp = newApp;
                newApp = null;
            }

            System.out.println("New app created for: " + (System.currentTimeMillis() - t0));

	}

	void opacityAnim() {
		
	    QGraphicsOpacityEffect gfx = new QGraphicsOpacityEffect();
	    System.out.println("effect opacity: " + gfx.opacity());
	    
		anim = new QPropertyAnimation(gfx, new QByteArray("opacity"));
	    
	    anim.setDuration(duration);
	    anim.setKeyValueAt(0.0, Double.valueOf(0.0));
	    anim.setKeyValueAt(1.0, Double.valueOf(1.0));
	    anim.setEasingCurve(new QEasingCurve(QEasingCurve.Type.Linear));
			
	    newApp.setGraphicsEffect(gfx);
	    
	}
	
	void blurAnim() {
	    
	    QGraphicsBlurEffect gfx = new QGraphicsBlurEffect();
	    gfx.setBlurHints(QGraphicsBlurEffect.BlurHint.AnimationHint);
	    
	    currentApp.setGraphicsEffect(gfx);
	    
	    anim = new QPropertyAnimation(gfx, new QByteArray("blurRadius"));
	    
	    anim.setDuration(duration);
	    anim.setKeyValueAt(1.0, Double.valueOf(5.0));
	    anim.setKeyValueAt(0.0, Double.valueOf(0.0));
	}
	
	void moveAnim() {

	    // newApp is a widget, so its own "pos" property is animated from (801, -480), one width to
	    // the right of x = 232, down to (232, 20).
	    anim = new QPropertyAnimation(newApp, new QByteArray("pos"));
		
	    anim.setDuration(duration);
	    anim.setKeyValueAt(0.0, new QPointF(801.0f, -480.0f));
	    anim.setKeyValueAt(1.0, new QPointF(232.0f, 20.0f));
	    
	    QEasingCurve ec;
	    if (Boolean.getBoolean("linear")) {
    		ec = new QEasingCurve(QEasingCurve.Type.Linear);
	    }
	    else {
	    	ec = new QEasingCurve(QEasingCurve.Type.OutBack);
	    	ec.setOvershoot(0.8);
	    }
	    anim.setEasingCurve(ec);
	    
	}	

}
