// Stand-in for the host system's API, which no registry serves: only what this project calls.
package com.cr.compass.external;

/**
 * A value passed between the host system and an operator.
 */
public interface ExternalValue {
}
