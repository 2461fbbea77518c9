/*
 * One instance, created privately and exposed through the static INSTANCE field; it declares no
 * members.
 */
package com.jalvinor.magiceffect.videoeditor.activity;

import unnamed.Yl;

public final class SharedInstance implements Yl {
    public static final SharedInstance INSTANCE = new SharedInstance();

    private SharedInstance() {}
}
