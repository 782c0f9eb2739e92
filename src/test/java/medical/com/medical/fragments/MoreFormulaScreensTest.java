/*
 * Drives the second group of calculators through their screens in Main_activity. For each it
 * checks the toast on missing or unparseable input, the result text and the shared text, with
 * expected values worked out from the numbers entered. Several screens also hide the previous
 * result when a later input gives no valid answer. The Ganzoni screen fills its iron-stores field
 * from the weight as it is typed. The last test opens a name with no calculator of its own and
 * checks that the generic screen collects the ticked boxes into its parameter object.
 */
package medical.com.medical.fragments;

import android.widget.Spinner;
import android.widget.TextView;

import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.Locale;

import medical.com.medical.activities.Main_activity;

import static medical.com.medical.activities.Screens.assertNothingToShare;
import static medical.com.medical.activities.Screens.assertOpened;
import static medical.com.medical.activities.Screens.assertShares;
import static medical.com.medical.activities.Screens.check;
import static medical.com.medical.activities.Screens.color;
import static medical.com.medical.activities.Screens.idle;
import static medical.com.medical.activities.Screens.open;
import static medical.com.medical.activities.Screens.pick;
import static medical.com.medical.activities.Screens.tap;
import static medical.com.medical.activities.Screens.text;
import static medical.com.medical.activities.Screens.toast;
import static medical.com.medical.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The calculators of part 2 and the generic screen, each opened by its name and used through its screen. */
@RunWith(RobolectricTestRunner.class)
public class MoreFormulaScreensTest {

    /**
     * This toast text is shown by most screens here for empty or unparseable fields.
     */
    private static final String FILL_IN = "Please fill in the parameters with valid values";
    /**
     * The SAAG and Ranson screens show this text instead, both for an empty field and for a lone
     * ".".
     */
    private static final String MISSING = "Please calculate a result first";

    /**
     * isShown is true only when the view and every one of its parents are visible, so a hidden
     * parent also counts as not shown.
     */
    private static boolean shown(Main_activity activity, int id) {
        return activity.findViewById(id).isShown();
    }

    @Test
    public void serumAscitesAlbuminGradient() {
        Main_activity activity = open("Serum-Ascites Albumin Gradient (SAAG)");
        assertOpened(activity, "Serum-Ascites Albumin Gradient (SAAG)");
        assertNothingToShare(activity);
        type(activity, R.id.serum_ascites_albumin_parameter, "3.5");
        tap(activity, R.id.refresh_score_button);
        // With ascites albumin empty, and again with a lone ".", this screen gives the
        // calculate-first toast rather than FILL_IN.
        assertEquals(MISSING, toast());
        type(activity, R.id.ascites_albumin_parameter, ".");
        tap(activity, R.id.refresh_score_button);
        assertEquals(MISSING, toast());
        type(activity, R.id.ascites_albumin_parameter, "1.2");
        tap(activity, R.id.refresh_score_button);
        // 3.5 − 1.2 = 2.30 g/dl, shown to two decimals.
        assertEquals("SAAG: 2.30 g/dl", text(activity, R.id.formula_result));
        assertShares(activity, "Serum-Ascites Albumin Gradient (SAAG)", "SAAG: 2.30 g/dl");
    }

    @Test
    public void ironDeficitGanzoni() {
        Main_activity activity = open("Iron Deficit Calculator (Ganzoni)");
        assertOpened(activity, "Iron Deficit Calculator (Ganzoni)");
        assertNothingToShare(activity);
        type(activity, R.id.irondeficitganzoni_weight_parameter, "60");
        // Typing a weight of 60 fills in iron stores of 500 on its own, before any tap.
        assertEquals("500", text(activity, R.id.irondeficitganzoni_ironstores_parameter));
        tap(activity, R.id.refresh_score_button);
        assertEquals(FILL_IN, toast());
        type(activity, R.id.irondeficitganzoni_targethb_parameter, "15");
        type(activity, R.id.irondeficitganzoni_actualhb_parameter, "10");
        // The results area stays hidden until the first successful calculation.
        assertTrue(!shown(activity, R.id.generic_results_parent));
        tap(activity, R.id.refresh_score_button);
        // 60 × (15 − 10) × 2.4 + 500 = 720 + 500 = 1220.
        assertEquals("Total iron deficit (mg): 1220.0", text(activity, R.id.formula_result));
        assertTrue(shown(activity, R.id.formula_result));
        assertShares(activity, "Iron Deficit Calculator (Ganzoni)", "Total iron deficit (mg): 1220.0");
        // Clearing the auto-filled iron stores makes the inputs incomplete again.
        type(activity, R.id.irondeficitganzoni_ironstores_parameter, "");
        tap(activity, R.id.refresh_score_button);
        assertEquals(FILL_IN, toast());
        type(activity, R.id.irondeficitganzoni_weight_parameter, "70.5");
        // A weight of 70.5 also gives 500, a weight that does not parse empties the field, and 30
        // gives 15 instead of 500.
        assertEquals("500", text(activity, R.id.irondeficitganzoni_ironstores_parameter));
        type(activity, R.id.irondeficitganzoni_weight_parameter, ".");
        assertEquals("", text(activity, R.id.irondeficitganzoni_ironstores_parameter));
        type(activity, R.id.irondeficitganzoni_weight_parameter, "30");
        assertEquals("15", text(activity, R.id.irondeficitganzoni_ironstores_parameter));
        // no deficit: the error, and the last result is no longer shown
        type(activity, R.id.irondeficitganzoni_actualhb_parameter, "16");
        tap(activity, R.id.refresh_score_button);
        assertEquals(FILL_IN, toast());
        assertTrue(!shown(activity, R.id.formula_result));
    }

