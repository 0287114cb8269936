/*
 * Click handler for one ad row. It opens the AdConfig.appLinks entry at its position with
 * ACTION_VIEW. If no activity handles that URI, it retries with the entry appended to a Play Store
 * details web URL, treating the entry as a package name. A null entry makes the click do nothing.
 */
package app.camera;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.view.View;

import ads.AdConfig;

public final class StoreLinkClickListener implements View.OnClickListener {
    public final int position;
    public final AdsAdapter adapter;

    public StoreLinkClickListener(AdsAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        if (AdConfig.appLinks.get(position) == null) return;
        Uri uri = Uri.parse(AdConfig.appLinks.get(position));
        Intent goToMarket = new Intent(Intent.ACTION_VIEW, uri);
        try {
            adapter.activity.startActivity(goToMarket);
        } catch (ActivityNotFoundException e) {
            // This second startActivity is not wrapped in a try, so if it also finds no handler,
            // the exception propagates out of onClick.
            adapter.activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/details?id=" + AdConfig.appLinks.get(position))));
        }
    }
}
