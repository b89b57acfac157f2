/*
 * Names the channels and turns a priority string into the full order that AdChain walks.
 */
package com.calrevel;

import java.util.ArrayList;
import java.util.List;

/**
 * The ad networks the mediation can ask, in their default order.
 */
public enum Channel {
    ADMOB,
    MOBVISTA,
    YEAHMOBI;

    /**
     * Channels named in the priority string (comma separated, any case) come first, in that order;
     * the others follow in the default order. An empty priority gives the default order.
     */
    public static List<Channel> getOrder(String priority) {
        List<Channel> order = new ArrayList<>();
        if (priority != null) {
            // Example: "yeahmobi, ADMOB" gives YEAHMOBI, ADMOB, and then MOBVISTA is appended by
            // the second loop.
            for (String name : priority.split(",")) {
                for (Channel channel : values()) {
                    // Unknown names match nothing and are dropped, and a repeated name is added
                    // only once.
                    if (channel.name().equalsIgnoreCase(name.trim()) && !order.contains(channel)) {
                        order.add(channel);
                    }
                }
            }
        }
        // Appends every channel not yet named, so the list always holds all three.
        for (Channel channel : values()) {
            if (!order.contains(channel)) {
                order.add(channel);
            }
        }
        return order;
    }
}
