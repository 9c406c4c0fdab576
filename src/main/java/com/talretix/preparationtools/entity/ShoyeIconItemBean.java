/*
 * Pairs an icon name with two int values, image and type, all required by the single constructor
 * and changeable afterwards through setters.
 */
package com.talretix.preparationtools.entity;

public class ShoyeIconItemBean {

   private String IconName;
   private int IconImage;
   private int Type;
public ShoyeIconItemBean(String IconName,int IconImage,int Type) {
	this.IconImage=IconImage;
	this.IconName=IconName;
	this.Type=Type;
}

public String getIconName() {
	return IconName;
}

/**
 * Parameters are lowercase while fields start uppercase, so the bare names assign the fields.
 */
public void setIconName(String iconName) {
	IconName = iconName;
}

public int getIconImage() {
	return IconImage;
}

public void setIconImage(int iconImage) {
	IconImage = iconImage;
}

public int getType() {
	return Type;
}

public void setType(int type) {
	Type = type;
}
   
}
