/*
 * Draws and animates one navigation button as a graphics-scene item. It has a compact 191x49 form
 * and an extended form with a colored headline strip and two status images; the extended form is
 * used when the item has a parent or the always.extended property is set. All instances share
 * static brushes, geometry and two sets of eleven images loaded once, and the constructor picks
 * one geometry set and the images by n. A press starts a color animation on a helper object's
 * backgroundColor property. A release either opens application n in the app scene or plays the
 * color back, after which extended buttons run a flip by scale and position.
 */
package demo.bje;

import com.trolltech.qt.core.QAbstractAnimation;
import com.trolltech.qt.core.QByteArray;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QPropertyAnimation;
import com.trolltech.qt.core.QRectF;
import com.trolltech.qt.core.QTimeLine;
import com.trolltech.qt.core.Qt;
import com.trolltech.qt.gui.QBrush;
import com.trolltech.qt.gui.QColor;
import com.trolltech.qt.gui.QFont;
import com.trolltech.qt.gui.QGraphicsItem;
import com.trolltech.qt.gui.QGraphicsItemAnimation;
import com.trolltech.qt.gui.QGraphicsItemInterface;
import com.trolltech.qt.gui.QGraphicsSceneMouseEvent;
import com.trolltech.qt.gui.QImage;
import com.trolltech.qt.gui.QLine;
import com.trolltech.qt.gui.QLinearGradient;
import com.trolltech.qt.gui.QPainter;
import com.trolltech.qt.gui.QPen;
import com.trolltech.qt.gui.QStyleOptionGraphicsItem;
import com.trolltech.qt.gui.QWidget;

public class BJEButton2 extends QGraphicsItem {

	/**
	 * Set from the paint system property; turns on console logging in paint and animFinished.
	 */
	public static boolean paintDump = Boolean.getBoolean("paint");
	public static final int BUTTON_WIDTH = 191;
	public static final int BUTTON_HEIGHT = 49;

	/**
	 * The extended size comes from the ext.w and ext.h system properties and defaults to twice the
	 * compact 191x49 size.
	 */
	public static final int BUTTON_EXT_WIDTH = Integer.getInteger("ext.w", 382);
	public static final int BUTTON_EXT_HEIGHT = Integer.getInteger("ext.h", 98);

	String text;
	static QColor defBackColor = new QColor(11, 31, 92);
	static QColor pressedBackColor = new QColor(58, 84, 133);

	static QBrush defBackground;
	static QBrush pressedBackground;
	static QPen linePen;

	static QRectF rect0 = new QRectF(0, 0, BUTTON_WIDTH, BUTTON_HEIGHT);
	static QLine lineRect0 = new QLine(0, 0, BUTTON_WIDTH - 1, 0);

	/**
	 * The headline strip is 5 px tall, and its height also pushes the status images and headline
	 * labels down below it.
	 */
	static QRectF hRect0 = new QRectF(0, 0, BUTTON_WIDTH + 1, 5);
	/**
	 * Compact text uses the whole button, while extended text starts 20 px down so it sits below
	 * the headline labels.
	 */
	static QRectF tRect0 = rect0;

	static QRectF rect1 = new QRectF(0, 0, BUTTON_EXT_WIDTH, BUTTON_EXT_HEIGHT);
	static QLine lineRect1 = new QLine(0, 0, BUTTON_EXT_WIDTH - 1, 0);

	static QRectF hRect1 = new QRectF(0, 0, BUTTON_EXT_WIDTH + 1, 5);
	static QRectF tRect1 = new QRectF(0, 20, BUTTON_EXT_WIDTH, BUTTON_EXT_HEIGHT - 20);

	/**
	 * Per-instance geometry, pointing at the shared compact or extended set chosen in the
	 * constructor.
	 */
	QRectF rect;
	QLine lineRect;

	QRectF hRect;
	QRectF tRect;

	static boolean alwaysExtended = Boolean.getBoolean("always.extended");

	QImage watermark;
	QImage status1;
	QImage status2;
	QBrush currentBackground;

	QPropertyAnimation anim;

	TestObj qobj;

	boolean extended = false;
	boolean isPressed = false;

	AppGraphicsScene appScene;

	public static final QImage[] loadImages(String prefix, int count) {
		QImage[] images = new QImage[count];
		for (int i = 0; i < count; i++) {
			// i % count is always i here, so each file is the prefix plus its index plus ".png".
			images[i] = new QImage(prefix + (i % count) + ".png");
		}
		return images;
	}

	public BJEButton2(String text, int n, AppGraphicsScene appScene) {
		this(null, text, n, appScene);
	}

