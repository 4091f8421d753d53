/*
 * Animates a sprite from a sheet that holds frameCount frames side by side, each frameWidth wide.
 * move adds the velocity to the position, nextFrame cycles the frame index, and draw copies the
 * current frame to (x, y) through ClipDraw. centerX, centerY, ticks and energy are extra state
 * that callers set and read.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Sprite
{
    public boolean active = false;
    public int frame;
    public int frameCount;
    public int frameWidth;
    public int frameHeight;
    public int x;
    public int y;
    public int dx;
    public int dy;
    public Image sheet;

    public int centerX = 0;
    public int centerY = 0;
    public int ticks;
    public int energy;

    public Sprite(Image image, int x, int y, int width, int height, int dx, int dy, int start)
    {
        this.centerX = x;
        this.centerY = y;
        this.frameWidth = width;
        this.frameHeight = height;
        this.dx = dx;
        this.dy = dy;
        this.ticks = start;
        // Uses integer division: a 40-pixel sheet with 8-pixel frames gives 5. width must not
        // exceed the sheet width, because draw divides by frameCount.
        this.frameCount = image.getWidth() / width;
        this.sheet = image;
        this.frame = 0;
        this.x = x;
        this.y = y;
    }

    public final void setPosition(int x1, int y1)
    {
        this.x = x1;
        this.y = y1;
    }
    public final void nextFrame()
    {
        this.frame++;
        // Wraps back to the first frame after the last one.
        if(this.frame >= this.frameCount)
        {
            this.frame = 0;
        }
    }

    public final void move()
    {
        this.x += this.dx;
        this.y += this.dy;
    }

    public final void draw(Graphics graphics)
    {
        new ClipDraw(graphics);
        // Finds the frame's left edge; for example, a 40-pixel sheet with 5 frames puts frame 2 at
        // 16.
        int srcX = (sheet.getWidth() / this.frameCount) * this.frame;
        int srcY = 0;
        ClipDraw.drawClipped(sheet, srcX, srcY, this.frameWidth, this.frameHeight, this.x, this.y, 0);
    }
}
