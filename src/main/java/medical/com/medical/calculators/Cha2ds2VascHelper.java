/*
 * Turns CHA2DS2-VASc answer points into display text: formatTotalScore sums the per-item scores
 * into a caller-supplied format string, and getCha2ds2Recommendation picks risk and therapy text
 * plus a color code from the total and a gender code.
 */
package medical.com.medical.calculators;

import android.content.Context;
import android.util.Log;

import com.medical.medmath.R;

public class Cha2ds2VascHelper {

    private static final String TAG = Cha2ds2VascHelper.class.getSimpleName();

    public static final String formatTotalScore(Integer[] scores, String scoreText) {
        String textToDisplay;
        int totalScore = 0;
        final int arrayEnd = scores.length -1;
        // Sums every element, so scores {1, 0, 2} give 3; scoreText must hold one integer
        // specifier such as %d to receive it.
        for(int index = 0; index<= arrayEnd; index++){
            totalScore = totalScore + scores[index];
        }
        textToDisplay = String.format(scoreText, totalScore);
        Log.d(TAG, "Result is " +textToDisplay);
        return textToDisplay;
    }

    /**
     * Gets a text based on the provided score that describes the stroke risk and optimal anticoagulation therapy.
     * @param context
     * @param score
     * @param gender
     * @return
     */
    public static String[] getCha2ds2Recommendation(Context context, int score, int gender) {
        String[] text = new String[2];
        // && binds tighter than ||, so this reads score 0 for any gender, or score 1 with gender
        // 1.
        if(score == 0 || score == 1 && gender == 1){
             text[0] = context.getResources().getString(R.string.cha2ds2_vasc_stroke_risk_generic)+
                    context.getResources().getString(R.string.cha2ds2_vasc_recommendation_risk_level_low) + "\n\n" +
                    context.getResources().getString(R.string.cha2ds2_vasc_recommendation_anticoagulation_therapy_low);
            text[1] = "0"; //Valid value for text color.
        }
        else if(score == 1 && gender == 0){
            text[0] = context.getResources().getString(R.string.cha2ds2_vasc_stroke_risk_generic)+
                    context.getResources().getString(R.string.cha2ds2_vasc_recommendation_risk_level_moderate) +"\n\n" +
                    context.getResources().getString(R.string.cha2ds2_vasc_recommendation_anticoagulation_therapy_moderate);
            text[1] = "1"; //Valid value for text color.
        }else {
            text[0] = context.getResources().getString(R.string.cha2ds2_vasc_stroke_risk_generic)+
                    context.getResources().getString(R.string.cha2ds2_vasc_recommendation_risk_level_high) + "\n\n" +
                    context.getResources().getString(R.string.cha2ds2_vasc_recommendations_moderate_and_high);
            text[1] = "2"; //Valid value for text color.
        }
        return text;
    }


}