	public BJEButton2(QGraphicsItemInterface parent, String text, int n,
			AppGraphicsScene appScene) {
		super(parent);
		// A parent item forces the extended form, as does the always.extended property.
		this.extended = alwaysExtended || parent != null;
		this.text = text;
		if (extended) {
			this.rect = rect1;
			this.lineRect = lineRect1;
			this.hRect = hRect1;
			this.tRect = tRect1;
		} else {
			this.rect = rect0;
			this.lineRect = lineRect0;
			this.hRect = hRect0;
			this.tRect = tRect0;
		}
		this.currentBackground = defBackground;
		this.qobj = new TestObj(this);
		this.appScene = appScene;
		this.n = n;

		// n picks images modulo 11: n = 12 gives watermark 1 and status images 1 and 2, and n = 10
		// gives status images 10 and 0.
		this.watermark = imagesWaterMark[n % 11];
		if (extended) {
			this.status1 = imagesStatus[n % 11];
			this.status2 = imagesStatus[(n + 1) % 11];
		}
	}

	int n;

	public QRectF boundingRect() {
		return rect;
	}

	static {
		// Static initializers run in text order, so this block runs before imagesWaterMark and
		// imagesStatus are loaded. The gradient spans only the compact height, so an extended
		// button's lower part is painted with the gradient's end color.
		QLinearGradient linearGrad = new QLinearGradient(new QPointF(0, 1),
				new QPointF(0, BUTTON_HEIGHT));
		linearGrad.setColorAt(0, new QColor(8, 22, 64));
		linearGrad.setColorAt(1, defBackColor);
		defBackground = new QBrush(linearGrad);
		pressedBackground = new QBrush(pressedBackColor);
		linePen = new QPen(new QColor(3, 36, 99));

	}

	static QImage[] imagesWaterMark = loadImages("classpath:demo/bje/", 11);
	static QImage[] imagesStatus = loadImages("classpath:demo/bje/a", 11);

	public void paint(QPainter painter, QStyleOptionGraphicsItem option,
			QWidget widget) {

		if (paintDump) {
			System.out.println("BJEButton2[" + text + " " + n
					+ "].paint(" + rect + ")");
		}

		painter.setBrush(currentBackground);
		painter.drawRect(rect);

		// The top separator line is hidden while pressed.
		if (!isPressed) {
			painter.setPen(linePen);
			painter.drawLine(lineRect);
		}

		QFont font = painter.font();
		font.setPixelSize(18);
		painter.setFont(font);

		painter.drawImage(0, 0, watermark);

		// Status images
		if (status1 != null && status2 != null) {
			// Right-aligns both status images with a 10 px gap and a 20 px right margin. At width
			// 382 with two 30 px images, x = 382 - 70 - 20 = 292, and the second image starts at
			// 332.
			double x = rect.width() - (status1.width() + status2.width() + 10)
					- 20;
			painter.drawImage((int) x, 0 + (int) hRect.height(), status1);
			painter.drawImage((int) x + status1.width() + 10, 0
					+ (int) hRect.height(), status2);
		}

		// Unpressed text gets a black copy shifted by (2, 2) as a shadow under the white text.
		// Pressed text is drawn only in white at the shifted spot, so it appears to move down.
		QRectF r = tRect.clone();
		r.translate(2, 2);
		if (isPressed) {
			painter.setPen(QColor.white);
			painter.drawText(r, Qt.AlignmentFlag.AlignVCenter.value()
					| Qt.AlignmentFlag.AlignHCenter.value(), text);
		} else {
			painter.setPen(QColor.black);
			painter.drawText(r, Qt.AlignmentFlag.AlignVCenter.value()
					| Qt.AlignmentFlag.AlignHCenter.value(), text);
			painter.setPen(QColor.white);
			painter.drawText(tRect, Qt.AlignmentFlag.AlignVCenter.value()
					| Qt.AlignmentFlag.AlignHCenter.value(), text);
		}

		if (extended) {
			QColor headline = null;
			// The headline color cycles with n: 0, 3, 6 give yellow, 1, 4 give dark red, and 2, 5
			// give gray.
			switch (n % 3) {
			case 0:
				headline = QColor.yellow;
				break;
			case 1:
				headline = QColor.darkRed;
				break;
			case 2:
				headline = QColor.gray;
				break;
			default:
				break;

			}
			painter.fillRect(hRect, new QBrush(headline));

			font.setPixelSize(10);
			painter.setFont(font);
			// The headline labels sit just below the colored strip, with n plus a prefix on the
			// left and n alone on the right.
			QRectF rH = rect.clone();
			rH.translate(0, hRect.height());
			painter.drawText(rH, Qt.AlignmentFlag.AlignLeft.value()
					| Qt.AlignmentFlag.AlignTop.value(), "headline " + n);
			painter.drawText(rH, Qt.AlignmentFlag.AlignRight.value()
					| Qt.AlignmentFlag.AlignTop.value(), "" + n);

		}
	}

