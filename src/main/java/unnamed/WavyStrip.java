/*
 * Draws an image as 104 one-pixel rows, each shifted sideways by a cosine offset, to make a
 * horizontal wave. The constructor fills a 360-entry offset table and cuts the rows. draw steps
 * through the table per row, and deg persists between calls, so the wave drifts from frame to
 * frame.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class WavyStrip
{
    public int deg = 0;
    public int amplitude = 8;
    public int step = 3;
    public int numberOfStrips = 104;
    /**
     * The array size is fixed when the field is initialised; changing numberOfStrips later does
     * not resize it.
     */
    public Image[] strips = new Image[numberOfStrips];
    public int[] offsets = new int[360];

    public WavyStrip(Image image)
    {
        for(int i = 0; i < 360; i++)
        {
            // Offsets fall within -8..8 after truncation: entry 0 is 8 and entry 180 is -7.
            offsets[i] = (int)(amplitude * Math.cos(toRadians(i)));
        }

        // cut the image into one-pixel-high rows
        for(int i = 0; i < numberOfStrips; i++)
        {
            Image stripOfImage = Image.createImage(125,1);
            // Shifting the source up by i puts row i at y 0. The 125x1 target limits what is
            // copied, and the source needs at least 104 rows.
            drawClipped(stripOfImage.getGraphics(), image, 0, i, image.getWidth(), image.getHeight(), 0,0,0);
            strips[i] = stripOfImage;

        }

    }

    public final void draw(Graphics graphics, int x, int y)
    {
        for(int j = 0; j < numberOfStrips; j++)
        {
            // Each row sits 3 degrees further along the wave. Because 3 divides 360, deg reaches
            // exactly 360 and resets to 0, so the index stays in 0..359.
            deg+=step;
            if(deg >= 360) deg = 0;
            graphics.drawImage(strips[j], offsets[deg] + x, j + y, 0);
        }
        // This extra step can leave deg at 360; the loop's first step moves it past 360 and resets
        // it before any lookup.
        deg+=step;
    }

    private static void drawClipped(Graphics graphics, Image image, int srcX, int srcY, int width, int height, int x, int y, int anchor)
    {
        int clipX = graphics.getClipX();
        int clipY = graphics.getClipY();
        int clipWidth = graphics.getClipWidth();
        int clipHeight = graphics.getClipHeight();
        graphics.setClip(x, y, width, height);
        graphics.drawImage(image, x - srcX, y - srcY, anchor);
        graphics.setClip(clipX, clipY, clipWidth, clipHeight);
    }

    private static  float toRadians(float i)
    {
        return 3.14f * i / 180f;
    }
}
