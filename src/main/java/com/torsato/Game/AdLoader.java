/*
 * Runs on its own thread and refreshes the midlet's two banner slots in turn while the midlet's
 * ad-running flag stays set. Each round asks the top client for its next ad if the upper slot is
 * active, scales the image to the slot size and reports the slot's region to the current listener.
 * After a ten-second sleep it does the same for the lower slot, then sleeps again. Results go into
 * the midlet's shared static images, which paintAd draws.
 */
package com.torsato.Game;

import javax.microedition.lcdui.Image;

final class AdLoader implements Runnable {
    private final TwistMidlet midlet;

    AdLoader(final TwistMidlet midlet) {
        this.midlet = midlet;
    }

    public final void run() {
        // The flag is read once per round, so clearing it ends the loop only after the round in
        // progress, or sooner if an interrupt cuts a sleep short.
        while (TwistMidlet.isAdRunning(this.midlet)) {
            if (TwistMidlet.isUpAdActive(this.midlet) && TwistMidlet.getTopAd(this.midlet) != null) {
                TwistMidlet.setUpAdData(this.midlet, TwistMidlet.getTopAd(this.midlet).getNextAd());
                if (TwistMidlet.getUpAdData(this.midlet) != null) {
                    try {
                        // Any failure here, such as a value that is not an Image, is swallowed and
                        // the previous image stays in place.
                        TwistMidlet.mAdUpImage = (Image) TwistMidlet.getUpAdData(this.midlet).getValue();
                        TwistMidlet.mAdUpImage = GameOverScreen.scaleImage(TwistMidlet.mAdUpImage, TwistMidlet.getUpWidth(this.midlet), TwistMidlet.getUpHeight(this.midlet));
                        TwistMidlet.mCallBack.onRegion(TwistMidlet.getUpX(this.midlet), TwistMidlet.getUpY(this.midlet), TwistMidlet.getUpWidth(this.midlet), TwistMidlet.getUpHeight(this.midlet));
                    }
                    catch (Exception ex) {
                    }
                }
            }
            try {
                Thread.sleep(10000L);
            }
            catch (InterruptedException ex2) {
            }
            if (TwistMidlet.isDownAdActive(this.midlet) && TwistMidlet.getBottomAd(this.midlet) != null) {
                TwistMidlet.setDownAdData(this.midlet, TwistMidlet.getBottomAd(this.midlet).getNextAd());
                if (TwistMidlet.getDownAdData(this.midlet) != null) {
                    try {
                        // Only entries named "image" replace the lower image; any other entry
                        // still reports the region.
                        if (TwistMidlet.getDownAdData(this.midlet).getName().equals("image")) {
                            TwistMidlet.mAdDownImage = (Image) TwistMidlet.getDownAdData(this.midlet).getValue();
                            TwistMidlet.mAdDownImage = GameOverScreen.scaleImage(TwistMidlet.mAdDownImage, TwistMidlet.getDownWidth(this.midlet), TwistMidlet.getDownHeight(this.midlet));
                        }
                        TwistMidlet.mCallBack.onRegion(TwistMidlet.getDownX(this.midlet), TwistMidlet.getDownY(this.midlet), TwistMidlet.getDownWidth(this.midlet), TwistMidlet.getDownHeight(this.midlet));
                    }
                    catch (Exception ex3) {
                    }
                }
            }
            try {
                Thread.sleep(10000L);
            }
            catch (InterruptedException ex4) {
            }
        }
    }
}
