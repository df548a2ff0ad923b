/*
 * Holds the alarm screen's state. It opens the Room database by hand, wires a preset repository
 * and a night-mode store onto it, and keeps LiveData for the running flag, the counts and the
 * queued alarm intents. scheduleAlarms fills pendingIntents with one ACTION_SET_ALARM intent per
 * alarm. Each later call to fireNextAlarm pops the head of that deque into intentEvent until it is
 * empty, and then alarmsRunning goes false. fireNextAlarm does nothing unless alarmsRunning is
 * true, so that flag and totalCount have to be set before the first call.
 */
package app.alarms;

import androidx.arch.core.executor.ArchTaskExecutor;
import androidx.lifecycle.MutableLiveData;
import androidx.room.DatabaseConfiguration;
import androidx.room.RoomDatabase;
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.provider.AlarmClock;

import app.alarms.prefs.NightModeStore;
import app.alarms.presets.PresetRepository;
import app.alarms.presets.PresetRepositoryImpl;
import app.livedata.SingleLiveEvent;

import de.freepies.multiplealarms.AppDatabase;

import java.util.ArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.LinkedBlockingDeque;

public class AlarmViewModel {
    public AppDatabase database;

    public PresetRepository presetRepository;
    public MutableLiveData<Boolean> alarmsRunning = new MutableLiveData<>(false);
    public MutableLiveData<Integer> remainingCount = new MutableLiveData<>();
    public MutableLiveData<Integer> totalCount = new MutableLiveData<>();

    public SingleLiveEvent<Intent> intentEvent = new SingleLiveEvent<>();
    /**
     * Queue of alarm intents still to be fired, head first. scheduleAlarms replaces it as a whole
     * and fireNextAlarm drains it.
     */
    public MutableLiveData<LinkedBlockingDeque<Intent>> pendingIntents = new MutableLiveData<>();
    public NightModeStore nightModeStore;

    public AlarmViewModel(Application application) {
        super();

        // builds the Room database "database" and instantiates its generated implementation
        if ("database".trim().length() == 0) {
            throw new IllegalArgumentException("Cannot build a database with null or empty name. If you are trying to create an in memory database, use Room.inMemoryDatabaseBuilder");
        }
        RoomDatabase.MigrationContainer migrations = new RoomDatabase.MigrationContainer();
        if (application == null) {
            throw new IllegalArgumentException("Cannot provide null context for the database.");
        }
        Executor ioExecutor = ArchTaskExecutor.getIOThreadExecutor();
        FrameworkSQLiteOpenHelperFactory openHelperFactory = new FrameworkSQLiteOpenHelperFactory();
        // Queries and transactions share the IO executor. Low-RAM devices get TRUNCATE journaling
        // and all others get write-ahead logging.
        DatabaseConfiguration configuration = new DatabaseConfiguration(application, "database", openHelperFactory, migrations, null, false,
                ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE)).isLowRamDevice()
                ? RoomDatabase.JournalMode.TRUNCATE : RoomDatabase.JournalMode.WRITE_AHEAD_LOGGING, ioExecutor, ioExecutor, false, true, false, null, null, null);
        String packageName = AppDatabase.class.getPackage().getName();
        String canonicalName = AppDatabase.class.getCanonicalName();
        // The implementation class name is the canonical name with the package prefix and its dot
        // removed, with any remaining dots (nested classes) turned into underscores and "_Impl"
        // appended. A top-level AppDatabase therefore gives AppDatabase_Impl, which is loaded from
        // the same package.
        String implName = (!packageName.isEmpty() ? canonicalName.substring(packageName.length() + 1) : canonicalName)
                .replace('.', '_') + "_Impl";
        Object instance;
        try {
            instance = Class.forName(packageName.isEmpty() ? implName : packageName + "." + implName).newInstance();
        } catch (ClassNotFoundException e) {
            throw new RuntimeException(new StringBuilder("cannot find implementation for ")
                    .append(AppDatabase.class.getCanonicalName()).append(". ").append(implName).append(" does not exist")
                    .toString());
        } catch (IllegalAccessException e) {
            throw new RuntimeException(new StringBuilder("Cannot access the constructor")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        } catch (InstantiationException e) {
            throw new RuntimeException(new StringBuilder("Failed to create an instance of ")
                    .append(AppDatabase.class.getCanonicalName()).toString());
        }
        RoomDatabase roomDatabase = (RoomDatabase) instance;
        // init must run before the database is used. The repository below calls presetDao() on it,
        // so the order of these lines matters.
        roomDatabase.init(configuration);
        this.database = (AppDatabase) roomDatabase;
        this.presetRepository = new PresetRepositoryImpl(this.database.presetDao());
        this.nightModeStore = new NightModeStore(application);
    }


    public void fireNextAlarm() {
        if (alarmsRunning.getValue()) {
            // This is computed before the pop, so it counts the intents already handed out. With
            // totalCount 3 and three intents queued, successive calls publish 0, 1 and 2, then 3
            // on the call that finds the deque empty.
            int remaining = totalCount.getValue() - pendingIntents.getValue().size();
            remainingCount.setValue(remaining);

            if (pendingIntents.getValue().size() > 0) {
                // pop takes the first intent, so alarms fire in the order scheduleAlarms built
                // them. The size check above keeps pop from throwing on an empty deque.
                Intent newIntent = pendingIntents.getValue().pop();
                intentEvent.setValue(newIntent);
            } else {
                alarmsRunning.setValue(false);
            }
        }
    }

    public void scheduleAlarms(TimeOfDay time, int delay, int alarmsCount) {
        ArrayList<Intent> list = new ArrayList<>();

        for (int k = 0; k < alarmsCount; k++) {
            // Minutes from midnight for the k-th alarm: the start hour and minute plus k delays,
            // wrapped to a clock time below. Starting at 23:50 with delay 15 and count 3 gives
            // 1430, 1445 and 1460, which are 23:50, 00:05 and 00:20.
            int duration = time.getHour() * 60 + (k * delay + time.minutesOfDay % 60);
            int hour = (duration / 60) % 24;
            int minute = duration % 60;

            // Each intent asks the clock app to create an alarm at that time without showing its
            // UI.
            Intent intent = new Intent(AlarmClock.ACTION_SET_ALARM);
            intent.putExtra(AlarmClock.EXTRA_MESSAGE, "generated by MultipleAlarms");
            intent.putExtra(AlarmClock.EXTRA_HOUR, hour);
            intent.putExtra(AlarmClock.EXTRA_MINUTES, minute);
            intent.putExtra(AlarmClock.EXTRA_SKIP_UI, true);

            list.add(intent);
        }

        // A new deque replaces any previous queue, so earlier unfired intents are dropped. An
        // alarmsCount of zero or less yields an empty queue.
        LinkedBlockingDeque<Intent> linkedBlockingDeque = new LinkedBlockingDeque<>(list);
        pendingIntents.setValue(linkedBlockingDeque);
    }
}
