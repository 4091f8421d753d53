/*
 * Scrolls one line of text leftward in a bitmap font taken from a strip image whose glyphs are
 * 16x16. Each scroll call moves x left by speed and bobs the line up and down by the cosine of
 * angle. It then draws only the glyphs that fall on screen. When the whole string has passed the
 * left edge, it moves x back past the right edge and returns true.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ScrollText
{
    public int x;
    public int angle;
    public static int wobbleAmplitude = 2;
    public static int glyphHeight = 16;
    public static int glyphWidth = 16;

    public ScrollText(Graphics graphics, int degrees)
    {
        StringBuffer message = new StringBuffer("SCROLLER");
        int screenW = graphics.getClipWidth();
        // Text starts at the right edge of the clip area.
        this.x = screenW;
        this.angle = degrees;
    }

    private static float toRadians(float deg)
    {
        // Uses 3.14 as an approximation of pi.
        return 3.14f * deg / 180f;
    }

    public final boolean scroll(Graphics graphics, Image image, String stringToRender, int y, int speed)
    {
        boolean wrapped = false;
        this.x -= speed;

        // With amplitude 2 the vertical offset stays within -2..2. Angle 0 gives +2, and angle 180
        // gives -2.
        int offsetY = y + (int)(wobbleAmplitude * Math.cos(toRadians(angle)));
        // A 20-degree step gives 18 calls per bob cycle; angle resets to 0 at 360.
        angle+= 20;

        if(angle >= 360) { angle = 0; }

        this.drawText(graphics, image, x, offsetY, stringToRender);
        // Wraps once x reaches -(length*16)+10. For an 8-character string that threshold is -118.
        if (this.x <= (-1 * (stringToRender.length() * glyphWidth)) + 10)
        {
            // Restarts 10 pixels past the right edge.
            this.x = graphics.getClipWidth() + 10;
            wrapped = true;
        }
        return(wrapped);
    }

    private void drawText(Graphics graphics, Image image, int startX,int startY,String text)
    {
        for(int i = 0; i < text.length(); i++)
        {
            // The char is narrowed to a byte, so the glyph mapping holds only for codes 33 through
            // 127.
            byte code = (byte)text.charAt(i);
            // Spaces draw nothing but still take up a slot, because positions come from i.
            if(code != 32)
            {
                // font strip starts at the space character
                byte glyph = (byte)(code - 32);
                // Skips any glyph lying wholly left of 0 or at or beyond the clip width.
                if(startX + ((i + 1) * glyphWidth) > 0 && startX + (i * glyphWidth) < graphics.getClipWidth())
                {
                    // For example, 'A' is code 65, which gives glyph 33 and source x 528.
                    drawClipped(graphics, image,
                            glyph * glyphWidth, 0, glyphWidth,glyphHeight,
                            startX + i * glyphWidth, startY, 0);
                }
            }
        }
    }

    private static void drawClipped(Graphics graphics, Image image, int srcX, int srcY, int width, int height, int x, int y, int alignment)
    {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        graphics.setClip(x, y, width, height);
        graphics.drawImage(image, x - srcX, y - srcY, alignment);
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
