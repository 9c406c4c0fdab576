package com.talretix.preparationtools.interface_;

import com.talretix.preparationtools.mvp.model.bean.ClassGroupStuEvaluateBean;

/**
 * Reports the administrative class picked in a list.
 */
public interface SelectItemXingZhengBanJi {
	void onSelectItem(ClassGroupStuEvaluateBean.ClassGroupListBean item);
}
