// Stands in for Firebase Realtime Database's Query: reads <url>/<path>.json once over HTTP and
// hands each child, in key order, to the listener on the main thread.
package com.google.firebase.database;

import android.os.Handler;
import android.os.Looper;

import org.json.JSONObject;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public class Query {
    private final String path;

    Query(String path) {
        this.path = path;
    }

    public void addChildEventListener(ChildEventListener listener) {
        Handler main = new Handler(Looper.getMainLooper());
        String url = System.getProperty("firebase.database.url");
        if (url == null) {
            main.post(() -> listener.onCancelled(new DatabaseError("firebase.database.url is not set")));
            return;
        }
        new Thread(() -> {
            try (InputStream in = new URL(url + "/" + path + ".json").openStream()) {
                ByteArrayOutputStream out = new ByteArrayOutputStream();
                in.transferTo(out);
                // A missing path arrives as JSON null, which fails here and ends in onCancelled;
                // Firebase would report no children.
                JSONObject node = new JSONObject(out.toString("UTF-8"));
                List<String> keys = new ArrayList<>();
                for (Iterator<String> it = node.keys(); it.hasNext(); ) {
                    keys.add(it.next());
                }
                keys.sort(Query::compareKeys);
                main.post(() -> {
                    String previous = null;
                    for (String key : keys) {
                        listener.onChildAdded(new DataSnapshot(node.opt(key)), previous);
                        previous = key;
                    }
                });
            } catch (Exception e) {
                main.post(() -> listener.onCancelled(new DatabaseError(String.valueOf(e))));
            }
        }).start();
    }

    private static int compareKeys(String x, String y) {
        // Keys of up to 18 digits count as numeric here; Firebase treats only keys that parse as
        // 32-bit integers that way.
        boolean nx = x.matches("-?\\d{1,18}");
        boolean ny = y.matches("-?\\d{1,18}");
        if (nx && ny) {
            return Long.compare(Long.parseLong(x), Long.parseLong(y));
        }
        return nx != ny ? (nx ? -1 : 1) : x.compareTo(y);
    }
}
