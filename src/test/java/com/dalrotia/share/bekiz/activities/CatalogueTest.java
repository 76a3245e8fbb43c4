/*
 * Robolectric tests of the catalogue screens: sale pages, the explore tab's category grids and
 * cover flow, the product list with its sort toggles, the quick-view page and sharing. Each test
 * opens a screen through the AppTestBase helpers and waits for its asynchronous load with waitFor.
 * It clicks views directly, then reads the Intent the screen started next through nextStarted.
 * serverLogs reads the server's activity log so the share test can check that exactly one entry is
 * written. The product ids, names and prices asserted here are the ones the tests expect back from
 * ServerApi.
 */
package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.ProgressDialog;
import android.content.Intent;
import android.widget.RadioButton;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.api.LogEntry;
import com.dalrotia.share.bekiz.api.ServerApi;

public class CatalogueTest extends AppTestBase {

    /** How many entries of the server's activity log of a user are this action on this product. */
    static long serverLogs(String userId, int action, String productId) {
        long n = 0;
        // The 1000 passed here bounds how many entries getAllLogs is asked for, and each element
        // of the result is cast to LogEntry before its fields are read.
        for (Object o : ServerApi.getAllLogs(RuntimeEnvironment.getApplication(), userId, 1000, "")) {
            // Adds one for each entry whose action and objid both match; productId is the receiver
            // of equals, so an entry with a null objid just fails to match.
            n += ((LogEntry) o).action == action && productId.equals(((LogEntry) o).objid) ? 1 : 0;
        }
        return n;
    }

    /**
     * Clicking the toggle is what brings the explore tab up, so calling this again after switching
     * away returns to the same embedded activity registered under "Explore".
     */
    private static ExploreActivity exploreTab(MainActivity main) {
        main.findViewById(R.id.toggle_explore).performClick();
        return (ExploreActivity) main.getLocalActivityManager().getActivity("Explore");
    }

    /**
     * Sale 31 lists three products, and tapping the second opens the quick view of 2007, while the
     * tab bar starts MainActivity at index 1. Sale 33 has a single product, so its screen starts
     * the quick view for 2008 straight away and finishes instead of showing a grid.
     */
    @Test
    public void saleShowsItsProductsAndOneProductSaleJumpsToQuickView() {
        PromotionalProductActivity sale = open(new Intent(RuntimeEnvironment.getApplication(),
                PromotionalProductActivity.class).putExtra("sale_id_action", "31"));
        // The grid adapter exists only once loading is done, hence the null check before getCount.
        assertTrue(waitFor(() -> sale.productAdapter != null && sale.productAdapter.getCount() == 3));
        sale.productAdapter.getView(1, null, sale.productGrid).performClick();
        Intent quick = nextStarted();
        assertEquals(ProductDetailSimpleActivity.class.getName(), quick.getComponent().getClassName());
        assertEquals("2007", quick.getStringExtra("product_id_action"));
        // once loaded, the tab bar leads back to the main screen's tab
        sale.exploreTab.performClick();
        assertEquals(1, nextStarted().getIntExtra("main_activity_index_action", -1));

        PromotionalProductActivity single = open(new Intent(RuntimeEnvironment.getApplication(),
                PromotionalProductActivity.class).putExtra("sale_id_action", "33"));
        assertEquals("2008", nextStarted().getStringExtra("product_id_action"));
        assertTrue(single.isFinishing());
    }

    /**
     * Body categories show by default, girlToggle switches the same grid to the girl set, and
     * mdToggle shows the six-item cover flow, whose position 1 opens product 2008.
     */
    @Test
    public void categoryTabsShowBodyAndGirlGridsAndTheModelCoverFlow() {
        MainActivity main = startApp();
        ExploreActivity explore = exploreTab(main);
        // Back on the tab while its list still loads: the list shows and no loading dialog stays up.
        ProgressDialog first = explore.loadingDialog;
        main.findViewById(R.id.toggle_welcome).performClick();
        exploreTab(main);
        assertTrue(waitFor(() -> rows(explore.exploreGrid).equals(Arrays.asList("Tops", "Trousers", "Underwear"))));
        assertTrue(waitFor(() -> !first.isShowing() && !explore.loadingDialog.isShowing()));
        explore.girlToggle.performClick();
        assertTrue(waitFor(() -> rows(explore.exploreGrid).equals(Arrays.asList("Dresses", "Skirts", "Knitwear"))));
        explore.mdToggle.performClick();
        assertTrue(waitFor(() -> explore.coverAdapter != null && explore.coverAdapter.getCount() == 6));
        // performItemClick is given position and id 1 with no row view, which is enough for the
        // cover flow to start the product page.
        explore.coverFlow.performItemClick(null, 1, 1);
        assertEquals("2008", nextStarted().getStringExtra("product_id_action"));
    }

