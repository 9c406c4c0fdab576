package com.talretix.preparationtools.interface_;

/**
 * Reports the report reasons picked in the report dialog, joined with commas.
 */
public interface SelectReportTypeItem {
	void onSelectItem(String content);
}
