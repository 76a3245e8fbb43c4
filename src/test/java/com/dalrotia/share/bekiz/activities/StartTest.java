package com.dalrotia.share.bekiz.activities;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import java.util.Arrays;

import org.junit.Test;

import com.dalrotia.share.bekiz.AppTestBase;
import com.dalrotia.share.bekiz.R;

public class StartTest extends AppTestBase {
    @Test
    public void splashOpensMainWhoseHomeTabListsTheServersPromotions() {
        MainActivity main = startApp();
        WelcomeActivity home = (WelcomeActivity) main.getLocalActivityManager().getActivity("Welcome");
        ListView list = home.findViewById(R.id.promotional_list);
        assertTrue(waitFor(() -> rows(list).size() == 3));
        assertEquals(Arrays.asList("Summer sale", "New arrivals", "Deal of the day"), rows(list));
        assertTrue(waitFor(() -> home.dotList.getDotCount() == 3 && home.galleryAdapter.getCount() == 3));
    }
}
