/*
 * Each test calls start first; the other helpers then read the displayable and MIDlet that the
 * emulator reports as current and poll the canvas's public fields until a condition holds or a
 * deadline passes.
 */
package rab;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;

import org.microemu.MIDletAccess;
import org.microemu.MIDletBridge;
import org.microemu.app.Headless;

import unnamed.GameScreen2;

/**
 * Runs the MIDlet in MicroEmulator's headless host inside the test JVM, the way the phone starts
 * it, and waits on what it shows.
 */
public final class Phone
{
	public interface Condition
	{
		boolean holds();
	}

	/**
	 * Caller options are placed before the fixed arguments, so ("--resizableDevice", "240", "480")
	 * gives eight arguments ending with the MIDlet class name; returns once a GameScreen2 is
	 * showing, or fails after 10 seconds.
	 */
	public static GameScreen2 start(String... options) throws Exception
	{
		String[] args = {"--rms", "memory", "--appclassloader", "system", "rab.HypaTronic"};
		String[] all = new String[options.length + args.length];
		System.arraycopy(options, 0, all, 0, options.length);
		System.arraycopy(args, 0, all, options.length, args.length);
		Headless.main(all);
		waitFor(10000, new Condition()
		{
			public boolean holds()
			{
				return current() instanceof GameScreen2;
			}
		});
		return (GameScreen2)current();
	}

	public static Displayable current()
	{
		return Display.getDisplay(MIDletBridge.getCurrentMIDlet()).getCurrent();
	}

	public static MIDletAccess midlet()
	{
		return MIDletBridge.getMIDletAccess(MIDletBridge.getCurrentMIDlet());
	}

	/**
	 * Checks for a null scene first, because the canvas can have no scene before loading and after
	 * closing.
	 */
	public static void waitForScene(final GameScreen2 canvas, final int scene, long millis) throws Exception
	{
		waitFor(millis, new Condition()
		{
			public boolean holds()
			{
				return canvas.scene != null && canvas.scene.scene == scene;
			}
		});
	}

	/**
	 * The condition is tested before the deadline, so one that already holds returns even with
	 * millis 0; otherwise it is polled every 5 ms and an AssertionError is thrown once the time
	 * has run out.
	 */
	public static void waitFor(long millis, Condition condition) throws Exception
	{
		long end = System.currentTimeMillis() + millis;
		while(!condition.holds())
		{
			if(System.currentTimeMillis() > end)
				throw new AssertionError("not reached within " + millis + " ms");
			Thread.sleep(5);
		}
	}
}
