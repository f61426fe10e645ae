/*
 * Places five synced blocks on a new Tower. The first block stays at y 177 and the ground at 264
 * until the fifth placement shifts both 27 px lower. Once gameRunning is false, placeBlock returns
 * false and keeps the same current block.
 */
package com.torsato.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertTrue;

import org.junit.jupiter.api.Test;

import unnamed.MidletTestSupport;

class TowerTest {
	@Test
	void fromTheFifthBlockEverythingShiftsAndNothingIsPlacedOnceStopped() {
		MidletTestSupport.start();
		GameCanvas.showingLoader = false;
		GameCanvas.gameRunning = true;
		GameScene.groundLevel = 264;
		Tower tower = new Tower();
		TowerBlock first = Tower.getCurrentBlock(tower);
		for (int n = 1; n <= 5; n++) {
			Tower.getCurrentBlock(tower).syncWithStack();
			assertTrue(tower.placeBlock());
			assertEquals(n < 5 ? 177 : 204, first.getY());
			assertEquals(n < 5 ? 264 : 291, GameScene.groundLevel);
		}
		GameCanvas.gameRunning = false;
		TowerBlock current = Tower.getCurrentBlock(tower);
		assertFalse(tower.placeBlock());
		assertSame(current, Tower.getCurrentBlock(tower));
	}
}
