package de.freepies.multiplealarms;

import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.ui.binding.TimeButtonBindingImpl;
import app.ui.binding.TimerDetailBindingImpl;

/**
 * Maps each of the app's data-bound layouts to its binding class, as the data-binding compiler
 * generates it for an app.
 */
public class DataBinderMapperImpl extends DataBinderMapper {
    @Override
    public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
        if (layoutId == R.layout.activity_main) {
            return new TimerDetailBindingImpl(component, view);
        }
        if (layoutId == R.layout.time_button) {
            return new TimeButtonBindingImpl(component, view);
        }
        return null;
    }
}
