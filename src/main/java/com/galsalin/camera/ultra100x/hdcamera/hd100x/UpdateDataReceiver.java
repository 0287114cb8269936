/*
 * Broadcast receiver that ignores everything it receives. ActFirst registers it for
 * "ACTION_UPDATE_DATA" while the activity is resumed.
 */
package com.galsalin.camera.ultra100x.hdcamera.hd100x;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public final class UpdateDataReceiver extends BroadcastReceiver {
    @Override
    public final void onReceive(Context context, Intent intent) {}
}
