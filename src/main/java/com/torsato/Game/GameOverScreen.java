/*
 * Draws the end-of-round panel over the game canvas: the game-over image, the stored score, the
 * replay and home buttons, and the ad banners. The canvas forwards its paint and touch calls here
 * once the score is shown, and the constructor claims the lower ad slot for this screen. The class
 * also holds static helpers used across the game for loading resource images, sleeping, and
 * nearest-neighbour scaling.
 */
package com.torsato.Game;

import java.io.IOException;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.AppFlags;
import unnamed.ScreenRefresher;
import unnamed.SpriteButton;
import unnamed.Wallet;

public class GameOverScreen implements RegionListener, ScreenRefresher {

	private SpriteButton replayButton, homeButton;
	private Image gameOverImage;
	private Font scoreFont = Font.getFont(Font.FACE_SYSTEM, Font.STYLE_BOLD,
			Font.SIZE_MEDIUM);

	public GameOverScreen(GameCanvas gameScreen) {

		gameOverImage = loadImage("scorecanvas/gameover.png");
		replayButton = new SpriteButton(loadImage("scorecanvas/replay.png"), 5,
				250, 0, this);
		// In key-only mode there is no home button. A back Command on the game canvas maps to
		// buttonClicked(1) instead.
		if (!AppFlags.keyOnlyMode) {
			homeButton = new SpriteButton(loadImage("scorecanvas/home.png"),
					169, 250, 1, this);
		} else {
			homeButton = null;
			gameScreen.addCommand(new Command("back", Command.BACK, 0));
			gameScreen.setCommandListener(new GameOverBackListener(this));
		}
		TwistMidlet.mMidlet.registerForDown(this);

	}

	public final void paintGameOver(Graphics g) {

		g.drawImage(gameOverImage, 23, 60, 0);
		replayButton.draw(g);
		g.setColor(0xFFFFFF);
		g.setFont(scoreFont);
		// Shows the value Wallet holds under key 1.
		g.drawString("" + Wallet.loadValue(1), 110, 148, 0);
		if (!AppFlags.keyOnlyMode) {
			homeButton.draw(g);
		}

		TwistMidlet.mMidlet.paintAd(g);

	}

	protected final void handlePointer(int x, int y) {
		if (!AppFlags.keyOnlyMode) {
			homeButton.handleClick(x, y);
		}
		replayButton.handleClick(x, y);
	}

	public final void onRegion(int x, int y, int w, int h) {

	}

	public final void buttonClicked(int id) {

		switch (id) {
		case 0:
			//  replay button
			TwistMidlet.mDisplay.setCurrent(new GameCanvas());
			break;
		case 1:
			//  home button
			TwistMidlet.mMidlet.startMainMenu();
			break;
		default:
			break;
		}

	}

	public GameOverScreen() {
	}

	/**
	 * Paths are resolved from the root of the resources; an IOException is swallowed and null is
	 * returned, so callers must cope with a null image.
	 */
	public static Image loadImage(String path) {

		Image retValue = null;
		try {
			retValue = Image.createImage("/" + path);
		} catch (IOException ignore) {
		}
		return retValue;
	}

	public static void sleepFor(final int millis) {
        try {
            Thread.sleep(millis);
        }
        catch (InterruptedException ex) {
        }
    }

	/**
	 * Nearest-neighbour scaling with integer steps and an error term, so there is no division per
	 * pixel. Each output pixel copies the input at inOffset. Moving right adds XD = sourceWidth /
	 * targetWidth, plus one extra each time the remainder XR summed in XE reaches targetWidth.
	 * Example: 100 wide to 40 gives XD 2 and XR 20, so steps alternate 2 and 3 and sum to 100. One
	 * output row therefore walks exactly one source row, and YD subtracts that row before the
	 * vertical step is added the same way.
	 */
	public static Image scaleImage(final Image source, final int targetWidth, final int targetHeight) {
        if (targetWidth <= 0 || targetHeight <= 0 || source == null) {
            throw new IllegalArgumentException("Invalid width or height or the given image is null!");
        }
        final int sourceWidth = source.getWidth();
        final int sourceHeight = source.getHeight();
        // The whole source is read into memory as ARGB, and the result keeps its alpha.
        final int[] rawInput = new int[sourceHeight * sourceWidth];
        source.getRGB(rawInput, 0, sourceWidth, 0, 0, sourceWidth, sourceHeight);
        final int[] rawOutput = new int[targetWidth * targetHeight];
        final int YD = sourceHeight / targetHeight * sourceWidth - sourceWidth;
        final int YR = sourceHeight % targetHeight;
        final int XD = sourceWidth / targetWidth;
        final int XR = sourceWidth % targetWidth;
        int outOffset = 0;
        int inOffset = 0;
        int y = targetHeight;
        int YE = 0;
        while (y > 0) {
            int x = targetWidth;
            int XE = 0;
            while (x > 0) {
                rawOutput[outOffset++] = rawInput[inOffset];
                inOffset += XD;
                for (XE += XR; XE >= targetWidth; XE -= targetWidth) {
                    ++inOffset;
                }
                --x;
            }
            inOffset += YD;
            for (YE += YR; YE >= targetHeight; YE -= targetHeight) {
                inOffset += sourceWidth;
            }
            --y;
        }
        return Image.createRGBImage(rawOutput, targetWidth, targetHeight, true);
    }

}
