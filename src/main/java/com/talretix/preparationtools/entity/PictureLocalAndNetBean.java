/*
 * Picture entry that stands for either a local file or a network image, as chosen by isLocal, with
 * selection and display flags. Instances are Serializable, and the fields are public as well as
 * exposed through accessors.
 */
package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * 本地或网络图片bean
 */
public class PictureLocalAndNetBean implements Serializable {
	
	//照片地址
	public String photo_url;
	
	public String photoId;
	public String photo_des;
	
	/**
	 * 是否本地照片
	 */
	public boolean isLocal;
	
	// 是否选中
		public boolean isChecked;
		
	// 是否展示
		
		public boolean isShowing;

	public PictureLocalAndNetBean(){
		
	}

	/**
	 * Leaves photo_des null and both isChecked and isShowing false.
	 */
	public PictureLocalAndNetBean(String photo_url,String photoId, boolean isLocal) {
		super();
		this.photo_url = photo_url;
		this.photoId = photoId;
		this.isLocal = isLocal;
	}
	
	

	/**
	 * Sets every field except photo_des. This is the only constructor that sets isShowing, which
	 * has no accessor and is otherwise reached only as the public field.
	 */
	public PictureLocalAndNetBean(String photo_url, String photoId,
			boolean isLocal, boolean isChecked, boolean isShowing) {
		super();
		this.photo_url = photo_url;
		this.photoId = photoId;
		this.isLocal = isLocal;
		this.isChecked = isChecked;
		this.isShowing = isShowing;
	}

	public String getPhoto_url() {
		return photo_url;
	}

	public void setPhoto_url(String photo_url) {
		this.photo_url = photo_url;
	}

	public String getPhotoId() {
		return photoId;
	}

	public void setPhotoId(String photoId) {
		this.photoId = photoId;
	}

	public String getPhoto_des() {
		return photo_des;
	}

	public void setPhoto_des(String photo_des) {
		this.photo_des = photo_des;
	}

	public boolean isLocal() {
		return isLocal;
	}

	public void setIsLocal(boolean isLocal) {
		this.isLocal = isLocal;
	}
	
	public boolean isChecked() {
		return isChecked;
	}

	public void setIsChecked(boolean isChecked) {
		this.isChecked = isChecked;
	}

}
