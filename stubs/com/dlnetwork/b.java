/* Stand-in for the Dianle offers (ad) SDK: there is no ad service here, so it has no offers. */
package com.dlnetwork;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

public class b {
    private static Activity host;

    /** Starts the SDK with the app's token. */
    public static void a(Activity activity, String token) {
        host = activity;
    }

    /** The user id. */
    public static void a(String userId) {
    }

    /** Starts the service class that the SDK runs beside the app. */
    public static void b(String serviceClassName) {
        host.startService(new Intent().setClassName(host, serviceClassName));
    }

    /** Fetches a page of offers: there are none. */
    public static void a(Context context, int page, d listener) {
        // This fails at once on the caller's thread, where the SDK fetches offers over the network
        // and answers later.
        listener.a("no offers");
    }

    /** Opens an offer; with no offers none is ever shown. */
    public static void a(Context context, String name, a_2 type, h owner) {
    }
}
