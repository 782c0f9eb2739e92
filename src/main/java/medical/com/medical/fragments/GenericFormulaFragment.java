/*
 * Abstract base for formula screens. It inflates a shared frame layout and inserts parameter and
 * result layouts whose resource ids come from the fragment arguments, then fills the title and
 * description from argument string ids. The base never calls setupFormula itself; the subclasses
 * shown wire their views after super.onActivityCreated, once the inserted views can be found.
 * Protected helpers show toasts, results and dialogs, scroll to the result, hide the keyboard and
 * share through a send intent. The activity field is set in onAttach and several helpers rely on
 * it, so the fragment must be attached.
 */
package medical.com.medical.fragments;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.Html;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.medical.medmath.R;

import medical.com.medical.calculators.ParameterDialogFragment;

public abstract class GenericFormulaFragment extends android.support.v4.app.Fragment implements AdapterView.OnItemClickListener{

    /*
     * This fragment holds objects that appear in all formulas (description, result, parameters...)
     * and provides resources/options that can be used/called by inherited fragments (formula_name,
     * text_result etc.) and needed for all formulas (changing text etc.).
     */

     private static final String TAG = GenericFormulaFragment.class.getSimpleName();

    /**
     * Root of generic_formula_layout, set in onCreateView.
     */
    View rootView;

    protected Activity activity;

    protected LinearLayout parametersHolder;

    protected RelativeLayout resultsHolder;

    protected LinearLayout descriptionHolder;

    /**
     * Inflated from the customParametersLayout argument and appended to parametersHolder.
     */
    protected View customParametersView;

    /**
     * Inflated from the customResultsLayout argument and appended to resultsHolder; scrollToResult
     * looks up formula_result inside it.
     */
    protected View customResultsView;

    /**
     * String resource id from the arguments. 0 means none was given, and onActivityCreated then
     * leaves the text untouched.
     */
    protected int descriptionResId;

    protected int titleResId;

    private ResultCallback formulaListener;

    protected String formulaKey;

    /**
     * Finds formula_result's position in window coordinates and scrolls generic_formula_scrollview
     * to that x and y, so the result comes into view after a calculation.
     */
    protected void scrollToResult() {
        TextView formulaResult = (TextView) customResultsView.findViewById(R.id.formula_result);
        int[] coordinates = {0, 0};
        formulaResult.getLocationInWindow(coordinates);
        ScrollView scrollview = (ScrollView) activity.findViewById(R.id.generic_formula_scrollview);
        scrollview.scrollTo(coordinates[0], coordinates[1]);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                               Bundle savedInstanceState) {
        // Inflate the main screen
        rootView =
                inflater.inflate(R.layout.generic_formula_layout, container, false);

        parametersHolder = (LinearLayout) rootView.findViewById(R.id.generic_formula_parameters);
        resultsHolder = (RelativeLayout) rootView.findViewById(R.id.generic_formula_results_holder);
        descriptionHolder =
                ((LinearLayout) rootView.findViewById(R.id.generic_formula_description_to_fill));

        // The custom views must exist before the holders can take them, so loadCustomLayouts runs
        // first.
        loadCustomLayouts(inflater);
        parametersHolder.addView(customParametersView);

        resultsHolder.addView(customResultsView);

        return rootView;
    }

    /**
     * Hook for subclasses to find their inputs and attach listeners.
     */
    protected abstract void setupFormula();

