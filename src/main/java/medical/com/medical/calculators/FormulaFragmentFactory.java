/*
 * Maps a formula's display name to the fragment that calculates it, plus a Bundle naming the
 * layouts and strings that fragment should use, and maps a category name to the string-array
 * resource listing its formulas. createFormulaFragment picks the fragment class by the lowercased
 * name and, for most formulas, asks createCustomArguments for a Bundle keyed by an internal label.
 * That label must match one of createCustomArguments' cases exactly or the fragment gets an empty
 * Bundle. createCategoryBundle stands apart and stores a single array id under formulasListToLoad.
 */
package medical.com.medical.calculators;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.util.Log;

import com.medical.medmath.R;

import medical.com.medical.fragments.ApgarFragment;
import medical.com.medical.fragments.BmiFragment;
import medical.com.medical.fragments.ChadsVascFragment;
import medical.com.medical.fragments.ChildPughFragment;
import medical.com.medical.fragments.CreatinineClearanceFragment;
import medical.com.medical.fragments.Curb65Fragment;
import medical.com.medical.fragments.GenericFormulaFragment2;
import medical.com.medical.fragments.GlomerularFiltrationFragment;
import medical.com.medical.fragments.HasBledFragment;
import medical.com.medical.fragments.IronDeficitFergicorFragment;
import medical.com.medical.fragments.IronDeficitGanzoniFragment;
import medical.com.medical.fragments.MeldFragment;
import medical.com.medical.fragments.RansonFragment;
import medical.com.medical.fragments.SerumAscitesFragment;
import medical.com.medical.fragments.SodiumCorrectionFragment;
import medical.com.medical.fragments.WellsScoreFragment;

/**
 * Helper factory class responsible for generating all the needed fragments for each formula.
 */
public class FormulaFragmentFactory {

    /**
     * Tag for the Logcat messages from the cha2ds2-vasc branch and the creatinine clearance
     * arguments.
     */
    private static final String TAG = FormulaFragmentFactory.class.getSimpleName();

    /**
     * Returns a new fragment on each call and never null, since every case, including default,
     * assigns one; the caller still has to attach it. A null formulaName throws
     * NullPointerException from toLowerCase.
     */
    public static Fragment createFormulaFragment(String formulaName) {
        Fragment fragment = null;
        Bundle extraParameters ;
        // The name is lowercased before matching, so "Apgar Score" and "APGAR SCORE" both reach
        // the "apgar score" case; labels must stay all lowercase and keep the display name's exact
        // punctuation and parenthesised abbreviation.
        switch (formulaName.toLowerCase()){
            case "body mass index (bmi)" :
                // The label passed to createCustomArguments is an internal key, not the display
                // name: "BmiFormulaFragment" selects the BMI input and result layouts.
                extraParameters = createCustomArguments("BmiFormulaFragment");
                fragment = new BmiFragment();
                fragment.setArguments(extraParameters);
                break;

            // The only case that sets no arguments, so getArguments() on this fragment returns
            // null rather than an empty Bundle.
            case "apgar score":
                fragment = new ApgarFragment();
                break;

            case "curb-65 severity score":
                extraParameters = createCustomArguments("CurbSixFiveFragment");
                fragment = new Curb65Fragment();
                fragment.setArguments(extraParameters);
                break;

            case "meld score":
                extraParameters = createCustomArguments("MeldScoreFragment");
                fragment = new MeldFragment();
                fragment.setArguments(extraParameters);
                break;

            case "has-bled":
                extraParameters = createCustomArguments("HasBledFragment");
                fragment = new HasBledFragment();
                fragment.setArguments(extraParameters);
                break;

            // Also logs the name as received, before lowercasing.
            case "cha2ds2-vasc":
                Log.d(TAG, formulaName);
                extraParameters = createCustomArguments("ChadVascFragment");
                fragment = new ChadsVascFragment();
                fragment.setArguments(extraParameters);
                break;

            // The method sits in parentheses in the display name, so "Creatinine Clearance
            // (Cockcroft-Gault)" lowercases to this label.
            case "creatinine clearance (cockcroft-gault)":
                extraParameters = createCustomArguments("CreatinineClearance");
                fragment = new CreatinineClearanceFragment();
                fragment.setArguments(extraParameters);
                break;

            case "glomerular filtration rate (mdrd)":
                extraParameters = createCustomArguments("GlomerularFiltrationRate");
                fragment = new GlomerularFiltrationFragment();
                fragment.setArguments(extraParameters);
                break;

            case "serum-ascites albumin gradient (saag)":
                extraParameters = createCustomArguments("serumascitesalbumin");
                fragment = new SerumAscitesFragment();
                fragment.setArguments(extraParameters);
                break;

            // The two iron deficit calculators differ only by the parenthesised method, and each
            // gets its own fragment class and argument label.
            case "iron deficit calculator (ganzoni)":
                extraParameters = createCustomArguments("IronDeficitGanzoni");
                fragment = new IronDeficitGanzoniFragment();
                fragment.setArguments(extraParameters);
                break;

            case "iron deficit calculator (fergicor)":
                extraParameters = createCustomArguments("IronDeficitFergicor");
                fragment = new IronDeficitFergicorFragment();
                fragment.setArguments(extraParameters);
                break;

            // Pairs SodiumCorrectionFragment with the SodiumCorrection layouts and strings.
            case "sodium correction for hyperglycemia":
                extraParameters = createCustomArguments("SodiumCorrection");
                fragment = new SodiumCorrectionFragment();
                fragment.setArguments(extraParameters);
                break;

            case "ranson criteria for acute pancreatitis" :
                extraParameters = createCustomArguments("RansonCriteriaFragment");
                fragment = new RansonFragment();
                fragment.setArguments(extraParameters);
                break;


            case "wells score for pulmonary embolism" :
                extraParameters = createCustomArguments("WellsScoreFragment");
                fragment = new WellsScoreFragment();
                fragment.setArguments(extraParameters);
                break;


            // The ChildPughTurcotteFragment label takes its description and title from the gp_
            // string resources.
            case "child-pugh turcotte":
                extraParameters = createCustomArguments("ChildPughTurcotteFragment");
                fragment = new ChildPughFragment();
                fragment.setArguments(extraParameters);
                break;

            // Any unrecognised name still gets a fragment: GenericFormulaFragment2 with the same
            // cha2ds2-vasc layouts and strings as the cha2ds2-vasc case, so a misspelled case
            // label falls back to that screen instead of failing.
            default:
                extraParameters = createCustomArguments("ChadVascFragment");
                fragment = new GenericFormulaFragment2();
                fragment.setArguments(extraParameters);
                break;


        }
        return fragment;
    }

