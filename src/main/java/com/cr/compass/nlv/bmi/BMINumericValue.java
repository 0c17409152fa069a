package com.cr.compass.nlv.bmi;

import com.cr.compass.external.ExternalNumericValue;

/**
 * <p>A numeric value passed by or returned to the COMPASS system.</p>
 * <p>Description: Extra mortality calculation, depending from the
 * Body-Mass-Index.</p>
 *
 */
public class BMINumericValue implements ExternalNumericValue {

    /**
     * The numeric value.
     */
    private double value = 0.0;

    /**
     * Default constructor.
     */
    public BMINumericValue() {
    }

    /**
     * Constructor setting the numeric value.
     * @param value the value to use.
     */
    public BMINumericValue(double value) {
        // No range check: NaN, a negative or any other double is stored as given, and the default
        // constructor leaves 0.0.
        this.value = value;
    }

    /**
     * Returns the numeric value.
     * @return the double value.
     */
    public double getValue() {
        return value;
    }

    /**
     * Sets the numeric value.
     * @param value the value to use.
     */
    public void setValue(double value) {
        this.value = value;
    }

}
