package com.jalvinor.magiceffect.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;

import contentserver.ContentServer;

import java.io.File;
import java.io.IOException;
import java.util.function.BooleanSupplier;

/**
 * Shared by the tests: one content-server stand-in for the JVM, and waiting on the main looper.
 */
public final class AppTestSupport {
    private static ContentServer server;

    private AppTestSupport() {
    }

    /**
     * Starts the server once, points the Firebase stand-in at it and fills the remote config as
     * the home screen would.
     */
    public static ContentServer server() throws IOException {
        if (server == null) {
            server = ContentServer.start(new File("stubs/contentserver/data"));
            System.setProperty("firebase.database.url", server.url());
        }
        AppConfig.folderList.clear();
        AppConfig.folderList.add(server.url() + "/categories");
        AppConfig.folderList.add(server.url() + "/templates");
        return server;
    }

    /**
     * Runs the main looper until the condition holds, for at most the given seconds.
     */
    public static boolean waitFor(BooleanSupplier condition, int seconds) throws InterruptedException {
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
