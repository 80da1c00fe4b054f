/*
 * Static holder for the active payment channel, where 1 means tpad and 2 means mmsms.
 * getChannelName and getChannelKey map the types the same way, and any other type gives an empty
 * string. setChannelName accepts only those two names and otherwise leaves the type unchanged.
 */
package com.obvelia.pay;

public final class PayChannelConfig {
    public static int channelType;

    /**
     * When true, PayManager skips channel setup and pay reports success at once without charging.
     */
    public static boolean configLocked;

    static {
        // Stays 2 until the PayManager constructor chooses a channel from the operator code.
        PayChannelConfig.channelType = 2;
        PayChannelConfig.configLocked = false;
    }

    public static String getChannelName() {
        String name;
        switch(PayChannelConfig.channelType) {
        case 1: {
            name = "tpad";
            break;
        }
        case 2: {
            name = "mmsms";
            break;
        }
        default: {
            name = "";
        }
        }

        return name;
    }

    public static void setChannelName(String name) {
        if(name != null && !name.equals("")) {
            if(name.equals("tpad")) {
                PayChannelConfig.channelType = 1;
            }
            else if(name.equals("mmsms")) {
                PayChannelConfig.channelType = 2;
            }
        }

    }

    public static String getChannelKey() {
        String key;
        switch(PayChannelConfig.channelType) {
        case 1: {
            key = "tpad";
            break;
        }
        case 2: {
            key = "mmsms";
            break;
        }
        default: {
            key = "";
        }
        }

        return key;
    }
}
