// Stand-in for the host system's API, which no registry serves: only what this project calls.
package com.cr.compass.external;

/**
 * The checked exception an operator may throw to the host system.
 */
public class ExternalException extends Exception {
}
