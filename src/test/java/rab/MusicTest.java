/*
 * Follows the game's Player across the demo: it must be prefetched by scene 8, start within two
 * seconds of scene 5, and be playing and advancing, then pausing the MIDlet must leave it not
 * started.
 */
package rab;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

import javax.microedition.media.Player;

import org.junit.Test;

import unnamed.GameScreen2;

public class MusicTest
{
	@Test
	public void tuneStartsAtScene5AndPauseStopsIt() throws Exception
	{
		final GameScreen2 canvas = Phone.start();
		Phone.waitForScene(canvas, 8, 30000);
		assertEquals(Player.PREFETCHED, canvas.scene.music.getState());
		Phone.waitForScene(canvas, 5, 30000);
		Phone.waitFor(2000, new Phone.Condition()
		{
			public boolean holds()
			{
				return canvas.scene.music.getState() == Player.STARTED;
			}
		});
		// The 200 ms sleep lets the media time advance past zero after the state becomes STARTED.
		Thread.sleep(200);
		// The sequencer plays only where a sound device opened.
		assertTrue(canvas.scene.music.getMediaTime() > 0);
		Phone.midlet().pauseApp();
		assertNotEquals(Player.STARTED, canvas.scene.music.getState());
	}
}
