/*
 * Hand-writes a parcel for ExtendableSavedState, reads it through CREATOR, writes the result back
 * and reads it again, checking that both keyed bundles survive with their values.
 */
package state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {

    @Test
    public void statesSurviveAParcelRoundTrip() {
        Bundle first = new Bundle();
        first.putInt("checked", 3);
        Bundle second = new Bundle();
        second.putString("text", "hello");
        Parcel in = Parcel.obtain();
        // Written in the order CREATOR reads: a null parent state, the count, the keys, then the
        // bundles, matched to keys by position.
        in.writeParcelable(null, 0);
        in.writeInt(2);
        in.writeStringArray(new String[] {"chip", "field"});
        in.writeTypedArray(new Bundle[] {first, second}, 0);
        // Rewinds so reading starts at the first write.
        in.setDataPosition(0);
        ExtendableSavedState state = ExtendableSavedState.CREATOR.createFromParcel(in);

        Parcel out = Parcel.obtain();
        state.writeToParcel(out, 0);
        out.setDataPosition(0);
        ExtendableSavedState copy = ExtendableSavedState.CREATOR.createFromParcel(out);

        assertEquals(2, copy.states.size());
        assertEquals(3, copy.states.get("chip").getInt("checked"));
        assertEquals("hello", copy.states.get("field").getString("text"));
    }
}
