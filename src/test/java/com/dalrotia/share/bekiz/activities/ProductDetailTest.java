/*
 * Drives the product detail screen end to end against the shared test server. Each test opens the
 * page for a product id and waits until its data and colour adapter are loaded. It then clicks
 * views and checks dialogs, toasts, started intents, the local cart database, and the server's
 * favourites and log counts. The helpers below wrap opening the page, picking spinner entries and
 * reading dialogs, so each test reads as user steps. Tests that log in count the server's logs
 * before and after, so they still hold whatever earlier tests logged.
 */
package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.Spinner;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.DetailInfo;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.cart.CartDatabase;
import com.dalrotia.share.bekiz.cart.CartItem;
import com.dalrotia.share.bekiz.common.AppUtils;

public class ProductDetailTest extends AppTestBase {

    private static ProductDetailActivity page(String productId) {
        // Passes the product id in the "product_id_action" extra and returns only once both
        // productData and the colour spinner's adapter are set. If waitFor gives up, the assertion
        // fails the test here rather than in a later lookup.
        ProductDetailActivity page = open(new Intent(RuntimeEnvironment.getApplication(), ProductDetailActivity.class)
                .putExtra("product_id_action", productId));
        assertTrue(waitFor(() -> page.productData != null && page.colorSpinner.getAdapter() != null));
        return page;
    }

    /** Picks a spinner entry as a user would, through the listener the page registered. */
    private static void pick(Spinner spinner, int position) {
        spinner.setSelection(position);
        // Calling the listener directly runs the page's handler now with the same position,
        // instead of depending on when the spinner would deliver the selection. The view argument
        // is null, so the handler must not need it.
        spinner.getOnItemSelectedListener().onItemSelected(spinner, null, position, position);
    }

    /** The message of the latest alert dialog after a click on the view. */
    private static String dialogAfterClicking(View view) {
        view.performClick();
        // The wait's result is not asserted: if no dialog appears, the next line fails on a null
        // dialog.
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        return shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString();
    }

    private static String text(int id) {
        return RuntimeEnvironment.getApplication().getString(id);
    }

    @Test
    public void fullPageShowsTheProductItsOptionsImagesInfoSizeChartAndHotline() {
        ProductDetailActivity page = page("2001");
        assertEquals("Cotton T-shirt", page.productNameView.getText().toString());
        assertTrue(page.productPriceView.getText().toString().endsWith("59.00"));
        assertTrue(page.marketPriceView.getText().toString().endsWith("89.00"));
        // Rows come back in the order the page lists them, and the cart test's picks rely on it:
        // colour position 1 is Black and size position 2 is S.
        assertEquals(Arrays.asList("White", "Black"), rows(page.colorSpinner));
        assertEquals(Arrays.asList("L", "M", "S"), rows(page.sizeSpinner));
        // The gallery images arrive after the page opens, hence the wait for three images and
        // three matching indicator dots.
        assertTrue(waitFor(() -> page.galleryAdapter.getCount() == 3 && page.indicationDots.getDotCount() == 3));

        assertEquals("Soft cotton T-shirt.", dialogAfterClicking(page.findViewById(R.id.product_introduction)));
        assertEquals("Pick a colour and a size, then add to cart.", dialogAfterClicking(page.findViewById(R.id.shopping_guide_tips)));
        assertEquals("10 off from 100.00, 20 off from 200.00", dialogAfterClicking(page.findViewById(R.id.promotional_detail)));
        assertEquals("Machine wash cold, do not bleach.", dialogAfterClicking(page.findViewById(R.id.washing_precautions)));

        page.findViewById(R.id.size_chart).performClick();
        assertTrue(waitFor(() -> text(R.string.txt_size_chart).equals(
                shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle().toString())));
        // Once the chart's titled alert is up, the page's own sizeChartDialog must already be
        // closed.
        assertFalse(page.sizeChartDialog.isShowing());
        assertTrue(page.productData.icon != null);

        // The hotline button opens the dialer with the number filled in rather than placing the
        // call.
        page.findViewById(R.id.phone_btn).performClick();
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:4000000000", dial.getDataString());
    }

