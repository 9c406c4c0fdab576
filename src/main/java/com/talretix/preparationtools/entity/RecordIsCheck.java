package com.talretix.preparationtools.entity;

import java.io.Serializable;

/**
 * Per option marks of a question: check is set when the option was chosen, errorCheck when it was
 * checked as wrong. Kept inside serialisable question beans.
 */
public class RecordIsCheck implements Serializable {
	private boolean check;
	private boolean errorCheck;

	public boolean isCheck() {
		return check;
	}

	public void setCheck(boolean check) {
		this.check = check;
	}

	public boolean isErrorCheck() {
		return errorCheck;
	}

	public void setErrorCheck(boolean errorCheck) {
		this.errorCheck = errorCheck;
	}
}
