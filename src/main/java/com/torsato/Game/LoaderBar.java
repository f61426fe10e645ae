/*
 * Draws a vertical meter at x 110 with a marker that GameLoop moves 10 pixels per frame, bouncing
 * between the meter's top and bottom. stopPoint freezes the marker and turns its height into a
 * block count.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class LoaderBar {
    private Image loaderImage;
    private Image pointImage;
    private int topY;
    private int bottomY;
    private int pointX;
    private int pointY;
    private int direction;
    private boolean stopped;

    public LoaderBar() {
        // The point starts at the bottom and moves up first.
        this.direction = -1;
        this.stopped = false;
        try {
            this.loaderImage = GameOverScreen.loadImage("maincanvas/loader.png");
            this.pointImage = GameOverScreen.loadImage("maincanvas/loaderpoint.png");
            this.topY = 66;
            this.bottomY = this.topY + this.loaderImage.getHeight();
            this.pointX = 110 + this.loaderImage.getWidth() - this.pointImage.getWidth();
            this.pointY = this.bottomY;
        }
        catch (Exception ex) {
			ex.printStackTrace();
        }
    }

    protected final void paintLoader(final Graphics graphics) {
        graphics.drawImage(this.loaderImage, 110, this.topY, 0);
        graphics.drawImage(this.pointImage, this.pointX, this.pointY, 0);
    }

    protected final void movePoint() {
        if (!this.stopped) {
            int pointY = this.pointY + 10 * this.direction;
            // On overshoot the point is placed 5 pixels inside the edge and reverses direction.
            if (pointY < this.topY) {
                pointY = this.topY + 5;
                this.direction = 1;
            }
            if (pointY > this.bottomY) {
                pointY = this.bottomY - 5;
                this.direction = -1;
            }
            this.pointY = pointY;
        }
    }

    protected final int stopPoint() {
        this.stopped = true;
        // Each full 13 pixels above the bottom counts as one block: a point 40 pixels up gives 40
        // / 13 = 3, and a point at the bottom gives 0.
        return (this.bottomY - this.pointY) / 13;
    }
}
