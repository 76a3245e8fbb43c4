package com.dalrotia.share.bekiz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Adapter;
import android.widget.AdapterView;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.function.Function;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.util.ReflectionHelpers;

import com.dalrotia.share.bekiz.activities.MainActivity;
import com.dalrotia.share.bekiz.activities.SplashActivity;
import com.dalrotia.share.bekiz.api.ServerApi;
import com.dalrotia.share.bekiz.common.ServerConfig;
import com.dalrotia.share.bekiz.common.SharedState;
import com.dalrotia.share.bekiz.common.UserSessionManager;
import com.dalrotia.share.bekiz.download.AddressData;

import stubserver.ShopServer;

/** Starts the stub shop server once and points the app's settings at it; helpers to drive screens. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTestBase {
    protected static ShopServer server;

    @Before
    public void pointAppAtServer() throws Exception {
        if (server == null) {
            server = ShopServer.start(0);
        }
        pointAppAt(RuntimeEnvironment.getApplication(), server.baseUrl());
        connectWifi(RuntimeEnvironment.getApplication());
        // The host's part for ActivityGroup tabs: Robolectric's ActivityThread has no system context.
        ReflectionHelpers.setField(ActivityThread.currentActivityThread(), "mSystemContext",
                RuntimeEnvironment.getApplication().getBaseContext());
    }

    /** The device's part: an available Wi-Fi network, as the app asks for it by type name. */
    public static void connectWifi(Context context) {
        NetworkInfo wifi = ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED);
        ReflectionHelpers.setField(wifi, "mTypeName", "WIFI");
        shadowOf((ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(wifi);
    }

    /** The settings that send the app's calls to the stub server (base ends in "/"). */
    public static void pointAppAt(Context context, String base) {
        SharedState.storeUrl = base + "store/";
        ServerConfig.shareUrl = base + "app/";
        ServerConfig.mediaUrl = base + "images/";
        ServerConfig.managementUrl = base + "management/";
        ServerConfig.serverUrl = base.substring(0, base.length() - 1);
        ServerConfig.productUrl = base + "images/";
        context.getSharedPreferences("server_setting", Context.MODE_PRIVATE).edit()
                .putString("serverUrl", ServerConfig.serverUrl)
                .putString("productUrl", ServerConfig.productUrl).commit();
    }

    /** Runs the main looper until the condition holds (at most about 15 s). */
    public static boolean waitFor(BooleanSupplier condition) {
        for (int i = 0; i < 300; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return false;
    }

    /** The next activity the app asked to start, waited for. */
    protected static Intent nextStarted() {
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertNotNull("no activity started", next[0]);
        return next[0];
    }

    /** Starts the activity an intent names, as the system would. */
    @SuppressWarnings("unchecked")
    protected static <T extends Activity> T open(Intent intent) {
        try {
            Class<T> cls = (Class<T>) Class.forName(intent.getComponent().getClassName());
            return Robolectric.buildActivity(cls, intent).setup().get();
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    protected static <T extends Activity> T open(Class<T> cls) {
        return open(new Intent(RuntimeEnvironment.getApplication(), cls));
    }

    /** Leaves a screen while its first load runs, lets the load's message arrive meanwhile, then comes back. */
    protected static <T extends Activity> T leaveWhileLoadingAndReturn(Class<T> cls, Intent intent, Function<T, Thread> loader)
            throws InterruptedException {
        // No idle before leaving, so the load's message is handled only while the screen is away.
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).create().start().resume();
        Thread first = loader.apply(screen.get());
        screen.pause().stop();
        first.join();
        shadowOf(Looper.getMainLooper()).idle();
        return screen.restart().resume().get();
    }

    /** The app's start: splash, then the main screen it opens. */
    protected static MainActivity startApp() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        Intent main = nextStarted();
        assertTrue(splash.isFinishing() || main != null);
        return open(main);
    }

    /** Logs in through the app's own login call and session store. */
    protected static void logIn(String name, String password) {
        UserSessionManager.saveUser(RuntimeEnvironment.getApplication(), ServerApi.userLogin(name, password));
    }

    /** The text of every row an adapter view's adapter makes, one string a row. */
    public static List<String> rows(AdapterView<?> view) {
        List<String> out = new ArrayList<>();
        Adapter adapter = view.getAdapter();
        for (int i = 0; adapter != null && i < adapter.getCount(); i++) {
            out.add(String.join(" ", texts(adapter.getView(i, null, view))));
        }
        return out;
    }

    /** Registers a fresh user through the app's own call and keeps them as the session; returns the id. */
    protected static String newUser() {
        UserSessionManager.saveUser(RuntimeEnvironment.getApplication(),
                ServerApi.userRegister("u" + System.nanoTime() + "@example.com", "pass123"));
        return UserSessionManager.getCurrentUser().id;
    }

    /** Gives the user an address (Guangdong Guangzhou Tianhe) through the app's own call. */
    protected static void addAddress(String userId) {
        AddressData a = new AddressData();
        a.addrId = "";
        a.name = "Ann Lee";
        a.provId = "11";
        a.cityId = "1101";
        a.areaId = "110101";
        a.address = "1 Park Road";
        a.zipcode = "510000";
        a.mobile = "13800000000";
        a.phone = "020-1234567";
        assertEquals("0", ServerApi.updateAddress(userId, a));
    }

    /** All text shown under a view, one entry per visible TextView. */
    public static List<String> texts(View view) {
        List<String> out = new ArrayList<>();
        if (view.getVisibility() != View.VISIBLE) {
            return out;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return out;
    }
}
