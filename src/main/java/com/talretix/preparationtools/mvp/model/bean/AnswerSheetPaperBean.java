/*
 * Wraps the answer sheet papers as a list of plain strings; the list stays null until setList is
 * called.
 */
package com.talretix.preparationtools.mvp.model.bean;

import java.util.List;

/**
 * Page of answer sheet papers.
 */
public class AnswerSheetPaperBean {
	private List<String> list;

	public List<String> getList() {
		return list;
	}

	public void setList(List<String> list) {
		this.list = list;
	}
}
