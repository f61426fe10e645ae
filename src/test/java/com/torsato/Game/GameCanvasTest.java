/*
 * Drives rounds of the play screen through the headless MIDlet, choosing each drop's outcome by
 * polling the swinging block's position before tapping. Scores, hearts, the gauge flag and the
 * tower span live in static fields of GameCanvas, GameScene and Tower, so they outlive one canvas.
 * endRound therefore ends any live round, waits for the game-over screen and resets those statics
 * before the next test. Private state is read back through MidletTestSupport's reflective field
 * reader.
 */
package com.torsato.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNotNull;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;
import static unnamed.MidletTestSupport.*;

import java.util.Vector;
import java.util.function.BiPredicate;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.MainMenuScreen;
import unnamed.Wallet;

class GameCanvasTest {
	private GameCanvas canvas;
	private GameScene scene;

	/**
	 * Tapping (50, 79) on a fresh menu brings up the GameCanvas; the save test calls this again to
	 * open a second round on the same MIDlet.
	 */
	@BeforeEach
	void openPlayScreen() {
		menu();
		tap(50, 79);
		canvas = (GameCanvas) await(GameCanvas.class);
		scene = GameCanvas.getScene(canvas);
	}

	@AfterEach
	void endRound() {
		// A round still in play is ended through buttonClicked(1), so the wait for the game-over
		// screen below can finish; a lost round has already reached it.
		if (GameCanvas.gameRunning) {
			canvas.buttonClicked(1);
		}
		awaitGameOver();
		// Hearts and the gauge flag are static, so they go back to no hearts (-1) and no gauge
		// before the next test.
		GameCanvas.heartIndex = -1;
		GameCanvas.showingLoader = false;
	}

	/** Taps the tap button, which starts play. */
	private void startPlay() {
		tap(120, 290);
		await(() -> GameCanvas.isOverlayActive(canvas));
	}

	private Tower tower() {
		return (Tower) field(scene, "stack");
	}

	private int placed() {
		return ((Vector<?>) field(tower(), "blocks")).size();
	}

	/** Waits until the swinging block's x and right edge suit the test, then taps the play area. */
	private void dropWhen(BiPredicate<Integer, Integer> where) {
		// Polls the block's x and right edge every 2 ms, for up to 10 s, then drops it with a tap
		// on the play area at (120, 150).
		await(() -> {
			TowerBlock block = Tower.getCurrentBlock(tower());
			return where.test((Integer) field(block, "x"), (Integer) field(block, "right"));
		});
		tap(120, 150);
	}

	private void dropPerfect() {
		dropWhen((x, right) -> Math.abs(x - Tower.towerX) <= 10);
	}

	private void dropGood() {
		// Offset 26..36 px, outside the perfect window; with towerX 88 that means x 52..62 or
		// 114..124.
		dropWhen((x, right) -> Math.abs(x - Tower.towerX) >= 26 && Math.abs(x - Tower.towerX) <= 36);
	}

	private void dropMiss() {
		// Overlap under 15 px on either side: the right edge short of towerX + 15, or the left
		// edge past towerRight - 15.
		dropWhen((x, right) -> right < Tower.towerX + 15 || x > Tower.towerRight - 15);
	}

	private void awaitGameOver() {
		await(() -> field(canvas, "gameOverScreen") != null);
	}

	@Test
	void roundLandsBlocksShiftsTowerAndEndsOnMiss() {
		startPlay();
		int ground = GameScene.groundLevel;
		for (int n = 1; n <= 5; n++) {
			int score = scene.getScore();
			dropPerfect();
			assertEquals(score + 10, scene.getScore());
			assertEquals(n, placed());
			assertSame(field(Tower.class, "perfectImage"), field(tower(), "feedbackImage"));
			// Ground stays put for blocks one to four; the fifth lowers it by 27 px, e.g. 264 to
			// 291.
			assertEquals(n < 5 ? ground : ground + 27, GameScene.groundLevel);
		}
		assertEquals(10, field(scene, "scrollY"));
		int score = scene.getScore();
		dropGood();
		assertEquals(score + 5, scene.getScore());
		assertSame(field(Tower.class, "goodImage"), field(tower(), "feedbackImage"));
		dropMiss();
		awaitGameOver();
		assertFalse(GameCanvas.gameRunning);
	}

	@Test
	void scoreIsSavedAtRoundEndAndResumedByTheNext() throws Exception {
		startPlay();
		dropPerfect();
		// Back at (215, 295) ends the round, which writes the score as decimal text into record 1
		// of the store The_tower1.
		tap(215, 295);
		awaitGameOver();
		int score = scene.getScore();
		RecordStore store = (RecordStore) field(Wallet.class, "recordStore");
		assertEquals("The_tower1", store.getName());
		assertEquals(String.valueOf(score), new String(store.getRecord(1)));
		openPlayScreen();
		assertEquals(score, scene.getScore());
	}

	@Test
	void headstartCostsThousandAndPlacesAsManyBlocksAsTheGaugeShows() {
		// The gauge gives (196 - marker y) / 13 blocks, so waiting for y 150 or above ensures at
		// least (196 - 150) / 13 = 3; the headstart costs 1000, 2500 to 1500.
		scene.setScore(2500);
		tap(40, 60);
		await(() -> GameCanvas.getLoader(canvas) != null);
		assertEquals(1500, scene.getScore());
		LoaderBar loader = GameCanvas.getLoader(canvas);
		await(() -> (int) field(loader, "pointY") <= 150);
		// The stopping tap lands where the headstart button hides while the gauge shows.
		tap(40, 60);
		// Read after the stopping tap froze the marker, so it equals the count the canvas placed.
		int blocks = loader.stopPoint();
		assertTrue(blocks >= 3);
		await(() -> !GameCanvas.showingLoader);
		assertEquals(blocks, placed());
		assertTrue(GameCanvas.isOverlayActive(canvas));
		assertEquals(1500, scene.getScore());
	}

