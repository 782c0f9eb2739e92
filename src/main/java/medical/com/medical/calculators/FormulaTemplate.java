/*
 * Static scoring routines that turn input values into a result: three of them read named fields
 * from a JSONObject, count or weight criteria, and pass the outcome into a caller-supplied format
 * template whose placeholders must match the fixed arguments each method passes. A missing JSON
 * key raises JSONException, which calculateSaag catches and the others throw. calculateMeldScore
 * takes a Double array and returns a map, and calculateGrade takes plain parameters and returns a
 * text and colour pair. The methods share no state, so they can be called in any order.
 */
package medical.com.medical.calculators;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public final class FormulaTemplate {
    

    /**
     * Returns null when the object has no keys; otherwise subtracts ascitesAlbumin from
     * serumAlbumin, e.g. 3.5 - 1.2 = 2.30, and puts that text into the template's single %s. A
     * missing key is caught and printed, and the empty string is returned.
     */
    public static final String calculateSaag(JSONObject selected_values, String template) {
        if (selected_values.length() == 0) return null;
        String result = "";
        try {
            double saag = selected_values.getDouble("serumAlbumin") - selected_values.getDouble("ascitesAlbumin");
            // The inner format uses the default locale, so the decimal separator follows the
            // device setting.
            result = String.format(template, String.format("%.2f", saag));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Counts how many of eleven criteria hold and picks variants[0] when at least three do,
     * variants[1] otherwise, so variants needs two entries and the template an integer then a
     * string placeholder.
     */
    public static final String calculateSeverityCount(JSONObject selected_values, String template, String[] variants) throws JSONException {
        int firstCriterion, secondCriterion, pairCount, criteriaCount = 0;
        String result = null;
        if (selected_values == null || template.equals("") || variants.length == 0) return result;

        // Each criterion adds 0 or 1; e.g. age 60, wbc 18000 and ast 300 already reach 3 and
        // select variants[0].
        firstCriterion = selected_values.getInt("age") > 55 ? 1 : 0;
        secondCriterion = selected_values.getDouble("wbc") > 16000 ? 1 : 0;
        pairCount = firstCriterion + secondCriterion;
        criteriaCount += pairCount;

        firstCriterion = selected_values.getDouble("ast") > 250 ? 1 : 0;
        secondCriterion = selected_values.getDouble("ldh") > 350 ? 1 : 0;
        pairCount = firstCriterion + secondCriterion;
        criteriaCount += pairCount;

        firstCriterion = selected_values.getDouble("hematocrit") > 10 ? 1 : 0;
        secondCriterion = selected_values.getDouble("hypoxemia") < 60 ? 1 : 0;
        pairCount = firstCriterion + secondCriterion;
        criteriaCount += pairCount;

        firstCriterion = selected_values.getDouble("basedeficit") > 4 ? 1 : 0;
        secondCriterion = selected_values.getDouble("fluids") > 6 ? 1 : 0;
        pairCount = firstCriterion + secondCriterion;
        criteriaCount += pairCount;

        // For the last three criteria a units flag of 0 selects the first threshold and any other
        // value the second, so each flag decides which scale its measure is read in.
        if (selected_values.getInt("glycemiaUnits") == 0) {
            firstCriterion = selected_values.getDouble("glycemia") > 200 ? 1 : 0;
            criteriaCount += firstCriterion;
        } else {
            firstCriterion = selected_values.getDouble("glycemia") > 11 ? 1 : 0;
            criteriaCount += firstCriterion;
        }

        if (selected_values.getInt("bunUnits") == 0) {
            firstCriterion = selected_values.getDouble("bun") > 5 ? 1 : 0;
            criteriaCount += firstCriterion;
        } else {
            firstCriterion = selected_values.getDouble("bun") > 1.8 ? 1 : 0;
            criteriaCount += firstCriterion;
        }

        if (selected_values.getInt("calciumUnits") == 0) {
            firstCriterion = selected_values.getDouble("serumcalcium") < 8 ? 1 : 0;
            criteriaCount += firstCriterion;
        } else {
            firstCriterion = selected_values.getDouble("serumcalcium") < 2 ? 1 : 0;
            criteriaCount += firstCriterion;
        }

        if (criteriaCount >= 3) {
            result = String.format(template, criteriaCount, variants[0]);
        } else {
            result = String.format(template, criteriaCount, variants[1]);
        }
        return result;
    }

    /**
     * Returns null for an empty array or a non-positive value among the first three; otherwise the
     * map holds the rounded score under "score" and a fixed percentage under "percentage". Indexes
     * 0 to 3 are read, so four entries are expected.
     */
    public static final Map calculateMeldScore(Double[] values) {
        if (values.length == 0 || values[0] <= 0 || values[1] <= 0 || values[2] <= 0) return null;

        //return score and risk percentage.
        Map risk = new HashMap();

        double bilirubin, creatinine, inr, dialysis;
        double meldScore;

        // when 0 < x < 1, it is considered as 1.
        bilirubin = values[0];
        // Lifting values between 0 and 1 to 1 keeps each logarithm at zero or above, so the lowest
        // score is round(6.43) = 6.
        if (bilirubin > 0 && bilirubin < 1) {
            bilirubin = 1;
        }

        creatinine = values[1];
        if (creatinine > 0 && creatinine < 1) {
            creatinine = 1;
        }

        inr = values[2];
        if (inr > 0 && inr < 1) {
            inr = 1;
        }

        dialysis = values[3];

        //calculate MELD score and risk.
        meldScore =
                (int) Math.round
                        ((0.378 * Math.log(bilirubin)
                                + 0.957 * Math.log(creatinine)
                                + 1.12 * Math.log(inr) + 0.643) * 10);

        // E.g. bilirubin 2, creatinine 1, INR 1.5 gives (0.262 + 0 + 0.454 + 0.643) * 10 = 13.59,
        // rounded to 14, which falls in the 10 to 19 band with 6.0. Because the score is a whole
        // number, the bands cover every result.
        if (meldScore <= 9) {
            risk.put("score", meldScore);
            risk.put("percentage", 1.9);
        } else if (meldScore >= 40) {
            risk.put("score", meldScore);
            risk.put("percentage", 71.3);
        } else if (meldScore >= 30 && meldScore <= 39) {
            risk.put("score", meldScore);
            risk.put("percentage", 52.6);
        } else if (meldScore >= 20 && meldScore <= 29) {
            risk.put("score", meldScore);
            risk.put("percentage", 19.6);
        } else if (meldScore >= 10 && meldScore <= 19) {
            risk.put("score", meldScore);
            risk.put("percentage", 6.0);
        }

        return risk;
    }

    /**
     * Scores five findings from 1 to 3 each and maps the total to a class letter, passed to the
     * template as string, integer, integer, with a colour in results[1].
     */
    public static final String[] calculateGrade(String template, float serumBilirubin, float serumAlbumin, float inr, String ascites, String grade) {
        String[] results = new String[2];
        int total;

        int bilirubinScore = 0;
        int serumAlbuminScore = 0;
        int inrScore = 0;
        int ascitesScore = 0;
        int neurologicScore = 0;

        //score ascites.
        switch (ascites) {
            case "none":
                ascitesScore = 1;
                break;
            case "mild":
                ascitesScore = 2;
                break;
            default:
                ascitesScore = 3;
                break;
        }

        //score grade.
        switch (grade) {
            case "none":
                neurologicScore = 1;
                break;
            case "grade I-II":
                neurologicScore = 2;
                break;
            default:
                neurologicScore = 3;
                break;
        }

        // score inr.
        if (inr <= 1.7) {
            inrScore = 1;
        } else if (inr > 1.7 && inr <= 2.3) {
            inrScore = 2;
        } else {
            inrScore = 3;
        }

        // score albumin.
        if (serumAlbumin > 3.5) {
            serumAlbuminScore = 1;
        } else if (serumAlbumin >= 2.8 && serumAlbumin <= 3.5) {
            serumAlbuminScore = 2;
        } else {
            serumAlbuminScore = 3;
        }

        // score bilirubin.
        if (serumBilirubin < 2) {
            bilirubinScore = 1;
        } else if (serumBilirubin >= 2 && serumBilirubin <= 3) {
            bilirubinScore = 2;
        } else {
            bilirubinScore = 3;
        }

        // Each part is 1 to 3, so the total runs from 5 to 15; e.g. bilirubin 2.5 (2), albumin 3.0
        // (2), INR 1.5 (1), ascites and grade "none" (1 each) total 7, giving class B with 81 and
        // red.
        total = bilirubinScore + serumAlbuminScore + inrScore + ascitesScore + neurologicScore;
        if (total >= 5 && total <= 6) {
            results[0] = String.format(template, "A", total, 100);
            results[1] = "orange";
        } else if (total >= 7 && total <= 9) {
            results[0] = String.format(template, "B", total, 81);
            results[1] = "red";
        } else if (total >= 10 && total <= 15) {
            results[0] = String.format(template, "C", total, 45);
            results[1] = "red";
        } else {
            results[0] = "Cannot determine score";
            results[1] = "red";
        }
        return results;
    }

    /**
     * A null object throws JSONException with an empty message, as does any missing key. Each flag
     * adds its weight only when it equals exactly 1, so the total runs from 0 to 12.5 and is
     * passed as a double; e.g. trombosis and heartRate set give 4.5.
     */
    public static final String calculateWellsScore(JSONObject selected_params, String template) throws JSONException {
        double totalScore = 0.0;
        if (selected_params == null) throw new JSONException("");
        if (selected_params.getInt("trombosis") == 1) {
            totalScore += 3.0;
        }

        if (selected_params.getInt("diagnosis") == 1) {
            totalScore += 3.0;
        }

        if (selected_params.getInt("previousDvt") == 1) {
            totalScore += 1.5;
        }

        if (selected_params.getInt("heartRate") == 1) {
            totalScore += 1.5;
        }

        if (selected_params.getInt("recentSurgery") == 1) {
            totalScore += 1.5;
        }

        if (selected_params.getInt("hemoptysis") == 1) {
            totalScore += 1.0;
        }

        if (selected_params.getInt("cancer") == 1) {
            totalScore += 1.0;
        }

        return String.format(template, totalScore);
    }
}
