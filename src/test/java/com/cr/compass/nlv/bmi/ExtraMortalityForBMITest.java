/*
 * Checks ExtraMortalityForBMI by building the value array it reads and comparing the returned
 * number with expected results. Each test calls the private evaluate helper with age, height,
 * weight, BMI and product, except the last, which captures standard output around main.
 */
package com.cr.compass.nlv.bmi;

import static org.junit.Assert.assertEquals;

import com.cr.compass.external.ExternalValue;
import java.io.ByteArrayOutputStream;
import java.io.PrintStream;
import org.junit.Test;

/**
 * Calls the operator the way the host does, with the slots that main fills.
 */
public class ExtraMortalityForBMITest {

    /**
     * Every slot first gets a zero numeric value so unused positions are never null; then the
     * named inputs overwrite theirs.
     */
    private double evaluate(double alter, double grosse, double gewicht, double bmi, int beit)
            throws Exception {
        ExternalValue[] values = new ExternalValue[11];
        for (int i = 0; i < values.length; i++) {
            values[i] = new BMINumericValue(0.0);
        }
        values[0] = new BMINumericValue(alter);
        values[3] = new BMINumericValue(grosse);
        values[5] = new BMINumericValue(gewicht);
        values[7] = new BMINumericValue(bmi);
        values[9] = new BMISelectionValue(beit);
        // A result that is not a BMINumericValue fails here with ClassCastException.
        return ((BMINumericValue) new ExtraMortalityForBMI().evaluate(values)).getValue();
    }

    @Test
    public void passedBmiPicksTheProductsTable() throws Exception {
        int[] products = {0, 3, 5, 6, 9, 10, 36, 7};
        // Paired with products by index, so product 36 at age 45 and BMI 35 expects 0; a delta of
        // 0 demands exact equality.
        double[] expected = {100, 80, 40, 60, 120, 160, 0, 999};
        for (int i = 0; i < products.length; i++) {
            assertEquals("product " + products[i], expected[i], evaluate(45, 0, 0, 35, products[i]), 0);
        }
    }

    @Test
    public void zeroBmiIsDerivedFromHeightAndWeight() throws Exception {
        assertEquals(150, evaluate(25, 170, 100, 0, 0), 0);
        // The same height and weight with a passed BMI of 22 expects 0, not 150, so a nonzero BMI
        // takes precedence.
        assertEquals(0, evaluate(25, 170, 100, 22, 0), 0);
    }

    @Test
    public void bmiRoundsHalfUpAndAgeBandsStartAtTheirBound() throws Exception {
        // 29.5 and 29.49 sit on either side of the rounding point; ages 29.9 and 30 show the band
        // changing exactly at 30.
        assertEquals(25, evaluate(25, 0, 0, 29.5, 0), 0);
        assertEquals(0, evaluate(25, 0, 0, 29.49, 0), 0);
        assertEquals(50, evaluate(29.9, 0, 0, 31, 0), 0);
        assertEquals(25, evaluate(30, 0, 0, 31, 0), 0);
    }

    @Test
    public void refusedInputGives999() throws Exception {
        assertEquals(999, evaluate(25, 0, 0, 13.4, 0), 0);
        assertEquals(999, evaluate(25, 0, 0, 51.6, 0), 0);
        assertEquals(999, evaluate(121, 0, 0, 25, 0), 0);
        assertEquals(999, evaluate(25, -1, 80, 25, 0), 0);
        assertEquals(999, evaluate(25, 180, 0, 0, 0), 0);
        assertEquals(999, evaluate(25, 0, 0, 4.9, 0), 0);
        assertEquals(999, evaluate(25, 0, 0, 101, 0), 0);
    }

    @Test
    public void mainPrintsTheSampleResult() {
        // Restored in finally so a failing main cannot leave later output going into the buffer.
        PrintStream out = System.out;
        ByteArrayOutputStream buffer = new ByteArrayOutputStream();
        System.setOut(new PrintStream(buffer, true));
        try {
            ExtraMortalityForBMI.main(new String[0]);
        } finally {
            System.setOut(out);
        }
        // trim drops the line ending, which differs by platform.
        assertEquals("Result is: 100.0", buffer.toString().trim());
    }
}
