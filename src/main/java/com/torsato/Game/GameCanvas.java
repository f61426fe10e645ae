/*
 * Drives the in-game screen: it paints the scene and its controls, routes touches to buttons, and
 * acts on button ids in buttonClicked. The constructor starts a GameLoop thread that updates the
 * scene, moves the loader and refreshes the hearts every 30 ms, reading this canvas's private
 * state through the static accessors at the end. Three flags gate what is drawn and clickable.
 * overlayActive hides the tap and boost buttons once the player taps, buys the doubler or stops
 * the loader. showingLoader swaps the boosts for the headstart loader, and scoreShown hands
 * painting and touches to the game-over screen.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.Graphics;

import unnamed.AppFlags;
import unnamed.ScreenRefresher;
import unnamed.SpriteButton;

public final class GameCanvas extends Canvas implements RegionListener,
        ScreenRefresher {

    /**
     * Static so HeartBar and GameLoop can read it; -1 means no heart bought, and each insurance
     * purchase raises it by one, up to 2 for the last of three hearts.
     */
    public static int heartIndex = -1;
    /**
     * Set by the headstart purchase; while true the boost buttons are neither drawn nor take
     * presses, and the loader is painted in their place.
     */
    public static boolean showingLoader = false;
    public static boolean gameRunning;
    private boolean paused;
    private final GameScene scene;
    private SpriteButton tapButton;
    private final SpriteButton pauseButton;
    private final SpriteButton headstartButton;
    private final SpriteButton doublerButton;
    private final SpriteButton insuranceButton;
    private final SpriteButton backButton;
    private GameOverScreen gameOverScreen;
    private LoaderBar loader;
    private HeartBar heartBar;
    private boolean overlayActive;
    private boolean scoreShown;
    private boolean finishRequested;

    public GameCanvas() {
        this.paused = false;
        this.overlayActive = false;
        this.scoreShown = false;
        this.finishRequested = false;
        this.setFullScreenMode(true);
        this.scene = new GameScene();
        // The last SpriteButton argument is the id that comes back to buttonClicked.
        this.tapButton = new SpriteButton(GameOverScreen.loadImage("maincanvas/tap.png"), 40, 270, 5, this);
        this.pauseButton = new SpriteButton(GameOverScreen.loadImage("maincanvas/pause.png"), 10, 10, 0, this);
        this.headstartButton = new SpriteButton(GameOverScreen.loadImage("maincanvas/headstart.png"), 4, 40, 2, this);
        this.doublerButton = new SpriteButton(GameOverScreen.loadImage("maincanvas/doubler.png"), 84, 40, 3, this);
        this.insuranceButton = new SpriteButton(GameOverScreen.loadImage("maincanvas/insurance.png"), 164, 40, 4, this);
        // Set before the loop thread starts, since GameLoop exits as soon as it reads false.
        GameCanvas.gameRunning = true;
        new Thread(new GameLoop(this)).start();
        // In key-only mode there is no on-screen back button; a back Command through
        // GameCanvasBackListener produces the same buttonClicked(1).
        if (!AppFlags.keyOnlyMode) {
            this.backButton = new SpriteButton(GameOverScreen.loadImage("general/backun.png"), GameOverScreen.loadImage("general/backp.png"), this.getWidth() - 40, this.getHeight() - 40, 1, this);
        }
        else {
            this.backButton = null;
            this.addCommand(new Command("back", Command.BACK, 0));
            this.setCommandListener(new GameCanvasBackListener(this));
        }
    }

    protected final void showNotify() {
        this.paused = false;
        // Becoming visible claims the upper ad slot for this canvas and frees the lower one, which
        // the game-over screen later claims.
        TwistMidlet.mMidlet.registerForUP(this);
        TwistMidlet.mMidlet.unregisterDown();
    }

    protected final void hideNotify() {
        this.paused = true;
    }

    /**
     * Paint order sets layering: scene, buttons, loader, hearts, then the game-over overlay on
     * top. The prices drawn match the costs in buttonClicked: headstart 1000, insurance 500,
     * doubler 1000.
     */
    protected final void paint(final Graphics graphics) {
        // Paint order sets layering, so the game-over panel drawn last covers everything else.
        this.scene.paint(graphics);
        if (!this.scoreShown) {
            if (!AppFlags.keyOnlyMode) {
                this.backButton.draw(graphics);
            }
            this.pauseButton.draw(graphics);
        }
        if (!this.overlayActive) {
            this.tapButton.draw(graphics);
            if (!GameCanvas.showingLoader) {
                this.headstartButton.draw(graphics);
                this.doublerButton.draw(graphics);
                this.insuranceButton.draw(graphics);
                graphics.drawString("1000", this.headstartButton.getX() + 30, this.headstartButton.getY() + this.headstartButton.getHeight() - 27, 0);
                graphics.drawString("500", this.insuranceButton.getX() + 30, this.headstartButton.getY() + this.headstartButton.getHeight() - 27, 0);
                graphics.drawString("1000", this.doublerButton.getX() + 30, this.headstartButton.getY() + this.headstartButton.getHeight() - 27, 0);
            }
            else if (this.loader != null) {
                this.loader.paintLoader(graphics);
            }
        }
        if (GameCanvas.heartIndex >= 0 && this.heartBar != null) {
            this.heartBar.paintHearts(graphics);
        }
        if (this.scoreShown) {
            this.gameOverScreen.paintGameOver(graphics);
        }
    }

    /**
     * Once the score is shown, every touch goes to the game-over screen. Before the overlay, the
     * tap and boost buttons take touches. During play, a touch between y 50 and 350 advances the
     * scroll unless paused, and a touch outside that band is offered to the pause button.
     */
    protected final void pointerPressed(final int x, final int y) {
        if (!this.scoreShown) {
            if (!this.overlayActive) {
                this.tapButton.handleClick(x, y);
                // The boost buttons are hidden while the loader shows, so they take no press then.
                if (!GameCanvas.showingLoader) {
                    this.headstartButton.handleClick(x, y);
                    this.doublerButton.handleClick(x, y);
                    this.insuranceButton.handleClick(x, y);
                }
                int blockCount;
                // stopPoint freezes the loader and turns its height into a block count; a count of
                // zero or more ends the headstart, drops that many blocks and discards the loader.
                if (this.loader != null && (blockCount = this.loader.stopPoint()) >= 0) {
                    this.overlayActive = true;
                    this.scene.dropBlock(blockCount);
                    this.loader = null;
                }
            }
            else if (GameCanvas.gameRunning) {
                if (y > 50 && y < 350) {
                    if (!this.paused) {
                        this.scene.advanceScroll(x, y);
                    }
                }
                else {
                    this.pauseButton.handleClick(x, y);
                }
            }
            if (!AppFlags.keyOnlyMode) {
                this.backButton.handleClick(x, y);
            }
        }
        else {
            this.gameOverScreen.handlePointer(x, y);
        }
        // Touches right of x 55 are also hit-tested against the ad banners.
        if (x > 55) {
            TwistMidlet.mMidlet.adClicked(x, y);
        }
    }

    public final void onRegion(final int x, final int y, final int width, final int height) {
    }

    /**
     * The headstart and doubler cost 1000 points and insurance 500, and each needs the score to
     * exceed its cost: with exactly 1000 the headstart is refused. Insurance also stops once
     * heartIndex reaches 2, so no more than three hearts are bought.
     */
    public final void buttonClicked(final int id) {
        switch (id) {
            case 0: {
                if (!this.paused) {
                    // The icon shows play while paused and pause while running.
                    this.pauseButton.setImage(GameOverScreen.loadImage("maincanvas/play.png"));
                }
                else {
                    this.pauseButton.setImage(GameOverScreen.loadImage("maincanvas/pause.png"));
                }
                this.paused = !this.paused;
                break;
            }
            case 1: {
                // finishRequested tells GameLoop to skip the end sound and falling block and go
                // straight to the score.
                this.finishRequested = true;
                GameCanvas.gameRunning = false;
                break;
            }
            case 2: {
                final int score = this.scene.getScore();
                if (score > 1000) {
                    this.scene.setScore(score - 1000);
                    this.loader = new LoaderBar();
                    GameCanvas.showingLoader = true;
                    break;
                }
                break;
            }
            case 3: {
                if (this.scene.getScore() > 1000) {
                    this.scene.setScore(this.scene.getScore() - 1000);
                    this.overlayActive = true;
                    this.scene.enableDoubleSpeed();
                    break;
                }
                break;
            }
            case 4: {
                final int score = this.scene.getScore();
                if (score > 500 && GameCanvas.heartIndex < 2) {
                    this.scene.setScore(score - 500);
                    // The heart bar is built on the first purchase, and heartIndex is reset so the
                    // first heart activated is index 0.
                    if (this.heartBar == null) {
                        GameCanvas.heartIndex = -1;
                        this.heartBar = new HeartBar();
                    }
                    this.heartBar.activateHeart(++GameCanvas.heartIndex);
                    break;
                }
                break;
            }
            case 5: {
                this.overlayActive = true;
                break;
            }
        }
    }

    /**
     * These static accessors let GameLoop read and set this canvas's private fields.
     */
    static boolean isOverlayActive(final GameCanvas canvas) {
        return canvas.overlayActive;
    }

    static LoaderBar getLoader(final GameCanvas canvas) {
        return canvas.loader;
    }

    static GameScene getScene(final GameCanvas canvas) {
        return canvas.scene;
    }

    static HeartBar getHeartBar(final GameCanvas canvas) {
        return canvas.heartBar;
    }

    static boolean isFinishRequested(final GameCanvas canvas) {
        return canvas.finishRequested;
    }

    static boolean setScoreShown(final GameCanvas canvas, final boolean shown) {
        canvas.scoreShown = shown;
        return shown;
    }

    static GameOverScreen setGameOverScreen(final GameCanvas canvas, final GameOverScreen screen) {
        canvas.gameOverScreen = screen;
        return screen;
    }
}
