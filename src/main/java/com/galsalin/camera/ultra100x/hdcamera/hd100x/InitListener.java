/*
 * Initialization callback with an empty body, queued by ActFirst only to fill a listener slot.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import adinit.OnInitializationCompleteListener;

public final class InitListener implements OnInitializationCompleteListener {

    @Override
    public final void onInitializationComplete() {}
}
