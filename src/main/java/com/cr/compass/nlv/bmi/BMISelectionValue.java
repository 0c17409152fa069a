package com.cr.compass.nlv.bmi;

import com.cr.compass.external.ExternalSelectionValue;

/**
 * <p>A selection value passed by the COMPASS system.</p>
 * <p>Not really used in the implementation. It just represents
 * a integer value.</p>
 * <p>Description: Extra mortality calculation, depending from the
 * Body-Mass-Index.</p>
 *
 */
public class BMISelectionValue implements ExternalSelectionValue {

    /**
     * The selection value represented as a double.
     */
    private double value = 0.0;

    /**
     * Default constructor.
     */
    public BMISelectionValue() {
    }

    /**
     * Constructor setting the selection value.
     * @param value the value to used.
     */
    public BMISelectionValue(int value) {
        // The int is stored widened to double, so any int round-trips exactly through
        // getSelectionId.
        this.value = value;
    }

  /**
   * Returns the selection value.
   * @return the double value represented as a int value to satisfy the interface definition.
   */
  public int getSelectionId() {
        // The cast cannot lose anything here because the field is only ever set from int values.
        return (int)value;
    }

  /**
   * Sets the selection value.
   * @param value the value to use.
   */
    public void setValue(int value) {
        // Same widening as the constructor; the stored double always holds a whole number.
        this.value = value;
    }

}
