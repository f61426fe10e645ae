package com.torsato.Game;

public interface RegionListener {
    /**
     * Called with the position and size of an ad slot whose image has been refreshed.
     */
    public void onRegion(int x, int y, int width, int height);
}
