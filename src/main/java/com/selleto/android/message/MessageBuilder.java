/*
 * Reports whether notifications are allowed, using the SDK properties obtained without a context.
 */
package com.selleto.android.message;

import com.selleto.android.SelletoProperties;

final class MessageBuilder {

    /**
     * The properties exist once the SDK has started.
     */
    static boolean isNotifyAllowed() {
        return SelletoProperties.with(null).isNotifyAllowed();
    }
}
