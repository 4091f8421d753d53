/*
 * Runs the game on a resizable 240 by 480 emulated device and checks that it reaches scene 7 and
 * then scene 8 there.
 */
package rab;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import unnamed.GameScreen2;

public class DemoTallScreenTest
{
	@Test
	public void theBombReachesTheFloorAfterItsWobbleEnds() throws Exception
	{
		// The resize options go ahead of the fixed arguments that Phone.start appends.
		GameScreen2 canvas = Phone.start("--resizableDevice", "240", "480");
		assertEquals(480, canvas.getHeight());
		Phone.waitForScene(canvas, 7, 30000);
		Phone.waitForScene(canvas, 8, 40000);
	}
}
