package com.talretix.preparationtools.interface_;

/**
 * Reports the price and the membership period (as text) picked in the channel membership dialog.
 */
public interface ChannelDialogInteface {
	void setPrice(double cost, String huiyuangoumaishijian);
}
