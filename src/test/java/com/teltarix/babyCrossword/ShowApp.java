package com.teltarix.babyCrossword;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import java.io.File;
import java.io.FileOutputStream;
import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import server.GameServer;

/** Starts the app for a person: the game's server stand-in, then ActMainDr under Robolectric; saves a
 *  picture of the screen and prints the visible texts. Not a test (its name matches no Surefire pattern);
 *  run: mvn -q test-compile exec:exec@run-app [-Dscreen=QUALIFIERS] */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ShowApp {
	public static void main(String[] args) {
		if (args.length > 0) System.setProperty("screen.qualifiers", args[0]);
		Result r = JUnitCore.runClasses(ShowApp.class);
		for (Failure f : r.getFailures()) System.err.println(f.getTrace());
		System.exit(r.wasSuccessful() ? 0 : 1);
	}

	@Test public void show() throws Exception {
		String q = System.getProperty("screen.qualifiers", "");
		if (!q.isEmpty()) RuntimeEnvironment.setQualifiers(q);
		GameServer server = GameServer.start();
		try {
			TestSupport.reset();
			ActMainDr a = TestSupport.startApp();
			// the start's network check and the fetch of more puzzles run in the background
			TestSupport.idleUntil(() -> false);
			View root = a.getWindow().getDecorView();
			Bitmap bmp = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
			root.draw(new Canvas(bmp));
			File png = new File(System.getProperty("screen.png", "target/screen.png")).getAbsoluteFile();
			png.getParentFile().mkdirs();
			try (FileOutputStream out = new FileOutputStream(png)) {
				bmp.compress(Bitmap.CompressFormat.PNG, 100, out);
			}
			System.out.println("Screen saved to " + png);
			print(root);
		} finally {
			server.stop();
		}
	}

	private static void print(View v) {
		if (!v.isShown()) return;
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			int[] xy = new int[2];
			v.getLocationInWindow(xy);
			if (xy[0] < v.getRootView().getWidth() && xy[0] + v.getWidth() > 0) System.out.println("TEXT: " + ((TextView) v).getText());
		}
		if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) print(((ViewGroup) v).getChildAt(i));
	}
}
