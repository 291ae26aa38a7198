/*
 * Builds the demo window, either from plain widgets or from two graphics views, and then starts
 * the Qt event loop. main reads five optional arguments that tune drag scrolling in both scene
 * classes and pick the mode; without them the widget system property picks it. Both modes place
 * navCount buttons 55 px apart, starting at y = 75, on a 231 px wide left strip and show
 * application 0 on the right.
 */
package demo.bje;

import com.trolltech.qt.core.Qt;
import com.trolltech.qt.gui.QApplication;
import com.trolltech.qt.gui.QBrush;
import com.trolltech.qt.gui.QColor;
import com.trolltech.qt.gui.QFont;
import com.trolltech.qt.gui.QFrame;
import com.trolltech.qt.gui.QGraphicsScene;
import com.trolltech.qt.gui.QGraphicsView;
import com.trolltech.qt.gui.QIcon;
import com.trolltech.qt.gui.QScrollArea;
import com.trolltech.qt.gui.QWidget;

public class BJEDemos {
	static int animEffect = Integer.getInteger("anim", 2);
	/**
	 * Number of navigation buttons, from the navcount property, default 20.
	 */
	static int navCount = Integer.getInteger("navcount", 20);
	static MPlayer mpl;
	static QFrame frame;

	public BJEDemos(boolean widget) {
		// The application font is set before any widget is built, so later widgets pick it up.
		QFont  bjeF = new QFont("FreeSans");
		QApplication.setFont(bjeF);
		if (widget) {
			createWidget();
		} else {
			createGraphics();
		}
	}

	private static void createWidget() {
		QWidget main = new QWidget();
		main.setWindowTitle("BJE Demos");
		main.setWindowIcon(new QIcon("classpath:com/trolltech/images/qt-logo.png"));
		main.resize(800, 480);

		AppWidget aWidget = new AppWidget(main);

		// // Left Side
		QScrollArea navBar = new QScrollArea(main);
		navBar.setGeometry(0, 0, 231, 480);
		navBar.setHorizontalScrollBarPolicy(Qt.ScrollBarPolicy.ScrollBarAlwaysOff);
		navBar.setVerticalScrollBarPolicy(Qt.ScrollBarPolicy.ScrollBarAlwaysOff);

		BJEWidgetScene pane = new BJEWidgetScene(navBar);
		// The pane height is fixed at 55 * 1000 + 70 = 55070 px, independent of navCount.
		pane.setFixedSize(231, 55 * 1000 + 70);

		navBar.setWidget(pane);

		for (int i = 0; i < navCount; i++) {
			ButtonWidget but = new ButtonWidget("WBut" + i, i, pane, aWidget);
			but.setGeometry(20, 75 + 55 * i, 191, 49);

		}

		aWidget.showApplication(0);

		main.show();
	}

	private static void createGraphics() {
		frame = new QFrame();
		frame.setFixedSize(800, 480);
		frame.setWindowTitle("BJE Demos");
		frame.setWindowIcon(new QIcon("classpath:com/trolltech/images/qt-logo.png"));

		QGraphicsView graphicsView = new QGraphicsView(frame);

		// The optimize.view property turns off automatic viewport updates and the painter's state
		// saving, clipping and antialiasing margins.
		if (Boolean.getBoolean("optimize.view")) {
			System.out.println("using view optimization..");
			graphicsView.setViewportUpdateMode(QGraphicsView.ViewportUpdateMode.NoViewportUpdate);
			graphicsView.setOptimizationFlags(new QGraphicsView.OptimizationFlag[] {
					QGraphicsView.OptimizationFlag.DontAdjustForAntialiasing, QGraphicsView.OptimizationFlag.DontClipPainter,
					QGraphicsView.OptimizationFlag.DontSavePainterState });
		}

		graphicsView.resize(231, 480);
		graphicsView.setHorizontalScrollBarPolicy(Qt.ScrollBarPolicy.ScrollBarAlwaysOff);
		graphicsView.setVerticalScrollBarPolicy(Qt.ScrollBarPolicy.ScrollBarAlwaysOff);

		QGraphicsScene scene = new BJEGraphicsScene(graphicsView);
		// The scene height fits the buttons exactly: with 20 buttons it is 75 + 55 * 20 = 1175 px,
		// taller than the 480 px view, so it can scroll.
		scene.setSceneRect(0, 0, 231, 75 + 55 * navCount);
		graphicsView.setScene(scene);
		scene.setBackgroundBrush(new QBrush(QColor.black));

		QGraphicsView appView = new QGraphicsView(frame);
		appView.setGeometry(232, 0, 631, 480);
		
		AppGraphicsScene appScene = new AppGraphicsScene();
		appScene.setSceneRect(0, 0, 569, 480);
		appView.setScene(appScene);
		appScene.showApplication(0);

		for (int i = 0; i < navCount; i++) {
			BJEButton2 but = null;
			// The button whose index equals BJEApplication.MPLAYER_ID gets its own label.
			if (i == BJEApplication.MPLAYER_ID) {
				but = new BJEButton2("[Mplayer Demo]", i, appScene);

			} else {
				but = new BJEButton2("GBut " + i, i, appScene);
			}
			but.setPos(20, 75 + 55 * i);
			scene.addItem(but);

		}

		frame.show();

		// The scroll position starts at the top once the frame is shown.
		graphicsView.verticalScrollBar().setValue(0);

		if (Boolean.getBoolean("mplayer")) {
			System.out.println("Testing with mplayer widget...");


			mpl = new MPlayer(frame);
			mpl.init(250, 10, 800, 480);
			mpl.show();
		}
	}

	public static void main(String args[]) {
		QApplication.initialize(args);
		boolean isWidget = Boolean.getBoolean("widget");

		// The arguments take effect only when all five are present: the speed-to-duration divisor,
		// the speed-to-distance divisor, the maximum duration in ms, the speed factor and the
		// widget flag.
		if (args.length >= 5) {
			BJEGraphicsScene.durationCoeff = BJEWidgetScene.durationCoeff = Double.parseDouble(args[0]);
			BJEGraphicsScene.scrollDistance = BJEWidgetScene.scrollDistance = Double.parseDouble(args[1]);
			BJEGraphicsScene.maxDuration = BJEWidgetScene.maxDuration = Integer.parseInt(args[2]);
			BJEGraphicsScene.speedFact = BJEWidgetScene.speedFact = Double.parseDouble(args[3]);
			isWidget = new Boolean(args[4]);
		}

		new BJEDemos(isWidget);

		QApplication.exec();
	}

}
