/*
 * Runs TowerBlock.land alone: each case builds a 102 px block at x 138, sets Tower's static span
 * and reads the result code along with the statics land changes. The codes are 1 for perfect, 2
 * for good, 0 for a plain landing and -1 for a lost round. Those statics are bonus, level count,
 * hearts and the running flag, so each test resets them first.
 */
package com.torsato.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeEach;
import org.junit.jupiter.api.Test;

import unnamed.MidletTestSupport;

class TowerBlockTest {
	@BeforeEach
	void newRound() {
		MidletTestSupport.start();
		GameCanvas.gameRunning = true;
		GameCanvas.showingLoader = false;
		GameCanvas.heartIndex = -1;
		TowerBlock.stackedLevels = 0;
	}

	@AfterEach
	void stop() {
		GameCanvas.gameRunning = false;
	}

	/** Lands a new 102 px block, which starts at x 138 (right edge 240), on the span towerX..towerRight. */
	private static int land(int index, int towerX, int towerRight) {
		TowerBlock block = new TowerBlock(0, 204, index);
		Tower.towerX = towerX;
		Tower.towerRight = towerRight;
		return block.land();
	}

	@Test
	void offsetGivesPerfectGoodOrNeitherWithTheirBonus() {
		// Block index 25 gives k = 3.
		assertEquals(1, land(25, 118, 240));
		// A perfect landing pays 10 × k = 30; an offset of 138 - 118 = 20 px is still perfect.
		assertEquals(30, GameScene.stackBonus);
		// An offset of 21 px is good and pays 5 × k = 15; good lasts through 41 px (towerX 97),
		// and at 42 px the landing is plain and pays k = 3.
		assertEquals(2, land(25, 117, 240));
		assertEquals(15, GameScene.stackBonus);
		assertEquals(2, land(25, 97, 240));
		assertEquals(0, land(25, 96, 240));
		assertEquals(3, GameScene.stackBonus);
		// Each of the four landings, the plain one included, raised the level count by one.
		assertEquals(4, TowerBlock.stackedLevels);
		assertTrue(GameCanvas.gameRunning);
	}

	@Test
	void blockLandsOnlyReachingTwentyPixelsOverEachSideOfTheSpan() {
		// The block 138..240 overlaps the span 220..300 by 20 px and lands; from 221 it overlaps
		// only 19 px and the round stops. On the left, 158 - 138 = 20 lands and 157 loses.
		assertEquals(0, land(0, 220, 300));
		TowerBlock.stackedLevels = 0;
		assertEquals(0, land(0, 69, 158));
		assertTrue(GameCanvas.gameRunning);
		assertEquals(-1, land(0, 221, 300));
		assertFalse(GameCanvas.gameRunning);
		GameCanvas.gameRunning = true;
		assertEquals(-1, land(0, 69, 157));
		assertFalse(GameCanvas.gameRunning);
	}

	@Test
	void levelPastTheLastImageEndsTheGame() {
		TowerBlock.stackedLevels = 5;
		// Even an offset of 50 px inside the span ends the game once five levels are stacked.
		assertEquals(-1, land(0, 88, 240));
		assertFalse(GameCanvas.gameRunning);
	}

	@Test
	void missWithHeartsSpendsOneAndTakesTheBlockSpan() {
		GameCanvas.heartIndex = 1;
		// With a heart to spare, the miss still returns 0, costs the heart and makes the block's
		// 138..240 the new span.
		assertEquals(0, land(0, 221, 300));
		assertEquals(0, GameCanvas.heartIndex);
		assertEquals(138, Tower.towerX);
		assertEquals(240, Tower.towerRight);
		assertTrue(GameCanvas.gameRunning);
	}
}
