package com.talretix.preparationtools.interface_;

/**
 * Receives the name typed into a naming dialog ("" when the dialog was left without one).
 */
public interface DialogTapeNameLisenner {
	void setTapeNameLisenner(String name);
}
