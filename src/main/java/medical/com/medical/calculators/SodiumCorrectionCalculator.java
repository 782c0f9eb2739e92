/*
 * Stateless numeric helpers: a BMI from height and weight, an iron deficit and a dose choice from
 * JSON fields, and two glucose-based sodium corrections. A null JSON object yields a default (0,
 * or an array of two nulls) instead of an exception, while a missing key throws JSONException.
 */
package medical.com.medical.calculators;

import java.text.DecimalFormat;
import java.text.DecimalFormatSymbols;
import java.util.Locale;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Generic calculators class
 */
final public class SodiumCorrectionCalculator {

    /**
     * Zero height or weight throws StorageException with code 101; otherwise weight / height² is
     * rounded to a whole number, e.g. 70 / 1.75² = 22.86 gives 23.0.
     */
    public static double calculateBmi(final float height, final float weight) throws StorageException {
        if (height == 0 || weight == 0) {
            StorageException exception = new StorageException(101);
            throw exception;
        }
        return Math.round(weight / Math.pow(height, 2));
    }

    public static double calculateIronDeficit(JSONObject userParams) throws JSONException {

        double iron_deficit = 0;
        if (userParams == null) return iron_deficit;

        double weight = userParams.getDouble("weight");
        double targetHb = userParams.getDouble("targetHb");
        double actualHb = userParams.getDouble("actualHb");

        double iron_stores = userParams.getDouble("ironStores");
        // E.g. weight 70, target 15, actual 10, stores 500: 70 * 5 * 2.4 + 500 = 1340, rounded to
        // the nearest whole number.
        iron_deficit = weight * (targetHb - actualHb) * 2.4 + iron_stores;

        return Math.round(iron_deficit);
    }


    public static int calculateFergicorDose(JSONObject userParams) throws JSONException {
        /*
         *   >13 - 0
         *   10 - 13: <70kg - 1000, >=70kg - 1500
         *   7 - 10: <70kg - 1500, >=70kg - 2000
         *   otherwise - 0*/
        Integer[] ironDoses = {1000, 1500, 2000, 0};

        int result = ironDoses[3];
        if (userParams == null) return result;

        double weight = userParams.getDouble("weight");
        double actual_hb = userParams.getDouble("actualHemoglobin");

        // Hemoglobin is rounded before the bands are checked and the 10 to 13 band is tested
        // first, so 9.6 rounds to 10 and, under 70 kg, gets 1000; values rounding below 7 get 0.
        if (Math.round(actual_hb) > 13) {
            result = ironDoses[3];
        } else if (Math.round(actual_hb) >= 10 && Math.round(actual_hb) <= 13) {
            if (weight < 70) result =  ironDoses[0];
            else if (weight >= 70) result =  ironDoses[1];
        } else if (Math.round(actual_hb) >= 7 && Math.round(actual_hb) <= 10) {
            if (weight < 70) result =  ironDoses[1];
            else if (weight >= 70) result =  ironDoses[2];
        } else result =  ironDoses[3];

        return result;
    }


    public static final Double[] calculateCorrectedSodium(JSONObject userParams) throws JSONException {
        // US symbols keep a dot as the separator, so Double.valueOf can parse the four-decimal
        // text on any device locale.
        DecimalFormat four_zeroes_decimal = new DecimalFormat("##.0000", DecimalFormatSymbols.getInstance(Locale.US));
        Double[] correction = new Double[2];
        if (userParams == null) return correction;

        double measuredSodium = userParams.getDouble("measuredSodium");
        double serumGlucose = userParams.getDouble("serumGlucose");
        // Each entry adds its factor, 0.016 or 0.024, times glucose above 100; e.g. sodium 130
        // with glucose 400 gives 134.8 and 137.2, and glucose below 100 lowers the value.
        correction[0] = Double.valueOf(four_zeroes_decimal.format(measuredSodium + 0.016 * (serumGlucose - 100)));
        correction[1] = Double.valueOf(four_zeroes_decimal.format(measuredSodium + (0.024 * (serumGlucose - 100))));

        return correction;
    }
}
