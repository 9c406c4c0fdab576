package com.talretix.preparationtools.interface_;

/**
 * Click on a button of a grid or list: either its position alone, or three indexes (for example
 * group, row and position) for nested lists.
 */
public interface IOnButtonClickListener {
	void onButtonClicked(int position);

	void onButtonClicked(int first, int second, int third);
}
