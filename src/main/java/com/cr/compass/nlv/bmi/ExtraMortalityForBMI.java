package com.cr.compass.nlv.bmi;

import com.cr.compass.external.ExternalException;
import com.cr.compass.external.ExternalNumericValue;
import com.cr.compass.external.ExternalOperator;
import com.cr.compass.external.ExternalSelectionValue;
import com.cr.compass.external.ExternalValue;
import com.cr.compass.log.JLog;

/**
 * <p>Extra mortality calculation, depending from the Body-Mass-Index.</p>
 *
 */

public class ExtraMortalityForBMI implements ExternalOperator {

    /** default constructor */
    public ExtraMortalityForBMI() {
    }

    /**
     * Evaluates the passed values from the COMPASS system.
     * @param externalValues an array of external values supplied by the
     *                       COMPASS system. See configuration settings in the
     *                       COMPASS GUI for the right order and information
     *                       passed by the values.
     * @return BMINumericValue the result.
     * @throws ExternalException Only declared and not used.
     */
  public ExternalValue evaluate(ExternalValue[] externalValues)
      throws ExternalException {

    // read age
    ExternalNumericValue env = (ExternalNumericValue)externalValues[0];
    // The age is truncated toward zero, so 33.9 becomes 33 before the range check and table
    // lookup.
    int alter = (int) env.getValue();

    // read height
    env = (ExternalNumericValue)externalValues[3];
    double grosse = env.getValue();

    // read weight
    env = (ExternalNumericValue)externalValues[5];
    double gewicht = env.getValue();

    // read bmi
    env = (ExternalNumericValue)externalValues[7];
    double bmi = env.getValue();

    // read selected product type
    // Langzeittuer = 3
    //Umschulungsleistung = 36
    //Pflege = 9
    //BUZ = 10
    //UZV = 6
    //EUZ = 5
    //KH Tag genau 0
    //ZUECB2 6 CI 3
    ExternalSelectionValue esv = (ExternalSelectionValue)externalValues[9];
    // The selection id picks the table in calculateExtraMortality; ids not handled there give 999.
    int beit = esv.getSelectionId();

    // use this for error returns
    BMINumericValue bmiNV = new BMINumericValue();

    // do calculation and store result
    try {
     // Any exception from the checks or a table lookup ends here, so callers never see it thrown.
     bmiNV.setValue(doCalculation(alter, grosse, gewicht, bmi, beit));
    } catch (Exception e) {
      String str = e.getMessage();
      if (str == null) {
        str = "Exception in evaluate(....)";
      }
      // The message goes to the log and the caller only gets the 999 result, which is the same
      // value used for unsupported products or a BMI outside 14 to 51.
      JLog.error(32768, str);
      bmiNV.setValue(999);
    }

    return bmiNV;
  }

  /**
   * For test only.
   * @param args ignored.
   */
  public static void main(String[] args) {
    ExtraMortalityForBMI bmiOp = new ExtraMortalityForBMI();

    double alter = 33.0;
    double groese = 0.0;
    double gewicht = 0.0;
    double bmi = 33.5;
    int beit = 0;

    // Eleven slots mirror the layout evaluate reads: 0 age, 3 height, 5 weight, 7 BMI, 9 product
    // id; the other slots are filled but not read.
    ExternalValue[] externalValues = new ExternalValue[11];
    externalValues[0] = new BMINumericValue(alter);
    externalValues[1] = new BMISelectionValue(2);
    externalValues[2] = new BMINumericValue(1.0);
    externalValues[3] = new BMINumericValue(groese);
    externalValues[4] = new BMINumericValue(0.0);
    externalValues[5] = new BMINumericValue(gewicht);
    externalValues[6] = new BMINumericValue(0.0);
    externalValues[7] = new BMINumericValue(bmi);
    externalValues[8] = new BMINumericValue(0.0);
    externalValues[9] = new BMISelectionValue(beit);
    externalValues[10] = new BMINumericValue(0.0);

    try {
      BMINumericValue prg = (BMINumericValue)bmiOp.evaluate(externalValues);
      System.out.println("Result is: " + prg.getValue());
    } catch (Exception ex) {
      System.out.println("ERROR: " + ex.getMessage());
    }


  }

  /**
   * Calculates the ExtraMortality for Ableben
   * @param alter
   * @param bmi
   * @return int
   */
  private int calculateExtraMortalityLeben(int alter, int bmi) {
    //Calculating bmi array field
    int bmiExtra = Math.min(bmi, 51) - 14;
    if (bmiExtra < 0) {
      bmiExtra = 0;
    }
    //Calculating age array field
    int ageExtra = 0;
    int j = 0;
    // The age column is the count of AGE_RANGE_ADULT bounds at or below the age, so the table
    // needs one more column than there are bounds; an age below the first bound uses column 0.
    while(j < Constants.AGE_RANGE_ADULT.length &&
          Constants.AGE_RANGE_ADULT[j] <= alter) {
      ageExtra = ++j;
    }
    return Constants.ADULT_TABLE_LEBEN[bmiExtra][ageExtra];
  }

