/*
 * Receives each finished HttpRequest so its status, body and uuid can be read.
 */
package com.alberix.revise.api;

public interface ResponseCallback {
	void onResponse(HttpRequest httpRequest);
}
