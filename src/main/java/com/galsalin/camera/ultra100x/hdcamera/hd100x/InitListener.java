package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import u3.c_2;

/**
 * Initialization callback passed from ActFirst. Completion is ignored here.
 */
public final class InitListener implements c_2 {

    @Override
    public final void a() {}
}
