package com.talretix.preparationtools.event;

/**
 * Answer of the third-party login request, parsed with fastjson: a code (1 = success) and the
 * login data with the token and the Ruanko user name.
 */
public class TalretixThirdLoginEvnet {
	private int code;
	private DataBean data;

	public int getCode() {
		return code;
	}

	public void setCode(int code) {
		this.code = code;
	}

	public DataBean getData() {
		return data;
	}

	public void setData(DataBean data) {
		this.data = data;
	}

	public static class DataBean {
		private String tokenId;
		private String ruankoUserName;

		public String getTokenId() {
			return tokenId;
		}

		public void setTokenId(String tokenId) {
			this.tokenId = tokenId;
		}

		public String getRuankoUserName() {
			return ruankoUserName;
		}

		public void setRuankoUserName(String ruankoUserName) {
			this.ruankoUserName = ruankoUserName;
		}
	}
}
