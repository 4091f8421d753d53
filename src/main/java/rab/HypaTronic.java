/*
 * Runs the demo as a MIDlet. startApp builds the GameScreen2 canvas once, starts it when it is not
 * running and shows it. pauseApp stops the music of the canvas's scene, and collectAndReset runs
 * the garbage collector and stops the canvas. Any failure during start shows an error alert for
 * two seconds and then ends the MIDlet.
 */
package rab;

import java.io.IOException;

import javax.microedition.lcdui.Alert;
import javax.microedition.lcdui.AlertType;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.midlet.MIDlet;

import unnamed.GameScreen2;

public class HypaTronic extends MIDlet
{
	private Display display;
	private GameScreen2 canvas;
	private Displayable currentScreen;
	private boolean paused;

	public HypaTronic()
	{
		System.out.println("HypaTronic");
		System.out.println("Copyright by Nightowl (c) 2006");
		paused = false;
		display = Display.getDisplay(this);
	}

	/**
	 * Runs on every start and every resume; initCanvas reuses an existing canvas, so a resume does
	 * not rebuild it.
	 */
	public final void startApp()
	{
		try
		{
			initCanvas();
			display.setCurrent(currentScreen);
			paused = false;
		}
		catch(Exception exception)
		{
			System.out.println(exception);
			Alert alert = new Alert("Error", exception.getMessage(), null, AlertType.ERROR);
			display.setCurrent(alert);
			try
			{
				Thread.sleep(2000L);
			}
			catch(InterruptedException interruptedException)
			{
				interruptedException.printStackTrace();
			}
			notifyDestroyed();
		}
	}

	public final void pauseApp()
	{
		System.out.println("pauseApp");
		paused = true;
		try
		{
			// If pauseApp runs before a canvas exists, the null dereference is caught and printed
			// below.
			if(canvas.scene != null)
			{
				System.out.println("pause222");
				canvas.scene.music.stop();
			}
		}
		catch(Exception exception)
		{
			exception.printStackTrace();
		}
	}

	public final void destroyApp(boolean flag)
	{
		System.out.println("destroyApp");
	}

	public final void collectAndReset()
	{
		if(canvas != null)
		{
			System.gc();
			canvas.stop();
		}
	}

	private void initCanvas()
			throws Exception
	{
		// An IOException from building the canvas is printed and rethrown, so startApp shows the
		// error alert.
		try
		{
			if(canvas == null)
				canvas = new GameScreen2(this);
			if(canvas.running == false)
				canvas.start();
			currentScreen = canvas;
		}
		catch(IOException ioexception)
		{
			ioexception.printStackTrace();
			throw ioexception;
		}
	}
}
