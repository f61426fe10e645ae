/*
 * Image button for canvases: it draws its current image at (x, y), hit-tests presses and reports
 * to a ScreenRefresher. A press inside its bounds shows feedback by swapping in the pressed image,
 * or by moving the button up 2 pixels when there is none. It then asks the listener to repaint
 * that area and starts a ClickAnimator thread on the button. The static package-level accessors
 * let other classes in the package read and set the private fields.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class SpriteButton {
	private Image pressedImage;
	private Image normalImage;
	private Image currentImage;
	private final int id;
	private final ScreenRefresher listener;
	private int x;
	private int y;

	public SpriteButton(final Image image, final int x, final int y, final int id,
			final ScreenRefresher refresher) {
		normalImage = image;
		this.x = x;
		this.y = y;
		this.id = id;
		listener = refresher;
		currentImage = normalImage;
	}

	public SpriteButton(final Image defaultImage, final Image pressedImage, final int x, final int y,
			final int id, final ScreenRefresher refresher) {
		normalImage = defaultImage;
		this.pressedImage = pressedImage;
		this.x = x;
		this.y = y;
		this.id = id;
		listener = refresher;
		currentImage = normalImage;
	}

	public final boolean handleClick(final int pressX, final int pressY) {
		// Edges are excluded; e.g. x 10 and width 40 accept presses at 11 to 49, and the test uses
		// the current image's size.
		if (pressX > x && pressX < x + currentImage.getWidth() && pressY > y
				&& pressY < y + currentImage.getHeight()) {
			if (pressedImage == null) {
				y-=2;
			} else {
				currentImage = pressedImage;
			}
			// The repaint area is 5 pixels wider than the image.
			listener.onRegion(x,y, currentImage.getWidth() + 5, currentImage.getHeight());
			new Thread(new ClickAnimator(this)).start();
			return true;
		} else {
			return false;
		}
	}

	public final void draw(final javax.microedition.lcdui.Graphics g) {
		g.drawImage(currentImage, x, y, 0);
	}

	public final void setPosition(final int newX, final int newY) {
		x = newX;
		y = newY;
	}

	/**
	 * Replaces both the normal and the current image; the pressed image is kept.
	 */
	public final void setImage(final Image image) {
		currentImage = image;
		normalImage = image;
	}

	/**
	 * Size comes from the normal image, even while the pressed image is shown.
	 */
	public final int getWidth() {
		return normalImage.getWidth();
	}

	public final int getHeight() {
		return normalImage.getHeight();
	}

	public final int getX() {
		return x;
	}

	public final int getY() {
		return y;
	}

	static Image pressedImageOf(SpriteButton button) {
		return button.pressedImage;
	}

	static int assignY(SpriteButton button, int newY) {
		button.y = newY;
		return newY;
	}

	static int yOf(SpriteButton button) {
		return button.y;
	}

	static Image assignCurrentImage(SpriteButton button, Image image) {
		button.currentImage = image;
		return image;
	}

	static Image normalImageOf(SpriteButton button) {
		return button.normalImage;
	}

	static int xOf(SpriteButton button) {
		return button.x;
	}

	static Image currentImageOf(SpriteButton button) {
		return button.currentImage;
	}

	static ScreenRefresher listenerOf(SpriteButton button) {
		return button.listener;
	}

	static int idOf(SpriteButton button) {
		return button.id;
	}
}
