/*
 * View saved state that carries extra Bundles, keyed by string, alongside the parent state.
 * writeToParcel writes the parent state, then the entry count, the key array and the Bundle array.
 * The Parcel constructor reads them back in that same order, so the two methods must stay in step.
 */
package app.state;

import android.os.Bundle;
import android.os.Parcel;
import android.os.Parcelable;

import androidx.collection.SimpleArrayMap;
import androidx.customview.view.AbsSavedState;

/**
 * A simple subclass of {@link AbsSavedState} that properly perpetuates saved state
 * through Parcelable.
 */
public class ExtendableSavedState extends AbsSavedState {

	/**
	 * The field is final but the map is mutable; entries put here before writeToParcel runs are
	 * what get saved.
	 */
	public final SimpleArrayMap<String, Bundle> states;

	/**
	 * The reads mirror writeToParcel exactly: parent state, count N, then N keys, then N Bundles.
	 */
	ExtendableSavedState(Parcel source, ClassLoader loader) {
		super(source, loader);
		final int N = source.readInt();
		// readStringArray and readTypedArray fill arrays that already exist, so both are sized to
		// the count read just before.
		final String[] keys = new String[N];
		source.readStringArray(keys);
		final Bundle[] values = new Bundle[N];
		source.readTypedArray(values, Bundle.CREATOR);

		states = new SimpleArrayMap<>(N);
		for (int i = 0; i < N; i++) {
			states.put(keys[i], values[i]);
		}
	}

	public ExtendableSavedState(Parcelable superState) {
		super(superState);
		states = new SimpleArrayMap<>();
	}

	@Override
	public String toString() {
		return "ExtendableSavedState{"
				+ Integer.toHexString(System.identityHashCode(this))
				+ " states="
				+ states + "}";
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);

		// Keys and values are copied into parallel arrays so that index i pairs a key with its
		// Bundle when the arrays are read back.
		final int N = states.size();
		dest.writeInt(N);
		final String[] keys = new String[N];
		final Bundle[] values = new Bundle[N];
		for (int i = 0; i < N; i++) {
			keys[i] = states.keyAt(i);
			values[i] = states.valueAt(i);
		}
		dest.writeStringArray(keys);
		dest.writeTypedArray(values, 0);
	}

	public static final Parcelable.Creator<ExtendableSavedState> CREATOR =new ExtendableSavedStateCreator();
}
