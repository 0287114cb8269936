/*
 * Rebuilds a NamedCountParcel by walking its fields with SafeParcelReader until the end that the
 * object header gives. A field that never appears keeps null or 0.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelReader;

/**
 * Reads back a NamedCountParcel as NamedCountParcel.writeToParcel wrote it: name is field 1 and
 * count field 2.
 * Other field ids are skipped by their length.
 */
public final class NamedCountParcelCreator implements Parcelable.Creator<NamedCountParcel> {

    @Override
    public NamedCountParcel createFromParcel(Parcel parcel) {
        // Throws IllegalArgumentException when the parcel does not start with the object header.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String name = null;
        int count = 0;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // A repeated id overwrites the earlier value, so the last copy wins.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    name = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    count = SafeParcelReader.readInt(parcel, header);
                    break;
                default:
                    // Skipping by length keeps the reader aligned on the next header.
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        return new NamedCountParcel(name, count);
    }

    @Override
    public NamedCountParcel[] newArray(int size) {
        return new NamedCountParcel[size];
    }
}
