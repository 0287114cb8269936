/*
 * Static reads that move the parcel position. Call validateObjectHeader first, then one field
 * reader per header until the returned end.
 */
package common;

import android.os.Parcel;

/**
 * Reads back what SafeParcelWriter wrote: an object header, then fields by id and length.
 */
public final class SafeParcelReader {

    /**
     * The id the parcels of this app give their object header.
     */
    private static final int OBJECT_HEADER_ID = 20293;

    private SafeParcelReader() {
    }

    public static int getFieldId(int header) {
        return header & 0xFFFF;
    }

    private static int readSize(Parcel parcel, int header) {
        // If the high 16 bits are all ones, the length is the next int; otherwise those bits are
        // the length, so 0x00040002 gives 4.
        return (header & 0xFFFF0000) != 0xFFFF0000 ? header >>> 16 : parcel.readInt();
    }

    /**
     * Reads the object header and returns the position where the object's fields end.
     */
    public static int validateObjectHeader(Parcel parcel) {
        int header = parcel.readInt();
        // The size is read before the id is checked, and the returned end counts from just after
        // it.
        int size = readSize(parcel, header);
        if (getFieldId(header) != OBJECT_HEADER_ID) {
            throw new IllegalArgumentException("Expected object header, got 0x"
                    + Integer.toHexString(header));
        }
        return parcel.dataPosition() + size;
    }

    public static String createString(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        int start = parcel.dataPosition();
        String value = parcel.readString();
        // Jumping to start plus size, rather than trusting readString's own advance, leaves the
        // position on the next header.
        parcel.setDataPosition(start + size);
        return value;
    }

    public static int readInt(Parcel parcel, int header) {
        // The length is consumed but not checked, and exactly one int is read.
        readSize(parcel, header);
        return parcel.readInt();
    }

    /**
     * Skips a field this reader does not know, by its length.
     */
    public static void skipUnknownField(Parcel parcel, int header) {
        int size = readSize(parcel, header);
        parcel.setDataPosition(parcel.dataPosition() + size);
    }
}
