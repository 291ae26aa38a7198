/*
 * Switches the scene from the application item on show to a new one with one of six transitions,
 * chosen by BJEDemos.animEffect. showApplication builds the new BJEApplication and calls one
 * set-up method, which fills anim (effects 1 to 3) or timer and animation (effects 4 to 6). It
 * then starts that object, whose finished signal calls animFinished to move newApp into currentApp
 * and destroy the old item. A call made during a switch first stops it and calls animBreak, which
 * keeps the current item and discards the incoming one. The zoom effect has a second phase that
 * animFinished starts and anim2Finished clears.
 */
package demo.bje;

import com.trolltech.qt.core.QByteArray;
import com.trolltech.qt.core.QEasingCurve;
import com.trolltech.qt.core.QPointF;
import com.trolltech.qt.core.QPropertyAnimation;
import com.trolltech.qt.core.QTimeLine;
import com.trolltech.qt.gui.QBrush;
import com.trolltech.qt.gui.QColor;
import com.trolltech.qt.gui.QGraphicsBlurEffect;
import com.trolltech.qt.gui.QGraphicsEffect;
import com.trolltech.qt.gui.QGraphicsItemAnimation;
import com.trolltech.qt.gui.QGraphicsOpacityEffect;
import com.trolltech.qt.gui.QGraphicsScene;

public class AppGraphicsScene extends QGraphicsScene {

    /**
     * Scene id of the latest showApplication request; it stays -1 until the first call.
     */
    int lastScene = -1;
    /**
     * Read from the system property "opacity", or -1 when that is unset.
     */
    static int opaque = Integer.getInteger("opacity", -1);
    /**
     * Length of each transition in milliseconds, taken from the system property "duration" with a
     * default of 500.
     */
    static int duration = Integer.getInteger("duration", 500);

    public AppGraphicsScene() {
        setBackgroundBrush(new QBrush(QColor.darkBlue));
    }

    public void showApplication(int scene) {
        long t0 = System.currentTimeMillis();
        // A switch still in progress is stopped and undone before a new one begins. A pending time
        // line, which may be the second zoom phase, counts as in progress too.
        if (anim != null) {
            anim.stop();
            animBreak();
        } else {
            if (timer != null) {
                timer.stop();
                animBreak();
            }
        }
        lastScene = scene;

        // The scene is passed in so that an item holding a player can later remove its proxy from
        // this scene.
        newApp = new BJEApplication(scene, this);

        // the zoom effect adds the new application only after the old one has shrunk
        if (BJEDemos.animEffect != 6) {
            addItem(newApp);
        }

        // With nothing shown yet there is no transition, and the first item goes straight to its
        // resting place at (0, 20).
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

                case 4:
                    moveAnim2();
                    break;

                case 5:
                    moveAnim3();
                    break;

                case 6:
                    zoomAnim();
                    break;

            }

            // Resetting both frame counters here lets stopAnimation report frames per second for
            // this switch.
            currentApp.startAnimation();
            newApp.startAnimation();
            animStart = System.currentTimeMillis();