    @Test
    public void ironDeficitFergicor() {
        Main_activity activity = open("Iron Deficit Calculator (Fergicor)");
        assertOpened(activity, "Iron Deficit Calculator (Fergicor)");
        assertNothingToShare(activity);
        type(activity, R.id.irondeficitfergicor_weight_parameter, "60");
        tap(activity, R.id.refresh_score_button);
        assertEquals(FILL_IN, toast());
        type(activity, R.id.irondeficitfergicor_actualhb_parameter, ".");
        tap(activity, R.id.refresh_score_button);
        assertEquals(FILL_IN, toast());
        type(activity, R.id.irondeficitfergicor_actualhb_parameter, "11");
        tap(activity, R.id.refresh_score_button);
        // A weight of 60 with haemoglobin 11 yields a fixed dose of 1000 mg. The shared text words
        // the dose differently from the screen.
        assertEquals("Results", text(activity, R.id.results_title));
        assertEquals("1000 mg of iron", text(activity, R.id.formula_result));
        assertTrue(shown(activity, R.id.formula_result));
        assertShares(activity, "Iron Deficit Calculator (Fergicor)", "Your iron deficit dose is: 1000mg");
        type(activity, R.id.irondeficitfergicor_actualhb_parameter, "14");
        tap(activity, R.id.refresh_score_button);
        // Haemoglobin 14 matches no dose, so a toast appears and the earlier 1000 mg result is
        // hidden.
        assertEquals("No dose applies to these values", toast());
        assertTrue(!shown(activity, R.id.formula_result));
    }

    @Test
    public void sodiumCorrection() {
        Main_activity activity = open("Sodium Correction for Hyperglycemia");
        assertOpened(activity, "Sodium Correction for Hyperglycemia");
        assertNothingToShare(activity);
        type(activity, R.id.sodiumcorrection_measured_sodium_parameter, "135");
        tap(activity, R.id.refresh_score_button);
        assertEquals(FILL_IN, toast());
        type(activity, R.id.sodiumcorrection_serum_glucose_parameter, ".");
        tap(activity, R.id.refresh_score_button);
        assertEquals(FILL_IN, toast());
        type(activity, R.id.sodiumcorrection_serum_glucose_parameter, "400");
        Locale locale = Locale.getDefault();
        // Only the tap runs under the German locale, and the expected "139.8" with a point shows
        // the results do not follow the default locale. The previous locale is restored in
        // finally, so later tests are unaffected even if the tap throws.
        Locale.setDefault(Locale.GERMANY); // a comma for the decimal point
        try {
            tap(activity, R.id.refresh_score_button);
        } finally {
            Locale.setDefault(locale);
        }
        // Katz adds 1.6 per 100 of glucose above 100: 135 + 1.6 × 3 = 139.8. Hillier uses 2.4: 135
        // + 7.2 = 142.2.
        assertEquals("139.8", text(activity, R.id.sodium_correction_katz_result));
        assertEquals("142.2", text(activity, R.id.sodium_correction_hillier_result));
        assertShares(activity, "Sodium Correction for Hyperglycemia", "Katz (1973): 139.8 Hillier (1999): 142.2");
    }

    @Test
    public void ransonCriteria() {
        Main_activity activity = open("Ranson Criteria for Acute Pancreatitis");
        assertOpened(activity, "Ranson Criteria for Acute Pancreatitis");
        assertNothingToShare(activity);
        type(activity, R.id.ranson_age_parameter, "60");
        tap(activity, R.id.refresh_score_button);
        // Age alone is not enough, so the calculate-first toast appears.
        assertEquals(MISSING, toast());
        int[] ids = {R.id.ranson_wbc_parameter, R.id.ranson_glycemia_parameter, R.id.ranson_ast_parameter, R.id.ranson_ldh_parameter,
                R.id.ranson_hematocrit_parameter, R.id.ranson_bun_parameter, R.id.ranson_serum_calcium_parameter,
                R.id.ranson_hypoxemia_parameter, R.id.ranson_base_deficit_parameter, R.id.ranson_sequestration_parameter};
        // The values pair with the ids by index.
        String[] values = {"18000", "150", "100", "400", "5", "1", "9", "80", "2", "3"};
        for (int i = 0; i < ids.length; i++) {
            type(activity, ids[i], values[i]);
        }
        // A lone "." in just one of the eleven fields is enough to block the result.
        type(activity, R.id.ranson_bun_parameter, ".");
        tap(activity, R.id.refresh_score_button);
        assertEquals(MISSING, toast());
        type(activity, R.id.ranson_bun_parameter, "1");
        tap(activity, R.id.refresh_score_button);
        // These values meet three criteria, and three are already graded as severe.
        assertEquals("Ranson criteria met: 3\nSevere pancreatitis likely, with a high mortality", text(activity, R.id.formula_result));
        // After the result appears the form has scrolled down, so its scroll position is above
        // zero.
        assertTrue(activity.findViewById(R.id.generic_formula_scrollview).getScrollY() > 0);
        assertShares(activity, "Ranson Criteria for Acute Pancreatitis", "Ranson criteria met: 3");
        // Switching glycemia to the second unit keeps the number 150 but makes it count as one
        // more criterion, giving 4.
        pick(activity, R.id.ranson_glycemia_units_section, 1);
        tap(activity, R.id.refresh_score_button);
        assertEquals("Ranson criteria met: 4\nSevere pancreatitis likely, with a high mortality", text(activity, R.id.formula_result));
    }