    /**
     * Builds a Bundle holding the string-array resource id of the category's formula list under
     * formulasListToLoad; that id is the kind of value AppUtils.loadStringArray takes as arrayRes.
     */
    public static final Bundle createCategoryBundle(String mainCategory){
        Bundle categoryParameters = new Bundle();
        // Unlike createFormulaFragment, this match is case-sensitive and exact, and it lists
        // Neurology explicitly; an unknown category gives an empty Bundle, where getInt on
        // formulasListToLoad yields 0.
        switch (mainCategory){
            case "Metabolic" : categoryParameters.putInt("formulasListToLoad", R.array.metabolic_formulas);
                break;
            case "Gastroenterology" :
                categoryParameters.putInt("formulasListToLoad", R.array.gastroentherology_formulas);
                break;

            case "Neurology" :
                categoryParameters.putInt("formulasListToLoad", R.array.neurology_formulas);
                break;

            case "Cardiology" :
                categoryParameters.putInt("formulasListToLoad", R.array.cardiology_formulas);
                break;

            case "Urology" :
                categoryParameters.putInt("formulasListToLoad", R.array.urology_formulas);
                break;

            case "Pneumology" :
                categoryParameters.putInt("formulasListToLoad", R.array.pneumology_formulas);
                break;

            // The hyphenated name must match exactly to reach neonatology_pediatrics_formulas.
            case "Neonatology-Pediatrics" :
                categoryParameters.putInt("formulasListToLoad", R.array.neonatology_pediatrics_formulas);
                break;
        }
        // Returned even when no case matched, so callers always get a non-null Bundle.
        return categoryParameters;
    }


