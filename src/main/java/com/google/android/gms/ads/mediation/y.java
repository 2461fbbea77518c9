/*
 * Holds the data of one mediated ad as plain fields: six strings, a list of b_2 items and a single
 * b_2, a Double, an m, two flags with setters, an Object and a Bundle. Each setter pairs with a
 * getter of a different name; for example d(String) writes a, which f() returns, and c(String)
 * writes e, which d() returns. Fields k, l and m are never assigned in this class, so o(), a() and
 * q() return false, null and null. The view hooks a(View), b(View) and p() do nothing here.
 */
package com.google.android.gms.ads.mediation;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.internal.ads.th;

import java.util.List;
import java.util.Map;

@th
public class y {
    private String a;
    private List<com.google.android.gms.ads.formats.b.b_2> b;
    private String c;
    private com.google.android.gms.ads.formats.b.b_2 d;
    private String e;
    private String f;
    private Double g;
    private String h;
    private String i;
    private com.google.android.gms.ads.m j;
    private boolean k;
    private View l;
    private View m;
    private Object n;
    private boolean p;
    private boolean q;
    /**
     * Created with the object and never replaced, so e() always returns the same non-null Bundle
     * for callers to fill.
     */
    private Bundle o = new Bundle();

    public final void a(List<com.google.android.gms.ads.formats.b.b_2> list) {
        this.b = list;
    }

    /**
     * Writes c, which c() returns.
     */
    public final void b(String c) {
        this.c = c;
    }

    public final void c(String e) {
        this.e = e;
    }

    /**
     * Writes a, which f() returns.
     */
    public final void d(String a) {
        this.a = a;
    }

    /**
     * Writes i, which k() returns.
     */
    public final void e(String i) {
        this.i = i;
    }

    /**
     * Writes h, which m() returns.
     */
    public final void f(String h) {
        this.h = h;
    }

    public final com.google.android.gms.ads.formats.b.b_2 g() {
        return this.d;
    }

    public final List<com.google.android.gms.ads.formats.b.b_2> h() {
        return this.b;
    }

    public final boolean i() {
        return this.q;
    }

    public final boolean j() {
        return this.p;
    }

    public final String k() {
        return this.i;
    }

    public final Double l() {
        return this.g;
    }

    public final String m() {
        return this.h;
    }

    public final com.google.android.gms.ads.m n() {
        return this.j;
    }

    public boolean o() {
        return this.k;
    }

    public final View q() {
        return this.m;
    }

    public final Object r() {
        return this.n;
    }

    public final void a(com.google.android.gms.ads.formats.b.b_2 d) {
        this.d = d;
    }

    public final void b(boolean p) {
        this.p = p;
    }

    public final String c() {
        return this.c;
    }

    public final String d() {
        return this.e;
    }

    public final Bundle e() {
        return this.o;
    }

    public final String f() {
        return this.a;
    }

    /**
     * Writes f, which b() returns.
     */
    public final void a(String f) {
        this.f = f;
    }

    public final String b() {
        return this.f;
    }

    public final void a(Double g) {
        this.g = g;
    }

    public final void a(com.google.android.gms.ads.m j) {
        this.j = j;
    }

    public final void a(Object n) {
        this.n = n;
    }

    public final void a(boolean q) {
        this.q = q;
    }

    public View a() {
        return this.l;
    }

    public void a(View view) {
    }

    public void a(View view, Map<String, View> views, Map<String, View> otherViews) {
        throw null;
    }

    public void b(View view) {
    }

    public void p() {
    }
}
