/*
 * Holds a name and a count and writes them into a Parcel as fields 1 and 2 inside an object
 * header. CREATOR builds instances from a parcel.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelWriter;
import safeparcel.AbstractSafeParcelable;

public final class NamedCountParcel extends AbstractSafeParcelable {
    public static final Parcelable.Creator<NamedCountParcel> CREATOR = new NamedCountParcelCreator();
    public final int count;
    public final String name;

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        int b = SafeParcelWriter.beginObjectHeader(parcel, 20293);
        SafeParcelWriter.writeString(parcel, 1, this.name);
        SafeParcelWriter.writeInt(parcel, 2, this.count);
        // b, returned by beginObjectHeader, is passed back here to close the header around both
        // fields.
        SafeParcelWriter.finishObjectHeader(parcel, b);
    }


    public NamedCountParcel(String str, int i) {
        this.name = str;
        this.count = i;
    }
}
