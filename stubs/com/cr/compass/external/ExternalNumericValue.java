// Stand-in for the host system's API, which no registry serves: only what this project calls.
package com.cr.compass.external;

/**
 * A numeric value passed between the host system and an operator.
 */
public interface ExternalNumericValue extends ExternalValue {

    /**
     * Returns the value.
     * @return the value as a double.
     */
    double getValue();
}
