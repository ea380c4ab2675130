/*
 * Stand-in for an ad service's banner and interstitial, not the service itself: no ad network is
 * reached. The banner is a blank view; LoadAd makes an interstitial ready, and Show uses it up and
 * raises <eventName>_AdClosed. Each call says in the log what it did.
 */
package anywheresoftware.b4a.admobwrapper;

import android.view.View;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class AdViewWrapper extends AbsObjectWrapper<View> {
    public void Initialize(BA ba, String eventName, String adUnitId) {
        setObject(new View(ba.context));
        BA.LogInfo("Ad stand-in: blank banner for " + adUnitId);
    }

    public void LoadAd() {
        BA.LogInfo("Ad stand-in: banner stays blank");
    }

    public static class InterstitialAdWrapper {
        private BA ba;
        private String eventName;
        private boolean ready;

        public void Initialize(BA ba, String eventName, String adUnitId) {
            this.ba = ba;
            this.eventName = eventName;
            BA.LogInfo("Ad stand-in: interstitial for " + adUnitId);
        }

        public void LoadAd() {
            ready = true;
            BA.LogInfo("Ad stand-in: interstitial ready");
        }

        public boolean getReady() {
            return ready;
        }

        public void Show() {
            ready = false;
            BA.LogInfo("Ad stand-in: interstitial shown and closed");
            ba.raiseEvent(this, eventName + "_AdClosed");
        }
    }
}
