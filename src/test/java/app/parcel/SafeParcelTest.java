/*
 * Writes a NamedCountParcel and then a StringPairParcel into one Parcel and reads them back with
 * their CREATORs. It checks the two header ints and that each read stops exactly where its write
 * ended.
 */
package app.parcel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Parcel;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SafeParcelTest {

    @Test
    public void parcelsReadBackThroughTheirCreators() {
        Parcel parcel = Parcel.obtain();
        new NamedCountParcel("zoom", 100).writeToParcel(parcel, 0);
        int namedEnd = parcel.dataPosition();
        new StringPairParcel("a", null).writeToParcel(parcel, 0);
        parcel.setDataPosition(0);

        assertEquals(0xFFFF0000 | 20293, parcel.readInt());
        // The second int is the byte length of what follows the two 4-byte header ints, up to the
        // end of the first parcel.
        assertEquals(namedEnd - 8, parcel.readInt());
        parcel.setDataPosition(0);
        NamedCountParcel named = NamedCountParcel.CREATOR.createFromParcel(parcel);
        assertEquals("zoom", named.name);
        assertEquals(100, named.count);

        assertEquals(namedEnd, parcel.dataPosition());
        StringPairParcel pair = StringPairParcel.CREATOR.createFromParcel(parcel);
        assertEquals("a", pair.first);
        assertNull(pair.second);
        // The null second field reads back as null and leaves nothing unread.
        assertEquals(parcel.dataSize(), parcel.dataPosition());
        parcel.recycle();
    }
}
