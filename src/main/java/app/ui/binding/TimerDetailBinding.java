/*
 * Abstract binding for the timer detail screen. It holds the screen's views: the schedule and save
 * preset buttons, the count and delay inputs, the list, progress bar, toolbar and content layout,
 * plus the binding of the included time button layout. The constructor stores each view as given
 * and links the included binding back to this one. Subclasses own the wiring: they implement
 * setViewModel and fill the constructor arguments from a mapped view array.
 */
package app.ui.binding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainViewModel;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public abstract class TimerDetailBinding extends ViewDataBinding {

    public final MaterialButton savePresetButton;
    public final LinearLayout contentLayout;
    public final MaterialButton scheduleButton;
    public final RecyclerView recyclerView;
    public final TextInputEditText countInput;
    public final TimeButtonBinding timeButton;
    /**
     * Read by the subclass's text watchers and update pass; it stays null until setViewModel runs,
     * and both paths handle that case.
     */
    public MainViewModel viewModel;
    public final MaterialProgressBar progressBar;
    public final TextInputEditText delayInput;
    public final Toolbar toolbar;

    /**
     * Parameter order differs from field order, so callers must pass each view in its matching
     * position; a swapped pair of same-typed views, such as the two inputs or the two buttons,
     * would still compile.
     */
    public TimerDetailBinding(Object bindingComponent, View root, int localFieldCount, MaterialButton scheduleButton, TextInputEditText countInput, TextInputEditText delayInput, TimeButtonBinding timeButton, RecyclerView recyclerView, MaterialProgressBar progressBar, MaterialButton savePresetButton, Toolbar toolbar, LinearLayout contentLayout) {
        super(bindingComponent, root, localFieldCount);
        this.scheduleButton = scheduleButton;
        this.countInput = countInput;
        this.delayInput = delayInput;
        this.timeButton = timeButton;
        // Register this binding as the container of the included layout's binding.
        ViewDataBinding containedBinding = this.timeButton;
        // The included binding can be null, so the back link is set only when it exists.
        if (containedBinding != null) {
            containedBinding.mContainingBinding = this;
        }
        this.recyclerView = recyclerView;
        this.progressBar = progressBar;
        this.savePresetButton = savePresetButton;
        this.toolbar = toolbar;
        this.contentLayout = contentLayout;
    }

    public abstract void setViewModel(MainViewModel viewModel);
}
