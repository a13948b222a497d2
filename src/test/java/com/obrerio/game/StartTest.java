/*
 * Robolectric checks of the app's start. They cover the launcher path through EntryActivity's
 * splash and unpack into GameActivity and the native init, an unpack that fails and is then
 * retried, and how the system language maps to the game's language code.
 */
package com.obrerio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ApplicationInfo;

import com.obrerio.threematch.R;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class StartTest {

	@Test
	public void launcherStartUnpacksAssetsAndInitsTheGame() throws Exception {
		// a debuggable package: EntryActivity hands GameActivity the debug flag
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
				.getInternalMutablePackageInfo("com.obrerio.threematch").applicationInfo.flags |= ApplicationInfo.FLAG_DEBUGGABLE;
		Start.launch();
		assertTrue(new File(Start.dataFolder(), "help.html").isFile());
		assertTrue(GameActivity.m_bDebug);
		assertEquals("nativeChanged(320, 470, 640, 1136)", Start.await("nativeChanged"));
		// nativeInit's third field must be the data folder that the unpack wrote into.
		assertTrue(Start.await("nativeInit").startsWith("nativeInit(2, 1, " + Start.dataFolder() + ", "));
		Start.await("nativeUpdate()");

		// an unpack that fails is not recorded as done, so the next launch unpacks again
		File help = new File(Start.dataFolder(), "help.html");
		help.delete();
		// A folder where help.html belongs makes writing that file fail. Deleting Version.Nuri
		// clears the record of the earlier unpack, so the call below really unpacks.
		help.mkdir();
		new File(Start.dataFolder(), "Version.Nuri").delete();
		EntryActivity entry = Robolectric.buildActivity(EntryActivity.class).get();
		entry.unpackAsset(entry.getResources(), Start.dataFolder().getPath(), R.raw.archive_zip);
		// The failure shows the File I/O error toast; once the folder is removed, the same call
		// writes help.html again.
		assertEquals("File I/O ERROR(#1101)", ShadowToast.getTextOfLatestToast());
		help.delete();
		entry.unpackAsset(entry.getResources(), Start.dataFolder().getPath(), R.raw.archive_zip);
		assertTrue(help.isFile());
	}

	@Test
	public void systemLanguageGivesTheGameItsLanguageCode() {
		GameActivity game = Start.game(new Intent()).get();
		String[] languages = {"ko", "en", "ja", "zh", "es", "de", "ru", "pt", "fr", "it", "nl"};
		// Dutch has no code of its own and gets 1, the same code as English.
		int[] codes = {0, 1, 2, 3, 4, 5, 6, 7, 8, 9, 1};
		for (int i = 0; i < languages.length; i++) {
			game.getResources().getConfiguration().locale = new Locale(languages[i]);
			assertEquals(languages[i], codes[i], game.getSystemLng());
		}
	}
}