    /**
     * Creates the Custom data that should be passed to the formula fragment in order for it to build itself correctly.
     * @param callingFragment
     * @return
     */
    private static Bundle createCustomArguments(String callingFragment) {
       Bundle extraParameters = new Bundle();
        // Labels are compared exactly, case included: "serumascitesalbumin" is all lowercase while
        // the others are camel case, and callers must pass each as written.
        switch(callingFragment){
            case "ChildPughTurcotteFragment"  :
                extraParameters.putInt("customParametersLayout", R.layout.child_pugh_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.child_pugh_results);
                extraParameters.putInt("customFormulaDescription", R.string.gp_description);
                extraParameters.putInt("customFormulaName",R.string.gp_formula_name);
                break;


            case "CurbSixFiveFragment" :
                extraParameters.putInt("customParametersLayout", R.layout.curb_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.curb_results);
                extraParameters.putInt("customFormulaDescription", R.string.curb_description);
                extraParameters.putInt("customFormulaName", R.string.curb_formula_name);
                break;
            case "BmiFormulaFragment" :
                extraParameters.putInt("customParametersLayout", R.layout.bmi_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.bmi_results);
                extraParameters.putInt("customFormulaDescription", R.string.bmi_description);
                extraParameters.putInt("customFormulaName", R.string.bmi_formula_name);
                break;
            case "MeldScoreFragment" :
                extraParameters.putInt("customParametersLayout", R.layout.meld_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.meld_results);
                extraParameters.putInt("customFormulaDescription", R.string.meld_formula_description);
                extraParameters.putInt("customFormulaName", R.string.meld_formula_name);
                break;

            case "HasBledFragment" :
                extraParameters.putInt("customParametersLayout", R.layout.hasbled_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.hasbled_results);
                extraParameters.putInt("customFormulaDescription", R.string.hasbled_formula_description);
                extraParameters.putInt("customFormulaName", R.string.hasbled_formula_name);
                break;

            // Used by both the cha2ds2-vasc case and the default case of createFormulaFragment.
            case "ChadVascFragment" :
                extraParameters.putInt("customParametersLayout", R.layout.chadvasc_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.chadvasc_results);
                extraParameters.putInt("customFormulaDescription", R.string.cha2ds2vasc_formula_description);
                extraParameters.putInt("customFormulaName", R.string.cha2ds2vasc_formula_name);
                break;

            // Only this label is logged while its Bundle is built.
            case "CreatinineClearance" :
                Log.d(TAG, "Building Custom data for "+callingFragment);
                extraParameters.putInt("customParametersLayout", R.layout.creatinine_clearance_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.creatinine_clearance_results);
                extraParameters.putInt("customFormulaDescription", R.string.creatinineclearance_formula_description);
                extraParameters.putInt("customFormulaName", R.string.creatinineclearance_formula_name);
                break;
            case "GlomerularFiltrationRate" :
                extraParameters.putInt("customParametersLayout", R.layout.glomerular_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.glomerular_results);
                extraParameters.putInt("customFormulaDescription", R.string.glomerular_filtration_rate_formula_description);
                extraParameters.putInt("customFormulaName", R.string.glomerular_filtration_rate_formula_name);
                break;
            case "serumascitesalbumin" :
                extraParameters.putInt("customParametersLayout", R.layout.serum_ascites_albumin_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.serum_ascites_albumin_results);
                extraParameters.putInt("customFormulaDescription", R.string.serum_ascites_formula_description);
                extraParameters.putInt("customFormulaName", R.string.serum_ascites_formula_name);
                break;

            case "IronDeficitGanzoni" :
                extraParameters.putInt("customParametersLayout", R.layout.irondeficitganzoni_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.irondeficitganzoni_results);
                extraParameters.putInt("customFormulaDescription", R.string.iron_deficit_formula_description);
                extraParameters.putInt("customFormulaName", R.string.iron_deficit_formula_name);
                break;

            case "IronDeficitFergicor" :
                extraParameters.putInt("customParametersLayout", R.layout.irondeficitfergicor_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.irondeficitfergicor_results);
                extraParameters.putInt("customFormulaDescription", R.string.iron_deficit_fergicor_formula_description);
                extraParameters.putInt("customFormulaName", R.string.iron_deficit_fergicor_formula_name);
                break;

            case "SodiumCorrection" :
                extraParameters.putInt("customParametersLayout", R.layout.sodium_correction_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.sodium_correction_results);
                extraParameters.putInt("customFormulaDescription",R.string.sodium_correction_formula_description);
                extraParameters.putInt("customFormulaName", R.string.sodium_correction_formula_name);
                break;

            case "RansonCriteriaFragment" :
                extraParameters.putInt("customParametersLayout", R.layout.ranson_criteria_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.ranson_criteria_results);
                extraParameters.putInt("customFormulaDescription", R.string.ranson_criteria_formula_description);
                extraParameters.putInt("customFormulaName", R.string.ranson_criteria_formula_name);
                break;

            case "WellsScoreFragment" :
                extraParameters.putInt("customParametersLayout", R.layout.wells_score_parameters_layout);
                extraParameters.putInt("customResultsLayout", R.layout.wells_score_results);
                extraParameters.putInt("customFormulaDescription",R.string.wells_score_formula_description);
                extraParameters.putInt("customFormulaName", R.string.wells_score_formula_name);
                break;


        }
        // A label with no case, such as a typo in createFormulaFragment, returns a new empty
        // Bundle rather than null.
        return extraParameters;
    }


}
