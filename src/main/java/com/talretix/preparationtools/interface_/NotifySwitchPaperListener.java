package com.talretix.preparationtools.interface_;

/**
 * Host of the paper fragments: switches between answering, marking and marked views of a paper.
 */
public interface NotifySwitchPaperListener {
    void switchPaper(String woDeZiYuanId);

    void switchPaper2(String resourceId, int code, int answerState, String onclickFromTag);

    void switchPaper3(String resourceId);

    void commonSwitcher(String resourceId, int daTiModel, String daTiModelText);

    void daSanZhuangTai(String resourceId);

    void notifyPrade(String zujuanzhushijuanId, String geRenWeiZuoDaShiJuanZhuangTaiId, String shiJuanZhuangTai, String wanChengDegreeJiAnalysis);
}
