/*
 * Holds the input state used by MainActivity: the start time, the delay and the alarm count, plus
 * derived flags for validity, whether a time is set and whether presets exist. Setters and
 * applyPreset write the input LiveData, and the validators and combined flags recompute from them
 * while observed. Scheduling, preset storage and night-mode settings go through an AlarmViewModel
 * created in the constructor, and the getters expose its LiveData.
 */
package app.main;

import androidx.lifecycle.AndroidViewModel;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.MutableLiveData;

import android.app.Application;
import android.content.Intent;
import android.content.SharedPreferences;

import app.alarms.AlarmViewModel;
import app.alarms.NightMode;
import app.alarms.NightModeDialogData;
import app.alarms.TimeOfDay;
import app.alarms.presets.Preset;
import app.alarms.presets.PresetDaoImpl;
import app.alarms.presets.PresetRepositoryImpl;
import app.alarms.prefs.NightModeStore;
import app.livedata.SingleLiveEvent;
import app.livedata.validation.CombinedLiveData;
import app.livedata.validation.NotNullValidator;
import app.livedata.validation.RangeValidator;
import app.livedata.validation.ValidatedLiveData;

import de.freepies.multiplealarms.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MainViewModel extends AndroidViewModel {

    public AlarmViewModel alarmScheduler;
    //data
    public MutableLiveData<TimeOfDay> time = new MutableLiveData<>(null);
    /**
     * -1 starts delay and count outside the accepted ranges, so they read as invalid until set. It
     * also keeps getValue non-null for the unboxing in scheduleAlarm and savePreset.
     */
    public MutableLiveData<Integer> delay = new MutableLiveData<>(-1);
    public MutableLiveData<Integer> count = new MutableLiveData<>(-1);
    /**
     * A SingleLiveEvent, so each dialog request reaches one observer once and is not shown again
     * after resubscription.
     */
    public MutableLiveData<NightModeDialogData> nightModeDialog = new SingleLiveEvent<>();
    /**
     * True whenever time holds a TimeOfDay; hasPresets is true whenever the preset list is
     * non-empty.
     */
    public MediatorLiveData<Boolean> hasTime = new MediatorLiveData<>();
    public MediatorLiveData<Boolean> hasPresets = new MediatorLiveData<>();
    public LiveData<NightMode> nightMode;

    //validators
    public ValidatedLiveData<TimeOfDay> timeValid;
    public ValidatedLiveData<Integer> delayValid;
    public ValidatedLiveData<Integer> countValid;
    public CombinedLiveData<Boolean> allValid;

    public MainViewModel(Application application) {
        super(application);
        //setup
        alarmScheduler = new AlarmViewModel(application);
        nightMode = alarmScheduler.nightModeStore.mode;

        //livedata for current input
        timeValid = new ValidatedLiveData<>(time, new NotNullValidator<>());
        // RangeValidator bounds are exclusive, so delays 1 to 1439 and counts 1 to 19 pass, while
        // 0, 1440 and 20 fail.
        delayValid = new ValidatedLiveData<>(delay, new RangeValidator<>(0, 1440));
        countValid = new ValidatedLiveData<>(count, new RangeValidator<>(0, 20));
        // Recomputed when any of the three flags changes, and true only if all three are currently
        // true. For example, with a time set, delay 30 and count -1, the result is false.
        allValid = new CombinedLiveData<>(
                liveData -> {
                    boolean valid = true;
                    for(LiveData<Boolean> source : liveData) {
                        Boolean value = source.getValue();
                        // A flag with no value yet counts as false, and &= keeps a single false
                        // for the rest of the loop.
                        valid &= value != null ? value : false;
                    }
                    return valid;
                },
                timeValid, delayValid, countValid);

        //observe has time
        hasTime.addSource(time, t -> hasTime.setValue(t != null));

        //observe preset count
        hasPresets.addSource(getPresets(), presets -> hasPresets.setValue(presets.size() > 0));
    }

    /**
     * Time, count and delay are written one after another, and each write notifies observers, so
     * allValid may pass through intermediate states.
     */
    public void applyPreset(Preset preset) {
        setTime(new TimeOfDay(preset.hour, preset.minute));
        count.setValue(preset.count);
        delay.setValue(preset.delay);
    }

    public LiveData<Integer> getAlarmCount() {
        return alarmScheduler.totalCount;
    }

    public LiveData<List<Preset>> getPresets() {
        // The preset list is reached through the concrete repository and DAO types, so other
        // implementations would make these casts throw ClassCastException.
        return ((PresetDaoImpl) ((PresetRepositoryImpl) alarmScheduler.presetRepository).dao).getAllPresets();
    }

    public LiveData<Integer> getActiveCount() {
        return alarmScheduler.remainingCount;
    }

    public LiveData<Intent> getNavigation() {
        return alarmScheduler.intentEvent;
    }

    public LiveData<TimeOfDay> getTime() {
        return time;
    }

    public LiveData<Boolean> getHasPresets() {
        return hasPresets;
    }

    public LiveData<Boolean> getCountValid() {
        return countValid;
    }

    public LiveData<Boolean> getDelayValid() {
        return delayValid;
    }

    public LiveData<Boolean> getAllValid() {
        return allValid;
    }

    public LiveData<Boolean> getScheduled() {
        return alarmScheduler.alarmsRunning;
    }

    public LiveData<Boolean> getHasTime() {
        return hasTime;
    }

    public void openNightModeDialog() {
        List<NightMode> options = new ArrayList<>();
        options.add(NightMode.MODE_NIGHT);
        options.add(NightMode.MODE_NOT_NIGHT);
        options.add(NightMode.MODE_SYSTEM);
        // The three modes are listed in this fixed order, together with the current mode.
        // requireNonNull throws if nightMode has no value yet.
        NightModeDialogData dialogData = new NightModeDialogData(options, Objects.requireNonNull(nightMode.getValue()));
        nightModeDialog.setValue(dialogData);
    }

    public void refreshAlarms() {
        alarmScheduler.fireNextAlarm();
    }

    public void scheduleAlarm() {
        // Values are not range-checked here; allValid reports that. Unboxing throws if delay or
        // count was set to null.
        int interval = delay.getValue();
        int count = this.count.getValue();
        alarmScheduler.scheduleAlarms(time.getValue(), interval, count);
        alarmScheduler.alarmsRunning.setValue(true);
        // totalCount is read from pendingIntents only after scheduleAlarms has run, so it reflects
        // that call. pendingIntents must hold a list, or size() throws.
        alarmScheduler.totalCount.setValue(alarmScheduler.pendingIntents.getValue().size());
        alarmScheduler.fireNextAlarm();
    }

    public void savePreset(String name) {
        // The minute is derived from minutesOfDay, for example 450 % 60 = 30. time must be set, or
        // getValue() returns null and this throws.
        Preset preset = new Preset(
                time.getValue().getHour(),
                time.getValue().minutesOfDay % 60,
                delay.getValue(), count.getValue(), name
        );
        ((PresetRepositoryImpl) alarmScheduler.presetRepository).insert(preset);
    }

    public void setTime(TimeOfDay newTime) {
        time.setValue(newTime);
    }

    public void deletePreset(Preset p) {
        ((PresetRepositoryImpl) alarmScheduler.presetRepository).delete(p);
    }

    public void setNightMode(NightMode nightModeOption) {
        //persist the chosen mode, then publish it
        NightModeStore store = alarmScheduler.nightModeStore;
        SharedPreferences.Editor editor = store.preferences.edit();
        editor.putInt(store.getString(R.string.default_night_mode_key), nightModeOption.value);
        // apply() returns at once and writes the preference asynchronously. The stored int is the
        // option's value field, under the key from default_night_mode_key.
        editor.apply();
        // setValue must run on the main thread; observers of nightMode then receive the new
        // option.
        store.mutableMode.setValue(nightModeOption);
    }
}