    @Test
    public void wellsScore() {
        Main_activity activity = open("Wells Score for Pulmonary Embolism");
        assertOpened(activity, "Wells Score for Pulmonary Embolism");
        assertNothingToShare(activity);
        tap(activity, R.id.refresh_score_button);
        // With no box ticked the screen refuses to score and shows FILL_IN.
        assertEquals(FILL_IN, toast());
        check(activity, R.id.wells_score_trombosys_parameter, R.id.wells_score_heart_rate_parameter);
        tap(activity, R.id.refresh_score_button);
        // The thrombosis signs and heart-rate items weigh 3 and 1.5, so 4.5.
        assertEquals("Wells Score: 4.5", text(activity, R.id.formula_result));
        assertShares(activity, "Wells Score for Pulmonary Embolism", "Wells Score: 4.5");
    }

    @Test
    public void childPughTurcotte() {
        Main_activity activity = open("Child-Pugh Turcotte");
        assertOpened(activity, "Child-Pugh Turcotte");
        assertNothingToShare(activity);
        Spinner ascites = (Spinner) activity.findViewById(R.id.gp_ascites_parameter);
        Spinner hepatic = (Spinner) activity.findViewById(R.id.gp_hepatic_parameter);
        hepatic.setSelection(1);
        idle();
        // A spinner change grades at once, so with the three fields still empty the selection
        // itself brings this toast.
        assertEquals("All Fields must be filled in", toast());
        type(activity, R.id.gp_total_bilirubin_parameter, "1.5");
        type(activity, R.id.gp_serum_parameter, "3.0");
        type(activity, R.id.gp_inr_parameter, "1.5");
        ascites.setSelection(2);
        idle();
        hepatic.setSelection(2);
        idle();
        TextView result = (TextView) activity.findViewById(R.id.formula_result);
        // Bilirubin 1.5, albumin 3.0 and INR 1.5 score 1, 2 and 1. With each spinner position
        // counting as its own points, 2 + 2 more gives 8, which is class B.
        assertEquals("Child-Pugh class B (8 points)\nOne-year survival: 81%", result.getText().toString());
        assertEquals(color(activity, R.color.medical_red), result.getCurrentTextColor());
        assertShares(activity, "Child-Pugh Turcotte", "Child-Pugh class B (8 points)");
        // a later change of the ascites or of a field grades again
        ascites.setSelection(1);
        idle();
        // Ascites at position 1 takes off a point: 7.
        assertEquals("Child-Pugh class B (7 points)\nOne-year survival: 81%", result.getText().toString());
        type(activity, R.id.gp_total_bilirubin_parameter, "3.5");
        // Typing bilirubin 3.5 regrades without a tap, raising its share from 1 to 3 points: 9.
        assertEquals("Child-Pugh class B (9 points)\nOne-year survival: 81%", result.getText().toString());
        type(activity, R.id.gp_total_bilirubin_parameter, ".");
        // An unparseable bilirubin gives the invalid-values toast on typing alone.
        assertEquals(FILL_IN, toast());
    }

    @Test
    public void aFormulaWithoutACalculatorOpensTheGenericScreen() {
        Main_activity activity = open("Glasgow Coma Scale");
        GenericFormulaFragment2 generic = (GenericFormulaFragment2)
                activity.getSupportFragmentManager().findFragmentById(R.id.main_view_content);
        check(activity, R.id.chadvasc_diabetes_parameter, R.id.chadvasc_prior_stroke_parameter);
        tap(activity, R.id.refresh_score_button);
        // optInt with a default of −1 tells a missing key apart from an unticked box, which must
        // be stored as 0.
        assertEquals(1, generic.formulaParams.optInt("diabetes", -1));
        assertEquals(1, generic.formulaParams.optInt("priorStroke", -1));
        assertEquals(0, generic.formulaParams.optInt("hypertension", -1));
        // The parameters are tagged with the name CHA2DS2-VASc, the form whose check boxes this
        // screen holds.
        assertEquals("CHA2DS2-VASc", generic.formulaParams.optString("formulaName"));
    }
}
