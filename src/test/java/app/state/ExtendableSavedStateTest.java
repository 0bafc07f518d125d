/*
 * Round-trips an ExtendableSavedState through a Parcel to check that its keyed bundles and the
 * wrapped super state come back intact. The state holds two keyed bundles, one with an int and one
 * with a string. It is written with writeParcelable and read back through CREATOR. Every stored
 * value is then compared.
 */
package app.state;

import static org.junit.Assert.assertEquals;

import android.os.Bundle;
import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

// The saved state goes through a Parcel and comes back through CREATOR with its keyed bundles.
@RunWith(RobolectricTestRunner.class)
public class ExtendableSavedStateTest {
	@Test
	public void keyedBundlesSurviveAParcel() {
		Bundle sup = new Bundle();
		sup.putString("view", "pager");
		ExtendableSavedState state = new ExtendableSavedState(sup);
		Bundle a = new Bundle();
		a.putInt("page", 2);
		Bundle b = new Bundle();
		b.putString("book", "hard");
		state.states.put("a", a);
		state.states.put("b", b);

		Parcel p = Parcel.obtain();
		p.writeParcelable(state, 0);
		// Rewinds to the start, because writing leaves the position at the end and reading from
		// there would find nothing.
		p.setDataPosition(0);
		ExtendableSavedState back = p.readParcelable(getClass().getClassLoader());
		p.recycle();

		assertEquals(2, back.states.size());
		assertEquals(2, back.states.get("a").getInt("page"));
		assertEquals("hard", back.states.get("b").getString("book"));
		// The super state is given as a Bundle here, so it comes back as a Bundle that can be
		// cast.
		assertEquals("pager", ((Bundle) back.getSuperState()).getString("view"));
	}
}
