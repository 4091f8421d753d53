/*
 * Drives the game with LEFT key presses sent through the emulator's display access: one press
 * during scene 6, which must not stop the demo going on to scene 7, and one in scene 4 once the
 * splitter exists and is not shrinking, after which the splitter must start shrinking within a
 * second.
 */
package rab;

import javax.microedition.lcdui.Canvas;

import org.junit.Test;

import unnamed.GameScreen2;

public class KeysTest
{
	@Test
	public void keysBeforeTheSplitterAreIgnoredAndLeftSteersItInScene4() throws Exception
	{
		final GameScreen2 canvas = Phone.start();
		Phone.waitForScene(canvas, 6, 10000);
		// getKeyCode turns the LEFT game action into this device's key code before it is injected.
		Phone.midlet().getDisplayAccess().keyPressed(canvas.getKeyCode(Canvas.LEFT));
		Phone.waitForScene(canvas, 7, 15000);
		// Scene 4 can take up to 150 seconds to appear.
		Phone.waitFor(150000, new Phone.Condition()
		{
			public boolean holds()
			{
				return canvas.scene.scene == 4 && canvas.scene.splitter != null && !canvas.scene.splitter.shrinking;
			}
		});
		Phone.midlet().getDisplayAccess().keyPressed(canvas.getKeyCode(Canvas.LEFT));
		Phone.waitFor(1000, new Phone.Condition()
		{
			public boolean holds()
			{
				return canvas.scene.splitter.shrinking;
			}
		});
	}
}
