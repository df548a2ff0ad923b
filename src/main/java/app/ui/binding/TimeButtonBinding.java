package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.MainViewModel;

/**
 * Binding for the included time_button layout. The detail binding owns it and forwards its
 * lifecycle owner and rebinds to it.
 */
public abstract class TimeButtonBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView labelView;
    public MainViewModel viewModel;

    public TimeButtonBinding(Object obj, View view, int i, ImageView imageView, TextView textView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.labelView = textView;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
