/*
 * Holds the stack of placed TowerBlocks, the moving current block and the base building, and
 * paints them. placeBlock lands the current block, shows a "perfect" or "good" badge for landing
 * results 1 and 2, appends the block and spawns the next one at the same height. Once more than
 * three blocks are stacked, each placement shifts the stack, base and ground down 27 pixels. The
 * static towerX, towerRight and blockCount are reset by each constructor, as is
 * TowerBlock.stackedLevels. moveBlock drops the current block off screen when the round ends.
 */
package com.torsato.Game;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class Tower {
    private static Image perfectImage = GameOverScreen.loadImage("maincanvas/perfect.png");
    private static Image goodImage = GameOverScreen.loadImage("maincanvas/good.png");
    public static int towerX;
    public static int towerRight;
    private static int blockCount;
    private final Vector blocks;
    private final Image baseImage;
    private int baseY;
    private int groundY;
    private int spawnY;
    private TowerBlock currentBlock;
    private Image feedbackImage;
    private boolean showFeedback;
    private int feedbackFrames;

    public Tower() {
        this.groundY = 264;
        this.blocks = new Vector();
        Tower.towerX = 69;
        Tower.towerRight = 171;
        Tower.blockCount = 0;
        TowerBlock.stackedLevels = 0;
        this.baseImage = GameOverScreen.loadImage("maincanvas/building.png");
        this.baseY = this.groundY - this.baseImage.getHeight();
        this.spawnY = 204;
        this.currentBlock = new TowerBlock(0, this.spawnY, 0);
    }

    protected final void paintTower(final Graphics graphics) {
        if (this.currentBlock != null) {
            this.currentBlock.paint(graphics);
        }
        int first = 0;
        // Only the last 12 blocks are painted; with 20 placed, drawing starts at index 8.
        if (Tower.blockCount > 12) {
            first = Tower.blockCount - 12;
        }
        for (int i = first; i < this.blocks.size(); ++i) {
            ((TowerBlock) this.blocks.elementAt(i)).paint(graphics);
        }
        if (this.showFeedback && this.feedbackImage != null) {
            // The badge is centred on a 240-pixel width at the current block's height.
            graphics.drawImage(this.feedbackImage, (240 - this.feedbackImage.getWidth()) / 2, this.currentBlock.getY(), 0);
        }
        graphics.drawImage(this.baseImage, 69, this.baseY, 0);
    }

    protected final boolean placeBlock() {
        final int land = this.currentBlock.land();
        // Once gameRunning clears, the landing is still computed but nothing is added and false is
        // returned.
        if (GameCanvas.gameRunning) {
            if (land == 1) {
                this.showFeedback = true;
                this.feedbackImage = Tower.perfectImage;
            }
            else if (land == 2) {
                this.showFeedback = true;
                this.feedbackImage = Tower.goodImage;
            }
            else {
                this.showFeedback = false;
                this.feedbackImage = null;
            }
            this.blocks.addElement(this.currentBlock);
            // This checks the count from before the new block was added, so shifting starts with
            // the fifth block.
            if (Tower.blockCount > 3) {
                GameScene.groundLevel += 27;
                this.baseY += 27;
                this.groundY += 27;
                this.spawnY += 27;
                for (int i = 0; i < this.blocks.size(); ++i) {
                    final TowerBlock block = (TowerBlock) this.blocks.elementAt(i);
                    block.setY(block.getY() + 27);
                }
            }
            Tower.blockCount = this.blocks.size();
            final int y = this.currentBlock.getY();
            this.currentBlock = new TowerBlock(TowerBlock.stackedLevels, y, Tower.blockCount);
            return true;
        }
        return false;
    }

    protected final void updateFeedback() {
        this.currentBlock.update();
        if (this.showFeedback) {
            // After a placement the badge stays for four update calls: the count goes 1, 2, 3,
            // then the fourth call hides it.
            if (this.feedbackFrames < 3) {
                ++this.feedbackFrames;
            }
            else {
                this.feedbackFrames = 0;
                this.showFeedback = false;
            }
        }
    }

    protected final boolean moveBlock() {
        // Drops 10 pixels per call until the block is below y 400, then returns false so
        // GameLoop's ending loop stops.
        if (this.currentBlock.getY() > 400) {
            return false;
        }
        this.currentBlock.setY(this.currentBlock.getY() + 10);
        return true;
    }

    public final void startAnimation(final int blockCount) {
        new Thread(new GameLoopTask(this, blockCount)).start();
    }

    static TowerBlock getCurrentBlock(final Tower tower) {
        return tower.currentBlock;
    }
}
