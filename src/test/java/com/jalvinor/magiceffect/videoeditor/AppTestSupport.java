/*
 * Test helpers that keep static state for the whole JVM. server starts one ContentServer and
 * points the app config at it. waitFor pumps the Robolectric main looper while polling a
 * condition.
 */
package com.jalvinor.magiceffect.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.android.volley.RequestQueue;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.lang.reflect.Field;
import java.util.function.BooleanSupplier;

import org.robolectric.RuntimeEnvironment;

import unnamed.RequestManager;

/**
 * Shared by the tests: one content-server stand-in for the JVM, and waiting on the main looper.
 */
public final class AppTestSupport {
    private static ContentServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the server once, points the Firebase stand-in at it and fills the remote config as
     * the home screen would. Requests that an earlier test left in the app's queue are cancelled,
     * so their answers reach none of this test's screens.
     */
    public static ContentServer server() throws IOException, ReflectiveOperationException {
        // Reflection reaches the private queue inside the RequestManager singleton, and the
        // predicate matches every request.
        Field queue = RequestManager.class.getDeclaredField("requestQueue");
        queue.setAccessible(true);
        ((RequestQueue) queue.get(RequestManager.getInstance(RuntimeEnvironment.getApplication()))).cancelAll(request -> true);
        // Started only on the first call; later tests reuse the same server and URL.
        if (server == null) {
            server = ContentServer.start(new File("stubs/contentserver/data"));
            System.setProperty("firebase.database.url", server.url());
        }
        // Rebuilt on every call, so the list holds exactly two entries, categories before
        // templates, whatever an earlier test added.
        AppConfig.endpointUrls.clear();
        AppConfig.endpointUrls.add(server.url() + "/categories");
        AppConfig.endpointUrls.add(server.url() + "/templates");
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most the given seconds.
     */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
        // There are twenty 50 ms rounds per second. A value of 3 seconds allows 60 rounds, about 3
        // s of sleep plus looper time, and 0 returns false without checking the condition.
        for (int i = 0; i < seconds * 20; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return true;
            }
            Thread.sleep(50);
        }
        return false;
    }
}
