/*
 * Show checker that allows both showing and dismissing in every case. The manager returns a new
 * one from getChecker whenever no checker is set.
 */
package unnamed;

/**
 * The default showable checker class
 *
 */
class DefaultShowChecker implements WifiBoosterWindowsManager.ShowChecker {

    final WifiBoosterWindowsManager owner;

    DefaultShowChecker( WifiBoosterWindowsManager wifiBoosterWindowsManager ) {
        owner = wifiBoosterWindowsManager;
    }

    @Override
    public boolean isShowable() {
        return true;
    }

    @Override
    public boolean isDismissable() {
        return true;
    }
}
