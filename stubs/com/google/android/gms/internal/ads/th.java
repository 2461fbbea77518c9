// Stands in for the Ads SDK's marker annotation th (the mediation classes carry it).
package com.google.android.gms.internal.ads;

public @interface th {
}
