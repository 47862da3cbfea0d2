package org.maxcore.api.utils;

import java.util.Arrays;

/** Stand-in for MaxCore's message helpers. */
public class MessageUtils {
    private static final MessageUtils INSTANCE = new MessageUtils();

    public static MessageUtils getInstance() {
        return INSTANCE;
    }

    // The arguments from start on, joined with single spaces.
    public String getMessage(String[] args, int start) {
        return String.join(" ", Arrays.copyOfRange(args, start, args.length));
    }
}