	public void mousePressEvent(QGraphicsSceneMouseEvent event) {

		// Stopping an unfinished animation keeps two animations from driving the same property.
		if (anim != null)
			anim.stop();

		isPressed = true;
		update();

		anim = new QPropertyAnimation(qobj, new QByteArray("backgroundColor"));
		// The press fade takes half the release time, 150 ms with the default time of 300.
		anim.setDuration(time / 2);
		anim.setKeyValueAt(0., defBackColor);
		anim.setKeyValueAt(1., pressedBackColor);

		anim.start();
	}

	public void mouseReleaseEvent(QGraphicsSceneMouseEvent event) {
		if (anim != null) {
			anim.stop();
			anim = null;
		}
		isPressed = false;
		update();

		boolean showApp = false;
		// The release opens the application only when no scroll fling is running. BJEGraphicsScene
		// starts its fling before passing the release on to items, so the release that ends a
		// flick leaves the app unchanged; n of -1 never opens one.
		if (appScene != null && n != -1) {
			if (BJEGraphicsScene.anim != null) {
				if (BJEGraphicsScene.anim.state() == QAbstractAnimation.State.Stopped) {
					appScene.showApplication(n);
					showApp = true;
				}
			} else {
				appScene.showApplication(n);
				showApp = true;
			}
		}

		// After opening the app the background resets at once; otherwise it fades back over time
		// ms and animFinished runs at the end.
		if (showApp) {
			currentBackground = defBackground;
			update();
		} else {
			anim = new QPropertyAnimation(qobj, new QByteArray(
					"backgroundColor"));
			anim.setDuration(time);
			anim.setKeyValueAt(0., pressedBackColor);
			anim.setKeyValueAt(1., defBackColor);

			anim.start();
			anim.finished.connect(this, "animFinished()");
		}
	}

	/**
	 * Release fade length in ms; the press fade uses half of it.
	 */
	int time = 300;
	QGraphicsItemAnimation animation;
	/**
	 * The position before the first flip, kept so that every later flip restarts from it.
	 */
	QPointF myPos = null;
	/**
	 * Flip length in ms, from the duration system property with a default of 500.
	 */
	static int duration = Integer.getInteger("duration", 500);

	public void animFinished() {
		currentBackground = defBackground;
		update();
		if (paintDump) {
			System.out.println("BJEButton2[" + text + " " + n
					+ "].animFinished()");
		}
		// Only extended buttons flip.
		if (extended) {
			if (myPos == null)
				myPos = pos();

			// A flip that is still set up is disposed, and the item is returned to scale 1 at
			// myPos, so the new key values start from the resting position.
			if (animation != null) {
				animation.dispose();
				setScale(1);
				setPos(myPos);
			}

			animation = new QGraphicsItemAnimation();

			QTimeLine timer = new QTimeLine(duration, animation);
			// Frame count from the steps property, default 50.
			double steps = Integer.getInteger("steps", 50).doubleValue();
			timer.setFrameRange(0, (int) steps);

			animation.setItem(this);
			animation.setTimeLine(timer);

			// Even n squeezes the height to zero between 40% and 60% of the timeline while moving
			// down by half the height, so the button folds toward its middle. Odd n does the same
			// across the width.
			if (n % 2 == 0) {
				animation.setScaleAt(0, 1, 1);
				animation.setScaleAt(.4, 1, 0);
				animation.setScaleAt(.6, 1, 0);
				animation.setScaleAt(1, 1, 1);

				animation.setPosAt(0, new QPointF(x(), y()));
				animation.setPosAt(.4, new QPointF(x(), y() + rect.height()
						/ 2.));
				animation.setPosAt(.6, new QPointF(x(), y() + rect.height()
						/ 2.));
				animation.setPosAt(1, new QPointF(x(), y()));

			} else {
				animation.setScaleAt(0, 1, 1);
				animation.setScaleAt(.4, 0, 1);
				animation.setScaleAt(.6, 0, 1);
				animation.setScaleAt(1, 1, 1);

				animation.setPosAt(0, new QPointF(x(), y()));
				animation.setPosAt(.4, new QPointF(x() + rect.width() / 2., y()));
				animation.setPosAt(.6, new QPointF(x() + rect.width() / 2., y()));
				animation.setPosAt(1, new QPointF(x(), y()));
			}

			timer.start();
		}
	}

}
