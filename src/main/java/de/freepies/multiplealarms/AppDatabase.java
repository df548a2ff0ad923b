package de.freepies.multiplealarms;

import androidx.room.RoomDatabase;

import app.alarms.presets.PresetDao;

/**
 * The app's Room database; AlarmViewModel loads its implementation, AppDatabase_Impl, by name.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract PresetDao presetDao();
}
