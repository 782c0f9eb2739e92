/*
 * Drives each calculator of the first group through its own screen inside Main_activity, as a user
 * would: open it by name, enter values, press its refresh button or fire the keyboard action, then
 * read the result. For each calculator it checks the result text and colour, the toast shown on
 * missing or unparseable input, and the text offered for sharing. Opening, typing, tapping and
 * reading go through the static helpers imported from Screens. The two local helpers cover the
 * info dialogs and the BMI inputs. Every expected number is worked out from the values typed, so
 * each test doubles as a worked example of its calculator.
 */
package medical.com.medical.fragments;

import android.app.AlertDialog;
import android.graphics.Rect;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.Spinner;
import android.widget.TextView;

import com.medical.medmath.R;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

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
import static medical.com.medical.activities.Screens.touch;
import static medical.com.medical.activities.Screens.type;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The calculators of part 1, each opened by its name and used through its own screen. */
@RunWith(RobolectricTestRunner.class)
public class FormulaScreensTest {

    /**
     * Returns the text of the info dialog behind an info icon. requestRectangleOnScreen with
     * immediate set to true asks the enclosing views to scroll the icon into view, without
     * animation, before it is touched. The dialog is taken as the latest AlertDialog shown and is
     * dismissed after reading, so it does not stay over the form for the next icon.
     */
    private static String dialogText(Main_activity activity, int infoIcon) {
        View icon = activity.findViewById(infoIcon);
        icon.requestRectangleOnScreen(new Rect(0, 0, icon.getWidth(), icon.getHeight()), true);
        touch(activity, icon);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        String text = ((TextView) dialog.findViewById(R.id.dialog_content)).getText().toString();
        dialog.dismiss();
        return text;
    }

    /**
     * Sets both fields on every call and then fires the Done keyboard action on the height field.
     * The BMI test reads its result or toast right after this action, with no button tap.
     */
    private static void bmi(Main_activity activity, String weight, String height) {
        type(activity, R.id.bmi_weight_parameter, weight);
        type(activity, R.id.bmi_height_parameter, height);
        ((EditText) activity.findViewById(R.id.bmi_height_parameter)).onEditorAction(EditorInfo.IME_ACTION_DONE);
    }

    @Test
    public void bodyMassIndex() {
        Main_activity activity = open("Body Mass Index (BMI)");
        assertOpened(activity, "Body Mass Index (BMI)");
        assertNothingToShare(activity);
        // An empty weight gives the missing-field toast. A lone "." as height, which does not
        // parse as a number, gives the plain Error toast instead.
        bmi(activity, "", "1.75");
        assertEquals("Please fill in all the parameters", toast());
        bmi(activity, "70", ".");
        assertEquals("Error", toast());
        bmi(activity, "70", "1.75");
        // 70 kg over 1.75 m squared is 70 / 3.0625 = 22.86, shown as 23.0 with the normal-weight
        // label in green.
        assertEquals("23.0 Normal Weight", text(activity, R.id.formula_result));
        assertEquals(color(activity, R.color.medical_green), ((TextView) activity.findViewById(R.id.formula_result)).getCurrentTextColor());
        assertShares(activity, "Body Mass Index (BMI)", "23.0 Normal Weight");
        bmi(activity, "100", "1.75");
        // 100 / 3.0625 = 32.65, shown as 33.0 and labelled obesity in red.
        assertEquals("33.0 Obesity", text(activity, R.id.formula_result));
        assertEquals(color(activity, R.color.medical_red), ((TextView) activity.findViewById(R.id.formula_result)).getCurrentTextColor());
    }

