// Stand-in for the Google Mobile Ads SDK's settings service interface (obfuscated; outside SDK).
package w3;

import android.os.RemoteException;

import y4.zw;

/**
 * The settings service. No remote service is behind this stand-in: registrations are accepted and
 * nothing calls back; s2_2.e completes initialization instead.
 */
public class o2_2 {
    public void b1(r2_2 listener) throws RemoteException {}

    public void k3(zw adapterCreator) throws RemoteException {}
}
