/*
 * Robolectric checks of in-app billing, where the native core's BuyItem and SyncItem calls go
 * through GameActivity to the store helper. The game's answers are read back from the log that
 * ShadowGameView keeps of each native call. installStore fakes the store package at a chosen
 * version code, and whether that package is there, and how new it is, decides between the purchase
 * flow and an update prompt.
 */
package com.obrerio.game;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.obrerio.template.google.IabHelper;
import com.obrerio.template.google.IabResult;
import com.obrerio.template.google.Purchase;
import com.obrerio.threematch.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class BillingTest {

	private static void installStore(int versionCode) {
		PackageInfo store = new PackageInfo();
		store.packageName = "com.android.vending";
		store.versionCode = versionCode;
		shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(store);
	}

	@Test
	public void buyingAnItemRunsThePurchaseWhichStaysUnpaid() throws Exception {
		installStore(80837300);
		GameActivity game = Start.game(new Intent()).get();
		Start.core("BuyItem", "gem_100", "100 gems", 0);
		// The purchase dialog closes with nativeItemDialogHide, but the purchase is never paid, so
		// no nativeItemResult is logged.
		Start.await("nativeItemDialogHide()");
		assertFalse(game.isFinishing());
		assertEquals(0, Start.count("nativeItemResult"));
	}

	@Test
	public void anEmptySkuIsToldAndClosesTheGame() throws Exception {
		GameActivity game = Start.game(new Intent()).get();
		// GameView's one-text message, as the native core sends it with no SKU
		game.m_handler.obtainMessage(10300, 0, 2, "").sendToTarget();
		// Idling the main looper runs the handler, which must show the google_null_msg toast and
		// finish the activity for the empty SKU.
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(game.getString(R.string.google_null_msg), ShadowToast.getTextOfLatestToast());
		assertTrue(game.isFinishing());
		// with no SKU and no description the store's flow starts and ends unpaid
		installStore(80837300);
		game = Start.game(new Intent()).get();
		Start.core("BuyItem", "", "", 0);
		// Reaching nativeItemDialogHide is the whole check here: the flow must still end when both
		// strings are empty.
		Start.await("nativeItemDialogHide()");
	}

	@Test
	public void aMissingOrOldStoreAsksForAnUpdateAndClosesTheGame() {
		// The first pass has no store package at all, and the second installs one at version code
		// 3002303; the test expects both to toast google_update_msg and finish the game.
		for (int store = 0; store < 2; store++) {
			if (store == 1) installStore(3002303);
			GameActivity game = Start.game(new Intent()).get();
			Start.core("BuyItem", "gem_100", "100 gems", 0);
			assertEquals(game.getString(R.string.google_update_msg), ShadowToast.getTextOfLatestToast());
			assertTrue(game.isFinishing());
		}
	}

	@Test
	public void restoringHandsEachOwnedItemToTheGameAndConsumesIt() throws Exception {
		String first = "{\"orderId\":\"GPA.1\",\"productId\":\"gem_100\"}";
		String second = "{\"orderId\":\"GPA.2\",\"productId\":\"coin_50\"}";
		// The helper is seeded with two owned purchases before the game starts, so the restore has
		// items to find.
		IabHelper.addOwnedPurchase(new Purchase(first, "sig1"));
		IabHelper.addOwnedPurchase(new Purchase(second, "sig2"));
		GameActivity game = Start.game(new Intent()).get();
		// a query that fails (the store can't be reached) comes with no inventory and hands nothing on
		game.m_GotInvenListener.onQueryInventoryFinished(new IabResult(6), null);
		Start.core("SyncItem");
		// Each owned item reaches the game as its order id, product id, raw JSON, signature and
		// the key string.
		Start.await("nativeItemResult(GPA.1, gem_100, " + first + ", sig1, YOUR_BASE64_PUBLIC_KEY_THREEMATCH)");
		Start.await("nativeItemResult(GPA.2, coin_50, " + second + ", sig2, YOUR_BASE64_PUBLIC_KEY_THREEMATCH)");
		// both were consumed: a second restore finds nothing
		Start.core("SyncItem");
		// drained waits for two more nativeUpdate ticks, so any result from the second restore
		// would have been logged by now; the total must still be two.
		Start.drained();
		assertEquals(2, Start.count("nativeItemResult"));
	}
}