    /**
     * Tapping the first category, Tops, opens its two products in default order with Linen shirt
     * first. Each sort toggle must build a new adapter, and both sales and price order put Cotton
     * T-shirt first, so after sorting row 1 is Linen shirt, product 2002.
     */
    @Test
    public void categoryTapListsItsProductsInTheSortOrderPicked() {
        ExploreActivity explore = exploreTab(startApp());
        assertTrue(waitFor(() -> rows(explore.exploreGrid).size() == 3));
        explore.exploreGrid.performItemClick(null, 0, 0);
        ProductListActivity list = open(nextStarted());
        ListView view = list.productListView;
        assertTrue(waitFor(() -> list.productAdapter != null && rows(view).size() == 2));
        assertEquals(Arrays.asList("Linen shirt \uFFE5129.00 \uFFE5199.00", "Cotton T-shirt \uFFE559.00 \uFFE589.00"), rows(view));
        for (RadioButton sort : Arrays.asList(list.sortSalesToggle, list.sortPriceToggle)) {
            Object before = list.productAdapter;
            sort.performClick();
            // Comparing the adapter by reference waits for the reload itself rather than accepting
            // the rows already on screen from the previous order.
            assertTrue(waitFor(() -> list.productAdapter != before && rows(view).size() == 2));
            assertTrue(rows(view).get(0).startsWith("Cotton T-shirt"));
        }
        list.productAdapter.getView(1, null, view).performClick();
        assertEquals("2002", nextStarted().getStringExtra("product_id_action"));
    }

    /**
     * Quick view of 2001 loads a three-image gallery, the name, the price and the market price;
     * product_detail then opens the full page for the same id and closes the quick view.
     */
    @Test
    public void quickViewShowsTheProductAndOpensTheFullPage() {
        ProductDetailSimpleActivity quick = open(new Intent(RuntimeEnvironment.getApplication(),
                ProductDetailSimpleActivity.class).putExtra("product_id_action", "2001"));
        assertTrue(waitFor(() -> quick.galleryAdapter != null && quick.galleryAdapter.getCount() == 3));
        assertEquals("Cotton T-shirt", quick.productNameView.getText().toString());
        assertEquals("\uFFE559.00", quick.productPriceView.getText().toString());
        assertTrue(quick.marketPriceView.getText().toString().endsWith("89.00"));
        quick.findViewById(R.id.product_detail).performClick();
        Intent full = nextStarted();
        assertEquals(ProductDetailActivity.class.getName(), full.getComponent().getClassName());
        assertEquals("2001", full.getStringExtra("product_id_action"));
        assertTrue(quick.isFinishing());
    }

    /**
     * A guest who taps share is sent to LoginActivity. Once logged in as the demo account, user
     * 10001, a first share toasts txt_share_success and a second toasts txt_has_shared. The server
     * log gains exactly one action-1 entry for 2005, counted against the value read before, so
     * entries already there do not affect the check.
     */
    @Test
    public void shareLogsActionOneOnceAndAsksAGuestToLogIn() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ProductDetailSimpleActivity.class)
                .putExtra("product_id_action", "2005");
        ProductDetailSimpleActivity guest = open(intent);
        assertTrue(waitFor(() -> guest.productData != null));
        guest.findViewById(R.id.share).performClick();
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        logIn("demo@example.com", "demo123");
        long before = serverLogs("10001", 1, "2005");
        ProductDetailSimpleActivity quick = open(intent);
        assertTrue(waitFor(() -> quick.productData != null));
        quick.findViewById(R.id.share).performClick();
        String shared = RuntimeEnvironment.getApplication().getString(R.string.txt_share_success);
        // The success toast follows the asynchronous share call, so it is awaited, while the
        // second tap's toast is checked at once.
        assertTrue(waitFor(() -> shared.equals(ShadowToast.getTextOfLatestToast())));
        quick.findViewById(R.id.share).performClick();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.txt_has_shared), ShadowToast.getTextOfLatestToast());
        assertEquals(before + 1, serverLogs("10001", 1, "2005"));
    }
}
