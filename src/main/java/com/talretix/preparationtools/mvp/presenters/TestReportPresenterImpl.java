/*
 * Forwards an assessment-report request, keyed by paper answer id, to TestReportModelImpl and
 * passes the success or failure JSON unchanged to the view given to the constructor, which is
 * never null-checked.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.mvp.model.TestReportModel;
import com.talretix.preparationtools.mvp.model.TestReportModelImpl;
import com.talretix.preparationtools.mvp.view.TestReportView;

import org.json.JSONObject;

public class TestReportPresenterImpl implements TestReportPresenter {

	TestReportView testReportView;
	TestReportModel testReportModel;

	public TestReportPresenterImpl(TestReportView testReportView) {
		this.testReportView = testReportView;
		// Each presenter creates and owns its own model instance.
		testReportModel = new TestReportModelImpl();
	}

	@Override
	public void huoQuZiYuanCePingBaoGao(String paperAnswerId) {
		testReportModel.huoQuZiYuanCePingBaoGao(paperAnswerId,
				new HuoQuZiYuanCePingBaoGao() {

					@Override
					public void huoQuZiYuanCePingBaoGaoSuccess(JSONObject json) {
						testReportView.huoQuZiYuanCePingBaoGaoSuccess(json);
					}

					@Override
					public void huoQuZiYuanCePingBaoGaoFail(JSONObject json) {
						testReportView.huoQuZiYuanCePingBaoGaoFail(json);
					}
				});
	}

}
