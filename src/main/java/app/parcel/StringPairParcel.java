/*
 * Holds two strings and writes first as field 1 and second as field 2 inside an object header.
 * CREATOR builds instances from a parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class StringPairParcel extends AbstractSafeParcelable {

    public static final Parcelable.Creator<StringPairParcel> CREATOR = new StringPairParcelCreator();
    public final String first;
    public final String second;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int b = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.first);
        SafeParcelWriter.writeString(parcel, 2, this.second);
        // Closes the header opened above, using the value b that beginObjectHeader returned.
        SafeParcelWriter.finishObjectHeader(parcel, b);
    }

    public StringPairParcel(String a, String b) {
        this.first = a;
        this.second = b;
    }
}
