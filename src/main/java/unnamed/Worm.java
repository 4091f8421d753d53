/*
 * Moves a chain of 20 sprites along a looping path read from two 512-entry tables, sized to the
 * screen less a 20-pixel margin. Each render recomputes every segment's centre from offsetX and
 * offsetY, with per-segment phase gaps. It then animates and draws the visible segments, shifted
 * right by their energy plus slack. Active segments drain energy, and a segment at zero or below
 * activates the next. Once the first segment is drained and the worm is not paused, visible grows
 * by one every five renders. The segment arrays and tables are static, so every Worm instance
 * shares them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Worm
{
    /**
     * These arrays are static, so building a new Worm replaces the segments of any earlier one.
     */
    public static Sprite[] segments;
    public static Sprite[] oldSegments;
    public int offsetX;
    public int offsetY;
    public int phaseX;
    public int phaseY;
    public static int segmentCount = 20;
    public int index;
    public int visible;
    /**
     * Must be a power of two, because indexes are masked with tableSize - 1.
     */
    public static int tableSize = 512;
    public static int[] sinX = new int[tableSize];
    public static int[] sinY = new int[tableSize];

    static
    {
        segments = new Sprite[segmentCount];
        oldSegments = new Sprite[segmentCount];
    }

    public int tick;
    public boolean paused;
    public int slack;

    public Worm(Image image, int frameCount, int screenWidth, int screenHeight, int energy)
    {
        this.visible = 1;
        this.offsetX = 0;
        this.offsetY = 40;
        this.tick = 0;
        this.paused = false;
        this.slack = 0;
        // Shift binds looser than minus, so this is (screenWidth - 20) / 2. For example, 176 gives
        // 78, so sinX spans 0..156.
        int wormW = screenWidth - 20 >> 1;
        int wormH = screenHeight - 20 >> 1;

        // precomputed path tables, one full turn over tableSize entries
        int j;
        for(j = 0; j < tableSize; j++)
        {
            // 0.703125 is 360/512 degrees per entry, and 0.0174532 converts degrees to radians.
            double f1 = j * 0.703125 * 0.0174532;
            sinX[j] = (int)(wormW * Math.sin(f1) + wormW);
            sinY[j] = (int)(wormH * Math.cos(f1) + wormH);
        }

        // phaseX ends the loop at 512, which masks to entry 0.
        this.phaseX = j;
        this.phaseY = this.offsetY;
        for(this.index = 0; this.index < segmentCount; this.index++)
        {
            segments[this.index] = new Sprite(image, 0, 0, image.getWidth() / frameCount, image.getHeight(), 0, 0, 0);
            oldSegments[this.index] = new Sprite(image, 0, 0, image.getWidth() / frameCount, image.getHeight(), 0, 0, 0);
            // Initial centres are spaced 20 table entries apart.
            segments[this.index].centerX = sinX[this.phaseX & tableSize - 1];
            segments[this.index].centerY = sinY[this.phaseY & tableSize - 1];
            segments[this.index].energy = energy;
            this.phaseX += 20;
            this.phaseY += 20;
        }
        // Only the head starts draining energy.
        segments[0].active = true;
    }

    public final void render(Graphics graphics)
    {
        this.phaseX = this.offsetX;
        this.phaseY = this.offsetY;
        for(this.index = 0; this.index < segmentCount; this.index++)
        {
            // Saves each previous centre before overwriting it.
            oldSegments[this.index].centerX = segments[this.index].centerX;
            segments[this.index].centerX = sinX[this.phaseX & tableSize - 1];
            oldSegments[this.index].centerY = segments[this.index].centerY;
            segments[this.index].centerY = sinY[this.phaseY & tableSize - 1];
            // Segments trail each other by 20 entries in x and 30 in y.
            this.phaseX += 20;
            this.phaseY += 30;
        }

        for(this.index = 0; this.index < segmentCount; this.index++)
        {
            // Only the first visible segments are animated, drawn and drained; visible starts at
            // 1.
            if(this.index >= this.visible) continue;
            // Frame 0 is held for 5 renders, and later frames advance every render. With 4 frames
            // the sequence is frame 0 five times, then 1, 2 and 3 once each.
            if(segments[this.index].frame == 0)
            {
                segments[this.index].ticks++;
                if(segments[this.index].ticks == 5)
                {
                    segments[this.index].ticks = 0;
                    segments[this.index].nextFrame();
                }
            }
            else
            {
                segments[this.index].nextFrame();
            }
            // Energy pushes the segment right of its path point, so as it drains the segment
            // slides left onto the path.
            segments[this.index].setPosition(segments[this.index].centerX + segments[this.index].energy + slack, segments[this.index].centerY);
            segments[this.index].draw(graphics);

            if (segments[this.index].energy > 0)
            {
                // The first four segments drain 5 per render and the rest 8. Energy can overshoot:
                // 100 drained by 8 reaches -4 after 13 renders.
                if (segments[this.index].active)
                    if (this.index < 4)
                    {
                        segments[this.index].energy = segments[this.index].energy - 5;
                    }
                    else
                    {
                        segments[this.index].energy = segments[this.index].energy - 8;
                    }
            }
            else
            {
                // Activation only starts draining once visible also covers that segment.
                if(this.index+1 < segmentCount)
                    (segments[this.index+1]).active = true;
            }
        }

        // The path advances 8 and 7 table entries per render and wraps through the mask.
        this.offsetX = this.offsetX + 8;
        this.offsetY = this.offsetY + 7;
        this.offsetX &= tableSize - 1;
        this.offsetY &= tableSize - 1;
        // Pausing stops the chain from growing, but the motion above has already happened.
        if (this.paused)
            return;

        // The check comes before the increment. After the head is drained, visible first grows on
        // the sixth render and then every fifth.
        if (this.tick == 5)
        {
            this.tick = 0;
            this.visible++;
        }

        if (segments[0].energy <= 0)
            this.tick++;
    }
}
