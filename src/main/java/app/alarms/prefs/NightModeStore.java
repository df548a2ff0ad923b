/*
 * Loads the saved night mode once, at construction. It opens a private preferences file, reads the
 * stored AppCompatDelegate constant, maps it to a NightMode and publishes it through mutableMode,
 * which mode exposes read-only.
 */
package app.alarms.prefs;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;

import androidx.lifecycle.LiveData;

import app.alarms.NightMode;
import app.livedata.SingleLiveEvent;

import kotlin.jvm.internal.Intrinsics;

import de.freepies.multiplealarms.R;

public final class NightModeStore {
	public final Application application;
	public final SharedPreferences preferences;
	
	public final SingleLiveEvent<NightMode> mutableMode;
	public final LiveData<NightMode> mode;
	
	public NightModeStore (Application application) {
		if (application == null) {
			Intrinsics.checkParameterIsNotNull(application, "application");
			throw null;
		} else {
			this.application = application;
			SharedPreferences preferences =
					this.application.getSharedPreferences(this.getString(R.string.default_night_mode_key), Context.MODE_PRIVATE);
			Intrinsics.checkExpressionValueIsNotNull(preferences, "application.getSharedPre…_mode_key), MODE_PRIVATE)");
			this.preferences = preferences;
			this.mutableMode = new SingleLiveEvent<>();
			this.mode = this.mutableMode;
			// MODE_SYSTEM is the default when nothing is stored, and a stored value matching no
			// mode yields null. LiveData.setValue requires the main thread, so the store must be
			// built there.
			this.mutableMode.setValue(NightMode.LOOKUP
								.fromValue(this.preferences.getInt(this.getString(R.string.default_night_mode_key),
																   NightMode.MODE_SYSTEM.value
								)));
		}
	}
	
	public final String getString (int stringRes) {
		String string = this.application.getString(stringRes);
		Intrinsics.checkExpressionValueIsNotNull(string, "application.getString(stringRes)");
		return string;
	}
}
