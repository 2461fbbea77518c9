/*
 * Collects each child value of the database node this listener is attached to into the static list
 * AppFileUtils.AppConfig.endpointUrls, with one onChildAdded call per child. Changes, removals,
 * moves and cancellation are ignored, so the list only grows.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import com.google.firebase.database.ChildEventListener;
import com.google.firebase.database.DataSnapshot;
import com.google.firebase.database.DatabaseError;
import com.jalvinor.magiceffect.videoeditor.utils.AppFileUtils;

/**
 * Fills AppConfig.endpointUrls with the values of the remote config node, in key order.
 */
class HomeChildEventListener implements ChildEventListener {
    final FirstActivity activity;

    HomeChildEventListener(FirstActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onChildAdded(DataSnapshot snapshot, String previousChildName) {
        // Appends without checking for duplicates, and a child with no value adds null.
        AppFileUtils.AppConfig.endpointUrls.add(snapshot.getValue(String.class));
    }

    @Override
    public void onChildChanged(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onChildRemoved(DataSnapshot snapshot) {
    }

    @Override
    public void onChildMoved(DataSnapshot snapshot, String previousChildName) {
    }

    @Override
    public void onCancelled(DatabaseError error) {
    }
}
