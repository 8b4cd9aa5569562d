/*
 * Gives the app one shared Logger whose e and i methods write to Android's log under the tag
 * "beichoo".
 */
package com.gardevel.beichoo_android.utils;

import android.util.Log;

/**
 * The app's log: LogUtils.getLogger().e("...").
 */
public class LogUtils {
    private static final Logger LOGGER = new Logger("beichoo");

    public static Logger getLogger() {
        return LOGGER;
    }

    public static class Logger {
        private final String tag;

        Logger(String tag) {
            this.tag = tag;
        }

        public void e(String msg) {
            // String.valueOf turns a null message into the text "null".
            Log.e(tag, String.valueOf(msg));
        }

        public void i(String msg) {
            Log.i(tag, String.valueOf(msg));
        }
    }
}
