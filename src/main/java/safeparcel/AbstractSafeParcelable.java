/*
 * describeContents is final and returns 0, so no subclass can report file descriptors in its
 * contents.
 */
package safeparcel;

import android.os.Parcelable;

/**
 * Base of the parcels written with SafeParcelWriter. Subclasses write themselves in writeToParcel
 * and read back through their CREATOR.
 */
public abstract class AbstractSafeParcelable implements Parcelable {

    @Override
    public final int describeContents() {
        return 0;
    }
}
