/*
 * Serializable holder for one boolean update flag, false until setUpdate is called.
 */
package com.talretix.preparationtools.event;

import java.io.Serializable;

public class UpdateAlbumEvent implements Serializable {
	
	boolean isUpdate;

	public boolean isUpdate() {
		return isUpdate;
	}

	public void setUpdate(boolean isUpdate) {
		this.isUpdate = isUpdate;
	}
	
	
	
}
