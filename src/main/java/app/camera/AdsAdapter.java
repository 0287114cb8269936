/*
 * Fills a RecyclerView with ad rows taken from the static lists in AdConfig. The row count comes
 * from the titles list, and each row is inflated from item_ads. Binding loads the icon URL at the
 * same position with Glide, sets the title and attaches a StoreLinkClickListener for that
 * position. titles, iconUrls and the appLinks list read by the listener are all indexed by the
 * same position, so they must hold matching entries in the same order.
 */
package app.camera;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

import ads.AdConfig;

public final class AdsAdapter extends RecyclerView.Adapter {

    public Activity activity;

    public AdsAdapter(Activity activity) {
        this.activity = activity;
    }

    @Override
    public int getItemCount() {
        // Only titles sets the count, so iconUrls must have at least this many entries or binding
        // fails for the extra positions.
        return AdConfig.titles.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View itemView = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_ads, viewGroup, false);
        return new AdHolder(itemView);
    }

    public final class AdHolder extends RecyclerView.ViewHolder {
        public RelativeLayout container;
        public ImageView thumbnail;
        public TextView title;

        public AdHolder(View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.relAds1);
            thumbnail =  itemView.findViewById(R.id.relAds3);
            title =  itemView.findViewById(R.id.relAds2);
        }
    }

    @SuppressLint("RecyclerView")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AdHolder adsHolder = (AdHolder) holder;

        Glide.with(activity).load(AdConfig.iconUrls.get(position)).into(adsHolder.thumbnail);
        adsHolder.title.setText(AdConfig.titles.get(position));
        // The listener keeps this adapter, so it reaches the activity at click time, and it keeps
        // the position captured at bind time.
        adsHolder.container.setOnClickListener(new StoreLinkClickListener(this, position));
    }
}
