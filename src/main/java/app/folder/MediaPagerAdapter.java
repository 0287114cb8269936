package app.folder;

import android.util.SparseArray;
import android.view.ViewGroup;

import androidx.fragment.app.BackStackRecord;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.fragment.app.FragmentTransaction;
import androidx.lifecycle.Lifecycle;

import constants.AppConstants;
import app.creation.SentCreationFragment;
import app.creation.StatusCreationFragment;

import java.util.Objects;

/**
 * Pager with a StatusCreationFragment at position 0 and a SentCreationFragment at position 1.
 * fragments mirrors the pages currently instantiated, keyed by position.
 */
public final class MediaPagerAdapter extends FragmentPagerAdapter {
    public String currentType;
    public SparseArray<Fragment> fragments;
    public int pageCount;
    public String sectionType;
    public String typeArg;

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final void destroyItem(ViewGroup viewGroup, int position, Object object) {
        // Removed first so fragments never holds a page that is being detached.
        this.fragments.remove(position);
        Fragment fragment = (Fragment) object;
        if (this.d == null) {
            FragmentManager fragmentManager = this.b;
            this.d = new BackStackRecord(fragmentManager);
        }
        BackStackRecord transaction = this.d;
        Objects.requireNonNull(transaction);
        FragmentManager attachedManager = fragment.A;
        // A fragment owned by a different FragmentManager cannot be detached through this
        // transaction.
        if (attachedManager != null && attachedManager != transaction.p) {
            throw new IllegalStateException(androidx.activity.b_2.d("Cannot detach Fragment attached to a different FragmentManager. Fragment ")
                    .append(fragment.toString()).append(" is already attached to a FragmentManager.").toString());
        }
        // op 6: detach
        transaction.b(new FragmentTransaction.Op(6, fragment));
        // Detaching the fragment held in e clears that reference.
        if (fragment.equals(this.e)) {
            this.e = null;
        }
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final int getCount() {
        return this.pageCount;
    }

    @Override // androidx.fragment.app.FragmentPagerAdapter
    public final Object instantiateItem(ViewGroup viewGroup, int position) {
        if (this.d == null) {
            FragmentManager fragmentManager = this.b;
            this.d = new BackStackRecord(fragmentManager);
        }
        long itemId = position;
        // The tag is built from the container id and position, so a fragment already added under
        // it is reattached instead of recreated.
        String tag = FragmentPagerAdapter.j(viewGroup.getId(), itemId);
        Fragment fragment = this.b.F(tag);
        if (fragment != null) {
            FragmentTransaction fragmentTransaction = this.d;
            Objects.requireNonNull(fragmentTransaction);
            // op 7: attach
            fragmentTransaction.b(new FragmentTransaction.Op(7, fragment));
        } else {
            // Settings pass through static fields set just before the new fragment is added. All
            // instances share them, and a reattached fragment does not get them set again.
            if (position == 0) {
                String section = this.sectionType;
                String statusType = AppConstants.statusType;
                // For "Status_Type", position 0 always shows "Images" and position 1 "Videos".
                // Other sections keep whatever currentType the caller set.
                if (section.equals("Status_Type")) {
                    this.currentType = "Images";
                }
                fragment = new StatusCreationFragment();
                StatusCreationFragment.mediaType = this.currentType;
                StatusCreationFragment.folderPath = this.typeArg;
                StatusCreationFragment.sourceType = this.sectionType;
            } else if (position != 1) {
                fragment = null;
            } else {
                String section = this.sectionType;
                String statusType = AppConstants.statusType;
                if (section.equals("Status_Type")) {
                    this.currentType = "Videos";
                }
                fragment = new SentCreationFragment();
                SentCreationFragment.sourceDir = this.typeArg;
                SentCreationFragment.mediaType = this.currentType;
                SentCreationFragment.sourceType = this.sectionType;
            }
            this.d.f(viewGroup.getId(), fragment, FragmentPagerAdapter.j(viewGroup.getId(), itemId), 1);
        }
        if (fragment != this.e) {
            fragment.Z(false);
            if (this.c == 1) {
                this.d.j(fragment, Lifecycle.State.STARTED);
            } else {
                fragment.b0(false);
            }
        }
        this.fragments.put(position, fragment);
        return fragment;
    }

    public MediaPagerAdapter(FragmentManager fragmentManager, int pageCount) {
        super(fragmentManager);
        this.fragments = new SparseArray<>();
        this.pageCount = pageCount;
    }
}
