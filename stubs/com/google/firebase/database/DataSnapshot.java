// Stands in for Firebase Realtime Database's DataSnapshot: one child's JSON value.
package com.google.firebase.database;

public class DataSnapshot {
    private final Object value;

    DataSnapshot(Object value) {
        this.value = value;
    }

    public <T> T getValue(Class<T> type) {
        // This only casts; Firebase maps the value onto the class.
        return type.cast(value);
    }
}
