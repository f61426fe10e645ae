/*
 * Builds and drives the playing field: a two-image scrolling background, three cloud layers, a
 * ground strip, the score text and a Tower. paint draws these back to front, and update moves the
 * clouds and, unless the loader is showing, the tower feedback. advanceScroll places a block and,
 * if placement succeeds, scrolls the background by 2 px and adds the static stackBonus (which
 * TowerBlock.land sets) to the score, doubled once enableDoubleSpeed has been called. The score is
 * read from Wallet slot 1 at construction and written back to that slot by submitScore.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.SoundManager;
import unnamed.Wallet;

public final class GameScene {

	private static final Image bg1 = GameOverScreen.loadImage("maincanvas/bg1.png");
	private static final Image bg2 = GameOverScreen.loadImage("maincanvas/bg2.png");
	private static final Image bg3 = GameOverScreen.loadImage("maincanvas/bg3.png");
	private static final Image bg4 = GameOverScreen.loadImage("maincanvas/bg4.png");

	public static int groundLevel;
	public static int stackBonus;
	private final Image[] bgImages = new Image[] { bg1, bg2, bg3, bg4 };
	private final CloudLayer farClouds = new CloudLayer();
	private final CloudLayer midClouds = new CloudLayer();
	private final CloudLayer nearClouds = new CloudLayer();
	private Image currentBg;
	private Image nextBg;
	private int scrollY = 0;
	private final Image scoreImage;
	private final int phase = 0;
	private final Image groundImage;
	private final Tower stack;
	private int bgIndex;
	public static SoundManager soundPlayer = new SoundManager();
	private Font scoreFont = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_PLAIN, Font.SIZE_SMALL);
	private int score;
	private String scoreText;
	private boolean doubleSpeed;
	private String speedSuffix = "";
	private String bonusText = "";
	
	public GameScene() 
	{
		currentBg = bgImages[bgIndex];
		nextBg = bgImages[bgIndex + 1];
		scoreImage = GameOverScreen.loadImage("maincanvas/score.png");
		groundImage = GameOverScreen.loadImage("maincanvas/ground.png");
		// Places the top of the ground image so its bottom meets the bottom of the first
		// background. The field is static and is set only here.
		groundLevel = scrollY + currentBg.getHeight() - groundImage.getHeight();
		score = Wallet.loadValue(1);
		scoreText = String.valueOf(score);
		stack = new Tower();
	}

	// paints the scene
	protected final void paint(Graphics graphics) 
	{
		graphics.drawImage(currentBg, 0, scrollY, 0);
		// Drawn 320 px above the current background, so it fills the gap that opens as scrollY
		// grows.
		graphics.drawImage(nextBg, 0, scrollY - 320, 0);
		graphics.drawImage(scoreImage, 173, 10, 0);
		farClouds.paint(graphics);
		midClouds.paint(graphics);
		nearClouds.paint(graphics);
		graphics.drawImage(groundImage, 0, groundLevel, 0);
		graphics.setFont(scoreFont);
		graphics.setColor(0xFFFFFF);
		graphics.drawString(scoreText, 180, 12, 0);
		graphics.drawString(bonusText, 184, 40, 0);
		stack.paintTower(graphics);
	}

	// updating scene and cloud
	protected final void update() 
	{
		farClouds.update();
		midClouds.update();
		nearClouds.update();
	
		if (!GameCanvas.showingLoader) {

			stack.updateFeedback();
		}
	}

	// control background image scroll and bonus calculation
	protected final void advanceScroll(int x, int y)
	{
		if (stack.placeBlock()) {

			this.scrollY += 2;
			// The next background pair is swapped in once scrollY passes 320, which happens after
			// 161 successful placements (scrollY = 322). Once bgIndex reaches 3 the reset is
			// skipped, so scrollY keeps growing and the last pair keeps sliding down.
			if (this.scrollY > 320) {
				this.bgIndex += 1;
				if (this.bgIndex + 1 < 4) {
					this.scrollY = 0;
					this.currentBg = this.bgImages[this.bgIndex];
					this.nextBg = this.bgImages[(this.bgIndex + 1)];
				}
			}

			int multiplier = 1;
			if (doubleSpeed) {
				multiplier = 2;
			}
			// For example, a stackBonus of 30 with double speed on adds 60 to the score and shows
			// the text "30X2".
			score += stackBonus * multiplier;
			bonusText = stackBonus + speedSuffix;
			scoreText = String.valueOf(score);
		}
	}
	
	public final boolean moveBlock() 
	{
		return stack.moveBlock();
	}

	public final void dropBlock(int blockCount) {
		stack.startAnimation(blockCount);
	}

	public final void enableDoubleSpeed() 
	{
		doubleSpeed = true;
		speedSuffix = "X2";
	}

	public final void submitScore() 
	{
		Wallet.saveValue(score, 1);
	}

	public final int getScore() {
		return score;
	}

	public final void setScore(int newScore) 
	{
		score = newScore;
	}
}
