// Stand-in for Firebase JobDispatcher's RetryStrategy: a job that finishes never asks for a retry here.
package com.firebase.jobdispatcher;

public final class RetryStrategy {

    public static final RetryStrategy DEFAULT_EXPONENTIAL = new RetryStrategy();

    private RetryStrategy() {
    }
}
