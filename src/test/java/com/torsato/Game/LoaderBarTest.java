package com.torsato.Game;

import static org.junit.jupiter.api.Assertions.assertEquals;

import org.junit.jupiter.api.Test;

import unnamed.MidletTestSupport;

class LoaderBarTest {
	/** A new gauge after the given number of moves; its marker starts at the bottom, y 196. */
	private static LoaderBar movedTimes(int moves) {
		MidletTestSupport.start();
		LoaderBar bar = new LoaderBar();
		for (int i = 0; i < moves; i++) {
			bar.movePoint();
		}
		return bar;
	}

	@Test
	void markerBouncesFivePixelsInsideEachEnd() {
		// 13 moves reach the top, y 66; the 14th overshoots and lands at 71.
		assertEquals(9, movedTimes(14).stopPoint());
		// The 27th overshoots the bottom and lands at 191, the 28th goes up to 181.
		assertEquals(1, movedTimes(28).stopPoint());
	}

	@Test
	void stopFreezesTheMarkerAndGivesItsHeightOverThirteen() {
		LoaderBar bar = movedTimes(13);
		assertEquals(10, bar.stopPoint());
		bar.movePoint();
		assertEquals(10, bar.stopPoint());
	}
}
