// Stand-in for the Google Mobile Ads SDK's settings service interface (outside SDK).
package adinit;

import android.os.RemoteException;

/**
 * The settings service. No remote service is behind this stand-in: registrations are accepted and
 * nothing calls back; MobileAdsSettingManager.completeInitialization completes initialization
 * instead.
 */
public class SettingService {
    public void setInitializationListener(InitializationListener listener) throws RemoteException {}

    public void setAdapterCreator(AdapterCreator adapterCreator) throws RemoteException {}
}
