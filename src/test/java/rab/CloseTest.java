/*
 * Starts the game, lets it reach scene 6, then pauses and resumes it through the emulator's MIDlet
 * access, and checks that the canvas has stopped with no scene, that the current MIDlet is no
 * longer a HypaTronic, and that another screen is showing.
 */
package rab;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.MIDletBridge;

import unnamed.GameScreen2;

public class CloseTest
{
	@Test
	public void resumeReshowsTheCanvasWhichTheHostHidesSoTheMidletEndsOnce() throws Exception
	{
		GameScreen2 canvas = Phone.start();
		Phone.waitForScene(canvas, 6, 10000);
		Phone.midlet().pauseApp();
		Phone.midlet().startApp();
		// The one-second sleep gives the resumed MIDlet time to finish shutting down before its
		// state is read.
		Thread.sleep(1000);
		assertNull(canvas.scene);
		assertFalse(canvas.running);
		assertFalse(MIDletBridge.getCurrentMIDlet() instanceof HypaTronic);
		assertTrue(Phone.current() != null && Phone.current() != canvas);
	}
}