            // Effects 1 to 3 set anim and effects 4 to 6 set timer, so the signal is connected to
            // whichever object was just created.
            if (BJEDemos.animEffect < 4) {
                anim.finished.connect(this, "animFinished()");
                anim.start();
            } else {
                timer.finished.connect(this, "animFinished()");
                timer.start();
            }
        } else {
            // The zoom effect skipped the earlier addItem, and with no old item to shrink it is
            // added here.
            if (BJEDemos.animEffect == 6) {
                addItem(newApp);
            }
            newApp.setPos(new QPointF(0.0f, 20.0f));
            currentApp = newApp;
            newApp = null;
        }

        System.out.println("New app created for: " + (System.currentTimeMillis() - t0));
    }

    void opacityAnim() {
        // The new item fades in from opacity 0 to 1 while the old item fades out from 1 to 0. Only
        // the fade-in is kept in anim and tracked through to animFinished.
        newApp.setPos(new QPointF(0.0f, 20.0f));
        QGraphicsOpacityEffect gfx = new QGraphicsOpacityEffect();
        System.out.println("effect opacity: " + gfx.opacity());

        anim = new QPropertyAnimation(gfx, new QByteArray("opacity"));

        anim.setDuration(duration);
        anim.setKeyValueAt(0.0, Double.valueOf(0.0));
        anim.setKeyValueAt(1.0, Double.valueOf(1.0));
        anim.setEasingCurve(new QEasingCurve(QEasingCurve.Type.Linear));
        newApp.setGraphicsEffect(gfx);

        QGraphicsOpacityEffect gfxCur = new QGraphicsOpacityEffect(gfx);
        QPropertyAnimation animCur = new QPropertyAnimation(gfxCur, new QByteArray("opacity"));

        animCur.setDuration(duration);
        animCur.setKeyValueAt(0.0, Double.valueOf(1.0));
        animCur.setKeyValueAt(1.0, Double.valueOf(0.0));

        currentApp.setGraphicsEffect(gfxCur);
        // animCur starts here, just before showApplication starts anim, so both fades run side by
        // side.
        animCur.start();
    }

    void blurAnim() {
        newApp.setPos(new QPointF(0.0f, 20.0f));

        QGraphicsBlurEffect gfx = new QGraphicsBlurEffect(this);
        // The hint tells Qt the radius changes often, so it favours speed over quality.
        gfx.setBlurHints(QGraphicsBlurEffect.BlurHint.AnimationHint);
        newApp.setGraphicsEffect(gfx);
        anim = new QPropertyAnimation(gfx, new QByteArray("blurRadius"));

        anim.setDuration(duration);
        // Key values are ordered by step, not by call order. The radius falls from 5 to 0 by step
        // 0.99, about 2.5 at the midpoint, and then jumps to 4 at the end.
        anim.setKeyValueAt(1.0, Double.valueOf(4.0));
        anim.setKeyValueAt(0.99, Double.valueOf(0.0));
        anim.setKeyValueAt(0.0, Double.valueOf(5.0));
    }

    void moveAnim() {

        // The animation drives the "pos" property of mobject, which is built around newApp, rather
        // than the item itself.
        mobject = new MoveObject(newApp);
        anim = new QPropertyAnimation(mobject, new QByteArray("pos"));

        anim.setDuration(duration);
        // The item starts one item width to the right and one item height above, since rect is 569
        // by 480, and it ends at the resting point (0, 20).
        anim.setKeyValueAt(0.0, new QPointF(569.0f, -480.0f));
        anim.setKeyValueAt(1.0, new QPointF(0.0f, 20.0f));

        QEasingCurve ec;
        // Setting the system property "linear" gives a constant speed. Otherwise OutBack with
        // overshoot 0.8 carries the item slightly past (0, 20) before it settles.
        if (Boolean.getBoolean("linear")) {
            ec = new QEasingCurve(QEasingCurve.Type.Linear);
        } else {
            ec = new QEasingCurve(QEasingCurve.Type.OutBack);
            ec.setOvershoot(0.8);
        }
        anim.setEasingCurve(ec);

    }

    void moveAnim2() {
        // The item is placed at the start point first, so it does not appear at the origin before
        // the first frame.
        newApp.setPos(new QPointF(569.0f, -480.0f));
        animation = new QGraphicsItemAnimation();
        timer = new QTimeLine(duration);

        // The frame count comes from the system property "steps", with a default of 201.
        double steps = Integer.getInteger("steps", 201).doubleValue();
        timer.setFrameRange(0, (int) steps);

        animation.setItem(newApp);
        animation.setTimeLine(timer);
        animation.setPosAt(0.0, new QPointF(569.0f, -480.0f));
        animation.setPosAt(1.0, new QPointF(0.0f, 20.0f));
    }

    void moveAnim3() {
        // The new item slides in from x = 469 while the old one slides out to x = -469. Both
        // movements share one time line, so they stay in step.
        newApp.setPos(new QPointF(469.0f, 20.0f));
        animation = new QGraphicsItemAnimation();
        timer = new QTimeLine(duration);
        double steps = Integer.getInteger("steps", 201).doubleValue();
        timer.setFrameRange(0, (int) steps);

        animation.setItem(newApp);
        animation.setTimeLine(timer);
        animation.setPosAt(0.0, new QPointF(469.0f, 20.0f));
        animation.setPosAt(1.0, new QPointF(0.0f, 20.0f));

        animation2 = new QGraphicsItemAnimation();
        animation2.setItem(currentApp);
        animation2.setTimeLine(timer);
        animation2.setPosAt(0.0, new QPointF(0.0f, 20.0f));
        animation2.setPosAt(1.0, new QPointF(-469.0f, 20.0f));
    }

    void zoomAnim() {
        // Only the old item is animated here: it shrinks from scale 1 to 0 while moving to (285,
        // 260). The new item is added to the scene in animFinished.
        animation = new QGraphicsItemAnimation();
        timer = new QTimeLine(duration);
        double steps = Integer.getInteger("steps", 200).doubleValue();
        timer.setFrameRange(0, (int) steps);

        animation.setItem(currentApp);
        animation.setTimeLine(timer);
        animation.setScaleAt(0.0, 1.0, 1.0);
        animation.setScaleAt(1.0, 0.0, 0.0);
        animation.setPosAt(0.0, new QPointF(0.0f, 20.0f));
        animation.setPosAt(1.0, new QPointF(285.0f, 260.0f));
    }

    /**
     * Stops the running switch and throws away the incoming application, keeping the current one
     * on screen, back at its resting place and full scale.
     */
    public void animBreak() {

        if (currentApp != null) {
            currentApp.stopAnimation();
            // The position and transform are reset because the move and zoom effects may have left
            // the current item shifted or scaled partway.
            currentApp.setPos(new QPointF(0.0f, 20.0f));
            currentApp.resetTransform();
        }

        if (newApp != null) {
            newApp.stopAnimation();
            newApp.setGraphicsEffect(null);
        }

        anim = null;
        timer = null;
        animation = null;

        // mobject is cleared and disposed so the wrapper around the discarded item does not
        // outlive it.
        if (mobject != null) {
            mobject.clear();
            mobject.dispose();
            mobject = null;
        }

        if (newApp != null) {
            // The item leaves the scene before it is destroyed, and newApp is nulled so a later
            // animFinished cannot pick it up.
            removeItem(newApp);
            newApp.destroyApp();
            newApp = null;
        }

        System.out.println("Animation interrupted on " + (System.currentTimeMillis() - animStart) + " ms");

    }

    public void animFinished() {

        System.out.println("#1");

        // Each stopAnimation call prints the frame rate measured since showApplication called
        // startAnimation.
        newApp.stopAnimation();

        if (currentApp != null) {
            currentApp.stopAnimation();
        }

        if (anim != null) {
            anim.dispose();
            anim = null;
        }

        if (timer != null) {
            timer = null;
            animation = null;
        }

        if (mobject != null) {
            mobject.clear();
            mobject.dispose();
            mobject = null;
        }

        newApp.setGraphicsEffect(null);

        // The old item leaves the scene and is destroyed before newApp takes its place as
        // currentApp.
        removeItem(currentApp);
        currentApp.destroyApp();
        currentApp = null;

        currentApp = newApp;
        newApp = null;

        System.out.println("Animation finished for " + (System.currentTimeMillis() - animStart) + " ms");

        // second phase of the zoom effect: grow the new application into place
        if (BJEDemos.animEffect == 6) {
            // The new item starts collapsed at (285, 260), where the old one vanished, and is then
            // grown back to full size at (0, 20).
            currentApp.setPos(285.0, 260);
            currentApp.scale(0.0, 0.0);
            addItem(currentApp);

            animation = new QGraphicsItemAnimation();
            timer = new QTimeLine(duration);
            double steps = Integer.getInteger("steps", 200).doubleValue();
            timer.setFrameRange(0, (int) steps);

            animation.setItem(currentApp);
            animation.setTimeLine(timer);
            animation.setScaleAt(0.0, 0.0, 0.0);
            animation.setScaleAt(1.0, 1.0, 1.0);
            animation.setPosAt(0.0, new QPointF(285.0f, 260.0f));
            animation.setPosAt(1.0, new QPointF(0.0f, 20.0f));

            // The swap has already happened, so the second phase only needs its fields cleared
            // when it ends.
            timer.finished.connect(this, "anim2Finished()");
            timer.start();
        }

    }

    void anim2Finished() {
        // With timer cleared, the next showApplication skips the stop-and-break path and does not
        // reset or discard anything.
        timer = null;
        animation = null;
    }
    /**
     * The item at rest on screen. During a switch it is the outgoing one.
     */
    BJEApplication currentApp;
    /**
     * The incoming item during a switch, and null at any other time.
     */
    BJEApplication newApp;
    QPropertyAnimation anim;
    MoveObject mobject;
    /**
     * Start time of the latest switch, used only in the printed timings.
     */
    private long animStart;
    QGraphicsEffect effectMain;
    QGraphicsItemAnimation animation;
    /**
     * Second item animation, set by moveAnim3 to move the old item.
     */
    QGraphicsItemAnimation animation2;
    QTimeLine timer;
}
