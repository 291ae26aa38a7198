/*
 * Hosts an external mplayer process that renders video into a native child window, with Play and
 * Stop buttons and a popup menu to stop, pause or exit. init lays out the buttons, creates the
 * native window and captures its window id. play then launches mplayer in slave mode with that id,
 * and pause and stop send slave commands to the process's standard input. Process access is
 * serialised on mSynch. The menu opens on a custom context-menu request, or, with the touch
 * property set, on a short left tap. main runs the widget on its own at 800×480.
 */
package demo.bje;

import com.trolltech.qt.core.QPoint;
import com.trolltech.qt.core.QProcess;
import com.trolltech.qt.core.QRect;
import com.trolltech.qt.core.Qt;
import com.trolltech.qt.gui.QAction;
import com.trolltech.qt.gui.QApplication;
import com.trolltech.qt.gui.QColor;
import com.trolltech.qt.gui.QDialog;
import com.trolltech.qt.gui.QFrame;
import com.trolltech.qt.gui.QIcon;
import com.trolltech.qt.gui.QLabel;
import com.trolltech.qt.gui.QMenu;
import com.trolltech.qt.gui.QMenuBar;
import com.trolltech.qt.gui.QMouseEvent;
import com.trolltech.qt.gui.QPaintEvent;
import com.trolltech.qt.gui.QPainter;
import com.trolltech.qt.gui.QPalette;
import com.trolltech.qt.gui.QPushButton;
import com.trolltech.qt.gui.QVBoxLayout;
import com.trolltech.qt.gui.QWidget;

import java.io.BufferedReader;
import java.io.FileReader;

public class MPlayer extends QWidget {
	/**
	 * Chooses the native window type, its coordinate system and whether memDump reads /proc.
	 */
	static boolean isWindows =  System.getProperty("os.name").indexOf("Windows") != -1;

    /**
     * System properties override these defaults; play joins them with spaces into one command
     * line.
     */
    static String play_url 	= System.getProperty("mplayer.url", "file:///dynamic/samples/Pixar-Shrek_Extra.avi");
    static String mplayer_exe 	= System.getProperty("mplayer.exe", "/usr/bin/mplayer");
    static String mplayer_args 	= System.getProperty("mplayer.args", "-vo x11");
    
	QWidget nativeWin = null;
    QWidget button 	  = null;
    QWidget buttonStop= null;

    private QProcess mplayerProcess = null;
    private QMenu customMenu = null;
    private QMenuBar menubar = null;
    /**
     * Lock that play, pausePlayback and stopPlayback hold while touching mplayerProcess.
     */
    private Object mSynch = new Object();
	
 	/**
 	 * Native window id passed to mplayer; stays 0 until init reads it, and stays 0 if the nowid
 	 * property is set.
 	 */
 	long wid = 0;
 	 
