/*
 * Timer task that counts recording seconds on the camera activity and writes the elapsed time to
 * its duration text on the UI thread. It also hides the zoom image on every tick.
 */
package app.camera;

import android.widget.TextView;

import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActZoomCamera;

import java.util.Locale;
import java.util.TimerTask;

public final class RecordingTimerTask extends TimerTask {
    public final ActZoomCamera zoomCamera;

    public RecordingTimerTask(ActZoomCamera actZoomCamera) {
        this.zoomCamera = actZoomCamera;
    }

    @Override
    public final void run() {
        ActZoomCamera actZoomCamera = this.zoomCamera;
        // Each run adds one to the counter, so the text shows seconds only if the task is
        // scheduled with a one-second period.
        actZoomCamera.recordStartTime++;
        // View updates go through runOnUiThread because a TimerTask runs on the timer's background
        // thread.
        actZoomCamera.runOnUiThread(new Runnable() {
            @Override
            public final void run() {
                long elapsed = RecordingTimerTask.this.zoomCamera.recordStartTime;
                long hours = elapsed / 3600;
                long hourSeconds = 3600 * hours;
                long minutes = (elapsed - hourSeconds) / 60;
                // Example: 3725 gives hours 1, minutes (3725-3600)/60 = 2 and seconds
                // 3725-(120+3600) = 5, which formats as 01:02:05.
                long seconds = elapsed - ((minutes * 60) + hourSeconds);
                String minuteText = minutes < 10 ? String.valueOf(String.format(Locale.US, "0%d", Long.valueOf(minutes))) : String.valueOf(minutes);
                String secondText = seconds < 10 ? String.valueOf(String.format(Locale.US, "0%d", Long.valueOf(seconds))) : String.valueOf(seconds);
                TextView textView = RecordingTimerTask.this.zoomCamera.durationText;
                StringBuilder sb = new StringBuilder();
                if (hours == 0) {
                    sb.append("00:");
                } else {
                    sb.append(hours < 10 ? "0" : "");
                    sb.append(hours);
                    sb.append(":");
                }
                sb.append(minuteText);
                sb.append(":");
                sb.append(secondText);
                // Every '1' gets a leading space, so 01:02:05 is shown as "0 1:02:05".
                textView.setText(sb.toString().replace("1", " 1"));
                RecordingTimerTask.this.zoomCamera.zoomImage.setVisibility(8);
            }
        });
    }
}