  /**
   * Calculates the ExtraMortality based on the contract type and bmi.
   * @param alter age
   * @param bmi calculated body mass index
   * @param vsa_id selected product type
   * @return ExtraMortality as integer
   */
  private int calculateExtraMortality(int alter, int bmi, int vsa_id) {
    final int ERROR_VAL = 999;
    int result = 0;

    // Only BMI 14 to 51 reaches a table, which keeps the row index within the 38 rows the lookups
    // assume.
    if (bmi >= 14 && bmi <= 51) {
      //Now bmi value is in a good range
      switch (vsa_id) {
        case 3:
          //Langzeit
          result = calculateExtraMortalityCI(alter, bmi);
          break;
        case 9:
          //Pflege
          result = calculateExtraMortalityPflege(alter, bmi);
          break;
        case 10:
          //BU
          result = calculateExtraMortalityBUZ(alter, bmi);
          break;
        case 6:
          //UZV
          result = calculateExtraMortalityUZV(alter, bmi);
          break;
        case 5:
          //EUZ
          result = calculateExtraMortalityEUZ(alter, bmi);
          break;
        case 0:
          //Ableben
          result = calculateExtraMortalityLeben(alter, bmi);
          break;
        // This product has no surcharge, so it returns 0 without any table lookup.
        case 36:
          //Baustein Umschulung
          result = 0;
          break;
        default:
          //No calculated extra value
          result = ERROR_VAL;
      }
    } else {
      //Error
      result = ERROR_VAL;
    }
    return result;
  }

  /**
   * Calculates the ExtraMortality for EUZ based on the bmi and age
   * @param alter
   * @param bmi
   * @return int
   */
  private int calculateExtraMortalityEUZ(int alter, int bmi) {
    //Calculating bmi array field
    int bmiExtra = Math.min(bmi, 51) - 14;
    if (bmiExtra < 0) {
      bmiExtra = 0;
    }
    //Calculating age array field
    int ageExtra = 0;
    int j = 0;
    while(j < Constants.AGE_RANGE_ADULT.length &&
          Constants.AGE_RANGE_ADULT[j] <= alter) {
      ageExtra = ++j;
    }
    return Constants.ADULT_TABLE_EUZ[bmiExtra][ageExtra];
  }


  /**
   * Calculates the ExtraMortality for BUZ based on the bmi and age
   * @param alter
   * @param bmi
   * @return int
   */
  private int calculateExtraMortalityBUZ(int alter, int bmi) {
    //Calculating bmi array field
    int bmiExtra = Math.min(bmi, 51) - 14;
    if (bmiExtra < 0) {
      bmiExtra = 0;
    }
    //Calculating age array field
    int ageExtra = 0;
    int j = 0;
    while(j < Constants.AGE_RANGE_ADULT.length &&
          Constants.AGE_RANGE_ADULT[j] <= alter) {
      ageExtra = ++j;
    }
    return Constants.ADULT_TABLE_BUZ[bmiExtra][ageExtra];
  }

  /**
   * Calculates the ExtraMortality for Pflege based on the bmi and age
   * @param alter
   * @param bmi
   * @return int
   */
  private int calculateExtraMortalityPflege(int alter, int bmi) {
    //Calculating bmi array field
    int bmiExtra = Math.min(bmi, 51) - 14;
    if (bmiExtra < 0) {
      bmiExtra = 0;
    }
    //Calculating age array field
    int ageExtra = 0;
    int j = 0;
    while(j < Constants.AGE_RANGE_ADULT.length &&
          Constants.AGE_RANGE_ADULT[j] <= alter) {
      ageExtra = ++j;
    }
    return Constants.ADULT_TABLE_PFLEGE[bmiExtra][ageExtra];
  }

  /**
   * Calculates the ExtraMortality for UZV based on the bmi and age
   * @param alter
   * @param bmi
   * @return int
   */
  private int calculateExtraMortalityUZV(int alter, int bmi) {
    //Calculating bmi array field
    int bmiExtra = Math.min(bmi, 51) - 14;
    if (bmiExtra < 0) {
      bmiExtra = 0;
    }
    //Calculating age array field
    int ageExtra = 0;
    int j = 0;
    while(j < Constants.AGE_RANGE_ADULT.length &&
          Constants.AGE_RANGE_ADULT[j] <= alter) {
      ageExtra = ++j;
    }
    return Constants.ADULT_TABLE_UZV[bmiExtra][ageExtra];
  }

