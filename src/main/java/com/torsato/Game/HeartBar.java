/*
 * Keeps three heart icons in a row at y 230, 25 pixels apart, each an OverlayImage whose
 * overlayVisible flag marks a bought heart. refreshHearts runs each frame from GameLoop and
 * resyncs the flags with the shared GameCanvas.heartIndex. Heart i is marked exactly when i is at
 * most heartIndex, so with heartIndex 1 the first two are set and the third is cleared.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class HeartBar {
    private final Image emptyHeartImage;
    private final Image fullHeartImage;
    private OverlayImage[] hearts;

    public HeartBar() {
        this.hearts = new OverlayImage[3];
        this.emptyHeartImage = GameOverScreen.loadImage("maincanvas/heart.png");
        this.fullHeartImage = GameOverScreen.loadImage("maincanvas/heart1.png");
        for (int idx = 0; idx < this.hearts.length; ++idx) {
            this.hearts[idx] = new OverlayImage(this, 83 + idx * 25, 230);
        }
    }

    /**
     * n must be 0 to 2, the bounds of the heart array.
     */
    public final void activateHeart(final int n) {
        this.hearts[n].overlayVisible = true;
    }

    public final void paintHearts(final Graphics graphics) {
        for (int n = 0; n < this.hearts.length; ++n) {
            this.hearts[n].draw(graphics);
        }
    }

    public final void refreshHearts() {
        for (int idx = 0; idx <= GameCanvas.heartIndex; ++idx) {
            this.hearts[idx].overlayVisible = true;
        }
        for (int idx = GameCanvas.heartIndex + 1; idx < this.hearts.length; ++idx) {
            this.hearts[idx].overlayVisible = false;
        }
    }

    static Image getEmptyHeartImage(final HeartBar bar) {
        return bar.emptyHeartImage;
    }

    static Image getFullHeartImage(final HeartBar bar) {
        return bar.fullHeartImage;
    }
}
