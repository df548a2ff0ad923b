/*
 * Binds the timer detail layout to MainViewModel in both directions. Changes to the view model's
 * LiveData arrive through onFieldChange, which sets a bit in dirtyFlags. executeBindings then
 * takes and clears those bits under the lock, re-registers observers and writes only the views
 * whose mask matches. Typed count and delay text flows back through the two InverseBindingListener
 * watchers and toNumber. The included time button binding follows this one for the view model,
 * invalidation, lifecycle owner and pending checks.
 */
package app.ui.binding;

import android.os.Build;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.InverseBindingListener;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.main.MainViewModel;
import app.ui.dialog.ActionClickListener;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.textfield.TextInputEditText;

import de.freepies.multiplealarms.R;

import me.zhanghai.android.materialprogressbar.MaterialProgressBar;

public class TimerDetailBindingImpl extends TimerDetailBinding implements ActionClickListener.DialogHost {
    /**
     * Ten slots, one per entry of the bindings array; only slot 2, the content layout, includes
     * another layout.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(10);
    /**
     * Views located by their R.id rather than by slot; the toolbar goes to slot 9.
     */
    public static final SparseIntArray viewsWithIds;
    /**
     * Attached to the schedule button only on a full rebind, when bit 512 is set.
     */
    public final View.OnClickListener clickListener;
    /**
     * Both watchers are attached to their inputs only on a full rebind; they turn user edits into
     * view model values.
     */
    public InverseBindingListener countWatcher;
    public InverseBindingListener delayWatcher;
    // Bit flags of pending binding work; 512 requests a full rebind.
    public long dirtyFlags;
    /**
     * Slot 0, the layout's root view; the base class has no field for it.
     */
    public final LinearLayout rootLayout;

