/*
 * Abstract binding for the included time button layout. It holds the icon and label views and a
 * view model field; subclasses implement setViewModel, which the detail binding calls whenever its
 * own view model changes.
 */
package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import app.main.MainViewModel;

public abstract class TimeButtonBinding extends ViewDataBinding {

    public final ImageView iconView;
    public final TextView labelView;
    /**
     * Starts null and is written only by the subclass's setViewModel.
     */
    public MainViewModel viewModel;

    public TimeButtonBinding(Object bindingComponent, View root, int localFieldCount, ImageView iconView, TextView labelView) {
        super(bindingComponent, root, localFieldCount);
        this.iconView = iconView;
        this.labelView = labelView;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
