/*
 * Shows or clears the range error on the delay field whenever the delay validity flag changes. The
 * minimum and maximum in the error text are read from the validator behind getDelayValid.
 */
package app.main;

import android.annotation.SuppressLint;

import androidx.annotation.Nullable;
import androidx.lifecycle.Observer;

import app.livedata.validation.ValidatedLiveData;

import com.google.android.material.textfield.TextInputEditText;

import de.freepies.multiplealarms.R;
import de.freepies.multiplealarms.ui.MainActivity;

public class DelayRangeObserver implements Observer<Boolean> {
    public final MainActivity activity;

    public DelayRangeObserver(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    @SuppressLint("StringFormatMatches")
    public void onChanged(@Nullable Boolean valid) {
        TextInputEditText delay_input = activity.binding.delayInput;
        // getArgs yields the RangeValidator's min and max, for example 0 and 1440 for the delay.
        Object[] minMax = ((ValidatedLiveData) MainActivity.getViewModel(activity).getDelayValid()).getArgs();

        //only set error message if we have some input
        if(delay_input.getText().length() > 0) {
            // valid is never null here, since ValidatedLiveData only sets boxed booleans. When the
            // field is empty, the error is left unchanged.
            delay_input.setError(valid? null : activity.getResources().getString(R.string.error_delay_range, minMax));
        }
    }
}
