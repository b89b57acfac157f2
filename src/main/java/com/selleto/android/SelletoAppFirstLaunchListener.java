/*
 * Callback that Selleto invokes, without arguments, when it detects a first launch.
 */
package com.selleto.android;

public interface SelletoAppFirstLaunchListener {

    void onFirstLaunch();
}
