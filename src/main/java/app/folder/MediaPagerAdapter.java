/*
 * Supplies pageCount fragment pages: position 0 is a StatusCreationFragment, position 1 a
 * SentCreationFragment, and any other position is null. Each new fragment is set up through its
 * class's static fields from folderPath, sectionType and currentType, which the caller assigns
 * before pages are built. fragments maps each live position to its fragment; instantiateItem fills
 * it and destroyItem empties it.
 */
package app.folder;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import app.creation.SentCreationFragment;
import app.creation.StatusCreationFragment;

public final class MediaPagerAdapter extends FragmentPagerAdapter {
    /**
     * For "Status_Type", getItem sets this to "Images" on page 0 and "Videos" on page 1. Other
     * sections keep the caller's value for both pages.
     */
    public String currentType;
    public SparseArray<Fragment> fragments;
    public int pageCount;
    public String sectionType;
    public String folderPath;

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // The entry is dropped first, so fragments does not hold on to a page the pager has let
        // go.
        this.fragments.remove(position);
        super.destroyItem(viewGroup, position, object);
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final int getCount() {
        return this.pageCount;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Fragment getItem(int position) {
        Fragment fragment;
        if (position == 0) {
            // sectionType must be non-null, or equals throws here.
            if (this.sectionType.equals("Status_Type")) {
                this.currentType = "Images";
            }
            fragment = new StatusCreationFragment();
            // The settings go into static fields, so each new page replaces whatever an earlier
            // fragment of the same class left there.
            StatusCreationFragment.mediaType = this.currentType;
            StatusCreationFragment.folderPath = this.folderPath;
            StatusCreationFragment.sourceType = this.sectionType;
        } else if (position != 1) {
            fragment = null;
        } else {
            if (this.sectionType.equals("Status_Type")) {
                this.currentType = "Videos";
            }
            fragment = new SentCreationFragment();
            SentCreationFragment.sourceDir = this.folderPath;
            SentCreationFragment.mediaType = this.currentType;
            SentCreationFragment.sourceType = this.sectionType;
        }
        return fragment;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        // The tag is built from the container id and position, so a fragment already added under
        // it is reattached instead of recreated; only a new page comes from getItem.
        Fragment fragment = (Fragment) super.instantiateItem(viewGroup, position);
        this.fragments.put(position, fragment);
        return fragment;
    }

    public MediaPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.fragments = new SparseArray<>();
        this.pageCount = pageCount;
    }
}
