/*
 * Models one tower block that slides back and forth across a 240 px field, and decides in land()
 * whether it rests on the span Tower.towerX..towerRight. On a hit, each full 21 px of offset
 * advances the shared stackedLevels index into the seven images loaded in the static block. The
 * span is then narrowed to the block's new image, and GameScene.stackBonus is set. On a miss, a
 * heart is spent if one is left; otherwise the game ends.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import unnamed.SoundManager;

public final class TowerBlock 
{

	private static final Image[] upperImages;
	private static final Image[] downImages;
	private static int speed;
	public static int stackedLevels;
	private final int index;
	private int direction = -1;
	private Image image;
	private int x;
	private int width;
	private int right;
	private int y;

	public TowerBlock(int levelIndex, int bottomY, int blockIndex) 
	{
		// speed is static, so building any block resets the speed of every block to 5.
		speed = 5;
		image = upperImages[levelIndex];
		index = blockIndex;
		y = (bottomY - image.getHeight());
		width = image.getWidth();
		if (!GameCanvas.showingLoader)
		{
			// The start side alternates every three blocks: indices 0 to 2 start at the right
			// edge, 3 to 5 at the left, and so on. While the loader is showing, the block is
			// centred instead.
			if (blockIndex / 3 % 2 == 0)
				x = (240 - width);
			else
				x = 0;
		} 
		else 
		{
			x = ((240 - width) / 2);
		}
		right = (x + width);
	}

	protected final void paint(Graphics graphics) 
	{
		
		graphics.drawImage(image, x, y, 0);
	}

	protected final void update()
	{
		// The block turns only after it reaches an edge, so it can pass the edge by up to speed px
		// before it reverses.
		if (right >= 240)
			direction = -1;
		else 
		{
			if (x <= 0)
				direction = 1;
		}
		x += direction * speed;
		right = (x + width);
	}

	protected final int land() 
	{
		int offset = x - Tower.towerX;

		// Counts as landed only if the block overlaps the span towerX..towerRight by more than 20 px
		// on each side.
		if ((right >= Tower.towerX + 20) && (x <= Tower.towerRight - 20)) 
		{
			// Worked example: an offset of 30 px gives steps = 1, so one narrower image step; block
			// index 25 gives tier = 3.
			int steps = Math.abs(offset) / 21;
			int tier = index / 10 + 1;

			SoundManager.playSound("Tower_3");

			// stackedLevels keeps adding up over all landings, and once it goes past the last
			// image index (6) the game ends.
			stackedLevels += steps;
			System.out.println("" + stackedLevels);
			if (stackedLevels > upperImages.length - 1) 
			{
				GameCanvas.gameRunning = false;
				return -1;
			}

			// Odd block indices take an upper image and even indices take a down image.
			if (index % 2 == 1)
				image = upperImages[stackedLevels];
			else {
				image = downImages[stackedLevels];
			}
			width = image.getWidth();

			// position block
			if (offset < 0)
			{
				// A block left of the span keeps the span's left edge and sets a new right edge.
				// Otherwise it aligns to the right edge and moves the left edge.
				x = Tower.towerX;
				Tower.towerRight = (x + image.getWidth());
			} 
			else 
			{
				x = (Tower.towerRight - width);
				Tower.towerX = x;
			}

			// Blocks 0, 10, 20 and so on each raise the shared speed by 1.
			if (index % 10 == 0)
				speed += 1;

			// return result
			if (steps == 0) 
			{
				// Returns 1 with a bonus of 10 × tier for a landing within 20 px, 2 with 5 × tier
				// for one step, and 0 with 1 × tier otherwise.
				GameScene.stackBonus = tier * 10;
				return 1;
			}
			if (steps == 1) 
			{
				GameScene.stackBonus = tier * 5;
				return 2;
			}

			GameScene.stackBonus = tier * 1;
			return 0;
		}
		// On a miss while heartIndex is still 0 or more, one heart is spent and the span moves to
		// the missed block's position.
		if (GameCanvas.heartIndex >= 0)
		{
			SoundManager.playSound("Tower_1");
			Tower.towerX = x;
			Tower.towerRight = right;
			GameCanvas.heartIndex -= 1;
			return 0;
		}

		GameCanvas.gameRunning = false;

		return -1;
	}

	public final int getY() 
	{
		return y;
	}

	public final void setY(int newY)
	{
		y = newY;
	}

	/**
	 * Puts the block exactly on the current span, as GameLoopTask does before each automatic
	 * placement.
	 */
	public final void syncWithStack()
	{
		x = Tower.towerX;
		right = Tower.towerRight;
	}

	static 
	{
		upperImages = new Image[7];
		downImages = new Image[7];

		for (int i = 0; i < upperImages.length; i++) 
		{
			upperImages[i] = GameOverScreen
					.loadImage("maincanvas/upper" + (i + 1) + ".png");
			downImages[i] = GameOverScreen
					.loadImage("maincanvas/down" + (i + 1) + ".png");
		}
	}
}
