/*
 * Draws two images as a splitting logo. After reset, openStep reveals both halves outward from a
 * centre line, and bounceStep then slides the pair across the screen while the second image's
 * visible width shrinks and grows over the first.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ImageSplitter
{
    public Image leftImage;
    public Image rightImage;
    public int x;
    public int cut;
    public int rightX;
    public boolean movingRight;
    public boolean shrinking;
    public boolean locked;

    public ImageSplitter(Graphics g, Image left, Image right)
    {
        new StringBuffer("NIGHTOWL");
        cut = 0;
        rightX = 0;
        x = (g.getClipWidth() - left.getWidth()) / 2;
        movingRight = true;
        shrinking = true;
        leftImage = left;
        rightImage = right;
        locked = false;
    }

    public final boolean bounceStep(Graphics g, int y,int off)
    {
        // x bounces by 3 between 0 and clip width minus image width, and cut bounces by 2 between
        // 0 and the image width. off shifts only the drawing, not x, and the method returns true
        // on frames where cut is 0.
        x = movingRight ? x + 3 : x - 3;
        if(x > g.getClipWidth() - leftImage.getWidth())
            movingRight = !movingRight;
        if(x < 0)
            movingRight = !movingRight;
        cut = shrinking ? cut - 2 : cut + 2;
        if(cut > leftImage.getWidth())
            shrinking = !shrinking;
        if(cut < 0)
            shrinking = !shrinking;
        drawImageClipped(g,leftImage,0,0,leftImage.getWidth(),leftImage.getHeight(),x+off,y,0);
        drawImageClipped(g,rightImage,0,0,rightImage.getWidth()-cut,rightImage.getHeight(),x+off,y,0);
        if(cut == 0)
            return true;
        else
            return false;
    }

    public final void reset(Graphics g)
    {
        cut = 0;
        x = g.getClipWidth() / 2;
        rightX = x + cut;
        movingRight = false;
        shrinking = false;
    }

    /**
     * Each call with movingRight set moves x 2 left and widens both halves by 2, drawing the left
     * image's first cut columns at x and the right image's last cut columns at rightX. With a 64
     * px image, cut reaches 32 after 16 calls.
     */
    public final boolean openStep(Graphics g, int y)
    {
        if(!locked && cut == leftImage.getWidth() / 2)
            return true;
        if(movingRight)
        {
            x -= 2;
            movingRight = false;
            cut += 2;
        }
        drawImageClipped(g, leftImage, 0, 0, cut, leftImage.getHeight(), x, y, 0);
        drawImageClipped(g, rightImage, rightImage.getWidth() - cut, 0, cut, rightImage.getHeight(), rightX, y, 0);
        return false;
    }

	private static void drawImageClipped(Graphics g,Image i,int sx,int sy,int w, int h,int tx,int ty,int anchor)
	{
		int ox,oy,ow,oh;
		ox=g.getClipX();
		oy=g.getClipY();
		ow=g.getClipWidth();
		oh=g.getClipHeight();
		g.setClip(tx,ty,w,h);
		g.drawImage(i,tx-sx,ty-sy,anchor);
		g.setClip(ox,oy,ow,oh);
	}

}
