/*
 * Pins down the result rules of several calculators. BMI is driven through its screen by typing
 * and pressing done. The other rules are checked by calling static methods directly with arrays,
 * or with JSONObjects built by json. Most tests walk a table of inputs with their expected
 * outputs.
 */
package medical.com.medical.calculators;

import android.widget.EditText;
import android.widget.TextView;
import android.view.inputmethod.EditorInfo;

import com.medical.medmath.R;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Map;

import medical.com.medical.activities.Main_activity;

import static medical.com.medical.activities.Screens.color;
import static medical.com.medical.activities.Screens.open;
import static medical.com.medical.activities.Screens.text;
import static medical.com.medical.activities.Screens.toast;
import static medical.com.medical.activities.Screens.type;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

/** The bands and branches that the calculators' results rest on. */
@RunWith(RobolectricTestRunner.class)
public class CalculatorRulesTest {

    /**
     * Takes alternating key and value arguments. Keys must be Strings, and an odd count throws
     * when the last key has no value.
     */
    private static JSONObject json(Object... pairs) throws Exception {
        JSONObject object = new JSONObject();
        for (int i = 0; i < pairs.length; i += 2) {
            object.put((String) pairs[i], pairs[i + 1]);
        }
        return object;
    }

    @Test
    public void bmiCategoriesByBandAndAZeroHeight() {
        Main_activity activity = open("Body Mass Index (BMI)");
        // Each case holds weight, height and the expected result text. Both cases expect the
        // orange result colour.
        String[][] cases = {{"50", "1.75", "16.0 Underweight"}, {"80", "1.75", "26.0 Overweight"}};
        for (String[] input : cases) {
            type(activity, R.id.bmi_weight_parameter, input[0]);
            type(activity, R.id.bmi_height_parameter, input[1]);
            ((EditText) activity.findViewById(R.id.bmi_height_parameter)).onEditorAction(EditorInfo.IME_ACTION_DONE);
            assertEquals(input[2], text(activity, R.id.formula_result));
            assertEquals(color(activity, R.color.aspirin_c_orange),
                    ((TextView) activity.findViewById(R.id.formula_result)).getCurrentTextColor());
        }
        // A height of 0 produces the "Error" toast instead of a result.
        type(activity, R.id.bmi_height_parameter, "0");
        ((EditText) activity.findViewById(R.id.bmi_height_parameter)).onEditorAction(EditorInfo.IME_ACTION_DONE);
        assertEquals("Error", toast());
    }

    @Test
    public void curb65ManagementByTotal() {
        String[] managements = {"outpatient", "inpatient", "hospital"};
        // The five flags are summed: totals of 0 and 1 map to "outpatient", 3 and 5 to "hospital".
        assertEquals("Curb-65 = 0 (outpatient)", Curb65Calculator.describeRisk(managements, new Integer[]{0, 0, 0, 0, 0}));
        assertEquals("Curb-65 = 1 (outpatient)", Curb65Calculator.describeRisk(managements, new Integer[]{1, 0, 0, 0, 0}));
        assertEquals("Curb-65 = 3 (hospital)", Curb65Calculator.describeRisk(managements, new Integer[]{1, 1, 1, 0, 0}));
        assertEquals("Curb-65 = 5 (hospital)", Curb65Calculator.describeRisk(managements, new Integer[]{1, 1, 1, 1, 1}));
    }

    @Test
    public void meldMortalityByScoreBandAndValuesBelowOneCountAsOne() {
        // Each row holds three inputs, the expected score and the expected percentage. Inputs of
        // 0.5 give the same 6 and 1.9 as inputs of 1.
        double[][] cases = {{1, 1, 1, 6, 1.9}, {0.5, 0.5, 0.5, 6, 1.9}, {1, 1, 3, 19, 6.0}, {2, 2, 2, 23, 19.6},
                {3, 3, 3, 33, 52.6}, {5, 5, 5, 46, 71.3}};
        for (double[] c : cases) {
            Map risk = FormulaTemplate.calculateMeldScore(new Double[]{c[0], c[1], c[2], 0.0});
            // A delta of 0 demands exact equality of the doubles.
            assertEquals(c[3], (Double) risk.get("score"), 0);
            assertEquals(c[4], (Double) risk.get("percentage"), 0);
        }
    }

    @Test
    public void kidneyFunctionBySexUnitsAndTheNormalBound() throws Exception {
        // The only difference between the two cases is age 52 versus 53, which moves the result
        // from 88 to 87 and from Normal to Abnormal.
        String template = "%1$d %2$s";
        assertEquals("88 Normal", GlomerularFiltrationCalculator.calculateCreatinineClearance(
                json("sex", "Male", "age", "52", "serumCreatinine", "1", "weight", "72"), template));
        assertEquals("87 Abnormal", GlomerularFiltrationCalculator.calculateCreatinineClearance(
                json("sex", "Male", "age", "53", "serumCreatinine", "1", "weight", "72"), template));

        // Passes 1.2 × 88.4 with a first argument of 1 and expects 65.64. The female case passes
        // 1.2 with 0 and expects 48.71.
        JSONObject micromolPerLitre = json("sex", "Male", "race", "Other", "age", "60", "serumCreatinine", String.valueOf(1.2 * 88.4));
        assertEquals("65.64", GlomerularFiltrationCalculator.calculateMdrd(1, micromolPerLitre, "%s"));
        JSONObject female = json("sex", "Female", "race", "Other", "age", "60", "serumCreatinine", "1.2");
        assertEquals("48.71", GlomerularFiltrationCalculator.calculateMdrd(0, female, "%s"));
    }

