/*
 * Checks that the started game is running, that its canvas covers the emulated display's full
 * width and height, and that by scene 6, reached within 10 seconds, both the font image and the
 * music have been loaded.
 */
package rab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.microemu.device.DeviceDisplay;
import org.microemu.device.DeviceFactory;

import unnamed.GameScreen2;

public class StartTest
{
	@Test
	public void startShowsTheCanvasFullScreenAndLeavesSceneZeroOnceLoaded() throws Exception
	{
		GameScreen2 canvas = Phone.start();
		DeviceDisplay display = DeviceFactory.getDevice().getDeviceDisplay();
		assertTrue(canvas.running);
		// Comparing with the full display size, not a size that leaves room for softkeys, confirms
		// that the canvas is in full-screen mode.
		assertEquals(display.getFullWidth(), canvas.getWidth());
		assertEquals(display.getFullHeight(), canvas.getHeight());
		Phone.waitForScene(canvas, 6, 10000);
		assertNotNull(canvas.scene.fontImage);
		assertNotNull(canvas.scene.music);
	}
}
