package app.ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.alarms.TimeOfDay;
import app.main.MainViewModel;

public class TimeButtonBindingImpl extends TimeButtonBinding {
    // Bit flags of pending binding work: 1 the time changed, 2 the view model changed, 4 a full
    // rebind.
    public long dirtyFlags;

    public TimeButtonBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view));
    }

    private TimeButtonBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order is 0 root, 1 icon, 2 label.
        super(component, view, 1, (ImageView) bindings[1], (TextView) bindings[2]);
        ((View) bindings[0]).setTag(null);
        this.iconView.setTag(null);
        this.labelView.setTag(null);
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        invalidateAll();
    }

    private static Object[] mapBindings(DataBindingComponent component, View view) {
        Object[] bindings = new Object[3];
        ViewDataBinding.mapBindings(component, view, bindings, null, null, true);
        return bindings;
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        this.viewModel = mainViewModel;
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.dirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.dirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0 || fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            // Every flag leads to the one binding below: the label shows the time.
            this.dirtyFlags = 0;
        }
        MainViewModel mainViewModel = this.viewModel;
        LiveData<TimeOfDay> timeData = mainViewModel != null ? mainViewModel.getTime() : null;
        updateLiveDataRegistration(0, timeData);
        TimeOfDay time = timeData != null ? timeData.getValue() : null;
        // Without a time the label is empty and shows its hint, the prompt.
        this.labelView.setText(time != null ? time.formatTime(this.labelView.getContext()) : null);
    }
}
