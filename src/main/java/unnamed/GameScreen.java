/*
 * Plays a scripted sequence of scenes, one frame per render call: scene picks the renderer and
 * step picks the phase inside it. Most renderers set up their objects at step 0, advance by frame
 * counts or elapsed time, then reset step to 0 and set the next scene. Scene 0 loads every image,
 * the music and the wave and particle helpers, which later scenes use and release. The position,
 * timer and flag fields are shared, so each scene reinitialises the ones it uses, and drawText
 * reads xPos to spread letters.
 */
package unnamed;

import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.LayerManager;
import javax.microedition.media.Manager;
import javax.microedition.media.Player;
import javax.microedition.media.control.VolumeControl;

public final class GameScreen extends LayerManager
{
    private GameScreen2 canvas;
    public ScrollText rippleA;
    public ScrollText rippleB;
    public ScrollText rippleC;
    public ImageSplitter splitter;
    public WavyStrip titleWave;
    public ParticleField particles;
    public Sprite bomb;
    public Image titleImage;
    public Image rabLogo;
    public Image rabRedImage;
    public Image rabBlueImage;
    public Image fontImage;
    public Image eyeImage;
    public Image rabBigImage;
    public Image backgroundImage;
    public Image bombImage;
    public Image nsImage;
    /**
     * The shown renderers move this through 0, 6, 7, 8, 5, 2, 9, 10, 4, 11, 3, and scene 3 sets no
     * successor.
     */
    public byte scene;
    /**
     * Phase within the current scene: 0 means the scene still has to set up, and 100 marks it
     * finished in the scenes that use it.
     */
    public byte step;
    public byte loadStep;
    /**
     * Reused by each scene: a horizontal offset in most, a wobble phase in degrees in the bomb
     * drop, and the letter-spread factor that drawText reads.
     */
    public int xPos;
    /**
     * Vertical text position in the text scenes, but the x of the large image in the credits
     * scene.
     */
    public int yPos;
    public int spin;
    public long startTime;
    public boolean reversedD;
    public boolean reversedE;
    public boolean showingText;
    public boolean textADone;
    public boolean textBDone;
    public boolean textCDone;
    public Player music;
    public VolumeControl volume;
    public Worm worm;

    public GameScreen(GameScreen2 gameCanvas)
            throws IOException
    {
        loadStep = 0;
        Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
        canvas = gameCanvas;
        gameCanvas.setFullScreenMode(true);
        scene = 0;
        loadStep = 0;
    }

