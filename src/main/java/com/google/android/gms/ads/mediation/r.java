package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.th;

import java.util.Map;

@th
@Deprecated
public class r {
    protected boolean a;
    protected boolean b;
    protected View d;
    private View e;
    private com.google.android.gms.ads.m f;
    private boolean g;
    protected Bundle c = new Bundle();

    public final void a(boolean b) {
        this.b = b;
    }

    public final void b(boolean a) {
        this.a = a;
    }

    public final boolean c() {
        return this.b;
    }

    public final boolean d() {
        return this.a;
    }

    public final com.google.android.gms.ads.m e() {
        return this.f;
    }

    public boolean f() {
        return this.g;
    }

    public final View h() {
        return this.e;
    }

    public View a() {
        return this.d;
    }

    public final Bundle b() {
        return this.c;
    }

    public final void a(com.google.android.gms.ads.m f) {
        this.f = f;
    }

    public void a(View view) {
    }

    public void a(View view, Map<String, View> views, Map<String, View> otherViews) {
    }

    @Deprecated
    public void b(View view) {
    }

    public void c(View view) {
    }

    public void g() {
    }
}
