/*
 * Maps ProcessCallback outcomes onto a RuleMessage: a success calls recordProcessed, while an
 * error and a block both call handleFailure.
 */
package com.selleto.android.message;

class ListenerBridge implements ProcessCallback {

    final RuleMessage ruleMessage;

    ListenerBridge(RuleMessage ruleMessage) {
        this.ruleMessage = ruleMessage;
    }

    @Override
    public void onSuccess() {
        ruleMessage.recordProcessed();
    }

    @Override
    public void onError() {
        ruleMessage.handleFailure();
    }

    @Override
    public void onBlock() {
        ruleMessage.handleFailure();
    }
}
