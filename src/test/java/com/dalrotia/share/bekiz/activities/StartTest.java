/*
 * Drives the app from launch to the home tab against the local shop server. It checks the
 * promotional list, the gallery and its dots, then adds a sale on the server and reopens the tab
 * to see the new gallery item start that sale. Last it checks the channel id saved at startup and
 * the management address given to Config.
 */
package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

import com.dalrotia.mp.api.util.Config;
import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;
import com.dalrotia.share.bekiz.common.ServerConfig;
import com.dalrotia.share.bekiz.common.SharedState;

public class StartTest extends AppTestBase {
    @Test
    public void splashOpensMainWhoseHomeTabListsTheServersPromotions() throws Exception {
        MainActivity main = startApp();
        WelcomeActivity home = (WelcomeActivity) main.getLocalActivityManager().getActivity("Welcome");
        ListView list = home.findViewById(R.id.promotional_list);
        assertTrue(waitFor(() -> rows(list).size() == 3));
        assertEquals(Arrays.asList("Summer sale", "New arrivals", "Deal of the day"), rows(list));
        assertTrue(waitFor(() -> home.dotList.getDotCount() == 3 && home.galleryAdapter.getCount() == 3));

        // Back on the home tab after the shop started a sale: each gallery image opens its own sale.
        server.startSale("34", "Weekend deal");
        try {
            // Leaving the home tab and coming back lets it fetch the sale list again, which now
            // holds four entries.
            main.findViewById(R.id.toggle_explore).performClick();
            main.findViewById(R.id.toggle_welcome).performClick();
            assertTrue(waitFor(() -> home.dotList.getDotCount() == 4 && home.galleryAdapter.getCount() == 4));
            // Position 3 is the fourth item, the sale that startSale appended at the end of the
            // server's list.
            home.gallery.performItemClick(null, 3, 3);
            assertEquals("34", nextStarted().getStringExtra("sale_id_action"));
        } finally {
            // Runs even when an assertion above fails, so the server's sale list goes back to its
            // seeded entries.
            server.endSale("34");
        }

        // The channel the splash registered with the server; the message service is told the
        // current server's management address.
        assertEquals("1001", home.getSharedPreferences("first_config_message", Context.MODE_PRIVATE)
                .getString("channel_id", ""));
        assertTrue(Config.urls.contains(SharedState.storeUrl + "/management/"));
        assertFalse(Config.urls.contains(ServerConfig.managementUrl));
    }
}
