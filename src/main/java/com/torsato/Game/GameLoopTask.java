/*
 * Runs loopCount times on its own thread: it snaps the tower's current block onto the span, places
 * it and waits 100 ms, then clears GameCanvas.showingLoader when all placements are done.
 */
package com.torsato.Game;

final class GameLoopTask implements Runnable 
{

	private final Tower owner;
	private final int loopCount;
	
	GameLoopTask(Tower owner,int loopCount) 
	{
		this.owner = owner;
		this.loopCount = loopCount;
	}

	@Override
	public final void run() 
	{
		for (int j = 0; j < this.loopCount; j++) 
		{
			 Tower.getCurrentBlock(owner).syncWithStack();
			owner.placeBlock();
			GameOverScreen.sleepFor(100);
		}
		GameCanvas.showingLoader = false;
	}
}
