/*
 * Callback for a request: onResult receives the response text and onFinish signals completion.
 */
package com.android.torvero.app.api;

public interface ResponseListener {

	void onFinish();

	void onResult(String result);

}
