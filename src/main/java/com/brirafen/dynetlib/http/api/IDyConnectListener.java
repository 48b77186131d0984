/*
 * Callbacks for expiry: initialization expired, or server expired for a connection key.
 */
package com.brirafen.dynetlib.http.api;

public interface IDyConnectListener {
    void onInitExpired();

    void onServerExpired(String connectKey);
}
