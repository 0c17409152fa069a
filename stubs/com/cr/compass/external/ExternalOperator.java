// Stand-in for the host system's API, which no registry serves: only what this project calls.
package com.cr.compass.external;

/**
 * An operator that the host system loads and calls with an array of values.
 */
public interface ExternalOperator {

    /**
     * Evaluates the values passed by the host system.
     * @param externalValues the values, in the order the host is configured with.
     * @return the result.
     * @throws ExternalException if the operator fails.
     */
    ExternalValue evaluate(ExternalValue[] externalValues) throws ExternalException;
}
