package com.talretix.preparationtools.interface_;

import com.talretix.preparationtools.entity.ShiJuanTeacherOrgList;

/**
 * Reports the school (campus) picked in a list.
 */
public interface SelectItem {
	void onSelectItem(ShiJuanTeacherOrgList item);
}
