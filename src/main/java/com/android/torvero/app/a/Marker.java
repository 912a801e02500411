/*
 * Empty interface declaring no methods, so implementing it requires no code.
 */
package com.android.torvero.app.a;

public interface Marker {
}
