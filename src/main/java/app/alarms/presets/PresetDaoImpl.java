package app.alarms.presets;

import a.b.k.v;
import a.q.f_2;
import a.q.g;
import a.q.i;
import a.q.k;

import android.database.Cursor;

import androidx.lifecycle.LiveData;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;

public final class PresetDaoImpl implements PresetDao {
	
	public final i __db;
	
	public final a.q.c_2<Preset> __insertionAdapterOfPreset;
	
	public final a.q.b_2<Preset> __deletionAdapterOfPreset;
	
	public PresetDaoImpl(i database) {
		this.__db = database;
		this.__insertionAdapterOfPreset = new a.q.c_2<Preset>(database) {
			@Override
			public String c() {
				// nullif turns an id of 0 into NULL, so presets not yet saved carry no id. A
				// conflicting insert aborts rather than replacing the row.
				return "INSERT OR ABORT INTO `presets` (`id`,`hour`,`min`,`delay`,`count`,`name`) VALUES (nullif(?, 0),?,?,?,?,?)";

			}
		};
		this.__deletionAdapterOfPreset = new a.q.b_2<Preset>(database) {
			@Override
			public String c() {
				// Rows are matched by id alone; the preset's other fields are ignored.
				return "DELETE FROM `presets` WHERE `id` = ?";
			}
		};
	}
	
	public LiveData<List<Preset>> getAllPresets () {
		final k query = k.a("SELECT * FROM presets", 0);
		g tracker = this.__db.g();
		String[] tableNames = {"presets"};
		Callable<List<Preset>> callable = new Callable<List<Preset>>() {
			@Override
			public List<Preset> call () {
				// The cursor is closed in finally, even when a column lookup or read throws.
				Cursor _cursor = PresetDaoImpl.this.__db.a(query, null);
			
				List<Preset> _result;
				try {
					int _cursorIndexOfId = v.a(_cursor, "id");
					int _cursorIndexOfHour = v.a(_cursor, "hour");
					int _cursorIndexOfMin = v.a(_cursor, "min");
					int _cursorIndexOfDelay = v.a(_cursor, "delay");
					int _cursorIndexOfCount = v.a(_cursor, "count");
					int _cursorIndexOfName = v.a(_cursor, "name");
					_result = new ArrayList<>(_cursor.getCount());
				
					while (_cursor.moveToNext()) {
						int _tmpHour = _cursor.getInt(_cursorIndexOfHour);
						int _tmpMin = _cursor.getInt(_cursorIndexOfMin);
						int _tmpDelay = _cursor.getInt(_cursorIndexOfDelay);
						int _tmpCount = _cursor.getInt(_cursorIndexOfCount);
						String _tmpName = _cursor.getString(_cursorIndexOfName);
						Preset _item = new Preset(_tmpHour, _tmpMin, _tmpDelay, _tmpCount, _tmpName);
						// The id is set after construction because the Preset constructor takes
						// none.
						_item.id = _cursor.getInt(_cursorIndexOfId);
						_result.add(_item);
					}
				} finally {
					_cursor.close();
				}
			
				return _result;
			}
		
			@Override
			public void finalize () {
				query.b();
			}
		};
		f_2 container = tracker.i;
		String[] resolvedNames = tracker.b(tableNames);
		// Every resolved name must be in the tracker map, lower-cased with Locale.US so the device
		// locale cannot alter it; otherwise an IllegalArgumentException is thrown before any
		// LiveData is returned.
		for (String name : resolvedNames) {
			if (!tracker.a.containsKey(name.toLowerCase(Locale.US))) {
				throw new IllegalArgumentException("There is no table with name " + name);
			}
		}
		return container.a(resolvedNames, false, callable);
	}
}