 	/**
 	 * The custom context-menu policy makes a right-click emit customContextMenuRequested, which
 	 * opens customMenu at the click point.
 	 */
 	public MPlayer(QWidget parent) {
		super(parent);
		
		System.out.println("---------- mplayer parent ----------");
		System.out.println("p.children: " + (parent != null ? parent.children() : null));
		System.out.println("---------- mplayer parent ----------");

		setWindowTitle("MPlayer Widget");
    	setWindowIcon(new QIcon("classpath:com/trolltech/images/qt-logo.png"));
        setContextMenuPolicy(Qt.ContextMenuPolicy.CustomContextMenu);
        customContextMenuRequested.connect(this, "showContextMenu(QPoint)");
         
        // The menu bar only owns the Flyout menu; it is never put into a layout.
        menubar = new QMenuBar();
        customMenu = menubar.addMenu(tr("&Flyout"));
        
        QAction stopAction = customMenu.addAction(tr("&Stop Playback..."));
        QAction pauseAction = customMenu.addAction(tr("&Pause Playback..."));
        QAction exitAction = customMenu.addAction(tr("E&xit"));
                
        stopAction.triggered.connect(this, "stopPlayback()");
        pauseAction.triggered.connect(this, "pausePlayback()");
        exitAction.triggered.connect(this, "exit()");
	}
 	
	
    /**
     * Must run before play, pausePlayback or stopPlayback, since those use nativeWin, which is
     * null until here.
     */
    public void init(int x, int y, int w, int h) {
    	
        super.setGeometry(x, y, w, h);

        QRect g = geometry();
        System.out.println("== Main MPlayer new geometry   : " + g);
        QWidget pt = parentWidget();
        if (pt != null) System.out.println("== parent geometry         : " + pt + " : " + pt.geometry());
        System.out.println("== Mapped geometry (frame) : " + mapTo(BJEDemos.frame, new QPoint(0, 0)));
           
        // A null AppWidget puts the button in extended mode and makes its attached action the only
        // effect of a click, here starting play.
        button = new ButtonWidget("[ Play ]", 1, this, null);
        button.setGeometry(10, 10, 191, 49);
        QAction click = new QAction("playClickAction", button);
        click.triggered.connect(this, "play()");
        button.addAction(click);
        System.out.println("button #1 geometry: " + button.geometry());
        
        buttonStop = new ButtonWidget("[ Stop ]", 2, this, null);
        buttonStop.setGeometry(221, 10, 191, 49);
        QAction clickStop = new QAction("stopClickAction", buttonStop);
        clickStop.triggered.connect(this, "stopPlayback()");
        buttonStop.addAction(clickStop);
        System.out.println("button #2 geometry: " + buttonStop.geometry());

        // On Windows a QFrame child is used; elsewhere a frameless QDialog, which is a separate
        // top-level window.
        if (isWindows)
        	nativeWin = new QFrame(this);
        else
        	nativeWin = new QDialog(this, Qt.WindowType.Dialog, Qt.WindowType.FramelessWindowHint);
        
        // Forces a real native handle, so winId returns an id that mplayer can draw into.
        nativeWin.setAttribute(Qt.WidgetAttribute.WA_NativeWindow);
        nativeWin.setBackgroundRole(QPalette.ColorRole.Shadow);
        nativeWin.setAutoFillBackground(true);


        if (!Boolean.getBoolean("nowid")) {
	        wid = nativeWin.winId();
	        System.out.println("WID = 0x" + Long.toHexString(wid));
	                
	        System.out.println("effective WID = 0x" + Long.toHexString(nativeWin.effectiveWinId()));
	        nativeWin.setObjectName("NWindow:0x" + Long.toHexString(wid));
	        System.out.println("NWindow geometry: " + nativeWin.geometry());
        }

        System.out.println("== NWindow geometry           : " + nativeWin.geometry());
        // Centres a 320×240 area 40 px below centre; for an 800×480 widget that is (240, 160). The
        // dialog branch adds x() and y() because a top-level window is placed in screen
        // coordinates.
        if (isWindows)
        	nativeWin.setGeometry((width()  - 320) / 2, 
                    				(height() - 240) / 2 + 40, 
                    				320,
                    				240);    
        else
        	nativeWin.setGeometry(x() + (width()  - 320) / 2, 
                    			  y() + (height() - 240) / 2 + 40, 
                    			  320,
                    			  240);    
        System.out.println("== NWindow geometry new       : " + nativeWin.geometry());
        System.out.println("== NWindow geometry (global)  : " + nativeWin.mapToGlobal(new QPoint(0, 0)));
        
        nativeWin.show();
        nativeWin.raise();
        
        memDump("######### Baseline Memory usage:");
    }
 	
