/*
 * Launches the app's launcher activity against a local content server started on the stub data
 * folder. It waits for the endpoint list, then prints the visible view tree and that list for a
 * person to read. start brings the screen up and stops the server at the end; print walks the
 * screen depth first.
 */
package com.jalvinor.magiceffect.videoeditor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils.AppConfig;

import contentserver.ContentServer;

import java.io.File;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Starts the app: `mvn test -Dtest=StartApp`. Not a *Test, so the suite skips it.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    @SuppressWarnings("unchecked")
    public void start() throws Exception {
        ContentServer server = ContentServer.start(new File("stubs/contentserver/data"));
        // The property is set before the activity is built, so it is already in place during
        // launch.
        System.setProperty("firebase.database.url", server.url());
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        Class<? extends Activity> launcher = (Class<? extends Activity>) Class.forName(launch.getComponent().getClassName());
        Activity activity = Robolectric.buildActivity(launcher, launch).setup().get();
        // Polls up to 100 times at 100 ms, about ten seconds, and stops early once both endpoints
        // are in. Each round idles the main looper so callbacks posted to it run.
        for (int i = 0; i < 100 && AppConfig.endpointUrls.size() < 2; i++) {
            Thread.sleep(100);
            shadowOf(Looper.getMainLooper()).idle();
        }
        System.out.println("Screen " + activity.getLocalClassName() + ":");
        print(activity.getWindow().getDecorView(), "  ");
        System.out.println("Remote config: " + AppConfig.endpointUrls);
        server.stop();
    }

    /**
     * Walks the tree depth first and skips a view that is not VISIBLE together with all its
     * children. Each printed line gives the class name, the resource entry name when the id is
     * positive, and quoted text for a TextView, indented two more spaces per level.
     */
    private static void print(View view, String indent) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView ? " \"" + ((TextView) view).getText() + "\"" : "";
        System.out.println(indent + view.getClass().getSimpleName() + " " + id + text);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
