/*
 * Immutable value pairing the list of night modes a dialog offers with the mode currently
 * selected, with value-based equals, hashCode and toString.
 */
package app.alarms;

import java.util.List;

import kotlin.jvm.internal.Intrinsics;

public final class NightModeDialogData {
	public final List<NightMode> options;
	
	public final NightMode selectedItem;
	
	public NightModeDialogData (List<? extends NightMode> nightModeOptions,
								NightMode selectedItem
	) {
		// Both arguments are required: a null one reaches Intrinsics.checkParameterIsNotNull
		// with its parameter name and then "throw null", so no instance is ever built with a
		// null field.
		if (nightModeOptions == null) {
			Intrinsics.checkParameterIsNotNull(nightModeOptions, "nightModeOptions");
			throw null;
		} else if (selectedItem == null) {
			Intrinsics.checkParameterIsNotNull(selectedItem, "selectedItem");
			throw null;
		} else {
			// The caller's list is kept as passed, not copied.
			options = (List<NightMode>) nightModeOptions;
			this.selectedItem = selectedItem;
		}
	}
	
	@Override
	public final boolean equals (Object o) {
		if (this != o) {
			if (o instanceof NightModeDialogData) {
				NightModeDialogData other = (NightModeDialogData) o;
				// Intrinsics.areEqual compares with equals and treats two nulls as equal, so two
				// instances match when both fields match.
				if (Intrinsics.areEqual(this.options, other.options) && Intrinsics.areEqual(this.selectedItem, other.selectedItem)) {
					return true;
				}
			}
			
			return false;
		} else {
			return true;
		}
	}
	
	@Override
	public final int hashCode () {
		int selectedHash = 0;
		List<NightMode> options = this.options;
		// Follows the 31 * first + second pattern. A null field would contribute 0, though the
		// constructor never accepts one.
		int result = (options != null ? options.hashCode() : 0) * 31;
		NightMode selectedItem = this.selectedItem;
		if (selectedItem != null) {
			selectedHash = selectedItem.hashCode();
		}
		
		return result + selectedHash;
	}
	
	@Override
	public final String toString () {
		// The label says nightModeOptions, the constructor parameter name, rather than the field
		// name options.
		StringBuilder builder = new StringBuilder("NightModeDialogData(nightModeOptions=");
		builder.append(this.options).append(", selectedItem=").append(this.selectedItem).append(")");
		return builder.toString();
	}
}
