package app.alarms.presets;

import a.q.n;
import a.s.a.f_2;

import android.os.AsyncTask;

public class PresetRepositoryImpl implements PresetRepository {

    public PresetDao dao;

    public PresetRepositoryImpl(PresetDao dao) {
        super();
        this.dao = dao;
    }

    /**
     * The write runs on an AsyncTask background thread, so this returns before the row is stored.
     */
    public void insert(Preset preset) {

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
            // Each preset gets its own b, c, m, e sequence. m is reached only when the insert
            // succeeds, and e runs in finally either way.
            for (Preset preset : presets) {
                PresetDaoImpl daoImpl = (PresetDaoImpl) this.dao;
                daoImpl.__db.b();
                daoImpl.__db.c();
                try {
                    daoImpl.__insertionAdapterOfPreset.a(preset);
                    daoImpl.__db.m();
                } finally {
                    daoImpl.__db.e();
                }
            }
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
            for (Preset preset : presets) {
                PresetDaoImpl daoImpl = (PresetDaoImpl) this.dao;
                daoImpl.__db.b();
                daoImpl.__db.c();
                try {
                    // acquire the shared delete statement, bind the id, execute it and release it
                    n adapter = daoImpl.__deletionAdapterOfPreset;
                    // If binding or executing throws, the statement is handed back through
                    // adapter.a before the error is rethrown.
                    f_2 stmt = adapter.a();
                    try {
                        // Binds the preset id to the DELETE's single placeholder; indices are
                        // 1-based.
                        stmt.a(1, preset.id);
                    } catch (Throwable t) {
                        adapter.a(stmt);
                        throw t;
                    }
                    a.s.a.g.f_2 frameworkStmt = (a.s.a.g.f_2) stmt;
                    try {
                        frameworkStmt.a();
                    } catch (Throwable t) {
                        adapter.a(stmt);
                        throw t;
                    }
                    if (stmt == adapter.c) {
                        adapter.a.set(false);
                    }
                    daoImpl.__db.m();
                } finally {
                    daoImpl.__db.e();
                }
            }
            return null;
        }
    }
}
