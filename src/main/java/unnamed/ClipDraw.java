/*
 * Draws a rectangular piece of an image through one static Graphics, which the constructor sets
 * and drawClipped then uses.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ClipDraw
{
    public static Graphics graphics;

    public ClipDraw(Graphics g)
    {
        graphics = g;
    }

    public static void drawClipped(Image image, int srcX, int srcY, int width, int height, int destX, int destY, int anchor)
    {
        int clipX;
        int clipY;
        int clipWidth;
        int clipHeight;
        clipX = graphics.getClipX();
        clipY = graphics.getClipY();
        clipWidth = graphics.getClipWidth();
        clipHeight = graphics.getClipHeight();
        // Clipping to the destination and shifting the whole image by the source offset leaves
        // only the chosen piece visible.
        graphics.setClip(destX, destY, width, height);
        graphics.drawImage(image, destX - srcX, destY - srcY, anchor);
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }
}
