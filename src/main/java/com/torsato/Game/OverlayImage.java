package com.torsato.Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

final class OverlayImage 
{


	boolean overlayVisible;
	private Image baseImage;
	private Image overlayImage;
	private int offsetX;
	private int baseY;
	private final HeartBar assets;
	
	
	public OverlayImage(HeartBar assets,int offsetX,int y) 
	{
		this.assets = assets;
		baseImage = HeartBar.getEmptyHeartImage(this.assets);
		overlayImage = HeartBar.getFullHeartImage(this.assets);
		this.offsetX = offsetX;
		this.baseY = 230;
	}

	/**
	 * The overlay is drawn after the base at the same spot, so when overlayVisible is set the
	 * full heart covers the empty one.
	 */
	public final void draw(Graphics graphics) 
	{
		graphics.drawImage(this.baseImage, this.offsetX, this.baseY, 0);
		if (this.overlayVisible)
			graphics.drawImage(this.overlayImage, this.offsetX, this.baseY, 0);
	}
}
