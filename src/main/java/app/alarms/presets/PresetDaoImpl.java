/*
 * Room data-access object for the presets table. It prepares an insert adapter and a delete-by-id
 * adapter that other code drives inside transactions. getAllPresets returns LiveData that re-reads
 * the whole table whenever the invalidation tracker reports that the table changed. Each row
 * becomes a Preset built from hour, min, delay, count and name, with its id set afterwards.
 */
package app.alarms.presets;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public final class PresetDaoImpl implements PresetDao {
	
	public final RoomDatabase __db;
	
	public final EntityInsertionAdapter<Preset> __insertionAdapterOfPreset;
	
	public final EntityDeletionOrUpdateAdapter<Preset> __deletionAdapterOfPreset;
	
	public PresetDaoImpl(RoomDatabase database) {
		this.__db = database;
		this.__insertionAdapterOfPreset = new EntityInsertionAdapter<Preset>(database) {
			@Override
			public String createQuery() {
				// nullif turns an id of 0 into NULL, so SQLite assigns a new rowid. OR ABORT makes
				// a conflicting insert fail instead of replacing the existing row.
				return "INSERT OR ABORT INTO `presets` (`id`,`hour`,`min`,`delay`,`count`,`name`) VALUES (nullif(?, 0),?,?,?,?,?)";

			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Preset value) {
				stmt.bindLong(1, value.id);
				stmt.bindLong(2, value.hour);
				stmt.bindLong(3, value.minute);
				stmt.bindLong(4, value.delay);
				stmt.bindLong(5, value.count);
				// A null name is bound as SQL NULL.
				if (value.name == null) {
					stmt.bindNull(6);
				} else {
					stmt.bindString(6, value.name);
				}
			}
		};
		this.__deletionAdapterOfPreset = new EntityDeletionOrUpdateAdapter<Preset>(database) {
			@Override
			public String createQuery() {
				return "DELETE FROM `presets` WHERE `id` = ?";
			}

			@Override
			public void bind(SupportSQLiteStatement stmt, Preset value) {
				stmt.bindLong(1, value.id);
			}
		};
	}
	
	public LiveData<List<Preset>> getAllPresets () {
		final RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM presets", 0);
		InvalidationTracker tracker = this.__db.getInvalidationTracker();
		String[] tableNames = {"presets"};
		Callable<List<Preset>> callable = new Callable<List<Preset>>() {
			@Override
			public List<Preset> call () {
				Cursor _cursor = PresetDaoImpl.this.__db.query(query, null);
			
				List<Preset> _result;
				try {
					// Column positions are looked up by name once, before the loop, and a missing
					// column throws.
					int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
					int _cursorIndexOfHour = CursorUtil.getColumnIndexOrThrow(_cursor, "hour");
					int _cursorIndexOfMin = CursorUtil.getColumnIndexOrThrow(_cursor, "min");
					int _cursorIndexOfDelay = CursorUtil.getColumnIndexOrThrow(_cursor, "delay");
					int _cursorIndexOfCount = CursorUtil.getColumnIndexOrThrow(_cursor, "count");
					int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
					_result = new ArrayList<>(_cursor.getCount());
				
					while (_cursor.moveToNext()) {
						int _tmpHour = _cursor.getInt(_cursorIndexOfHour);
						int _tmpMin = _cursor.getInt(_cursorIndexOfMin);
						int _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
						int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
						String _tmpName = _cursor.getString(_cursorIndexOfName);
						Preset _item = new Preset(_tmpHour, _tmpMin, _tmpDelay, _tmpCount, _tmpName);
						// The id is not a constructor argument, so it is assigned after the Preset
						// is built.
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_result.add(_item);
					}
				} finally {
					// Closing in finally frees the cursor even when a column lookup or a row read
					// throws.
					_cursor.close();
				}
			
				return _result;
			}
		
			@Override
			public void finalize () {
				// The pooled query is handed back only when the callable is finalized, because the
				// LiveData may re-run it on every table change.
				query.release();
			}
		};
		// false means the query does not run inside a transaction.
		return tracker.createLiveData(tableNames, false, callable);
	}
}