    @Test
    public void apgarScore() {
        Main_activity activity = open("APGAR Score");
        assertOpened(activity, "APGAR Score");
        ((Spinner) activity.findViewById(R.id.apgar_appearance_parameter)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.apgar_pulserate_parameter)).setSelection(2);
        ((Spinner) activity.findViewById(R.id.apgar_grimace_parameter)).setSelection(1);
        ((Spinner) activity.findViewById(R.id.apgar_activity_parameter)).setSelection(1);
        // Spinner listeners are told of a new selection after setSelection returns, so pending
        // work is run before the next step and before any result is read.
        idle();
        ((Spinner) activity.findViewById(R.id.apgar_respiratory_parameter)).setSelection(2);
        idle();
        // The positions 2 + 2 + 1 + 1 + 2 add up to 8, so each spinner position counts as that
        // many points. The result updates on selection alone, with no button.
        assertEquals("APGAR Score: 8", text(activity, R.id.formula_result));
        assertShares(activity, "APGAR Score", "APGAR Score: 8");
        ((Spinner) activity.findViewById(R.id.apgar_appearance_parameter)).setSelection(0);
        idle();
        // Moving appearance from position 2 to 0 takes two points off: 8 − 2 = 6.
        assertEquals("APGAR Score: 6", text(activity, R.id.formula_result));
    }

    @Test
    public void curb65() {
        Main_activity activity = open("CURB-65 Severity Score");
        assertOpened(activity, "CURB-65 Severity Score");
        assertNothingToShare(activity);
        check(activity, R.id.curb_confusion_parameter, R.id.curb_age_parameter);
        tap(activity, R.id.curb_refresh_score_button);
        // Confusion and age add one point each, giving 2. The result carries its care advice,
        // while the shared text only states the score.
        assertEquals("Curb-65 = 2 (inpatient treatment or close supervision)", text(activity, R.id.formula_result));
        assertShares(activity, "CURB-65 Severity Score", "Your CURB-65 severity score is: Curb-65 = 2");
        check(activity, R.id.curb_ureea_parameter, R.id.curb_respiratory_parameter);
        tap(activity, R.id.curb_refresh_score_button);
        // Adding urea and respiratory rate raises the score to 4, which moves the advice up to
        // hospitalisation.
        assertEquals("Curb-65 = 4 (hospitalization, consider the intensive care unit)", text(activity, R.id.formula_result));
    }

    @Test
    public void meldScore() {
        Main_activity activity = open("MELD Score");
        assertOpened(activity, "MELD Score");
        assertNothingToShare(activity);
        type(activity, R.id.meld_bilirubin_parameter, "2");
        tap(activity, R.id.meld_refresh_score_button);
        // With only bilirubin filled, the empty-field check fires first. Once all three fields
        // hold text, the lone "." fails as a number and gives the other toast.
        assertEquals("Fields must be filled in", toast());
        type(activity, R.id.meld_creatinine_parameter, "1.5");
        type(activity, R.id.meld_inr_parameter, ".");
        tap(activity, R.id.meld_refresh_score_button);
        assertEquals("Please fill in the parameters with valid values", toast());
        type(activity, R.id.meld_inr_parameter, "1.5");
        tap(activity, R.id.meld_refresh_score_button);
        // With bilirubin 2, creatinine 1.5 and INR 1.5, the classic MELD sum is 3.78·ln 2 +
        // 11.2·ln 1.5 + 9.57·ln 1.5 + 6.43 ≈ 2.62 + 4.54 + 3.88 + 6.43 = 17.47, which fits the 17
        // shown.
        assertEquals("MELD Score: 17\nThree-month mortality: 6.0%", text(activity, R.id.formula_result));
        assertShares(activity, "MELD Score", "MELD Score: 17");

        CheckBox dialysis = (CheckBox) activity.findViewById(R.id.meld_dialysis_parameter);
        // Ticking dialysis alone must overwrite creatinine with 4.0 and disable that field, so the
        // value cannot be edited back.
        dialysis.setChecked(true);
        EditText creatinine = (EditText) activity.findViewById(R.id.meld_creatinine_parameter);
        assertEquals("4.0", creatinine.getText().toString());
        assertFalse(creatinine.isEnabled());
        tap(activity, R.id.meld_refresh_score_button);
        // With creatinine at 4.0, 9.57·ln 4 ≈ 13.27 replaces 3.88 and the sum becomes about 26.86,
        // shown as 27.
        assertEquals("MELD Score: 27\nThree-month mortality: 19.6%", text(activity, R.id.formula_result));
    }

    @Test
    public void hasBled() {
        Main_activity activity = open("HAS-BLED");
        assertOpened(activity, "HAS-BLED");
        assertNothingToShare(activity);
        check(activity, R.id.hasbled_hypertension_parameter, R.id.hasbled_elderly_parameter, R.id.hasbled_alcohol_parameter);
        tap(activity, R.id.refresh_score_button);
        // Three ticked items give 3 points; unticking alcohol drops the score to 2.
        assertEquals("HAS-BLED Score: 3", text(activity, R.id.formula_result));
        assertShares(activity, "HAS-BLED", "HAS-BLED Score: 3");
        ((CheckBox) activity.findViewById(R.id.hasbled_alcohol_parameter)).setChecked(false);
        tap(activity, R.id.refresh_score_button);
        assertEquals("HAS-BLED Score: 2", text(activity, R.id.formula_result));

        // The two arrays are parallel: each info icon must open a dialog holding the string at the
        // same index.
        int[] icons = {R.id.hypertension_info, R.id.renal_info, R.id.liver_info, R.id.inr_info, R.id.elderly_info, R.id.drugs_info};
        int[] texts = {R.string.hasbled_hypertension_info, R.string.hasbled_abnormalrenal_info, R.string.hasbled_liver_info,
                R.string.hasbled_inr_info, R.string.hasbled_elderly_info, R.string.hasbled_drugs_info};
        for (int i = 0; i < icons.length; i++) {
            assertEquals(activity.getString(texts[i]), dialogText(activity, icons[i]));
        }
    }

    @Test
    public void cha2ds2Vasc() {
        Main_activity activity = open("CHA2DS2-VASc");
        assertOpened(activity, "CHA2DS2-VASc");
        assertNothingToShare(activity);
        ((RadioButton) activity.findViewById(R.id.chadvasc_female_parameter)).setChecked(true);
        tap(activity, R.id.refresh_score_button);
        TextView result = (TextView) activity.findViewById(R.id.formula_result);
        // Female sex alone is graded low risk, in green, with no anticoagulant advised.
        assertEquals("Stroke risk: low\n\nNo antithrombotic therapy, or aspirin.", result.getText().toString());
        assertEquals(color(activity, R.color.medical_green), result.getCurrentTextColor());
        assertShares(activity, "CHA2DS2-VASc", "Stroke risk: low");
        check(activity, R.id.chadvasc_hypertension_parameter);
        tap(activity, R.id.refresh_score_button);
        // Female sex plus hypertension makes 2 points, which turns the result high and red.
        assertEquals("Stroke risk: high\n\nAn oral anticoagulant is recommended.", result.getText().toString());
        assertEquals(color(activity, R.color.medical_red), result.getCurrentTextColor());
        // Option 0 of the sex group drops the female point, leaving hypertension's single point,
        // graded moderate in orange.
        pick(activity, R.id.chadvasc_sex_parameters_group, 0);
        tap(activity, R.id.refresh_score_button);
        assertEquals("Stroke risk: moderate\n\nAspirin or an oral anticoagulant.", result.getText().toString());
        assertEquals(color(activity, R.color.aspirin_c_orange), result.getCurrentTextColor());
        ((CheckBox) activity.findViewById(R.id.chadvasc_hypertension_parameter)).setChecked(false);
        // Hypertension is unticked and the sex option from above is kept. Each of the two items
        // worth two points must then reach the high grade in red on its own. Each box is unticked
        // again so the next item starts from zero.
        for (int twoPoints : new int[]{R.id.chadvasc_age_old_parameter, R.id.chadvasc_prior_stroke_parameter}) {
            ((CheckBox) activity.findViewById(twoPoints)).setChecked(true);
            tap(activity, R.id.refresh_score_button);
            assertEquals(color(activity, R.color.medical_red), result.getCurrentTextColor());
            ((CheckBox) activity.findViewById(twoPoints)).setChecked(false);
        }

        // Three info icons are checked against their own strings through the dialog helper.
        assertEquals(activity.getString(R.string.cha2ds2_vasc_heart_failure_info), dialogText(activity, R.id.chadvasc_heartfailure_info));
        assertEquals(activity.getString(R.string.cha2ds2_vasc_hypertension_info), dialogText(activity, R.id.chadvasc_hypertension_info));
        assertEquals(activity.getString(R.string.cha2ds2_vasc_vascular_info), dialogText(activity, R.id.chadvasc_vascular_info));
    }

    @Test
    public void creatinineClearance() {
        Main_activity activity = open("Creatinine Clearance (Cockcroft-Gault)");
        assertOpened(activity, "Creatinine Clearance (Cockcroft-Gault)");
        assertNothingToShare(activity);
        type(activity, R.id.cc_age_parameter, "40");
        tap(activity, R.id.refresh_score_button);
        // Age alone is not enough to calculate, so the invalid-values toast appears.
        assertEquals("Please fill in the parameters with valid values", toast());
        type(activity, R.id.cc_serum_parameter, "1.0");
        type(activity, R.id.cc_weight_parameter, "72");
        tap(activity, R.id.refresh_score_button);
        // (140 − 40) × 72 / (72 × 1.0) = 100 ml/min, graded normal.
        assertEquals("100 ml/min (Normal)", text(activity, R.id.formula_result));
        assertShares(activity, "Creatinine Clearance (Cockcroft-Gault)", "100 ml/min (Normal)");
        pick(activity, R.id.sex_radio_group, 1);
        tap(activity, R.id.refresh_score_button);
        // Option 1 of the sex group multiplies the result by 0.85: 100 × 0.85 = 85, graded
        // abnormal.
        assertEquals("85 ml/min (Abnormal)", text(activity, R.id.formula_result));
    }

    @Test
    public void glomerularFiltrationRate() {
        Main_activity activity = open("Glomerular Filtration Rate (MDRD)");
        assertOpened(activity, "Glomerular Filtration Rate (MDRD)");
        assertNothingToShare(activity);
        tap(activity, R.id.refresh_score_button);
        // Pressing with every field empty gives the invalid-values toast.
        assertEquals("Please fill in the parameters with valid values", toast());
        type(activity, R.id.glomerular_filtration_age_parameter, "60");
        type(activity, R.id.glomerular_filtration_serum_parameter, "1.2");
        tap(activity, R.id.refresh_score_button);
        // With the 186 coefficient, 186 × 1.2^−1.154 × 60^−0.203 ≈ 186 × 0.8103 × 0.4356 ≈ 65.64.
        // The result is shown to two decimals.
        assertEquals("GFR: 65.64 ml/min/1.73 m²", text(activity, R.id.formula_result));
        assertShares(activity, "Glomerular Filtration Rate (MDRD)", "GFR: 65.64");
        pick(activity, R.id.race_radio_group, 0);
        tap(activity, R.id.refresh_score_button);
        // Option 0 of the race group multiplies by 1.212: 65.64 × 1.212 ≈ 79.56.
        assertEquals("GFR: 79.56 ml/min/1.73 m²", text(activity, R.id.formula_result));
    }
}
