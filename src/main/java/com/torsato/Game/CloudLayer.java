/*
 * Scrolls one cloud image leftward across the screen and, once it has fully left the left edge,
 * brings it back at x = 240 with a newly picked image, row and speed. lastVariant is static, so
 * all CloudLayer instances share it, and pickVariant always picks a variant different from the one
 * chosen by the previous call on any instance.
 */
package com.torsato.Game;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class CloudLayer {

	private static final Image cloudImage1 = GameOverScreen.loadImage("maincanvas/cloud1.png");
	private static final Image cloudImage2 = GameOverScreen.loadImage("maincanvas/cloud2.png");
	private static final Image cloudImage3 = GameOverScreen.loadImage("maincanvas/cloud3.png");
	private static int lastVariant = -1;
	private Random random;
	private Image currentCloud;
	private int cloudX;
	private int cloudRight;
	private int cloudY;
	private int speed;

	public CloudLayer() 
	{
		this.random = new Random();
		pickVariant();
		// The start x depends on the variant, so variant 2 starts at x = 140 and variant 0 starts
		// at x = 0.
		cloudX = (lastVariant * 70);
		this.cloudRight = (this.cloudX + this.currentCloud.getWidth());
	}

	protected final void paint(Graphics graphics)
	{
		graphics.drawImage(currentCloud, this.cloudX, this.cloudY, 0);
	}

	protected final void update() 
	{
		if (cloudRight > 0)
		{
			cloudX -= speed;
			this.cloudRight -= speed;
		} 
		else 
		{
			pickVariant();
			// This replaces the speed of 3 + variant that pickVariant just set with a random speed
			// of 4, 5 or 6.
			speed = (this.random.nextInt(3) + 4);
			cloudX = 240;
			this.cloudRight = (this.cloudX + this.currentCloud.getWidth());
		}
	}

	private void pickVariant()
	{
		int i = this.random.nextInt(3);
		// The loop re-rolls until the result differs from the shared lastVariant.
		while (i == lastVariant) 
		{
			i = this.random.nextInt(3);
		}
		lastVariant = i;
		cloudY = (lastVariant * 80);
		speed = (3 + lastVariant);
		switch (lastVariant) 
		{
		case 0:
			currentCloud = cloudImage1;
			break;
		case 1:
			currentCloud = cloudImage2;
			break;
		case 2:
			currentCloud = cloudImage3;
		}
	}
}
