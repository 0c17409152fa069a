// Stand-in for the host system's log, which no registry serves: only what this project calls.
package com.cr.compass.log;

/**
 * The host system's log; this stand-in writes to standard error.
 */
public class JLog {

    /**
     * Logs an error.
     * @param code the error number.
     * @param message the message.
     */
    public static void error(int code, String message) {
        System.err.println("ERROR " + code + ": " + message);
    }
}