    @Test
    public void anImageWhoseDownloadDropsPartwayIsNotCachedAndServedLater() throws Exception {
        // The test server serves this image cut off partway. Both calls must return null, which
        // shows the failed download was neither returned nor kept; a cached partial file would
        // make the second call return a drawable.
        String url = server.baseUrl() + "images/p2001-cut.png";
        assertNull(AppUtils.loadProductDrawable(RuntimeEnvironment.getApplication(), url));
        assertNull(AppUtils.loadProductDrawable(RuntimeEnvironment.getApplication(), url));
    }

    @Test
    public void addToCartStoresThePickedColourAndSizeWhenInStockAndLogsActionTwo() {
        logIn("demo@example.com", "demo123");
        // Counted before the add, so the last check can demand exactly one new action-2 log for
        // this user and product, whatever earlier tests logged.
        long logged = CatalogueTest.serverLogs("10001", 2, "2001");
        ProductDetailActivity page = page("2001");
        pick(page.colorSpinner, 1);
        pick(page.sizeSpinner, 2);
        page.findViewById(R.id.put_in_shopping_cart).performClick();
        assertTrue(waitFor(() -> text(R.string.txt_add_order_car_success).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.saveDialog.isShowing());
        List<?> cart = new CartDatabase(page).getCartItems();
        assertEquals(1, cart.size());
        CartItem row = (CartItem) cart.get(0);
        // Traced through the spinner order above: colour position 1 is Black and size position 2
        // is S, stored as one row with a count of 1.
        assertEquals(Arrays.asList("2001", "Black", "S", 1), Arrays.asList(row.productId, row.color, row.size, row.count));
        assertEquals(View.VISIBLE, page.cartImageView.getVisibility());
        // With one cart row, the badge is shown and drawn from R.drawable.shuzi1.
        assertEquals(R.drawable.shuzi1, shadowOf(page.cartImageView.getDrawable()).getCreatedFromResId());
        assertTrue(waitFor(() -> CatalogueTest.serverLogs("10001", 2, "2001") == logged + 1));
    }

    @Test
    public void outOfStockShowsTheMessageAndStoresNothing() {
        ProductDetailActivity page = page("2006");
        page.findViewById(R.id.put_in_shopping_cart).performClick();
        // The stock message is the txt_prompt_no_storage format filled with the product's name.
        String message = RuntimeEnvironment.getApplication().getString(R.string.txt_prompt_no_storage, "Thermal set");
        assertTrue(waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && message.equals(shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString())));
        assertEquals(0, new CartDatabase(page).getCartItems().size());
        // Nothing was added, so the cart badge stays hidden.
        assertEquals(View.INVISIBLE, page.cartImageView.getVisibility());
    }

    @Test
    public void addToFavouritesSavesOnTheServerAndLogsActionFourOrAsksAGuestToLogIn() {
        ProductDetailActivity guest = page("2003");
        // No one is logged in yet, so the favourites button starts the login screen instead of
        // saving.
        guest.findViewById(R.id.put_in_favorites).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn("lily@example.com", "lily123");
        long logged = CatalogueTest.serverLogs("10002", 4, "2003");
        ProductDetailActivity page = page("2003");
        page.findViewById(R.id.put_in_favorites).performClick();
        assertTrue(waitFor(() -> text(R.string.txt_add_favorite_success).equals(ShadowToast.getTextOfLatestToast())));
        assertFalse(page.favoriteDialog.isShowing());
        // Read back from the server itself rather than from the page, to prove the save happened
        // there.
        List<?> favourites = ServerApi.getFavoriteList("10002").items;
        assertTrue(favourites.stream().anyMatch(f -> "2003".equals(((DetailInfo) f).id)));
        assertTrue(waitFor(() -> CatalogueTest.serverLogs("10002", 4, "2003") == logged + 1));
    }
}
