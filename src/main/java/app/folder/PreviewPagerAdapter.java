/*
 * Pages a swipe view over items, one view per path. instantiateItem inflates item_pager, loads the
 * path into its image with Glide, adds the view to the ViewPager and returns the view itself as
 * the page key. isViewFromObject compares by identity, and destroyItem removes that same view.
 */
package app.folder;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.bumptech.glide.Glide;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.ActShare1;
import com.galsalin.camera.ultra100x.hdcamera.hd100x.R;

import java.util.List;

public final class PreviewPagerAdapter extends PagerAdapter {
    public Context context;
    public List<String> items;

    public PreviewPagerAdapter(Context context, List<String> list) {
        this.context = context;
        this.items = list;
    }

    @Override
    public final boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public final Object instantiateItem(ViewGroup viewGroup, final int position) {
        View inflate = ((LayoutInflater) this.context.getSystemService("layout_inflater")).inflate(R.layout.item_pager, null);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.item_creation11);
        ImageView playIcon = (ImageView) inflate.findViewById(R.id.item_creation12);
        Glide.with(this.context).load(this.items.get(position)).into(imageView);
        // The ".mp4" test is case-sensitive and matches anywhere in the path, so "clip.MP4" shows
        // no play icon. Only matching pages get a tap handler that opens ActShare1 with type
        // "Videos".
        if (this.items.get(position).contains(".mp4")) {
            playIcon.setVisibility(View.VISIBLE);
            imageView.setOnClickListener(new View.OnClickListener() {
                @Override // android.view.View.OnClickListener
                public final void onClick(View v) {
                    Intent intent = new Intent(PreviewPagerAdapter.this.context, ActShare1.class);
                    // The list is read at tap time using the position captured when the page was
                    // built.
                    intent.putExtra("path", PreviewPagerAdapter.this.items.get(position));
                    intent.putExtra("type", "Videos");
                    PreviewPagerAdapter.this.context.startActivity(intent);
                }
            });
        }
        ((ViewPager) viewGroup).addView(inflate, 0);
        return inflate;
    }

    @Override
    public final void destroyItem(ViewGroup viewGroup, int position, Object obj) {
        ((ViewPager) viewGroup).removeView((View) obj);
    }

    @Override
    public final int getCount() {
        // The page count follows the list's current size.
        return this.items.size();
    }
}
