/*
 * Writes presets off the main thread. insert and delete each start a one-shot AsyncTask that casts
 * the DAO to PresetDaoImpl and uses its adapters directly, with one transaction per preset.
 * Neither method waits for or reports the result. Changes reach observers of getAllPresets through
 * the invalidation tracker.
 */
package app.alarms.presets;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.os.AsyncTask;

public class PresetRepositoryImpl implements PresetRepository {

    public PresetDao dao;

    public PresetRepositoryImpl(PresetDao dao) {
        super();
        this.dao = dao;
    }

    public void insert(Preset preset) {

        // AsyncTask.execute must be called from the main thread, and a task instance can run only
        // once, so each call creates a new one.
        new InsertPresetTask(dao).execute(preset);
    }

    public void delete(Preset preset) {
        new DeletePresetTask(dao).execute(preset);
    }

    public static class InsertPresetTask extends AsyncTask<Preset, Void, Void> {

        public PresetDao dao;

        public InsertPresetTask(PresetDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Preset... presets) {
            // Each preset gets its own assert, begin, set-successful, end sequence. Set-successful is
            // reached only when the insert succeeds, and end runs in finally either way.
            for (Preset preset : presets) {
                // The cast throws ClassCastException for any other PresetDao implementation.
                PresetDaoImpl daoImpl = (PresetDaoImpl) this.dao;
                daoImpl.__db.assertNotSuspendingTransaction();
                daoImpl.__db.beginTransaction();
                try {
                    daoImpl.__insertionAdapterOfPreset.insert(preset);
                    daoImpl.__db.setTransactionSuccessful();
                } finally {
                    daoImpl.__db.endTransaction();
                }
            }
            // If one insert throws, the exception leaves the loop: earlier presets stay committed
            // and later ones are not attempted.
            return null;
        }
    }

    public static class DeletePresetTask extends AsyncTask<Preset, Void, Void> {

        public PresetDao dao;

        public DeletePresetTask(PresetDao dao) {
            this.dao = dao;
        }

        @Override
        public Void doInBackground(Preset... presets) {
            // As with inserts, a failure ends the loop after earlier deletions are already
            // committed.
            for (Preset preset : presets) {
                PresetDaoImpl daoImpl = (PresetDaoImpl) this.dao;
                daoImpl.__db.assertNotSuspendingTransaction();
                daoImpl.__db.beginTransaction();
                try {
                    // acquire the shared delete statement, bind the id, execute it and release it
                    SharedSQLiteStatement adapter = daoImpl.__deletionAdapterOfPreset;
                    // If binding or executing throws, the statement is handed back through
                    // adapter.release before the error is rethrown.
                    SupportSQLiteStatement stmt = adapter.acquire();
                    try {
                        stmt.bindLong(1, preset.id);
                    } catch (Throwable t) {
                        adapter.release(stmt);
                        throw t;
                    }
                    try {
                        stmt.executeUpdateDelete();
                    } catch (Throwable t) {
                        adapter.release(stmt);
                        throw t;
                    }
                    // The statement goes back to the shared pool before the transaction is marked
                    // successful. Deleting an id with no matching row changes nothing and still
                    // commits.
                    adapter.release(stmt);
                    daoImpl.__db.setTransactionSuccessful();
                } finally {
                    daoImpl.__db.endTransaction();
                }
            }
            return null;
        }
    }
}
