package com.dalrotia.share.bekiz;

import android.app.Activity;
import android.widget.ListView;

import org.junit.Test;

import com.dalrotia.share.bekiz.activities.MainActivity;

/**
 * Runs the app as a user starts it: the stub shop server, then SplashActivity under Robolectric
 * (the host here), on to the main screen; prints what the screen shows. Not a test (surefire's
 * default patterns skip it): mvn -q test -Dtest=RunApp
 */
public class RunApp extends AppTestBase {
    @Test
    public void run() {
        System.out.println("Stub shop server at " + server.baseUrl());
        MainActivity main = startApp();
        Activity home = main.getLocalActivityManager().getActivity("Welcome");
        ListView promotions = home.findViewById(R.id.promotional_list);
        waitFor(() -> !rows(promotions).isEmpty());
        System.out.println("Main screen shows: " + texts(main.getWindow().getDecorView()));
        System.out.println("Home promotions: " + rows(promotions));
    }
}
