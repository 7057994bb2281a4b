/*
 * Formats a nullable count for display, with null shown as "0" and values above 10000 shown in
 * thousands.
 */
package com.yy.mobile.plugin.dreamertabs.core.search;

import org.jetbrains.annotations.Nullable;

public class NumberUtil{

	public static String formatCount(@Nullable Long count) {
		if (count == null) {
			return "0";
		}
		if (count > 10000) {
			// For example, 12345 gives 123.45, rint gives 123, and dividing by 10 gives "12.3K";
			// exactly 10000 is not above the limit and prints as "10000".
			double rint = Math.rint(count * 10f / 1000f) / 10d;
			return String.format("%.1f%s", rint, "K");
		}
		return String.valueOf(count);
	}


}