  /**
   * Calculates the ExtraMortality based on the bmi and age
   * @param alter
   * @param bmi
   * @return int
   */
  private int calculateExtraMortalityCI(int alter, int bmi) {

    //Calculating bmi array field
    int bmiExtra = Math.min(bmi, 51) - 14;
    if (bmiExtra < 0) {
      bmiExtra = 0;
    }
    //Calculating age array field
    int ageExtra = 0;
    int j = 0;
    while(j < Constants.AGE_RANGE_ADULT.length &&
          Constants.AGE_RANGE_ADULT[j] <= alter) {
      ageExtra = ++j;
    }
    return Constants.ADULT_TABLE_CI[bmiExtra][ageExtra];
  }

  /**
   * does the implemented calculation of the extra mortality.
   * @param alter age
   * @param grosse size/height
   * @param gewicht weight
   * @param bmi Body-Mass-Index
   * @param beit selected Product (CI/Pflege/...)
   * @return int extra mortality
   * @throws Exception
   */
  private int doCalculation(int alter, double grosse, double gewicht,
                            double bmi, int beit) throws Exception {
    // The checks must run first, because initBMI returns 0 when no BMI, height or weight is
    // usable.
    plausibility(alter, grosse, gewicht, bmi, beit);
    //Initialize BMI
    int bmiFin = initBMI(grosse, gewicht, bmi);

    //Calculate and return
    return calculateExtraMortality(alter, bmiFin, beit);
  }


  /**
   * Rounds the BMI as needed.
   * @param bmi a double value
   * @return integer value, rounded half up
   */
  private int roundBMI(double bmi) {
    int ret;
    ret = (int) bmi;
    // Rounds half up for positive values, e.g. 24.5 gives 25 and 24.49 gives 24.
    if(bmi-ret >= 0.5) {
      ret++;
    }
    return ret;
  }

  /**
   * Initializes the BMI with rounded calculated value or the one passed
   * by COMPASS.
   * @param grosse size/height
   * @param gewicht weight
   * @param bmi Body-Mass-Index value to initialize with if non zero
   * @return int representing the BMI
   * @throws Exception not used
   */
  private int initBMI(double grosse, double gewicht, double bmi) throws Exception {
    int bmiFin = 0;
    // A positive BMI passed in wins over height and weight; only when it is zero or below is BMI
    // derived from them.
    if (bmi <= 0) {
      //Calculate BMI
      if (grosse > 0 && gewicht > 0) {
        // Height is taken in cm, hence the factor 10000; for example, 80 kg and 180 cm give 24.69,
        // which rounds to 25.
        bmiFin = roundBMI(gewicht / grosse / grosse * 10000);
      }
    } else {
      //User passed existing BMI
      bmiFin = roundBMI(bmi);
    }
    return bmiFin;
  }

  /**
   * performs some plausibility checks.
   * @param alter age
   * @param grosse size/height
   * @param gewicht weight
   * @param bmi Body-Mass-Index
   * @param beit not used.
   * @throws Exception
   */
  private void plausibility(int alter, double grosse, double gewicht, double bmi,
                            int beit) throws Exception {
    if (alter < 0 || alter > 120) {
      messageWrongAgeValue(alter);
    }
    if (grosse < 0 || gewicht < 0) {
      messageWrongHeightWeight();
    }
    // A missing BMI needs both weight and height to be nonzero, because they are then used to
    // compute it.
    if (bmi == 0) {
      if (gewicht == 0) {
        messageWeightNotGreaterZero();
      }
      if (grosse == 0) {
        messageHeightNotGreaterZero();
      }
    }
    // A passed BMI must lie between 5 and 100, while zero means derive it; a negative BMI passes
    // this check and is then derived from height and weight.
    if ((bmi != 0 && bmi < 5) || bmi > 100) {
      messageBMIOutOfRange(bmi);
    }
  }

  /**
   * Throws exception if BMI is out of range
   * @param bmi
   * @throws Exception
   */
  private void messageBMIOutOfRange(double bmi) throws Exception {
    throw new Exception("ungueltiger BMI - Groesse / Gewicht pruefen! BMI: "+bmi);
  }

  /**
   * Throws exception if height is less or equal than 0
   * @throws Exception
   */
  private void messageHeightNotGreaterZero() throws Exception {
    throw new Exception("Groesse: Wert muss groesser 0.0 in cm sein!");
  }

  /**
   * Throws exception if weight is less or equal than 0
   * @throws Exception
   */
  private void messageWeightNotGreaterZero() throws Exception {
    throw new Exception("Gewicht: Wert muss groesser 0.0 in kg sein!");
  }

  /**
   * Throws exception with ageValue
   * @param ageValue
   * @throws Exception
   */
  private void messageWrongAgeValue(int ageValue) throws Exception {
    throw new Exception("Alter nicht zwischen 0 und 120!" +
                        " Uebergebener Wert: "+ageValue);
  }

  /**
   * Throws exception if height or weight is negative
   * @throws Exception
   */
  private void messageWrongHeightWeight() throws Exception {
    throw new Exception("Passed height or weight value is smaller than 0!");
  }

}
