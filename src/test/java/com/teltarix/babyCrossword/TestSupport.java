package com.teltarix.babyCrossword;

import static org.robolectric.Shadows.shadowOf;

import android.content.ComponentName;
import android.content.Intent;
import android.os.Looper;
import com.android.vending.billing.BillingServiceStandIn;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowMediaPlayer;

/** The host's part of a start under Robolectric, shared by the tests and ShowApp. */
public final class TestSupport {
	/** Clears the app's singletons, which outlive a test in Robolectric's class loader. */
	public static void reset() throws Exception {
		Class<?> dao = Class.forName("com.teltarix.babyCrossword.data.CrosswordDao");
		Object open = set(dao, "instance", null);
		if (open != null) {
			java.lang.reflect.Method close = dao.getDeclaredMethod("closeDatabase");
			close.setAccessible(true);
			close.invoke(open);
		}
		set(dao, "refCount", 0);
		set(PuzzleManager.class, "instance", null);
		set(BookManager.class, "instance", null);
		set(com.teltarix.babyCrossword.state.GameState.class, "instance", null);
		set(app.rateme.PermissionHelper.class, "instance", null);
		for (String owned : new String[] {"skus", "data"}) ((java.util.List<?>) get(BillingServiceStandIn.class, owned)).clear();
		// FileProvider keeps the first test's files folder per authority
		((java.util.Map<?, ?>) get(androidx.core.content.FileProvider.class, "sCache")).clear();
		ShadowMediaPlayer.setMediaInfoProvider(ds -> new ShadowMediaPlayer.MediaInfo(200, 0));
	}

	static Object get(Class<?> c, String name) throws Exception {
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		return f.get(null);
	}

	static Object set(Class<?> c, String name, Object value) throws Exception {
		Object old = get(c, name);
		Field f = c.getDeclaredField(name);
		f.setAccessible(true);
		f.set(null, value);
		return old;
	}

	/** Lets bindService reach the store's billing stand-in, as the device's store app would. */
	public static void bindBillingStandIn() {
		Intent bind = new Intent("com.android.vending.billing.InAppBillingService.BIND").setPackage("com.android.vending");
		shadowOf(RuntimeEnvironment.getApplication()).setComponentNameAndServiceForBindServiceForIntent(
				bind, new ComponentName("com.android.vending", BillingServiceStandIn.class.getName()),
				new BillingServiceStandIn().onBind(bind));
	}

	public static ActivityController<ActMainDr> launch() {
		bindBillingStandIn();
		ActivityController<ActMainDr> c = Robolectric.buildActivity(ActMainDr.class).setup();
		shadowOf(Looper.getMainLooper()).idle();
		return c;
	}

	public static ActMainDr startApp() {
		return launch().get();
	}

	/** Runs the main looper until cond holds (background threads post their results there), 10 s at most. */
	public static boolean idleUntil(BooleanSupplier cond) throws InterruptedException {
		for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; Thread.sleep(5)) {
			shadowOf(Looper.getMainLooper()).idle();
			if (cond.getAsBoolean()) return true;
		}
		return false;
	}
}
