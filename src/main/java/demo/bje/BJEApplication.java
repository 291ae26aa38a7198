/*
 * Represents one demo application as a single scene item with fixed 569 by 480 bounds. For id
 * MPLAYER_ID it starts an MPlayer in BJEDemos.frame. For any other id it fills its area with a
 * grid of BJEButton2 children. paint draws nothing itself and only counts frames between
 * startAnimation and stopAnimation, so that stopAnimation can print the frame rate. destroyApp
 * releases either the player or the buttons, depending on which were made.
 */
package demo.bje;

import com.trolltech.qt.core.QRectF;
import com.trolltech.qt.gui.QGraphicsItem;
import com.trolltech.qt.gui.QGraphicsProxyWidget;
import com.trolltech.qt.gui.QGraphicsScene;
import com.trolltech.qt.gui.QPainter;
import com.trolltech.qt.gui.QStyleOptionGraphicsItem;
import com.trolltech.qt.gui.QWidget;

import java.util.Vector;

/**
 * The class implements and encapsulates the 
 * behavior of an application, for which the
 * switching animation will be made as a single 
 * semi-real widget in the main graphics scene 
 */
public class BJEApplication extends QGraphicsItem {

	/**
	 * These bounds are shared by every instance and also size the player and limit the button
	 * grid.
	 */
	static QRectF rect = new QRectF(0, 0, 569, 480);
	
    public static final int MPLAYER_ID = 1;

	public BJEApplication(int scene, QGraphicsScene s) {
		
		if (scene == MPLAYER_ID) {
                    
                    this.scene = s;
                    player = new MPlayer(BJEDemos.frame);
                    System.out.println("[" + scene + "] added player: " + player);
                    // init receives the rect less 4 in each direction, which is 565 by 476.
                    player.init(234, 2, (int)rect.width() - 4, (int)rect.height() - 4);
                    
                    player.show();
                    return;
		}
		
		
		// Each row starts at x = 20 and takes buttons spaced 20 apart while they end short of 569.
		// Rows step down by the button height plus 6.
		int left = 20;
		int top = 10;
		int step = 6;
		int xstep = 20;
		
		int i = 0, ii = 0;
		// the first row is always laid out, further rows while they fit
		do {
			ii = 0;
			left = 20;
			
			while ((left + BJEButton2.BUTTON_EXT_WIDTH) < rect.width()) {
				// The id is scene + row + column, so ids repeat across the grid: row 1, column 0
				// and row 0, column 1 both get scene + 1.
				BJEButton2 b = new BJEButton2(this, "Hello " + scene,  scene + i + ii, null);
				b.setPos(left, top);
				buts.add(b);

				left += xstep + BJEButton2.BUTTON_EXT_WIDTH;
				ii++;
				
			}
		
			top += BJEButton2.BUTTON_EXT_HEIGHT + step;
			i++;
		} while ((top + BJEButton2.BUTTON_EXT_HEIGHT + step) < rect.height());
		
		System.out.println("Created buttons: " + buts.size());
		
		// With the system property "cached" set, the item is rendered through an item-coordinate
		// cache.
		if (Boolean.getBoolean("cached")) {
			setCacheMode(QGraphicsItem.CacheMode.ItemCoordinateCache);
		}
		
	}

	public void destroyApp() {
		// A player item has no buttons, so it removes its proxy if one exists, stops playback, and
		// returns.
		if (player != null) {
			if (scene != null) {
				scene.dumpObjectTree();
				if (playerProxy != null) {
					System.out.println("removing proxy widget: " + playerProxy);
					scene.removeItem(playerProxy);
					playerProxy.dispose();
					playerProxy = null;
				}
				
				scene = null;
			}
			
			System.out.println("[0] stopping player: " + player);
	    	player.stopPlayback();
	    	player.dispose();
	    	player = null;
    		scene = null;
			return;
		}
		
		// Each button's references are cleared and its native objects disposed before the vector
		// is emptied.
		for (int i = 0; i < buts.size(); ++i) {
			BJEButton2 b = (BJEButton2) buts.elementAt(i);
			b.appScene = null;
			b.qobj.clear();
			b.qobj.dispose();
			b.qobj = null;
			b.dispose();
		}
		
		buts.removeAllElements();
		
	}
	
	@Override
	public QRectF boundingRect() {
		return rect;
	}
	
	MPlayer player = null;
        QGraphicsScene scene;
        QGraphicsProxyWidget playerProxy;
    
    
    public boolean animating = false;
    long t0; 
    int paints = 0;
    public void startAnimation() {
    	t0 = System.currentTimeMillis();
    	animating = true;
    	paints = 0;
    }

    public void stopAnimation() {
    	long t = System.currentTimeMillis() - t0;
    	// The elapsed time is raised to at least 1 ms to avoid division by zero. For example, 30
    	// paints in 500 ms print 60 FPS.
    	if (t==0) t++;
    	System.out.println("Animation " + this + 
		    		" FPS:" +
		    		((1000 * paints) / t) +
		    		" / frames=" + paints +
		    		" for time " + t + " ms."
    		);
    	animating = false;
    	paints = 0;
    }

	
	@Override
	public void paint(QPainter painter, QStyleOptionGraphicsItem option, QWidget w) {
		// only counts frames while an animation is running
		if (animating) paints++;
	    
	}

	Vector buts = new Vector();
}
