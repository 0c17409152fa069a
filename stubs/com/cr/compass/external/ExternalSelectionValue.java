// Stand-in for the host system's API, which no registry serves: only what this project calls.
package com.cr.compass.external;

/**
 * A selection value passed between the host system and an operator.
 */
public interface ExternalSelectionValue extends ExternalValue {

    /**
     * Returns the id of the selected entry.
     * @return the selection id.
     */
    int getSelectionId();
}
