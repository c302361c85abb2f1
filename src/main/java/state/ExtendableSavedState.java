/*
 * Saved view state that carries a map from string keys to Bundles alongside the superclass state.
 * writeToParcel writes the super state, the entry count, the keys and then the bundles in index
 * order. The Parcel constructor reads them back in that same order and rebuilds the map, so both
 * sides must keep one layout. CREATOR builds instances from a parcel, with or without a class
 * loader.
 */
package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;

public final class ExtendableSavedState extends androidx.customview.view.AbsSavedState {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            // Without a class loader, null is passed through to the superclass and bundle reading.
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final SimpleArrayMap<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        int count = parcel.readInt();
        // The keys and bundles are parallel arrays of length count, and key i pairs with bundle i.
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        this.states = new SimpleArrayMap<>(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = new StringBuilder("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        parcel.writeParcelable(getSuperState(), flags);
        int count = this.states.size();
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] bundles = new Bundle[count];
        // Example: states {"a": b1, "b": b2} is written as count 2, then ["a","b"], then [b1,b2],
        // matching the order the constructor reads.
        for (int index = 0; index < count; index++) {
            keys[index] = this.states.keyAt(index);
            bundles[index] = this.states.valueAt(index);
        }
        parcel.writeStringArray(keys);
        // Each bundle is written with flags 0, not the flags passed in.
        parcel.writeTypedArray(bundles, 0);
    }
}
