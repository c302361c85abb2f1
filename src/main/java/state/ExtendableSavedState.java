package state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import r.g_2;

public final class ExtendableSavedState extends s0.a_2 {
    public static final Parcelable.Creator<ExtendableSavedState> CREATOR = new Parcelable.ClassLoaderCreator() {
        @Override
        public final Object createFromParcel(Parcel parcel, ClassLoader classLoader) {
            return new ExtendableSavedState(parcel, classLoader);
        }

        @Override
        public final Object createFromParcel(Parcel parcel) {
            return new ExtendableSavedState(parcel, null);
        }

        @Override
        public final Object[] newArray(int size) {
            return new ExtendableSavedState[size];
        }
    };
    public final g_2<String, Bundle> states;

    public ExtendableSavedState(Parcel parcel, ClassLoader classLoader) {
        super(parcel, classLoader);
        // Read order must mirror writeToParcel: the count, then the key array, then the bundle
        // array. Key i pairs with bundle i.
        int count = parcel.readInt();
        String[] keys = new String[count];
        parcel.readStringArray(keys);
        Bundle[] bundles = new Bundle[count];
        parcel.readTypedArray(bundles, Bundle.CREATOR);
        // The map is sized to the count read from the parcel, and each key is put with the bundle
        // at the same index.
        this.states = new g_2<>(count);
        for (int i = 0; i < count; i++) {
            this.states.put(keys[i], bundles[i]);
        }
    }

    @Override
    public final String toString() {
        StringBuilder builder = androidx.activity.result.a_2.a("ExtendableSavedState{");
        builder.append(Integer.toHexString(System.identityHashCode(this)));
        builder.append(" states=");
        builder.append(this.states);
        builder.append("}");
        return builder.toString();
    }

    @Override
    public final void writeToParcel(Parcel parcel, int flags) {
        // The superclass state goes first because the constructor's super call reads it before the
        // count.
        parcel.writeParcelable(a, flags);
        int count = this.states.c;
        parcel.writeInt(count);
        String[] keys = new String[count];
        Bundle[] bundles = new Bundle[count];
        // Flatten into two equal-length arrays so position i of the keys matches position i of the
        // bundles on read.
        for (int index = 0; index < count; index++) {
            keys[index] = this.states.h(index);
            bundles[index] = this.states.l(index);
        }
        parcel.writeStringArray(keys);
        parcel.writeTypedArray(bundles, 0);
    }
}
