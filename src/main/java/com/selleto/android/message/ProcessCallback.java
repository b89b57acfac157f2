package com.selleto.android.message;

/**
 * Callback for message processing
 */
interface ProcessCallback {
    
    void onSuccess();

    void onError();

    void onBlock();
}