    static {
        // The time_button layout is included at index 2, its binding stored at index 8.
        includes.layouts[2] = new String[]{"time_button"};
        includes.indexes[2] = new int[]{8};
        includes.layoutIds[2] = new int[]{R.layout.time_button};
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.toolbar, 9);
    }

    /**
     * Maps the view tree into a ten-slot array first, so the private constructor can cast each
     * slot to its view type.
     */
    public TimerDetailBindingImpl(DataBindingComponent component, View view) {
        this(component, view, mapBindings(component, view));
    }

    private TimerDetailBindingImpl(DataBindingComponent component, View view, Object[] bindings) {
        // Slot order is 0 root, 1 progress bar, 2 content layout, 3 delay, 4 count, 5 save preset,
        // 6 schedule, 7 list, 8 time button, 9 toolbar. The 8 matches the field ids 0 to 7 handled
        // in onFieldChange.
        super(component, view, 8, (MaterialButton) bindings[6], (TextInputEditText) bindings[4], (TextInputEditText) bindings[3], (TimeButtonBinding) bindings[8], (RecyclerView) bindings[7], (MaterialProgressBar) bindings[1], (MaterialButton) bindings[5], (Toolbar) bindings[9], (LinearLayout) bindings[2]);
        // Writes the parsed count text into count. Edits are dropped while there is no view model
        // or no count.
        this.countWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                // The text is read when the edit happens: "7" stores 7, while an empty field
                // stores -1.
                String countInputTextString = TimerDetailBindingImpl.this.countInput.getText().toString();
                MainViewModel mainViewModel = TimerDetailBindingImpl.this.viewModel;
                if (mainViewModel != null) {
                    MutableLiveData<Integer> countValue = mainViewModel.count;
                    if (countValue != null) {
                        countValue.setValue(Integer.valueOf(toNumber(countInputTextString)));
                    }
                }
            }
        };
        // Writes the parsed delay text into delay. Edits are dropped while there is no view
        // model or no delay.
        this.delayWatcher = new InverseBindingListener() {
            @Override
            public void onChange() {
                String delayInputTextString = TimerDetailBindingImpl.this.delayInput.getText().toString();
                MainViewModel mainViewModel = TimerDetailBindingImpl.this.viewModel;
                if (mainViewModel != null) {
                    MutableLiveData<Integer> delayValue = mainViewModel.delay;
                    if (delayValue != null) {
                        delayValue.setValue(Integer.valueOf(toNumber(delayInputTextString)));
                    }
                }
            }
        };
        // Sets every bit; invalidateAll at the end replaces this with 512.
        this.dirtyFlags = -1;
        // Clears the tags that mapBindings used to find each view.
        this.scheduleButton.setTag(null);
        this.countInput.setTag(null);
        this.delayInput.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        this.savePresetButton.setTag(null);
        this.contentLayout.setTag(null);
        // Lets the data binding library find this binding again from the root view.
        view.setTag(androidx.databinding.library.R.id.dataBinding, this);
        // Built with this binding as host and id 1; the schedule button gets it during the first
        // full pass.
        this.clickListener = new ActionClickListener(this, 1);
        // Runs last because it touches timeButton and requests a rebind, so every field must
        // already be set.
        invalidateAll();
    }

    /**
     * Inverse of the int-to-text rule in executeBindings(): empty text (or text that is no int)
     * gives -1.
     */
    public static int toNumber(String text) {
        // "15" gives 15; "" gives -1; "abc" or "3000000000", which is beyond int range, throws and
        // also gives -1. A typed "-1" is indistinguishable from empty and is shown back as an
        // empty field.
        try {
            return text.isEmpty() ? -1 : Integer.parseInt(text);
        } catch (NumberFormatException e) {
            return -1;
        }
    }

    /**
     * The final true marks view as the layout root when the library fills the slots.
     */
    private static Object[] mapBindings(DataBindingComponent component, View view) {
        Object[] bindings = new Object[10];
        ViewDataBinding.mapBindings(component, view, bindings, includes, viewsWithIds, true);
        return bindings;
    }

    @Override
    public void setViewModel(MainViewModel mainViewModel) {
        // Only dirtyFlags is guarded by the lock; the field itself is assigned outside it.
        this.viewModel = mainViewModel;
        synchronized (this) {
            // Bits 256 and 512 together form the 768 shared by every mask in executeBindings(), so a
            // new view model causes every value to be read again.
            this.dirtyFlags |= 256;
        }
        // Announces property id 1 to property listeners, then schedules executeBindings.
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * Each onChange handler counts only field id 0, meaning the whole value changed. It ORs in
     * that field's dirty bit and returns true so the base class schedules a rebind; any other id
     * returns false and nothing is marked.
     */
    public final boolean onChangeTimeButton(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 4;
        }
        return true;
    }

    @Override
    public boolean hasPendingBindings() {
        // Pending work on either this binding or the included one counts.
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.timeButton.hasPendingBindings()) return true;
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // A plain assignment is enough: 512 is part of every mask in executeBindings, so it
            // covers all the other bits.
            this.dirtyFlags = 512;
        }
        // The included binding needs its own full rebind; it is not reached by this binding's
        // flags alone.
        this.timeButton.invalidateAll();
        requestRebind();
    }

    public final boolean onChangeAllValid(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 64;
        }
        return true;
    }

    public final boolean onChangeHasPresets(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 8;
        }
        return true;
    }

    public final boolean onChangeAlarmCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Bit 1 feeds the progress value through mask 769.
     */
    public final boolean onChangeActiveCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Bit 128 drives the progress bar's visibility and whether the buttons are enabled.
     */
    public final boolean onChangeScheduled(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 128;
        }
        return true;
    }

    public final boolean onChangeCount(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 16;
        }
        return true;
    }

    public final boolean onChangeDelay(int fieldId) {
        if (fieldId != 0) {
            return false;
        }
        synchronized (this) {
            this.dirtyFlags |= 2;
        }
        return true;
    }

    @Override
    public void setLifecycleOwner(LifecycleOwner owner) {
        super.setLifecycleOwner(owner);
        // The included binding observes its LiveData under the same owner as this one.
        this.timeButton.setLifecycleOwner(owner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId == 0) {
            return onChangeActiveCount(fieldId);
        }
        if (localFieldId == 1) {
            return onChangeDelay(fieldId);
        }
        if (localFieldId == 2) {
            return onChangeTimeButton(fieldId);
        }
        if (localFieldId == 3) {
            return onChangeHasPresets(fieldId);
        }
        if (localFieldId == 4) {
            return onChangeCount(fieldId);
        }
        if (localFieldId == 5) {
            return onChangeAlarmCount(fieldId);
        }
        if (localFieldId == 6) {
            return onChangeAllValid(fieldId);
        }
        // Any id outside 0 to 7 is ignored.
        if (localFieldId != 7) {
            return false;
        }
        return onChangeScheduled(fieldId);
    }

    @Override
    public void executeBindings() {
        long flags;
        // The flags are taken and cleared in one locked step, so a change that arrives during this
        // pass sets fresh bits and schedules another pass rather than being lost.
        synchronized (this) {
            flags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        // When this is null, every LiveData lookup yields null, each registration is dropped and
        // safeUnbox gives 0 or false.
        MainViewModel mainViewModel = this.viewModel;
        int progress;
        String delayText;
        int overScrollMode;
        int progressVisibility;
        String countText;
        int progressMax;
        boolean notBusy;
        // 1019 covers every dirty bit except 4; the time button's own work runs through
        // executePendingBindings at the end of every pass.
        if ((flags & 1019) != 0) {
            // 769 is 768 plus 1: active count changed, or the view model changed, or a full rebind
            // was requested.
            if ((flags & 769) != 0) {
                LiveData<Integer> progressData = mainViewModel != null ? mainViewModel.getActiveCount() : null;
                // Observes the new LiveData in slot 0 in place of any earlier one; null stops
                // observing.
                updateLiveDataRegistration(0, progressData);
                progress = ViewDataBinding.safeUnbox(progressData != null ? progressData.getValue() : null);
            } else {
                progress = 0;
            }
            if ((flags & 770) != 0) {
                LiveData<Integer> delay = mainViewModel != null ? mainViewModel.delay : null;
                updateLiveDataRegistration(1, delay);
                int delayValue = ViewDataBinding.safeUnbox(delay != null ? delay.getValue() : null);
                // -1 means no value: a delay of -1 gives null text and an empty field, while 30
                // gives "30".
                if (delayValue != -1) {
                    delayText = String.valueOf(delayValue);
                } else {
                    delayText = null;
                }
            } else {
                delayText = null;
            }
            // 776 is 768 plus 8. has presets true gives OVER_SCROLL_ALWAYS; false or null gives
            // OVER_SCROLL_NEVER.
            long overScrollFlags = flags & 776;
            if (overScrollFlags != 0) {
                LiveData<Boolean> scrollData = mainViewModel != null ? mainViewModel.getHasPresets() : null;
                updateLiveDataRegistration(3, scrollData);
                boolean overScrollEnabled = ViewDataBinding.safeUnbox(scrollData != null ? scrollData.getValue() : null);
                if (overScrollFlags != 0) {
                    flags |= overScrollEnabled ? 2048 : 1024;
                }
                overScrollMode = overScrollEnabled ? View.OVER_SCROLL_ALWAYS : View.OVER_SCROLL_NEVER;
            } else {
                overScrollMode = View.OVER_SCROLL_ALWAYS;
            }
            // The bar becomes visible only while busy.
            progressVisibility = View.INVISIBLE;
            if ((flags & 784) != 0) {
                LiveData<Integer> count = mainViewModel != null ? mainViewModel.count : null;
                updateLiveDataRegistration(4, count);
                int countValue = ViewDataBinding.safeUnbox(count != null ? count.getValue() : null);
                if (countValue != -1) {
                    countText = String.valueOf(countValue);
                } else {
                    countText = null;
                }
            } else {
                countText = null;
            }
            // 800 is 768 plus 32, and alarm count becomes the bar's maximum; with max 5 and active
            // count 2 the bar shows 2 of 5.
            if ((flags & 800) != 0) {
                LiveData<Integer> maxData = mainViewModel != null ? mainViewModel.getAlarmCount() : null;
                updateLiveDataRegistration(5, maxData);
                progressMax = ViewDataBinding.safeUnbox(maxData != null ? maxData.getValue() : null);
            } else {
                progressMax = 0;
            }
            // 960 is 768 plus 128 plus 64; scheduled is read even when only all valid changed,
            // because the enabled state needs both.
            if ((flags & 960) != 0) {
                LiveData<Boolean> busyData = mainViewModel != null ? mainViewModel.getScheduled() : null;
                updateLiveDataRegistration(7, busyData);
                boolean busy = ViewDataBinding.safeUnbox(busyData != null ? busyData.getValue() : null);
                // 896 is 768 plus 128, the bits after which visibility is written to the bar.
                if ((flags & 896) != 0) {
                    flags |= busy ? 8192 : 4096;
                }
                notBusy = !busy;
                if ((flags & 960) != 0) {
                    if (notBusy) {
                        // Bit 32768 is the only one tested later; it allows all valid to be read.
                        flags |= 32768;
                    } else {
                        flags |= 16384;
                    }
                }
                // The result reaches the bar only under 896, so the bar shows while scheduled is
                // true and stays INVISIBLE otherwise.
                if ((flags & 896) != 0) {
                    if (busy) {
                        progressVisibility = View.VISIBLE;
                    }
                } else {
                    progressVisibility = View.VISIBLE;
                }
            } else {
                progressVisibility = View.VISIBLE;
                notBusy = false;
            }
        } else {
            progress = 0;
            progressMax = 0;
            delayText = null;
            countText = null;
            overScrollMode = View.OVER_SCROLL_ALWAYS;
            progressVisibility = View.VISIBLE;
            notBusy = false;
        }
        Boolean actionsEnabled;
        // all valid is read and observed only when not busy; while busy, slot 6 keeps whatever
        // registration it had before.
        if ((flags & 32768) != 0) {
            LiveData<Boolean> actionsData = mainViewModel != null ? mainViewModel.getAllValid() : null;
            updateLiveDataRegistration(6, actionsData);
            if (actionsData != null) {
                actionsEnabled = actionsData.getValue();
            } else {
                actionsEnabled = null;
            }
        } else {
            actionsEnabled = null;
        }
        long enabledFlags = flags & 960;
        boolean buttonsEnabled;
        if (enabledFlags != 0) {
            // scheduled false with all valid true enables both buttons; scheduled true disables
            // them whatever all valid holds; a null all valid also disables them.
            buttonsEnabled = ViewDataBinding.safeUnbox(notBusy ? actionsEnabled : Boolean.FALSE);
        } else {
            buttonsEnabled = false;
        }
        if (enabledFlags != 0) {
            this.scheduleButton.setEnabled(buttonsEnabled);
            this.savePresetButton.setEnabled(buttonsEnabled);
        }
        // Bit 512 comes only from the constructor or invalidateAll, so listeners and watchers are
        // attached once rather than on every view model change.
        if ((flags & 512) != 0) {
            this.scheduleButton.setOnClickListener(this.clickListener);
            // Only the after-change hook is set, so each edit calls countWatcher.onChange.
            TextViewBindingAdapter.setTextWatcher(this.countInput, null, null, null, this.countWatcher);
            TextViewBindingAdapter.setTextWatcher(this.delayInput, null, null, null, this.delayWatcher);
        }
        if ((flags & 784) != 0) {
            // setText leaves the field alone when the text is unchanged, so a value echoed back
            // from an edit does not rewrite it.
            TextViewBindingAdapter.setText(this.countInput, countText);
        }
        if ((flags & 770) != 0) {
            TextViewBindingAdapter.setText(this.delayInput, delayText);
        }
        if ((flags & 768) != 0) {
            // Runs on a view model change or a full rebind, passing the same model, which may be
            // null, to the included binding.
            this.timeButton.setViewModel(mainViewModel);
        }
        // setOverScrollMode is called only when the device's SDK level reaches GINGERBREAD.
        if ((flags & 776) != 0 && ViewDataBinding.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
            this.recyclerView.setOverScrollMode(overScrollMode);
        }
        if ((flags & 800) != 0) {
            this.progressBar.setMax(progressMax);
        }
        if ((flags & 769) != 0) {
            this.progressBar.setProgress(progress);
        }
        if ((flags & 896) != 0) {
            this.progressBar.setVisibility(progressVisibility);
        }
        // Runs on every pass, after setViewModel above, so the included views pick up the new
        // model in the same pass.
        this.timeButton.executePendingBindings();
    }
}