	@Test
	void doublerCostsThousandStartsPlayAndDoublesTheBonus() {
		// The doubler at (120, 60) costs 1000 and starts play; a perfect drop then counts 10
		// twice, 500 to 520.
		scene.setScore(1500);
		tap(120, 60);
		await(() -> GameCanvas.isOverlayActive(canvas));
		assertEquals(500, scene.getScore());
		dropPerfect();
		assertEquals(520, scene.getScore());
		assertEquals("10X2", field(scene, "bonusText"));
	}

	@Test
	void insuranceBuysAtMostThreeHeartsAndAMissSpendsOne() {
		scene.setScore(5000);
		// Each heart costs 500 and the fourth tap buys nothing: 5000 - 3 × 500 = 3500, heartIndex
		// 2.
		for (int n = 1; n <= 4; n++) {
			tap(200, 60);
			GameOverScreen.sleepFor(250);
		}
		assertEquals(3500, scene.getScore());
		assertEquals(2, GameCanvas.heartIndex);
		assertNotNull(GameCanvas.getHeartBar(canvas));
		startPlay();
		dropGood();
		dropMiss();
		assertEquals(1, GameCanvas.heartIndex);
		assertTrue(GameCanvas.gameRunning);
	}

	@Test
	void boostsNeedTheScoreStrictlyAboveTheirPrice() {
		// Headstart (2) and doubler (3) cost 1000, a heart (4) 500; a score equal to the price
		// buys nothing, one point above buys and leaves the rest, e.g. 1001 - 1000 = 1.
		scene.setScore(1000);
		canvas.buttonClicked(2);
		canvas.buttonClicked(3);
		assertNull(GameCanvas.getLoader(canvas));
		assertFalse(GameCanvas.isOverlayActive(canvas));
		scene.setScore(500);
		canvas.buttonClicked(4);
		assertEquals(-1, GameCanvas.heartIndex);
		assertEquals(500, scene.getScore());

		scene.setScore(501);
		canvas.buttonClicked(4);
		assertEquals(0, GameCanvas.heartIndex);
		scene.setScore(1001);
		canvas.buttonClicked(3);
		assertTrue(GameCanvas.isOverlayActive(canvas));
		scene.setScore(1001);
		canvas.buttonClicked(2);
		assertNotNull(GameCanvas.getLoader(canvas));
		assertEquals(1, scene.getScore());
	}

	@Test
	void pauseIgnoresPlayAreaTapsUntilTappedAgain() {
		startPlay();
		// The pause button at (20, 20) shows play.png while paused; images are compared by their
		// top-left pixel.
		tap(20, 20);
		await(() -> (boolean) field(canvas, "paused"));
		Object button = field(canvas, "pauseButton");
		int play = pixel(GameOverScreen.loadImage("maincanvas/play.png"), 0, 0);
		assertEquals(play, pixel((Image) field(button, "currentImage"), 0, 0));
		tap(120, 150);
		assertEquals(0, placed());
		tap(20, 20);
		await(() -> !(boolean) field(canvas, "paused"));
		assertEquals(pixel(GameOverScreen.loadImage("maincanvas/pause.png"), 0, 0),
				pixel((Image) field(button, "currentImage"), 0, 0));
		dropPerfect();
		assertEquals(1, placed());
	}

	@Test
	void backEndsRoundWithoutTheEndSound() {
		startPlay();
		// Only sounds handed over after the back tap are searched for the end sound Tower_2.
		int heard = sounds.size();
		tap(215, 295);
		awaitGameOver();
		assertFalse(sounds.subList(heard, sounds.size()).contains("Tower_2"));
	}

	@Test
	void gameOverReplayStartsNewRoundAndHomeReturnsToMenu() {
		tap(215, 295);
		awaitGameOver();
		GameCanvas ended = canvas;
		tap(35, 270);
		// Waiting for the ended canvas to leave the display keeps the next wait from returning it.
		await(() -> TwistMidlet.mDisplay.getCurrent() != ended);
		canvas = (GameCanvas) await(GameCanvas.class);
		scene = GameCanvas.getScene(canvas);
		assertTrue(GameCanvas.gameRunning);
		tap(215, 295);
		awaitGameOver();
		tap(200, 270);
		await(MainMenuScreen.class);
	}

	@Test
	void landingMissAndEndOfRoundHandTheirSoundsToThePlayer() {
		// With one heart, a good landing sounds Tower_3, the miss that spends the heart Tower_1,
		// and the miss that ends the round Tower_2.
		GameCanvas.heartIndex = 0;
		startPlay();
		dropGood();
		assertEquals("Tower_3", sounds.get(sounds.size() - 1));
		dropMiss();
		assertEquals(-1, GameCanvas.heartIndex);
		assertEquals("Tower_1", sounds.get(sounds.size() - 1));
		dropMiss();
		awaitGameOver();
		assertEquals("Tower_2", sounds.get(sounds.size() - 1));
	}
}