    @Override
    public void onAttach(Activity activity) {
        super.onAttach(activity);

        // Kept for the helpers that need a context or the activity's views.
        this.activity = activity;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    protected void loadCustomLayouts(LayoutInflater inflater) {
        /* This method can be overridden to maximize customization
         */
        try {
            Bundle bundle = getArguments();
            // getInt with default 0 tells whether the argument exists. This check only logs, and
            // the inflation below runs either way.
            if (bundle.getInt("customParametersLayout", 0) != 0) {
                Log.d(TAG, "Okay");
            } else {
                Log.d(TAG, "Value is inexistent");
            }
            // Inflated with no parent; onCreateView adds them to the holders.
            customParametersView = inflater
                    .inflate(bundle.getInt("customParametersLayout"), null);
            customResultsView = inflater
                    .inflate(bundle.getInt("customResultsLayout"), null);
            // Only nonzero ids overwrite the fields, so a value a subclass set earlier survives
            // when the argument is absent.
            if (bundle.getInt("customFormulaDescription", 0) != 0) {
                descriptionResId = bundle
                        .getInt("customFormulaDescription", 0);
            }

            if (bundle.getInt("customFormulaName", 0) != 0) {
                titleResId = bundle.getInt("customFormulaName", 0);
            }
        } catch (NullPointerException npe) {
            // A null argument bundle ends up here, leaving the custom views and resource ids
            // unset.
            npe.printStackTrace();
        }
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        // Uses the activity's menu inflater rather than the one passed in. The menu appears only
        // after enableOptionsMenu.
        activity.getMenuInflater().inflate(R.menu.main_menu, menu);
    }

    protected void hideKeyboard(View source) {
        InputMethodManager imm =
                (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
        // Closes the soft keyboard of the window that holds source, so any attached view in that
        // window works.
        imm.hideSoftInputFromWindow(source.getWindowToken(), 0);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    protected void showToast(String message, int length) {
        // Maps 0 to LENGTH_SHORT and any other value to LENGTH_LONG. Callers pass
        // Toast.LENGTH_SHORT, which is 0, so they get a short toast.
        if (length == 0) {
            length = Toast.LENGTH_SHORT;
        } else {
            length = Toast.LENGTH_LONG;
        }
        Toast.makeText(getActivity(), message, length).show();
    }

    protected void showResult(String resultString, int textSize, int color) {
        // Looks up formula_result in the whole activity, so it takes the first view with that id
        // there.
        TextView formulaResult = (TextView) getActivity().findViewById(R.id.formula_result);
        formulaResult.setText(resultString);
        formulaResult.setTextSize(textSize);
        formulaResult.setTextColor(color);
        formulaResult.setVisibility(View.VISIBLE);
    }

    /**
     * The title also serves as the dialog's fragment tag, and the dialog is shown through the
     * activity's framework fragment manager.
     */
    protected void showDialog(String title, String message) {
        Bundle args = new Bundle();
        args.putString("dialogTitle", title);
        args.putString("dialogMessage", message);
        ParameterDialogFragment parameterDialogFragment = new ParameterDialogFragment();
        parameterDialogFragment.setArguments(args);
        parameterDialogFragment.show(getActivity().getFragmentManager(), title);
    }

    protected void shareResult(String subject, String result, String details) {
        Intent emailIntent = new Intent(Intent.ACTION_SEND);
        emailIntent.setData(Uri.parse("mailto:"));
        emailIntent.setType("text/html");
        emailIntent.putExtra(Intent.EXTRA_SUBJECT, subject);
        // The body is HTML: result, details and the powered_by line, separated by two line breaks
        // and converted with Html.fromHtml.
        emailIntent
                .putExtra(Intent.EXTRA_TEXT, Html.fromHtml(result + "<br><br>" +
                        details + "<br><br>" + getActivity().getResources()
                        .getString(R.string.powered_by)));

        // A chooser lets the user pick the app that sends the message.
        startActivity(Intent.createChooser(emailIntent,
                activity.getResources().getString(R.string.share_formula_result)));
    }

    /**
     * setHasOptionsMenu makes the host call onCreateOptionsMenu and route item selections to this
     * fragment.
     */
    protected void enableOptionsMenu() {
        setHasOptionsMenu(true);
    }

    protected void hideView(View view) {
        view.setVisibility(View.GONE);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        // Fill description and title when they were provided
        if (descriptionResId != 0) {
            TextView descriptionText = ((TextView) descriptionHolder
                    .findViewById(R.id.generic_formula_description));
            descriptionText.setText(activity.getString(descriptionResId));
        }

        if (titleResId != 0) {
            TextView titleText = ((TextView) descriptionHolder
                    .findViewById(R.id.generic_formula_title));
            titleText.setText(activity.getString(titleResId));
        }

        // This runs after the view exists, so the menu, and each subclass's share action in
        // onOptionsItemSelected, becomes available.
        enableOptionsMenu();

    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Reads the formula_name text of the tapped row and passes it to
        // formulaListener.deliverResult.
        TextView clickedItem = (TextView) view.findViewById(R.id.formula_name);
        String clickedFormulaName = (String) clickedItem.getText();
        formulaListener.deliverResult(clickedFormulaName);
    }
}