    /**
     * If music is null, the exception is caught after the image fields have already been cleared.
     */
    public final void release()
    {
        try
        {
            canvas = null;
            fontImage = null;
            titleImage = null;
            rabLogo = null;
            music.stop();
            music.close();
            music = null;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    public final void render(Graphics g)
    {
        // Clipping to the whole canvas first undoes any clip left over from earlier drawing.
        g.setClip(0, 0, canvas.getWidth(), canvas.getHeight());
        renderScene(g);
    }

    // Dispatches to the renderer of the current scene.
    private void renderScene(Graphics g)
    {
        // These are separate ifs, so a renderer that switches scene lets the new scene draw in the
        // same frame when its number is tested later, as with 0 to 6, 8 to 5 or 5 to 2. A switch
        // from 2 to 9 or from 4 to 11 waits for the next frame.
        if(scene == 0)
            renderLogo(g);
        if(scene == 6)
            renderWipe(g);
        if(scene == 7)
            renderBombDrop(g);
        if(scene == 8)
            renderBurst(g);
        if(scene == 9)
            renderTitleWave(g);
        if(scene == 5)
            renderPresents(g);
        if(scene == 10)
            renderFlyIn(g);
        if(scene == 11)
            renderGreets(g);
        if(scene == 3)
            renderCredits(g);
        if(scene == 4)
            renderCodeCredits(g);
        if(scene == 2)
            renderNsSlide(g);
    }

    /**
     * Loading runs in stages keyed by loadStep. Stage 0 loads and draws the logo, stage 1 loads
     * the other images, helpers and music, stage 2 waits until more than 1 ms has passed since
     * stage 0, and stage 3 starts scene 6. The stages fall through within one call, so the first
     * call can pass them all.
     */
    private void renderLogo(Graphics g)
    {
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if(loadStep == 0)
        {
            rabLogo = loadImage("/gfx/rab.png");
            g.drawImage(rabLogo, centerX(rabLogo), centerY(rabLogo), 0);
            startTime = System.currentTimeMillis();
            loadStep = 1;
            step = 0;
        }
        if(loadStep > 0)
            g.drawImage(rabLogo, centerX(rabLogo), centerY(rabLogo), 0);
        if(loadStep == 1)
        {
            loadImages();
            // Must follow loadImages, since the wavy strip takes titleImage and the particle field
            // is placed from rabLogo.
            initGameObjects(g);
            music = loadMusic("/music/hypatronic.mid");
            loadStep = 2;
        }
        if(loadStep == 2 && System.currentTimeMillis() - startTime > 1L)
            loadStep = 3;
        if(loadStep == 3)
        {
            scene = 6;
            loadStep = 0;
        }
    }

    private void initGameObjects(Graphics g)
    {

        titleWave = new WavyStrip(titleImage);
        // The field starts at the logo's centred x and at canvas height minus logo height, 2 px
        // below where the bomb drop leaves the logo's top.
        particles = new ParticleField(rabLogo, centerX(rabLogo), canvas.getHeight()-rabLogo.getHeight());

    }

    /**
     * Slides nsImage in from the right edge at 3 px per frame and holds it centred for 1.5 s. It
     * then slides left until it is 10 px past the left edge and switches to scene 9.
     */
    private void renderNsSlide(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if(step == 0)
        {
            step = 1;
            xPos = canvas.getWidth();
        }
        if(step == 1)
        {
            xPos -= 3;
            // On a 176 px canvas with a 100 px image, centre is 38, so the slide from 176 takes 46
            // frames (176 - 46 * 3 = 38).
            if(xPos <= centerX(nsImage))
            {
                step = 2;
                startTime = System.currentTimeMillis();
            }
        }
        if(step == 2 && System.currentTimeMillis() - startTime > 1500L)
            step = 3;
        // Drawn between the hold check and the slide-out, so the frame that ends the hold still
        // shows the image at its centred x.
        g.drawImage(nsImage, xPos, centerY(nsImage), 0);
        if(step == 3)
        {
            xPos -= 3;
            if(xPos < -(nsImage.getWidth() + 10))
                step = 100;
        }
        if(step == 100)
        {
            scene = 9;
            step = 0;
        }
    }

    private void renderCredits(Graphics g)
    {
        int backgroundY = 0;
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

        if(step == 0)
        {
            step = 1;
            xPos = canvas.getWidth();
            yPos = canvas.getWidth();
            reversedD = false;
            reversedE = false;
            showingText = false;
            // rippleA already exists from the code-credits scene, which creates it at its start,
            // so that scroller is reused here while the other two are new.
            if(rippleA == null)
                rippleA = new ScrollText(g, 0);
            rippleB = new ScrollText(g, 90);
            rippleC = new ScrollText(g, 180);
            rippleB = new ScrollText(g, 90);
            textADone = false;
            textBDone = false;
            textCDone = false;
        }
        // step only reaches 1 or 4 in this scene, so the background bounce runs on every frame.
        if(step < 5)
        {
            xPos = reversedD ? xPos + 4 : xPos - 4;
            if(xPos < 0)
                showingText = true;
            // With a 176 px canvas and a 400 px background, the scroll turns back below -220. It
            // then runs right until it reaches 0 and turns again.
            if(xPos < -backgroundImage.getWidth() + canvas.getWidth() + 4)
                reversedD = true;
            if(xPos >= 0)
                reversedD = false;
        }

        // A background shorter than the screen is centred vertically; a taller one stays at the
        // top.
        if(backgroundImage.getHeight() < canvas.getHeight())
            backgroundY = centerY(backgroundImage);
        g.drawImage(backgroundImage, xPos, backgroundY, 0);
        g.drawImage(rabBigImage, yPos, backgroundY + 20, 0);
        if(showingText)
        {
            String greetsA = "0OKaANTITRAXaALPHAFLIGHTaBAUKNECHT -MORE DEMOS PLEASE, YOU ROXX!aBERLIN PUB MEETING GUYS - WHEN AND WHERE IS THE NEXT ONE?aBIRDHOUSE PROJECTS  - SAUFT! HOPE TO SEE YA ALL AGAIN!aBLACK MAIDENa";
            String greetsB = "BRONX - MORE MOBILEDEMOS, PLEASE! SUCCESS AND MUCH FUN FOR YOUR PARTY. YOU ROCK!aBYTE THE BITES - WIKINGERHELME, BEER N FUN AT BREAKPOINT. KURZ - WIR SEHEN UNS!aCROaDANISH GOLDaDFSaDIGITAL KULTUR E.V.aDRIFTERSaDEVIANCE DEMOa";
            String greetsC = "GNUMPF POSSEaFARBRAUSCHaFTCaHITMENaHAUJOBBaHOTSTUFFERSaJ2MEFORUM.COMaLKCCaMETALVOTZEaNEOSCIENTISTSaNEURALaPARADOXaPOLaROYAL BELGIAN BEER SQUADRONaSACaSCARABaSCOOPEXaSPECKDRUMaTITANaTEKaTRASH N CASHaTRIADaTRISTARaTRSIa";
            // Each done flag latches on the first true return from scroll, and after that its
            // scroller is no longer called.
            if(!textADone && rippleA.scroll(g, fontImage, greetsA, centerY(rabBlueImage) + 40, 8))
                textADone = true;
            if(!textBDone && rippleB.scroll(g, fontImage, greetsB, centerY(rabBlueImage) - 40, 7))
                textBDone = true;
            if(!textCDone && rippleC.scroll(g, fontImage, greetsC, centerY(rabBlueImage), 6))
                textCDone = true;
            // showingText is switched off here, but the background bounce turns it on again on any
            // frame where xPos is below 0, so the step-4 movement resumes on those frames.
            if(textADone & textBDone & textCDone)
            {
                showingText = false;
                step = 4;
            }
            if(step == 4)
            {
                // Moves 6 px per frame from its start at the canvas width and bounces between 0
                // and canvas width minus the image's own width.
                yPos = reversedE ? yPos + 6 : yPos - 6;
                if(yPos > 0 || yPos < -rabBigImage.getWidth() + canvas.getWidth())
                    reversedE = true;
                if(yPos >= 0)
                    reversedE = false;
            }
        }
    }

    /**
     * Drops GREETS and TO in from above and holds them. It then spreads the letters down off the
     * screen while drawing the worm, lets the worm run off to the left, and switches to scene 3.
     */
    private void renderGreets(Graphics g)
    {
        // 96 is the width of the six 16 px glyphs in GREETS, so a 176 px canvas gives (176 - 96) /
        // 2 = 40; the 32 below is the width of TO.
        int greetsX = (canvas.getWidth() - 96) / 2;

        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if(step == 0)
        {
            startTime = System.currentTimeMillis();
            splitter = new ImageSplitter(g, rabBlueImage, rabRedImage);
            splitter.reset(g);
            worm = new Worm(eyeImage, 8, canvas.getWidth(), centerY(fontImage), canvas.getWidth());
            worm.paused = true;

            // xPos must be 0 during the drop, since drawText pushes letter k down by xPos * (k +
            // 1).
            xPos = 0;
            yPos = -30;
            // Step 17 is the drop-in phase; it hands over to step 1 once yPos reaches the font
            // image's centred y.
            step = 17;
        }
        if(step == 17)
        {
            yPos += 3;
            if(yPos >= centerY(fontImage))
                step = 1;
        }
        // The 3 s are counted from step 0, so they include the drop-in time.
        if(step == 1 && System.currentTimeMillis() - startTime > 3000L)
            step = 2;
        if(step == 2)
        {
            worm.render(g);
            // A growing xPos spreads the letters. Once roughly the second letter passes the screen
            // bottom, xPos also jumps by 12 per frame, and the phase ends when the first letter's
            // offset passes the bottom.
            xPos++;
            if(centerY(fontImage) + xPos * 2 > canvas.getHeight())
                xPos += 12;
            if(centerY(fontImage) + xPos > canvas.getHeight())
                step = 3;
        }
        if(step == 3)
        {
            worm.slack -= 3;
            if(worm.slack < (canvas.getWidth() + 10) * -1)
                step = 100;
            worm.render(g);
        }
        drawText(g, "GREETS", fontImage, greetsX, yPos);
        int toX = (canvas.getWidth() - 32) / 2;
        drawText(g, "TO", fontImage, toX, yPos + 20);
        if(step == 100)
        {
            step = 0;
            scene = 3;
        }
    }

    /**
     * Opens the split logo from the centre, then bounces it while the credit line scrolls below.
     * Once the text is done and the logo is near centre, it slides the drawing left off the screen
     * and switches to scene 11.
     */
    private void renderCodeCredits(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());

        if(step == 0)
        {
            startTime = System.currentTimeMillis();
            step = 1;
            splitter = new ImageSplitter(g, rabBlueImage, rabRedImage);
            splitter.reset(g);
            rippleA = new ScrollText(g, 0);
            xPos = 0;
        }
        if(step == 1)
        {
            // openStep advances only on calls where movingRight is set, and it clears the flag, so
            // the flag is set again on every frame.
            splitter.movingRight = true;
            if(splitter.openStep(g, centerY(rabBlueImage)))
                step = 2;
        }
        // xPos stays 0 until step 5; it shifts the drawn logo without changing splitter.x.
        if(step > 1)
            splitter.bounceStep(g, centerY(rabBlueImage), xPos);
        if(step < 4)
        {
            // reversedE holds the scroller's result here and must be false on entry; no earlier
            // scene sets it.
            if(!reversedE)
            {
                String credits = "               CODE: ZEPH               GRAPHICS: MAPLE               MUSIC: QUILL   ";
                reversedE = rippleA.scroll(g, fontImage, credits, centerY(rabBlueImage) + rabBlueImage.getHeight() + 10, 4);
            } else
            {
                step = 4;
            }
        }
        // Waits until the logo's x lies in the 10 px window that starts at its centred position,
        // e.g. 38 to 47 for a 100 px image on a 176 px canvas.
        if(step == 4 && splitter.x >= (canvas.getWidth() - rabBlueImage.getWidth()) / 2 && splitter.x < (canvas.getWidth() - rabBlueImage.getWidth()) / 2 + 10)
        {
            step = 5;
            startTime = System.currentTimeMillis();
        }
        if(step == 5)
        {
            // Only openStep reads locked, and openStep is not called in this phase; forcing
            // movingRight makes the next bounce step move right.
            splitter.locked = true;
            splitter.movingRight = true;
            xPos--;
            if(xPos < -(rabBlueImage.getWidth() + 2))
                step = 100;
        }
        if(step == 100)
        {
            step = 0;
            worm = null;
            scene = 11;
        }
    }

    /**
     * Draws the worm each frame. Once the static segment at index 19 reports active, the slack
     * falls by 3 per frame, and below minus (canvas width + 10) the worm is dropped and scene 4
     * begins.
     */
    private void renderFlyIn(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if(step == 0)
        {
            worm = new Worm(eyeImage, 8, canvas.getWidth(), canvas.getHeight(), canvas.getWidth());
            worm.paused = false;
            step = 1;
        }
        if(step == 1)
        {
            if(Worm.segments[19].active)
                worm.slack -= 3;
            if(worm.slack < (canvas.getWidth() + 10) * -1)
                step = 100;
        }
        worm.render(g);
        if(step == 100)
        {
            step = 0;
            worm = null;
            scene = 4;
        }
    }

    /**
     * Runs the same drop, spread and exit as the greets text, here for PRESENTS and AT, but
     * without the worm or the 3 s hold; its first call starts the music loaded in scene 0.
     */
    private void renderPresents(Graphics g)
    {
        // 128 is the width of the eight 16 px glyphs in PRESENTS.
        int presentsX = (canvas.getWidth() - 128) / 2;
        if(step == 0)
        {
            startTime = System.currentTimeMillis();
            startPlayer(music);
            step = 17;
            xPos = 0;
            yPos = -30;
        }
        if(step == 17)
        {
            yPos += 3;
            if(yPos >= centerY(fontImage))
                step = 1;
        }
        if(step == 1)
        {
            xPos++;
            if(centerY(fontImage) + xPos * 2 > canvas.getHeight())
                xPos += 12;
            if(centerY(fontImage) + xPos > canvas.getHeight())
                step = 100;
        }
        if(step == 100)
        {
            step = 0;
            scene = 2;
        }
        // The clear and the text come after the state update, so the frame that switches to scene
        // 2 still draws this text before scene 2's renderer paints over it in the same frame.
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        drawText(g, "PRESENTS", fontImage, presentsX, yPos);
        int atX = (canvas.getWidth() - 32) / 2;
        drawText(g, "AT", fontImage, atX, yPos + 20);
    }

    /**
     * Draws one 16 px glyph per character and steps x by 16, with character k pushed down by xPos
     * * (k + 1); for example, with xPos 5 the third letter sits 15 px below y.
     */
    private void drawText(Graphics g, String s, Image image, int x, int y)
    {
        for(int k = 0; k < s.length(); k++)
        {
            drawChars(g, image, x, y + xPos * (k + 1), 16, 16, String.valueOf(s.charAt(k)));
            x += 16;
        }
    }

    /**
     * The character code minus 32 picks a 16 px cell in the font strip, so 'A' (65) reads from x
     * 33 * 16 = 528. A glyph is drawn only when its left edge is strictly between 0 and the canvas
     * width.
     */
    private void drawChars(Graphics g, Image image, int x, int y, int charWidth, int charHeight, String s)
    {
        for(int index = 0; index < s.length(); index++)
        {
            byte code = (byte)s.charAt(index);
            if(code == 32)
                continue;
            // the font strip starts at the space character
            code -= 32;
            if(x + index * charWidth > 0 && x + index * charWidth < canvas.getWidth())
              drawClippedImage(g,image,code*charWidth,0,charWidth,charHeight,x+index*charWidth,y,0);
        }
    }

	/**
	 * Saves the clip, clips to the destination, draws the whole image shifted by the source offset
	 * so only the chosen cell shows, then restores the clip.
	 */
	private static void drawClippedImage(Graphics g,Image i,int sx,int sy,int w, int h,int tx,int ty,int anchor)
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

    /**
     * Slides the wavy title in from the right at 3 px per frame and holds it centred for 6 s. It
     * then slides it out past the left edge and releases it before switching to scene 10.
     */
    private void renderTitleWave(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if(step == 0)
        {
            xPos = canvas.getWidth() + 3;
            step = 1;
        }
        if(step == 1)
        {
            xPos -= 3;
            if(xPos <= centerX(titleImage))
                step = 2;
            // Reset on every frame of step 1, including the frame that reaches centre, so the 6 s
            // hold counts from arrival.
            startTime = System.currentTimeMillis();
        }
        titleWave.draw(g, xPos, centerY(titleImage));
        if(step == 2 && System.currentTimeMillis() - startTime > 6000L)
            step = 3;
        if(step == 3)
        {
            xPos -= 3;
            if(xPos < -(titleImage.getWidth() + 10))
            {
                step = 0;
                titleWave = null;
                scene = 10;
            }
        }
    }

    /**
     * Draws the particle field for 3 s and then drops it and switches to scene 5; step 0 sets the
     * start time before the elapsed check in the same frame.
     */
    private void renderBurst(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if(step == 0)
        {
            startTime = System.currentTimeMillis();
            step = 1;
        }

        particles.drawAll(g);

        if(System.currentTimeMillis() - startTime > 3000L)
        {
            step = 0;
            particles = null;
            scene = 5;
        }

    }

    /**
     * The bomb falls to the logo, then wobbles while carrying the logo down to 2 px above the
     * screen bottom. Step 4 plays the animation until its last frame, then frees the bomb image
     * and switches to scene 8.
     */
    private void renderBombDrop(Graphics g)
    {
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        if(step == 0)
        {
            // The x centres a cell one ninth of the bomb image's width, and the bomb starts 40 px
            // above the top.
            bomb = new Sprite(bombImage, (canvas.getWidth() - bombImage.getWidth() / 9) / 2, -40, bombImage.getWidth() / 9, bombImage.getHeight(), 0, 4, 0);
            startTime = System.currentTimeMillis();
            yPos = 0;
            step = 1;
            reversedD = false;
            spin = 10;

        }
        if(step == 1)
        {
            bomb.move();
            // The free fall ends when the bomb's y plus 40 reaches the logo's centred top y.
            if(bomb.y + 40 >= centerY(rabLogo))
                step = 2;
        }
        if(step == 2 || step == 3)
        {
            reversedD = true;
            // Advances a 21 degree phase per frame. Each wrap past 360 lowers the amplitude spin
            // by 1 down to 0, when step 3 goes on falling without the wobble. The cosine offset is
            // added to the current y, so it accumulates.
            yPos += 21;
            if(yPos > 360 && spin > 0)
            {
                yPos = 0;
                spin--;
            }
            // With spin 10 and a phase of 21 degrees, cos(21 * 3.14 / 180) is about 0.934, so the
            // offset is 9 after the int cast.
            int k = (int)(Math.cos(toRadians(yPos)) * spin);
            int y = k + bomb.y;
            bomb.setPosition(bomb.x, y);
            if(spin == 0)
                step = 3;
            // The logo is drawn 37 px below the bomb's y, so the descent stops when the logo's
            // bottom would reach 2 px above the screen bottom; step 4 can therefore begin while
            // spin is still above 0.
            if(bomb.y+rabLogo.getHeight()+2+37<canvas.getHeight())
            {
            	bomb.dy=1;
            	bomb.move();
            }
            else
            {
            	bomb.setPosition(bomb.x, canvas.getHeight()-rabLogo.getHeight()-2-37);
                step = 4;
           	}
        }


        if(step == 4)
        {
            bomb.nextFrame();
            if(bomb.frame == bomb.frameCount - 1)
            {
                step = 0;
                bombImage = null;
                scene = 8;
            }
        }

        // reversedD marks that the logo now rides on the bomb rather than sitting centred.
        if(reversedD)
            g.drawImage(rabLogo, centerX(rabLogo), bomb.y + 37, 0);
        else
            g.drawImage(rabLogo, centerX(rabLogo), centerY(rabLogo), 0);
        bomb.draw(g);
    }

    private static float toRadians(float f)
    {
        // Uses 3.14 for pi; 21 degrees gives about 0.366.
        return (f * 3.14F) / 180F;
    }

    /**
     * Lowers a black band over the white screen by 3 px per frame, with the logo drawn on top, and
     * switches to scene 7 once the band is taller than the canvas; a 208 px canvas takes 70
     * frames.
     */
    private void renderWipe(Graphics g)
    {
        if(step == 0)
        {
            xPos = 0;
            step = 1;
        }
        xPos += 3;
        g.setColor(255, 255, 255);
        g.fillRect(0, 0, canvas.getWidth(), canvas.getHeight());
        g.setColor(0);
        g.fillRect(0, 0, canvas.getWidth(), xPos);
        g.drawImage(rabLogo, centerX(rabLogo), centerY(rabLogo), 0);
        if(xPos > canvas.getHeight())
        {
            step = 0;
            scene = 7;
        }
    }

    /**
     * Builds and prefetches a MIDI player, stores its volume control and sets it to 100 when
     * present, and loops it 9999 times; any failure is printed and returns null.
     */
    private Player loadMusic(String filename)
    {
        try
        {
            InputStream inputStream = getClass().getResourceAsStream(filename);
            Player player = Manager.createPlayer(inputStream, "audio/midi");
            player.prefetch();
            volume = (VolumeControl)player.getControl("VolumeControl");
            if(volume != null)
                volume.setLevel(100);
            player.setLoopCount(9999);
            return player;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
        return null;
    }

    private static void startPlayer(Player player)
    {
        try
        {
            // A null player makes start throw, and that exception is caught and printed like any
            // other start failure.
            player.start();
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }

    private int centerX(Image image)
    {
        // For a 176 px canvas and a 100 px image this gives 38; odd differences round toward zero,
        // and centerY does the same vertically.
        return (canvas.getWidth() - image.getWidth()) / 2;
    }

    private int centerY(Image image)
    {
        return (canvas.getHeight() - image.getHeight()) / 2;
    }

    /**
     * Prints the error and returns null when the resource cannot be loaded.
     */
    private static Image loadImage(String filename)
    {
        Image image;
        try
        {
            image = Image.createImage(filename);
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
            return null;
        }
        return image;
    }

    private void loadImages()
    {
        try
        {
            // Loads every image except the logo, which scene 0 loads first so it can be shown
            // while these load.
            fontImage = loadImage("/gfx/fo16x16.png");
            eyeImage = loadImage("/gfx/augen32x32.png");
            titleImage = loadImage("/gfx/hypatronic.png");
            rabBlueImage = loadImage("/gfx/rab-blau.png");
            rabRedImage = loadImage("/gfx/rab-rot.png");
            rabBigImage = loadImage("/gfx/rabbig.png");
            backgroundImage = loadImage("/gfx/hg1.png");
            bombImage = loadImage("/gfx/bombe.png");
            loadImage("/gfx/hb.png");
            nsImage = loadImage("/gfx/ns.png");
            return;
        }
        catch(Exception exception)
        {
            exception.printStackTrace();
        }
    }
}
