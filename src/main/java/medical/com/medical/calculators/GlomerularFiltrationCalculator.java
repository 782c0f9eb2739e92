/*
 * Two kidney function estimates that read sex, age and serum creatinine, plus race or weight, from
 * a JSONObject and format the result into a caller-supplied template. The methods are independent,
 * and a missing key throws JSONException.
 */
package medical.com.medical.calculators;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kidney function calculators class
 */
public class GlomerularFiltrationCalculator {
    private static final String TAG = GlomerularFiltrationCalculator.class.getSimpleName();


    public static final String calculateMdrd(int creatinineUnits, JSONObject selected_values, String template) throws JSONException {
        Double serumCreatinine, gfr;
        // Only exact "Male" keeps sex factor 1 (else 0.742) and only exact "Black" gives race
        // factor 1.212 (else 1), so a difference in case changes the result.
        double sexFactor = "Male".equals(selected_values.getString("sex")) ? 1 : 0.742;
        double raceFactor = "Black".equals(selected_values.getString("race")) ? 1.212 : 1;
        double multiplier = 186;
        double creatinineExponent = -1.154f;
        double ageExponent = -0.203f;
        String result = "";

        // Units flag 0 reads creatinine as given; any other value divides it by 88.4 first.
        if (creatinineUnits == 0) {
            serumCreatinine = selected_values.getDouble("serumCreatinine");
        } else serumCreatinine = selected_values.getDouble("serumCreatinine") / 88.4;

        // E.g. male, non-Black, creatinine 1.0, age 50: 186 * 50^-0.203 is about 84, formatted to
        // two decimals in the default locale.
        gfr = sexFactor * (raceFactor * (multiplier * Math.pow(serumCreatinine, creatinineExponent) * Math.pow(selected_values.getInt("age"), ageExponent)));
        // Create GFR string.

        result = String.format(template,  String.format("%.2f", gfr));
        return result;
    }

    public static final String calculateCreatinineClearance(JSONObject selected_values, String template) throws JSONException {
        double serumCreatinine;
        double sexFactor;
        String clearance = "";
        int result = 0;

        sexFactor = "Male".equals(selected_values.getString("sex")) ? 1 : 0.85;

        // The debug logs read every key before the calculation, so a missing key throws here.
        Log.d(TAG, String.valueOf(selected_values.getString("sex")));
        Log.d(TAG, String.valueOf(selected_values.getInt("age")));
        Log.d(TAG, String.valueOf(selected_values.getDouble("serumCreatinine")));
        Log.d(TAG, String.valueOf(selected_values.getDouble("weight")));

        // The product is truncated, not rounded, and 88 or more reads as Normal; e.g. male, age
        // 40, creatinine 1.0, weight 72 gives 100 / 1 * 72 / 72 = 100, Normal. The template needs
        // an integer then a string placeholder.
        result = (int) (sexFactor * ((140 - selected_values.getInt("age")) / selected_values.getDouble("serumCreatinine")) * (selected_values.getDouble("weight") / 72));
        // Create creatinine clearance string.
        clearance = result >= 88 ? "Normal" : "Abnormal" ;
        clearance = String.format(template,  result, clearance);


        return clearance;
    }
}
