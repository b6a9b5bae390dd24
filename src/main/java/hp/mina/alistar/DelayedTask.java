/*
 * Only calls SmartCompass.showInterstitialAd for the compass it was built with.
 */
package hp.mina.alistar;

/**
 * Runs a second after postDelayedTask: shows the interstitial if it has loaded by then.
 */
final class DelayedTask implements Runnable {
    private SmartCompass compass;

    DelayedTask(SmartCompass compass) {
        this.compass = compass;
    }

    @Override
    public final void run() {
        SmartCompass.showInterstitialAd(compass);
    }
}
