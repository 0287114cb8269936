/*
 * Rebuilds a StringPairParcel by reading field headers with SafeParcelReader up to the object's
 * end. A field that never appears leaves its string null.
 */
package app.parcel;

import android.os.Parcel;
import android.os.Parcelable;

import common.SafeParcelReader;

/**
 * Reads back a StringPairParcel as StringPairParcel.writeToParcel wrote it: first is field 1 and
 * second field 2.
 * Other field ids are skipped by their length.
 */
public final class StringPairParcelCreator implements Parcelable.Creator<StringPairParcel> {

    @Override
    public StringPairParcel createFromParcel(Parcel parcel) {
        // end is an absolute parcel position, so the loop stops at this object's fields even when
        // more data follows.
        int end = SafeParcelReader.validateObjectHeader(parcel);
        String first = null;
        String second = null;
        while (parcel.dataPosition() < end) {
            int header = parcel.readInt();
            // Only the low 16 bits of the header choose the case; each reader call then reads the
            // length itself.
            switch (SafeParcelReader.getFieldId(header)) {
                case 1:
                    first = SafeParcelReader.createString(parcel, header);
                    break;
                case 2:
                    second = SafeParcelReader.createString(parcel, header);
                    break;
                default:
                    SafeParcelReader.skipUnknownField(parcel, header);
            }
        }
        return new StringPairParcel(first, second);
    }

    @Override
    public StringPairParcel[] newArray(int size) {
        return new StringPairParcel[size];
    }
}
