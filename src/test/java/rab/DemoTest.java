/*
 * Samples the game's scene every 5 ms for up to four minutes, recording each change, and checks
 * that the demo runs through one exact order of scenes and then stays on scene 3 for 15 seconds.
 */
package rab;

import static org.junit.Assert.assertEquals;

import java.util.Vector;

import org.junit.Test;

import unnamed.GameScreen2;

public class DemoTest
{
	@Test
	public void scenesFollowInOrderAndTheCreditsHold() throws Exception
	{
		GameScreen2 canvas = Phone.start();
		Vector seen = new Vector();
		// Stays at Long.MAX_VALUE until scene 3 is first seen, so only the 240 second limit
		// applies before then.
		long holdUntil = Long.MAX_VALUE;
		long end = System.currentTimeMillis() + 240000;
		while(System.currentTimeMillis() < Math.min(end, holdUntil))
		{
			Byte scene = new Byte(canvas.scene.scene);
			// Only changes are recorded, so readings of 0, 0, 6 give [0, 6]; a scene that
			// reappears later is recorded again.
			if(seen.isEmpty() || !seen.lastElement().equals(scene))
				seen.addElement(scene);
			// Any scene change during this 15 second hold would add an element and break the
			// expected list.
			if(scene.byteValue() == 3 && holdUntil == Long.MAX_VALUE)
				holdUntil = System.currentTimeMillis() + 15000;
			Thread.sleep(5);
		}
		assertEquals("[0, 6, 7, 8, 5, 2, 9, 10, 4, 11, 3]", seen.toString());
	}
}