    /**
     * Restarts playback: an existing process is first announced by a modal dialog, then terminated
     * and awaited before a new one starts.
     */
    public void play(){
    	 System.out.println("! play() clicked...");
         synchronized (mSynch) {
        	 
             if (mplayerProcess != null) {
            	 // showDialog blocks in its own event loop until the dialog closes, so termination
            	 // waits for the user.
            	 showDialog("Mplayer instace is already running...\n\n\n");
            	 mplayerProcess.terminate();
            	 mplayerProcess.waitForFinished();
            	 System.out.println("process finished: " + mplayerProcess.exitCode()); 
            	 System.out.println("mplayer exit code: " + mplayerProcess.exitCode());
             }
             System.out.println("NWindow geometry: " + nativeWin.geometry());
             
             paused = false;
             // Parented to this widget; paused is reset because a new process starts unpaused.
             mplayerProcess  = new QProcess(this);
             // mplayer renders into the native window identified by its WID
             String cmd   = mplayer_exe + " " 
                          + mplayer_args + " -slave "
                          + play_url + " -wid 0x" 
                          + Long.toHexString(wid);

             System.out.println("process args: " + cmd);
             mplayerProcess.start(cmd);
             boolean started = mplayerProcess.waitForStarted();
             System.out.println("process started: " + mplayerProcess + " : " + started); 
             // When launch fails the field is cleared, so pause and stop find no process to talk
             // to.
             if (!started) {
            	 mplayerProcess.waitForFinished();
            	 mplayerProcess.terminate();
            	 mplayerProcess = null;
             }
             nativeWin.show();
             nativeWin.raise();
         }
    }
    
    QPoint lastPress = null; 
     
    /**
     * In touch mode only left presses are remembered, as the start of a possible tap.
     */
    protected void mousePressEvent(QMouseEvent me) {
    	if (Boolean.getBoolean("touch") && (me.button() == Qt.MouseButton.LeftButton)) {
	    	lastPress = me.pos();
	    	System.out.println("B0 pressed : " + lastPress);
    	}
    	super.mousePressEvent(me);
    }
    
    protected void mouseReleaseEvent(QMouseEvent me) {
    	if (Boolean.getBoolean("touch") && (me.button() == Qt.MouseButton.LeftButton)) {
	    	if (lastPress != null) {
	    		QPoint rel = me.pos();
	    		QPoint dist = lastPress.subtract(rel);
	    		System.out.println("B0 released / dist=" + dist.manhattanLength());
	    		// A tap moves less than 10 px in Manhattan distance; e.g. press (50,50) and
	    		// release (53,55) give 3+5=8, so the menu opens at the release point.
	    		if (dist.manhattanLength() < 10) {
	    			showContextMenu(rel);
	    		}
	    	}
	    	// Cleared in every case, so a release without a matching press opens nothing.
	    	lastPress = null;
    	}
    	super.mouseReleaseEvent(me);
    }
    
    /**
     * Opens the menu at a fixed point 100,100 in this widget's coordinates.
     */
    public void widgetClick() {
    	showContextMenu(new QPoint(100,100));
    }

    QDialog dlg = null;
    
    private void showDialog(String string) {
    	// Only one dialog exists at a time; dlg is cleared once exec returns, however the dialog
    	// was closed, so the next call can show a new one.
    	if (dlg != null) return;
    	dlg = new QDialog(this);
    	dlg.setSizeGripEnabled(true);
    	dlg.setLayout(new QVBoxLayout(dlg));
        QLabel label = new QLabel(dlg);
        QPushButton ok = new QPushButton(dlg);
        ok.setText("&OK");
        ok.setDefault(true);
        label.setText(string);
        dlg.setMinimumSize(350,120);
        dlg.layout().addWidget(label);
        dlg.layout().addWidget(ok);
        ok.clicked.connect(this, "dialogOk()");
        int res = 0;
        dlg.exec();
        dlg = null;
    	System.out.println("showDialog(" + string + ") -> " + res);
	}

	/**
	 * accept ends the exec loop in showDialog; dlg is cleared here and again after exec returns.
	 */
	public void dialogOk() {
		System.out.println("! dialogOk");
		if (dlg != null) {
			dlg.accept();
			dlg = null;
		}
	}

