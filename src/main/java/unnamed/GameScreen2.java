/*
 * Hosts a GameScreen scene on a MIDP GameCanvas. paint hands all drawing to scene.render, and the
 * thread that start() launches requests a repaint about every 66 ms. That loop runs until stopped
 * is set or mainThread points at another thread. Key presses steer the scene's splitter.
 * hideNotify tears down only once: it releases the scene, calls the MIDlet's collectAndReset, then
 * notifyDestroyed.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.GameCanvas;

import rab.HypaTronic;

public final class GameScreen2 extends GameCanvas implements Runnable
{
    private HypaTronic mainMidLet;
    public GameScreen scene;
    public boolean running;
    public volatile boolean stopped;
    private volatile Thread mainThread;

    public GameScreen2(HypaTronic hypa) throws IOException
    {
        super(false);
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        stopped = false;
        mainMidLet = hypa;
        scene = new GameScreen(this);
        screenSizeClass();
    }
    /**
     * Returns 0 when the canvas is under 140 pixels tall and 1 otherwise; for example, a height of
     * 128 gives 0.
     */
    private int screenSizeClass()
    {
        if(super.getHeight() < 140) { return 0; }
        return 1;
    }

    public final void paint(Graphics graphics)
    {
        // scene must be non-null here, which holds until releaseScene clears it.
        scene.render(graphics);
    }

    private void releaseScene()
    {
        try
        {
            // If release throws, the exception is printed and scene keeps its reference because
            // the null assignment is skipped.
            scene.release();
            scene = null;
            System.gc();
        }
        catch (Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void hideNotify()
    {
        // Ending the MIDlet hides the canvas again; that second call has nothing left to do.
        if(stopped) return;
        // Setting stopped first ends the run loop and makes any later hideNotify return at once.
        stopped = true;
        releaseScene();
        mainMidLet.collectAndReset();
        mainMidLet.notifyDestroyed();
    }

    public final void showNotify() {}

    public final synchronized void start()
    {
        running = true;
        // Replacing mainThread makes a thread from an earlier start() see itself as stale and
        // leave its loop.
        mainThread = new Thread(this);
        mainThread.start();
    }

    public final void run()
    {
        Thread current = Thread.currentThread();
        while((current == mainThread) && (!stopped))
        {
            long t1 = System.currentTimeMillis();
            super.repaint();
            // repaint only queues a paint request, so delta mostly measures the call itself, not
            // the drawing.
            long delta = System.currentTimeMillis() - t1;
            // cap at roughly 15 frames per second
            if(delta < 66)
            {
                try
                {
                    // Sleeps for the rest of the 66 ms slot; for example, delta 10 sleeps 56.
                    Thread.sleep(66 - delta);
                }
                    catch (InterruptedException e)
                {
                    e.printStackTrace();
                }
            }
        }
    }

    public final void keyPressed(int keyCode)
    {
        // Maps the device key code to a portable game action such as LEFT or RIGHT.
        int action = super.getGameAction(keyCode);

        // Keys are ignored while scene.scene is 0 and until scene 4 makes the splitter.
        if(scene.scene == 0 || scene.splitter == null) return;
        // Only LEFT and RIGHT act here; every other game action is ignored.
        if(action == Canvas.LEFT) { scene.splitter.shrinking = true; }
        if(action == Canvas.RIGHT) { scene.splitter.movingRight = true; }
    }

    public final synchronized void stop()
    {
        running = false;
    }

}
