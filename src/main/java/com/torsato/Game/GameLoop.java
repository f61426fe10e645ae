/*
 * Runs the game on its own thread at about one frame per 30 ms while gameRunning is set: it moves
 * the loader point, updates the scene and hearts, and requests a repaint. Once the flag clears, it
 * finishes the round by submitting the score, marking it shown and attaching a new GameOverScreen.
 * From then on the canvas sends its painting and touches there.
 */
package com.torsato.Game;

import unnamed.SoundManager;

final class GameLoop implements Runnable {
    private final GameCanvas canvas;

    GameLoop(final GameCanvas canvas) {
        this.canvas = canvas;
    }

    public final void run() {
        while (GameCanvas.gameRunning) {
            // The loader point moves only before the overlay is set, so it stays frozen once the
            // headstart ends.
            if (!GameCanvas.isOverlayActive(this.canvas) && GameCanvas.getLoader(this.canvas) != null) {
                GameCanvas.getLoader(this.canvas).movePoint();
            }
            GameCanvas.getScene(this.canvas).update();
            if (GameCanvas.getHeartBar(this.canvas) != null && GameCanvas.heartIndex >= 0) {
                GameCanvas.getHeartBar(this.canvas).refreshHearts();
            }
            this.canvas.repaint();
            GameOverScreen.sleepFor(30);
        }
        try {
            // Unless the player left via back, plays the end sound and keeps repainting while
            // moveBlock drops the last block out of view.
            if (!GameCanvas.isFinishRequested(this.canvas)) {
                SoundManager.playSound("Tower_2");
                while (GameCanvas.getScene(this.canvas).moveBlock()) {
                    this.canvas.repaint();
                    GameOverScreen.sleepFor(30);
                }
            }
            GameCanvas.getScene(this.canvas).submitScore();
            GameCanvas.setScoreShown(this.canvas, true);
            GameCanvas.setGameOverScreen(this.canvas, new GameOverScreen(this.canvas));
            this.canvas.repaint();
        }
        catch (Exception ex) {
			ex.printStackTrace();
        }
    }
}
