package com.talretix.preparationtools.interface_;

/**
 * Click listener of the filter grids: like IOnButtonClickListener, plus onClicked with the
 * position and the text of the clicked item.
 */
public interface IOnButtonClickListener_ {
	void onButtonClicked(int position);

	void onButtonClicked(int position, int childPosition, int stu);

	void onClicked(int position, String name);
}
