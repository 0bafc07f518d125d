/*
 * Rebuilds ExtendableSavedState from a Parcel when Android restores view state. Both
 * createFromParcel forms go through one constructor and differ only in the class loader they pass,
 * null when none is given.
 */
package app.state;

import android.os.Parcel;
import android.os.Parcelable;

/** The CREATOR of ExtendableSavedState; the class loader restores the superclass state. */
final class ExtendableSavedStateCreator implements Parcelable.ClassLoaderCreator<ExtendableSavedState> {
	@Override
	public ExtendableSavedState createFromParcel(Parcel in, ClassLoader loader) {
		return new ExtendableSavedState(in, loader);
	}

	@Override
	public ExtendableSavedState createFromParcel(Parcel in) {
		return new ExtendableSavedState(in, null);
	}

	@Override
	public ExtendableSavedState[] newArray(int size) {
		return new ExtendableSavedState[size];
	}
}
