/*
 * Gathers the inputs of a generic formula form into a JSON object. onActivityCreated wires the
 * refresh button to a GenericRefreshClickListener. That listener resets formulaParams, stores the
 * formula name and category, then calls collectParameters on the parameters section. The walk
 * recurses through nested LinearLayout and RelativeLayout containers. Check boxes directly under a
 * LinearLayout are written into formulaParams as 1 or 0, keyed by their hint. Check boxes and
 * spinners directly under a RelativeLayout instead get logging listeners. formulaParams is mutable
 * state that each refresh replaces.
 */
package medical.com.medical.fragments;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Spinner;

import com.medical.medmath.R;

import org.json.JSONException;
import org.json.JSONObject;

public class GenericFormulaFragment2 extends GenericFormulaFragment {

    /**
     * Package-visible so CheckBoxChangeListener and SpinnerSelectionListener log under the same
     * tag.
     */
    static final String logTag = GenericFormulaFragment2.class.getSimpleName();
    /**
     * Null until the first refresh tap. putNameAndCategory and putParameter both write into it, so
     * GenericRefreshClickListener must create it first.
     */
    JSONObject formulaParams;

    private JSONObject putParameter(String element, int elementIndex, String elementType, Object result) throws JSONException {
        // All three known type strings store result the same way. Any other type leaves
        // formulaParams untouched, though it is still logged and returned.
        switch (elementType) {
            case "checkBox":
                // JSONObject.put replaces an earlier value under the same key, so two check boxes
                // sharing a hint keep only the one visited last.
                formulaParams.put(element, result);
                break;
            case "spinner":
                formulaParams.put(element, result);
                break;
            case "editText":
                formulaParams.put(element, result);
                break;
            default:
                break;
        }
        Log.d(logTag, formulaParams.toString());
        return formulaParams;
    }

    void putNameAndCategory(String formulaName, String formulaCategory) throws JSONException {
        // These keys sit in the same object as the parameter keys, so a check box hinted
        // formulaName or formulaCategory would overwrite them.
        formulaParams.put("formulaName", formulaName);
        formulaParams.put("formulaCategory", formulaCategory);
    }

    // Walks the layout tree: relative layouts get change listeners, linear layouts have their check boxes read
    void collectParameters(View parent) {

        // A parent that is neither layout type, such as another ViewGroup or a null lookup result,
        // is skipped entirely.
        if (parent instanceof RelativeLayout) {

            Log.d(logTag, String.valueOf(parent.getId()));
            RelativeLayout relativeLayout = (RelativeLayout) parent;
            int childCount = relativeLayout.getChildCount();
            for (int relativeIndex = 0; relativeIndex <= childCount; ++relativeIndex) {
                View child = relativeLayout.getChildAt(relativeIndex);
                // Only LinearLayout and RelativeLayout count as containers to recurse into. Any
                // other ViewGroup child falls into this leaf branch, and its own children are
                // never visited.
                if (! (child instanceof LinearLayout || child instanceof RelativeLayout)) {

                    // Nothing is read under a RelativeLayout. Each input just gets a listener
                    // bound to it, and since a view holds one such listener, a later refresh
                    // replaces the earlier one.
                    if (child instanceof CheckBox) {
                        ((CheckBox) child).setOnCheckedChangeListener(new CheckBoxChangeListener(this, child));
                    } else if (child instanceof Spinner) {
                        ((Spinner) child).setOnItemSelectedListener(new SpinnerSelectionListener(this, child));
                    } else if (child instanceof EditText) {
                        // EditText values are only logged and do not reach formulaParams in either
                        // branch.
                        Log.d(logTag, "Found " + child.getClass().getSimpleName());
                        Log.d(logTag, ((EditText) child).getText().toString());
                    }
                } else {
                    Log.d(logTag, "The found layout is a :" + child.getClass().getSimpleName() + " moving fwd");
                    // Recursion depth follows the layout nesting, so inputs at any depth are
                    // reached.
                    collectParameters(child);
                }
            }
        } else if (parent instanceof LinearLayout) {
            Log.d(logTag, String.valueOf(parent.getId()));
            LinearLayout linearLayout = (LinearLayout) parent;
            int childCount = linearLayout.getChildCount();
            for (int linearIndex = 0; linearIndex <= childCount; ++linearIndex) {
                View child = linearLayout.getChildAt(linearIndex);
                if (! (child instanceof LinearLayout || child instanceof RelativeLayout)) {

                    if (child instanceof CheckBox) {

                        Log.d(logTag, "Found " + child.getClass().getSimpleName());
                        int checked;
                        // A ticked box becomes 1 and an unticked one 0. For example, a ticked box
                        // hinted "Hypertension" is stored as "Hypertension": 1.
                        if (((CheckBox) child).isChecked()) {
                            checked = 1;
                        } else {
                            checked = 0;
                        }
                        try {
                            // The hint, not the id, becomes the JSON key, so every check box
                            // reached here needs a hint set.
                            putParameter(((CheckBox) child).getHint().toString(), child.getId(), "checkBox", checked);
                        } catch (JSONException e) {
                            // A failed put is only printed, and the walk moves on to the next
                            // child.
                            e.printStackTrace();
                        }
                    } else if (child instanceof Spinner) {

                        String selection = ((Spinner) child).getSelectedItem().toString();

                    } else if (child instanceof EditText) {
                        Log.d(logTag, "Found " + child.getClass().getSimpleName());
                        Log.d(logTag, ((EditText) child).getText().toString());
                    }
                } else {
                    Log.d(logTag, "enter here");
                    // A nested layout under a LinearLayout is walked with the same rules as the
                    // top-level section.
                    collectParameters(child);
                }
            }
        }
    }

    @Override
    protected void setupFormula() {

    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    /**
     * GenericRefreshClickListener calls this before it resets formulaParams, so it runs on every
     * refresh tap.
     */
    public void onRefreshClicked(View view) {

        Log.d(logTag, "test");

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // The button is looked up on the activity after super.onActivityCreated, so the layout
        // shown must contain refresh_score_button.
        Button refreshButton = (Button) getActivity().findViewById(R.id.refresh_score_button);
        refreshButton.setOnClickListener(new GenericRefreshClickListener(this));
    }
}
