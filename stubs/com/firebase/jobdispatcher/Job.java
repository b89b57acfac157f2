// Stand-in for Firebase JobDispatcher's Job and its builder.
package com.firebase.jobdispatcher;

import android.os.Bundle;

import unnamed.JobServiceBase;

public final class Job {

    final Class<? extends JobServiceBase> service;
    final String tag;
    final Bundle extras;
    final Trigger trigger;
    final boolean replaceCurrent;

    private Job(Builder builder) {
        service = builder.service;
        tag = builder.tag;
        extras = builder.extras;
        trigger = builder.trigger;
        replaceCurrent = builder.replaceCurrent;
    }

    public static final class Builder {

        private Class<? extends JobServiceBase> service;
        private String tag;
        private Bundle extras = new Bundle();
        private Trigger trigger = Trigger.executionWindow(0, 0);
        private boolean replaceCurrent;

        Builder() {
        }

        public Builder setService(Class<? extends JobServiceBase> service) {
            this.service = service;
            return this;
        }

        public Builder setTag(String tag) {
            this.tag = tag;
            return this;
        }

        public Builder setExtras(Bundle extras) {
            this.extras = extras;
            return this;
        }

        public Builder setTrigger(Trigger trigger) {
            this.trigger = trigger;
            return this;
        }

        /**
         * The argument is ignored in this stub, unlike JobDispatcher, which keeps the lifetime,
         * retry strategy and constraints; here a job runs once with no constraints.
         */
        public Builder setLifetime(int lifetime) {
            return this;
        }

        public Builder setReplaceCurrent(boolean replaceCurrent) {
            this.replaceCurrent = replaceCurrent;
            return this;
        }

        public Builder setRetryStrategy(RetryStrategy retryStrategy) {
            return this;
        }

        public Builder setConstraints(int... constraints) {
            return this;
        }

        public Job build() {
            return new Job(this);
        }
    }
}
