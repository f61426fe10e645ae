/*
 * Timer task that builds a space-separated request from the AdClient's ad base, partner id and
 * extra parameters, loads ads with it and stores them on the owner. Any exception is discarded
 * rather than thrown out to the timer.
 */
package unnamed;

import java.util.TimerTask;

final class StatusUpdateTask extends TimerTask {
    private final AdClient m_pOwner;

    StatusUpdateTask(AdClient owner) {
        this.m_pOwner = owner;
    }

    public final void run() {
        try {
            String request = AdClient.getAdBase(this.m_pOwner) + " " + AdClient.getPartnerId(this.m_pOwner) + " " + AdClient.getExtraParams(this.m_pOwner) + " " + " " + " ";
            AdClient.setAds(this.m_pOwner, AdClient.loadAds(this.m_pOwner, request));
        } catch (Exception e) {
        }
    }
}
