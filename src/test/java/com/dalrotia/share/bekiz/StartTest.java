package com.dalrotia.share.bekiz;

import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import com.dalrotia.share.bekiz.activities.MainActivity;
import com.dalrotia.share.bekiz.activities.WelcomeActivity;

public class StartTest extends AppTestBase {
    @Test
    public void splashOpensMainWhoseHomeTabListsTheServersPromotions() {
        MainActivity main = startApp();
        Activity home = main.getLocalActivityManager().getActivity("Welcome");
        assertTrue(home instanceof WelcomeActivity);
        ListView list = home.findViewById(R.id.promotional_list);
        assertTrue(waitFor(() -> list.getAdapter() != null && list.getAdapter().getCount() == 3));
        assertTrue(waitFor(() -> texts(list).contains("Summer sale") && texts(list).contains("Deal of the day")));
    }
}
