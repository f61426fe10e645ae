package com.torsato.Game;

public interface RegionListener {
    /**
     * Called with a pointer position together with a control size and a bounded height.
     */
    public void onRegion(int pointerX, int pointerY, int controlSize, int boundedHeight);
}
