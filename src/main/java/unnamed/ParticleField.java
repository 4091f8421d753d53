/*
 * Breaks an image into a grid of 5x5 tiles for an explosion effect. Each tile becomes a one-frame
 * Sprite placed where the tile sat, shifted by posX and posY, with a random velocity. drawAll then
 * steps every sprite once and draws it, so each call moves all the tiles one step further apart.
 */
package unnamed;

import java.util.Random;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ParticleField
{
    public Vector sprites;
    public Sprite current;
    public int tileWidth = 5;
    public int rowHeight = 5;
    public Random random = new Random();

    public ParticleField(Image image, int posX, int posY)
    {
        this.sprites = new Vector();

        int row = 0;

        // split the image into small tiles, each flying off in a random direction
        while(row < image.getHeight())
        {
            int column = 0;

            while(column < image.getWidth())
            {
                // Speeds are chosen as magnitudes: dx ends up 2 or 3 and dy 5 to 7. For example,
                // draws of 1 and 0 give dx 3 and dy 5.
                int dx = this.randomBelow(2);
                int dy = this.randomBelow(3);

                dx += 2;
                dy += 5;

                // dx flips sign with odds 1 in 2. dy flips only 1 time in 5, so most tiles head
                // down the screen.
                if (this.randomBelow(2) == 1)
                {
                    dx *= -1;
                }

                if (this.randomBelow(5) == 1)
                {
                    dy *= -1;
                }

                // Each tile is always a full 5x5 image, even at the right or bottom edge where the
                // source image may end partway through the tile.
                Image tile = Image.createImage(tileWidth, rowHeight);
                // Copies the source region starting at (column, row) into the tile's top-left
                // corner.
                drawClipped(tile.getGraphics(), image, column, row, tileWidth, rowHeight, 0, 0, 0);
                // Because the tile is exactly tileWidth wide, the Sprite gets frameCount 1.
                current = new Sprite(tile, column + posX, row + posY, tileWidth, rowHeight, dx, dy, 0);
                sprites.addElement(current);

                column += tileWidth;

            }

            row += rowHeight;
        }
    }

    public final boolean drawAll(Graphics graphics)
    {
        for(int i = 0; i < sprites.size(); i++)
        {
            current = (Sprite)sprites.elementAt(i);
            current.move();
            current.draw(graphics);
        }
        // Always returns true.
        return true;
    }

    private static void drawClipped(Graphics graphics, Image image, int srcX, int srcY, int width, int height, int x, int y, int anchor)
    {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        // Clips to the target rectangle and offsets the image so source pixel (srcX, srcY) lands
        // at (x, y). For example, srcX 10 draws the image at x - 10. The caller's clip is restored
        // afterwards.
        graphics.setClip(x, y, width, height);
        graphics.drawImage(image, x - srcX, y - srcY, anchor);
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private int randomBelow(int i)
    {
        // The unsigned shift clears the sign bit, so the result lies in 0..i-1; i must be
        // positive.
        return (random.nextInt() >>> 1) % i;
    }
}
