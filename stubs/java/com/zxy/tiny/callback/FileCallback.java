/* Stand-in for Tiny's FileCallback (not served by any registry here): told on the main thread how a
 * file compression went, the path of the compressed file or what went wrong. */
package com.zxy.tiny.callback;

public interface FileCallback {
    void callback(boolean isSuccess, String outfile, Throwable t);
}
