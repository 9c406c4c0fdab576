package com.talretix.preparationtools.interface_;

/**
 * Buttons of the picture verification code dialog: load a new picture, or confirm the code.
 */
public interface DialogiImageCodelISENNER {
	void setChangeImageCode();

	void setQudingCode();
}