    @Test
    public void fergicorDoseByHaemoglobinAndWeight() throws Exception {
        // Each row holds weight, haemoglobin and expected dose. 60 kg with haemoglobin 6 expects
        // 0.
        double[][] cases = {{60, 13, 1000}, {80, 13, 1500}, {60, 10, 1000}, {60, 8, 1500}, {70, 8, 2000}, {60, 6, 0}};
        for (double[] c : cases) {
            assertEquals(c[2], SodiumCorrectionCalculator.calculateFergicorDose(
                    json("weight", c[0], "actualHemoglobin", c[1])), 0);
        }
    }

    @Test
    public void ransonCountsEachCriterionPastItsThresholdInItsUnits() throws Exception {
        String[] readings = {"likely", "unlikely"};
        // Every base value sits at its threshold, so none counts and the result is "0 unlikely".
        Object[] base = {"age", 55, "wbc", 16000.0, "ast", 250.0, "ldh", 350.0, "hematocrit", 10.0, "hypoxemia", 60.0,
                "basedeficit", 4.0, "fluids", 6.0, "glycemia", 200.0, "glycemiaUnits", 0, "bun", 5.0, "bunUnits", 0,
                "serumcalcium", 8.0, "calciumUnits", 0};
        assertEquals("0 unlikely", FormulaTemplate.calculateSeverityCount(json(base), "%1$d %2$s", readings));
        // Each change moves one criterion one step past its threshold. hypoxemia and serumcalcium
        // count when lower. With the units flag set to 1, bun counts at 1.9 and not at 1.8.
        Object[][] past = {{"age", 56}, {"wbc", 16001.0}, {"ast", 251.0}, {"ldh", 351.0}, {"hematocrit", 11.0}, {"hypoxemia", 59.0},
                {"basedeficit", 5.0}, {"fluids", 7.0}, {"glycemia", 201.0}, {"bun", 6.0}, {"bunUnits", 1, "bun", 1.9},
                {"serumcalcium", 7.9}, {"calciumUnits", 1, "serumcalcium", 1.9}};
        for (Object[] change : past) {
            JSONObject values = json(base);
            for (int i = 0; i < change.length; i += 2) {
                values.put((String) change[i], change[i + 1]);
            }
            // The first changed key serves as the assertion message.
            assertEquals(change[0].toString(), "1 unlikely", FormulaTemplate.calculateSeverityCount(values, "%1$d %2$s", readings));
        }
        JSONObject bunInMmol = json(base).put("bunUnits", 1).put("bun", 1.8);
        assertEquals("0 unlikely", FormulaTemplate.calculateSeverityCount(bunInMmol, "%1$d %2$s", readings));
    }

    @Test
    public void wellsWeighsEachFinding() throws Exception {
        String[] findings = {"trombosis", "diagnosis", "previousDvt", "heartRate", "recentSurgery", "hemoptysis", "cancer"};
        String[] weights = {"3.0", "3.0", "1.5", "1.5", "1.5", "1.0", "1.0"};
        // Only one finding is set to 1 per pass, so each formatted score equals that finding's
        // weight alone.
        for (int i = 0; i < findings.length; i++) {
            JSONObject values = new JSONObject();
            for (String finding : findings) {
                values.put(finding, finding.equals(findings[i]) ? 1 : 0);
            }
            assertEquals(findings[i], weights[i], FormulaTemplate.calculateWellsScore(values, "%.1f"));
        }
    }

    @Test
    public void childPughPointsClassesAndColours() {
        // Each call returns the formatted text and a colour name. Both class A cases expect
        // "orange", while classes B and C expect "red".
        String template = "%1$s %2$d %3$d";
        assertArrayEquals(new String[]{"A 5 100", "orange"},
                FormulaTemplate.calculateGrade(template, 1f, 3.6f, 1.6f, "none", "none"));
        assertArrayEquals(new String[]{"A 6 100", "orange"},
                FormulaTemplate.calculateGrade(template, 1f, 3.6f, 2.3f, "none", "none"));
        assertArrayEquals(new String[]{"B 8 81", "red"},
                FormulaTemplate.calculateGrade(template, 2.5f, 3.5f, 1.0f, "none", "grade I-II"));
        assertArrayEquals(new String[]{"C 15 45", "red"},
                FormulaTemplate.calculateGrade(template, 3.1f, 2.7f, 2.4f, "moderate-severe", "grade III-IV"));
        assertArrayEquals(new String[]{"C 10 45", "red"},
                FormulaTemplate.calculateGrade(template, 3f, 3.0f, 1.8f, "mild", "grade I-II"));
    }
}
