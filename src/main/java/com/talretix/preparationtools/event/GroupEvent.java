package com.talretix.preparationtools.event;

/**
 * Posted when a group is renamed, left or dissolved; group lists reload on it.
 */
public class GroupEvent {
	public boolean changeGroupName;
	public String groupName;
	public boolean exitGroup;
	public boolean deleteGroup;
}
