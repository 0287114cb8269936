/*
 * Static writers that append fields to a parcel. beginObjectHeader and finishObjectHeader must be
 * paired around a payload, and nested pairs each patch their own length.
 */
package common;

import android.os.Parcel;

/**
 * Writes a safe parcel: each field is an int header (field id in the low 16 bits, the length in
 * the high 16 bits, or 0xFFFF there and the length in the next int) followed by its payload. An
 * object is such a field whose payload is its fields; its length is patched in when it is
 * finished. SafeParcelReader reads it back.
 */
public final class SafeParcelWriter {

    private SafeParcelWriter() {
    }

    /**
     * Writes the header of a field whose length is not known yet and returns the position of its
     * payload, for finishObjectHeader.
     */
    public static int beginObjectHeader(Parcel parcel, int id) {
        parcel.writeInt(0xFFFF0000 | id);
        // Placeholder length, overwritten later by finishObjectHeader.
        parcel.writeInt(0);
        return parcel.dataPosition();
    }

    /**
     * Writes the length of the payload that began at start into the int just before it.
     */
    public static void finishObjectHeader(Parcel parcel, int start) {
        int end = parcel.dataPosition();
        parcel.setDataPosition(start - 4);
        // For example, start 8 and end 28 write 20 at position 4.
        parcel.writeInt(end - start);
        parcel.setDataPosition(end);
    }

    public static void writeString(Parcel parcel, int id, String value) {
        int start = beginObjectHeader(parcel, id);
        // Strings always take the long form, because their length is not known until they are
        // written.
        parcel.writeString(value);
        finishObjectHeader(parcel, start);
    }

    public static void writeInt(Parcel parcel, int id, int value) {
        // Ints use the short form with length 4. The id must fit in 16 bits, or it mixes into the
        // length bits.
        parcel.writeInt((4 << 16) | id);
        parcel.writeInt(value);
    }
}
