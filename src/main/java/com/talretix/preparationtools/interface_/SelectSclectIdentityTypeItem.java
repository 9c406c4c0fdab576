package com.talretix.preparationtools.interface_;

/**
 * Reports the identity picked in the identity dialog as a flag.
 */
public interface SelectSclectIdentityTypeItem {
	void onSelectItem(boolean sclectIdentityType);
}
