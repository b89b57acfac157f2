/*
 * Options type for a single MobVista native ad. The nested Builder binds the generic builder to
 * this class, and build() hands itself to the constructor, which passes it up to GenericOptions.
 */
package com.calrevel.channel.mobvista;

import com.calrevel.options.GenericOptions;

/**
 * Options for MobVistaNativeCalreVel. It adds nothing to GenericOptions.
 */
public class MobVistaNativeOptions extends GenericOptions {

    public MobVistaNativeOptions(MobVistaNativeOptions.Builder builder){
        super(builder);
    }

    public static class Builder extends GenericOptions.Builder<MobVistaNativeOptions, MobVistaNativeOptions.Builder> {

        public Builder(){}

        @Override
        public MobVistaNativeOptions build() {
            return new MobVistaNativeOptions(this);
        }

    }
}
