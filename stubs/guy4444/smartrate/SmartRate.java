// Stand-in for the SmartRate rating dialog library (com.github.guy4444:SmartRate; outside library, not served here).
package guy4444.smartrate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.net.Uri;
import android.widget.LinearLayout;
import android.widget.RatingBar;
import android.widget.TextView;
import android.widget.Toast;

/**
 * A rating dialog: the user picks stars and continues. From openStoreFromXStars stars up a second
 * dialog asks to rate on the store and its button opens this app's store page; fewer stars show the
 * thanks text. Cancel dismisses.
 */
public class SmartRate {
    public static void Rate(final Activity activity, String title, String content, String continueText,
                            final String googlePlayText, final String clickHereText, String cancelText,
                            final String thanksText, int mainColor, final int openStoreFromXStars) {
        LinearLayout layout = new LinearLayout(activity);
        layout.setOrientation(LinearLayout.VERTICAL);
        TextView message = new TextView(activity);
        message.setText(content);
        final RatingBar stars = new RatingBar(activity);
        stars.setNumStars(5);
        stars.setStepSize(1f);
        stars.setProgressTintList(ColorStateList.valueOf(mainColor));
        layout.addView(message);
        layout.addView(stars, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT));
        new AlertDialog.Builder(activity)
                .setTitle(title)
                .setView(layout)
                .setNegativeButton(cancelText, null)
                .setPositiveButton(continueText, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        if (stars.getRating() >= openStoreFromXStars) {
                            new AlertDialog.Builder(activity)
                                    .setMessage(googlePlayText)
                                    .setPositiveButton(clickHereText, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            openStore(activity);
                                        }
                                    })
                                    .show();
                        } else {
                            Toast.makeText(activity, thanksText, Toast.LENGTH_SHORT).show();
                        }
                    }
                })
                .show();
    }

    /** The market scheme opens the store app; without one, the web listing. */
    private static void openStore(Activity activity) {
        String id = activity.getPackageName();
        try {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + id)));
        } catch (ActivityNotFoundException e) {
            activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + id)));
        }
    }
}
