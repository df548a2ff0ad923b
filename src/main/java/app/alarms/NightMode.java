/*
 * Lists the three night-mode choices, pairing each AppCompatDelegate mode constant with the string
 * resource that labels it. The shared LOOKUP instance maps a stored constant back to its mode.
 */
package app.alarms;

import androidx.appcompat.app.AppCompatDelegate;

import de.freepies.multiplealarms.R;

public enum NightMode {
	
	MODE_NOT_NIGHT(AppCompatDelegate.MODE_NIGHT_NO, R.string.night_mode_dialog_mode_light),
	MODE_NIGHT(AppCompatDelegate.MODE_NIGHT_YES, R.string.night_mode_dialog_mode_night),
	MODE_SYSTEM(AppCompatDelegate.MODE_NIGHT_FOLLOW_SYSTEM, R.string.night_mode_dialog_mode_system);
	
	public final int value;
	
	public final int labelRes;
	
	public static final NightMode.Lookup LOOKUP = new NightMode.Lookup(null);
	
	NightMode (int value, int labelRes) {
		this.value = value;
		this.labelRes = labelRes;
	}
	
	public static final class Lookup {
		
		public Lookup (Object marker) {
		}
		
		/**
		 * A linear scan over all modes that returns null when no mode carries the given value.
		 */
		public final NightMode fromValue (int value) {
			NightMode mode;
			
			NightMode[] array = NightMode.values();
			int length = array.length;
			for (int i = 0; i < length; i++) {
				mode = array[i];
				if (mode.value == value) {
					return mode;
				}
			}
			
			return null;
		}
	}
}
