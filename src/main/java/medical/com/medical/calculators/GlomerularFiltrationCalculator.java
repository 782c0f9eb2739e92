package medical.com.medical.calculators;

import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Kidney function calculators class
 */
public class GlomerularFiltrationCalculator {
    private static final String TAG = GlomerularFiltrationCalculator.class.getSimpleName();


    public static final String calculateMdrd(int creatinineUnits, JSONObject selected_values, String mdrd_formula_txt) throws JSONException {
        Double serumCreatinin, gfr;
        double sex_result = "Male".equals(selected_values.getString("sex")) ? 1 : 0.742;
        double race_result = "Black".equals(selected_values.getString("race")) ? 1.212 : 1;
        double mdr_1_multiplier = 186;
        double mdr_2_minus = -1.154f;
        double mdr_3_minus = -0.203f;
        String create_val = new String();

        if (creatinineUnits == 0) {
            serumCreatinin = selected_values.getDouble("serumCreatinine");
        } else serumCreatinin = selected_values.getDouble("serumCreatinine") / 88.4;

        gfr = sex_result * (race_result * (mdr_1_multiplier * Math.pow(serumCreatinin, mdr_2_minus) * Math.pow(selected_values.getInt("age"), mdr_3_minus)));
        // Create GFR string.

        create_val = String.format(mdrd_formula_txt,  String.format("%.2f", gfr));
        return create_val;
    }

    public static final String calculateCreatinineClearance(JSONObject selected_values, String cockcroft_row) throws JSONException {
        double serumCreatinine;
        double sex_result;
        String create_clearance = new String();
        int result = 0;

        sex_result = "Male".equals(selected_values.getString("sex")) ? 1 : 0.85;

        Log.d(TAG, String.valueOf(selected_values.getString("sex")));
        Log.d(TAG, String.valueOf(selected_values.getInt("age")));
        Log.d(TAG, String.valueOf(selected_values.getDouble("serumCreatinine")));
        Log.d(TAG, String.valueOf(selected_values.getDouble("weight")));

        result = (int) (sex_result * ((140 - selected_values.getInt("age")) / selected_values.getDouble("serumCreatinine")) * (selected_values.getDouble("weight") / 72));
        // Create creatinine clearance string.
        create_clearance = result >= 88 ? "Normal" : "Abnormal" ;
        create_clearance = String.format(cockcroft_row,  result, create_clearance);


        return create_clearance;
    }
}
