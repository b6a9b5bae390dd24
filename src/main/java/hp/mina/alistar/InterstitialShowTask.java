/*
 * Calls show on the compass's shared interstitialAd field when run.
 */
package hp.mina.alistar;

/**
 * Shows the interstitial that showInterstitialAd found loaded.
 */
final class InterstitialShowTask implements Runnable {
    private SmartCompass compass;

    InterstitialShowTask(SmartCompass compass) {
        this.compass = compass;
    }

    @Override
    public final void run() {
        compass.interstitialAd.show();
    }
}
