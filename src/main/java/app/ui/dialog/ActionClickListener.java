/*
 * Click listener that casts its host to TimerDetailBindingImpl and, when that binding has a view
 * model, calls its scheduleAlarm.
 */
package app.ui.dialog;

import android.view.View;

import app.main.MainViewModel;
import app.ui.binding.TimerDetailBindingImpl;

public final class ActionClickListener implements View.OnClickListener {
    public final int        position;
    public final DialogHost host;
    
    public ActionClickListener (final DialogHost host, final int position) {
        this.host = host;
        this.position = position;
    }
    
    @Override
    public void onClick (View v) {
        // Clicks are ignored while the binding has no view model.
        MainViewModel viewModel = ((TimerDetailBindingImpl) this.host).viewModel;
        if (viewModel != null) {
            viewModel.scheduleAlarm();
        }
    }
    
    public interface DialogHost {
    
    }
}
