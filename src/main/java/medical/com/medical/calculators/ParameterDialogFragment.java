/*
 * Shows an alert dialog with a single Ok button whose body is the dialogMessage string from the
 * arguments, shown in parameter_dialog_layout.
 */
package medical.com.medical.calculators;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.medical.medmath.R;

public class ParameterDialogFragment extends DialogFragment {

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        String contents = "";
        Bundle arguments = getArguments();
        // Without arguments the text stays empty.
        if(arguments != null ){
            contents = arguments.getString("dialogMessage");
        }
        View customLayout = getActivity().getLayoutInflater().inflate(R.layout.parameter_dialog_layout,null);
        TextView content  = (TextView) customLayout.findViewById(R.id.dialog_content);
        content.setText(contents);
        builder.setView(customLayout);
        // A null listener means tapping Ok just dismisses the dialog.
        builder.setPositiveButton("Ok", null);
        return builder.create();
    }
}
