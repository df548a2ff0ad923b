package de.freepies.multiplealarms;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.alarms.presets.PresetDao;
import app.alarms.presets.PresetDaoImpl;

/**
 * Implementation of AppDatabase: one table, presets, whose columns match the SQL of PresetDaoImpl.
 * RoomOpenHelper keeps the identity hash in Room's master table.
 */
public final class AppDatabase_Impl extends AppDatabase {
    private volatile PresetDao _presetDao;

    @Override
    protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
        RoomOpenHelper.Delegate delegate = new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(SupportSQLiteDatabase db) {
                db.execSQL("CREATE TABLE IF NOT EXISTS `presets` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, "
                        + "`hour` INTEGER NOT NULL, `min` INTEGER NOT NULL, `delay` INTEGER NOT NULL, "
                        + "`count` INTEGER NOT NULL, `name` TEXT)");
            }

            @Override
            public void dropAllTables(SupportSQLiteDatabase db) {
                db.execSQL("DROP TABLE IF EXISTS `presets`");
            }

            @Override
            protected void onCreate(SupportSQLiteDatabase db) {
            }

            @Override
            protected void onOpen(SupportSQLiteDatabase db) {
                mDatabase = db;
                internalInitInvalidationTracker(db);
            }

            @Override
            protected RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        };
        SupportSQLiteOpenHelper.Configuration helperConfig = SupportSQLiteOpenHelper.Configuration
                .builder(configuration.context)
                .name(configuration.name)
                .callback(new RoomOpenHelper(configuration, delegate, IDENTITY_HASH, IDENTITY_HASH))
                .build();
        return configuration.sqliteOpenHelperFactory.create(helperConfig);
    }

    @Override
    protected InvalidationTracker createInvalidationTracker() {
        return new InvalidationTracker(this, "presets");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        SupportSQLiteDatabase db = getOpenHelper().getWritableDatabase();
        try {
            beginTransaction();
            db.execSQL("DELETE FROM `presets`");
            setTransactionSuccessful();
        } finally {
            endTransaction();
        }
    }

    @Override
    public PresetDao presetDao() {
        if (_presetDao == null) {
            synchronized (this) {
                if (_presetDao == null) {
                    _presetDao = new PresetDaoImpl(this);
                }
            }
        }
        return _presetDao;
    }

    private static final String IDENTITY_HASH = "presets-v1";
}
