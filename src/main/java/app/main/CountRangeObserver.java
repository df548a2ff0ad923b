/*
 * Shows or clears the range error on the count field when the count validity flag changes. The
 * bounds for the message come from the ValidatedLiveData behind getCountValid, so the message
 * always matches the validator's limits.
 */
package app.main;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.livedata.validation.ValidatedLiveData;

import com.google.android.material.textfield.TextInputEditText;

import de.freepies.multiplealarms.R;
import de.freepies.multiplealarms.ui.MainActivity;

public class CountRangeObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public CountRangeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onChanged(@Nullable Boolean valid) {
        TextInputEditText count_input = activity.binding.countInput;
        // The cast requires getCountValid to return a ValidatedLiveData; getArgs returns the
        // validator's bounds.
        Object[] minMax = ((ValidatedLiveData) MainActivity.getViewModel(activity).getCountValid()).getArgs();

        //only set error message if we have some input
        if(count_input.getText().length() > 0) {
            // The bounds array is spread into the format arguments: with bounds 0 and 20, the
            // message is formatted with 0 and 20. An empty field keeps its previous error.
            count_input.setError(valid? null : activity.getResources().getString(R.string.error_count_range, minMax));
        }
    }
}