	/**
	 * popup needs screen coordinates, hence mapToGlobal; any Throwable from the menu or memDump is
	 * printed, not propagated.
	 */
	public void showContextMenu(QPoint pt) {
    	 try {
        	 System.out.println("! showContextMenu(" + pt.x() + ", " + pt.y() + ")");
	         // display the context menu at the pointer position
        	 customMenu.popup(mapToGlobal(pt));
        
        	 memDump("current memory usage: ");
         }
         catch (Throwable t) {
        	 t.printStackTrace();
         }
    }
    
    
    /**
     * We will pause native window containig by hiding it
     * on a screen while accompanying mplayer process will be paused on mplayer level
     */
    boolean paused = false;   
    
    /**
     * Each call flips paused and the native window's visibility, with or without a process; with
     * one running, mplayer is also sent "pause".
     */
    public void pausePlayback(){
   	 System.out.println("! pausePlayback()");
        synchronized (mSynch) {
	       	 if (mplayerProcess != null) {
	                mplayerProcess.write("pause\n".getBytes());
	       	 }
        }           
	        paused = !paused;
	        if (paused)
	        	nativeWin.hide();
	        else
	        	nativeWin.show();
    }
    
    /**
     * Sends mplayer's "quit" command and blocks until the process ends (QProcess waits up to 30 s
     * by default), then clears state and hides the video window; with no process it does nothing.
     */
    public void stopPlayback(){
      	 System.out.println("! stopPlayback()");
           synchronized (mSynch) {
  	       	 if (mplayerProcess != null) {
  	       		 mplayerProcess.write("quit\n".getBytes());
  	       		 mplayerProcess.waitForFinished();
  	         	 System.out.println("process finished: " + mplayerProcess.exitCode()); 
  	         	 int ec = mplayerProcess.exitCode();
  	             mplayerProcess = null;
  	             paused = false;
            	 System.out.println("mplayer exit code: " + ec);
  	             nativeWin.hide();
  	       	 }
           }           
    }
 
    /**
     * Returns used heap bytes as total minus free; on non-Windows it also prints the first
     * /proc/self/status line containing "RSS" past its first character, such as the "VmRSS:" line.
     */
    public static long memDump(String msg) {
        System.out.println(msg);
        long total = Runtime.getRuntime().totalMemory();
        long used = total - Runtime.getRuntime().freeMemory();
        System.out.println("  Java Total Mem : " + total);
        System.out.println("  Java Used Mem  : " + used);
       	if (!isWindows) {
            try
            {
                BufferedReader br = new BufferedReader(new FileReader("/proc/self/status"));
                String buf;
                while((buf = br.readLine()) != null)
                {
                    if (buf.indexOf("RSS") > 0)
                    {
                        System.out.println("       " + buf);
                        break;
                    }
                }
                br.close();
            }
            catch(Throwable t) { t.printStackTrace();} 
        }
        return used;
    }

	/**
	 * Fills only the region being repainted, in dark blue.
	 */
	protected void paintEvent(QPaintEvent e)
	{
			QPainter painter = new QPainter(this);
	        painter.fillRect(e.rect(), QColor.darkBlue);
	        painter.end();
	}

	/**
	 * Playback is stopped first, so mplayer has quit before the event loop exits.
	 */
	public void exit()
	{
	    stopPlayback();
	    QApplication.exit();
	}
	 
    /**
     * init sets the 800×480 geometry before showing; non-Windows systems show the widget maximised
     * instead of at a minimum size.
     */
    public static void main(String[] args) {
        QApplication.initialize(args);
        QApplication.setApplicationName("MPlayer");        
        QApplication.setQuitOnLastWindowClosed(true);

        MPlayer player 	 = new MPlayer(null);
        player.init(0, 0, 800, 480);
        if (isWindows) {
        	player.setMinimumSize(800, 480);
        	player.show();
        }
        else {
        	player.showMaximized();
        }
        QApplication.exec();
    }

}
