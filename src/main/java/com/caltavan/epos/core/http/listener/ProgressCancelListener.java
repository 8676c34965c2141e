package com.caltavan.epos.core.http.listener;

/**
 * Cancel progress interface
 */
public interface ProgressCancelListener {
    //Cancel interface animation
    void onCancelProgress();
}
