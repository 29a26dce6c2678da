/*
 * Renders the main menu after launch into a bitmap and writes it as a PNG under target, printing
 * the file's absolute path. NATIVE graphics mode makes drawing produce real pixels, and the land
 * qualifier lays the menu out in landscape.
 */
package com.teltalor;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * Starts the app inside Robolectric (its Android host here) as the launcher does, and saves the
 * main menu as target/main-menu.png. Run with: mvn -q test -Dtest=LaunchApp
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "land")
public class LaunchApp {

	@Test
	public void launch() throws Exception {
		Activity main = AppHost.menu();

		View screen = main.getWindow().getDecorView();
		// The bitmap takes the decor view's laid-out size, so it holds the whole window and not
		// only the content.
		Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(),
				Bitmap.Config.ARGB_8888);
		screen.draw(new Canvas(bitmap));
		File png = new File("target/main-menu.png");
		try (FileOutputStream out = new FileOutputStream(png)) {
			// PNG is lossless, so the quality argument of 100 has no effect.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println(png.getAbsolutePath());
	}
}
