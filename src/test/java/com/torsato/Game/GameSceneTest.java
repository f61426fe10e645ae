/*
 * Tests GameScene's bonus scoring and background scrolling with no canvas. The static round flags
 * are set so the scene behaves as in a running round, and each placement lines the swinging block
 * up on the stack before dropping it.
 */
package com.torsato.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static unnamed.MidletTestSupport.field;

import javax.microedition.lcdui.Image;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.MidletTestSupport;

class GameSceneTest {
	private GameScene scene;

	@BeforeEach
	void newScene() {
		MidletTestSupport.start();
		GameCanvas.showingLoader = false;
		GameCanvas.gameRunning = true;
		scene = new GameScene();
		scene.setScore(0);
	}

	@AfterEach
	void stop() {
		GameCanvas.gameRunning = false;
	}

	/** Places the swinging block right on the stack. */
	private void placePerfectly() {
		Tower.getCurrentBlock((Tower) field(scene, "stack")).syncWithStack();
		// The scroll step at the play-area point (120, 150) then lands the block.
		scene.advanceScroll(120, 150);
	}

	@Test
	void bonusCountsTwiceAndShowsX2AfterEnableDoubleSpeed() {
		placePerfectly();
		assertEquals(10, scene.getScore());
		assertEquals("10", field(scene, "bonusText"));
		scene.enableDoubleSpeed();
		placePerfectly();
		// The first perfect landing adds 10; after enableDoubleSpeed the next adds 20, from 10 to
		// 30.
		assertEquals(30, scene.getScore());
		assertEquals("10X2", field(scene, "bonusText"));
	}

	@Test
	void nextBackgroundBecomesTheCurrentOneOncePastTheScreen() {
		Image[] backgrounds = (Image[]) field(scene, "bgImages");
		// After 161 perfect placements the scroll has wrapped to 0 and the backgrounds have moved
		// on by one.
		for (int n = 0; n < 161; n++) {
			placePerfectly();
		}
		assertEquals(0, field(scene, "scrollY"));
		assertSame(backgrounds[1], field(scene, "currentBg"));
		assertSame(backgrounds[2], field(scene, "nextBg"));
	}
}
