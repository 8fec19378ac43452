/*
 * Static logging helper built on one shared level threshold. Each method returns early when the
 * level exceeds its own cutoff; otherwise it derives a tag from the source object and writes
 * through Android's Log, or to standard output for logPrint. The Parts variants join their
 * arguments into one message before delegating. A String source is used as the tag directly, null
 * gives an empty tag, and any other object gives its class's simple name.
 */
package unnamed;

import android.util.Log;

public class Logger {
    /**
     * The default 0 enables every method. Raising it silences levels from the lowest cutoff
     * upward: for example, 2 disables logPrint and logVerbose but keeps info, debug and errors.
     */
    private static byte logLevel = 0;

    public static void setLogLevel(byte level) {
        logLevel = level;
    }

    public static void logPrint(Object source, String message) {
        if (logLevel > 0) return;
        String tag = "";
        if (source == null) {
            tag = "";
        } else if (source instanceof String) {
            tag = (String)source;
        } else {
            tag = source.getClass().getSimpleName();
        }
        // Output goes to System.out rather than Log, so the tag and message are joined with no
        // separator.
        System.out.println(tag + message);
    }

    public static void logError(Object source, String message, Throwable error) {
        // This is the highest cutoff, so errors, and warnings routed here, stay enabled up to
        // level 5.
        if (logLevel > 5) return;
        String tag = "";
        if (source == null) {
            tag = "";
        } else if (source instanceof String) {
            tag = (String)source;
        } else {
            tag = source.getClass().getSimpleName();
        }
        // A null error selects the two-argument Log.e overload, so no stack trace is attached.
        if (error == null) {
            Log.e(tag, message);
            return;
        }
        Log.e(tag, message, error);
    }

    public static void logPrintParts(Object source, Object ... parts) {
        StringBuffer sb = new StringBuffer();
        // Each part is appended by its string form, so a null part becomes the text null.
        for (Object part : parts) {
            sb.append(part);
        }
        Logger.logPrint(source, sb.toString());
    }

    public static void logVerbose(Object source, String message) {
        if (logLevel > 1) return;
        String tag = "";
        if (source == null) {
            tag = "";
        } else if (source instanceof String) {
            tag = (String)source;
        } else {
            tag = source.getClass().getSimpleName();
        }
        Log.v(tag, message);
    }

    public static void logDebugParts(Object source, Object ... parts) {
        StringBuffer sb = new StringBuffer();
        for (Object part : parts) {
            sb.append(part);
        }
        Logger.logDebug(source, sb.toString());
    }

    public static void logDebug(Object source, String message) {
        if (logLevel > 3) return;
        String tag = "";
        if (source == null) {
            tag = "";
        } else if (source instanceof String) {
            tag = (String)source;
        } else {
            tag = source.getClass().getSimpleName();
        }
        Log.d(tag, message);
    }

    public static void logInfoParts(Object source, Object ... parts) {
        StringBuffer sb = new StringBuffer();
        for (Object part : parts) {
            sb.append(part);
        }
        Logger.logInfo(source, sb.toString());
    }

    public static void logInfo(Object source, String message) {
        if (logLevel > 2) return;
        String tag = "";
        if (source == null) {
            tag = "";
        } else if (source instanceof String) {
            tag = (String)source;
        } else {
            tag = source.getClass().getSimpleName();
        }
        Log.i(tag, message);
    }

    public static void logWarnParts(Object source, Object ... parts) {
        StringBuffer sb = new StringBuffer();
        for (Object part : parts) {
            sb.append(part);
        }
        Logger.logWarn(source, sb.toString());
    }

    public static void logWarn(Object source, String message) {
        // Warnings share the error path and its level 5 cutoff, logged at error priority with no
        // throwable.
        Logger.logError(source, message, null);
    }
}
