/*
 * Redraws the SocialScreen each time a region is reported.
 */
package unnamed;

import com.torsato.Game.RegionListener;

final class RepaintListener implements RegionListener
{
	private final SocialScreen canvas;
	
	RepaintListener(SocialScreen screen) {
		super();
		this.canvas = screen;
	}
	
	public final void onRegion(final int x, final int y, final int width, final int height) {
		// The reported bounds are ignored, so the whole canvas is repainted.
		this.canvas.repaint();
	}
}
