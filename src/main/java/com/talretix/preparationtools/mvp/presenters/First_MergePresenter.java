/*
 * Resolves the user's bound xueDuan value and then loads the home page data for it.
 * getUserBindXueKeXueDuan fetches the bindings unless refreshing, and maps the first binding's
 * periodText through Dictionary.getXueDuanValue. It falls back to ("小学", 1) when the response
 * code, the data or the mapping is missing. It then always calls huoQuSouSuoZiYuanIndex with the
 * chosen value. That method loads the home entity and, when Dictionary.result has a list, filters
 * the entity's subject entries against the codes Dictionary lists for that value. It then feeds
 * banners, channels and quality resources to the view.
 */
package com.talretix.preparationtools.mvp.presenters;

import com.talretix.preparationtools.base.BasePresenter;
import com.talretix.preparationtools.entity.BaseDataResult;
import com.talretix.preparationtools.entity.HuoQuSouSuoZiYuanEntity;
import com.talretix.preparationtools.entity.MyBindXueDuanXueKeBean;
import com.talretix.preparationtools.mvp.contract.First_MergeContract;
import com.talretix.preparationtools.mvp.model.First_MergeModle;
import com.talretix.preparationtools.net.BaseObserver;
import com.talretix.preparationtools.net.api.BaseResponseModel;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.utils.TextUtil;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class  First_MergePresenter extends BasePresenter<First_MergeContract.View>
        implements First_MergeContract.Presenter {
    /**
     * One model instance shared by both requests.
     */
    private First_MergeModle mergeModle = new First_MergeModle();

    @Override
    public void getUserBindXueKeXueDuan(String userId,boolean isRefresh,int oldXueDuanId) {
        getMRootView().showLoad();
        // On refresh the bindings request is skipped, and home data is reloaded with the caller's
        // previous xueDuan value.
        if (!isRefresh) {
            mergeModle.getUserXueDuanXueKe(userId).subscribe(new BaseObserver<List<MyBindXueDuanXueKeBean>>() {
                @Override
                public void onSubscribe(Disposable d) {
                    super.onSubscribe(d);
                    addSubscription(d);
                }

                @Override
                public void success(BaseResponseModel<List<MyBindXueDuanXueKeBean>> baseResponseModel) {
                    if (baseResponseModel.code == 1) {
                        List<MyBindXueDuanXueKeBean> data = baseResponseModel.data;
                        if (data != null&&data.size()>0) {
                            // Only the first binding is used, even when several are returned.
                            MyBindXueDuanXueKeBean bean = data.get(0);
                            String chuangguan_userXueKeTest = bean.periodText;

                            // An empty periodText falls back to the default ("小学", 1).
                            if (!TextUtil.isEmpty(chuangguan_userXueKeTest)) {
                                // A periodText that Dictionary does not recognise takes the
                                // default branch, just like an empty one.
                                if (Dictionary.getXueDuanValue(chuangguan_userXueKeTest) != null) {
                                    Integer xueDuan = Dictionary.getXueDuanValue(chuangguan_userXueKeTest);
                                    if (getMRootView() != null) {
                                        if (xueDuan != null) {
                                            getMRootView().getUserBindXueKeXueDuanSuccess(bean.periodText, xueDuan);
                                            huoQuSouSuoZiYuanIndex(xueDuan);
                                        }
                                    }
                                } else {
                                    if (getMRootView() != null) {
                                        getMRootView().getUserBindXueKeXueDuanSuccess("小学", 1);
                                        huoQuSouSuoZiYuanIndex(1);
                                    }
                                }
                            } else {
                                if (getMRootView() != null) {
                                    getMRootView().getUserBindXueKeXueDuanSuccess("小学", 1);
                                    huoQuSouSuoZiYuanIndex(1);
                                }
                            }
                        }else {
                            if (getMRootView() != null) {
                                getMRootView().getUserBindXueKeXueDuanSuccess("小学", 1);
                                huoQuSouSuoZiYuanIndex(1);
                            }
                        }
                    }else {
                        // A response code other than 1 also falls back to the default value.
                        if (getMRootView() != null) {
                            getMRootView().getUserBindXueKeXueDuanSuccess("小学", 1);
                            huoQuSouSuoZiYuanIndex(1);
                        }
                    }

                }

                @Override
                public void onFail(String msg) {
                    if (getMRootView() != null) {
                        // On failure, the default value is still reported and the home data still
                        // loads. The failure message is then shown and loading is dismissed, which
                        // may happen before the home data arrives.
                        getMRootView().getUserBindXueKeXueDuanSuccess("小学", 1);
                        huoQuSouSuoZiYuanIndex(1);
                        getMRootView().getUserBindXueKeXueDuanFail(msg);
                        getMRootView().dismissLoading();
                    }
                }
            });
        } else {
            huoQuSouSuoZiYuanIndex(oldXueDuanId);
        }
    }

    @Override
    public void huoQuSouSuoZiYuanIndex(int xueDuan) {
        // Uses a plain RxJava Observer instead of BaseObserver. So the code is checked by hand as
        // the string "1", and errors arrive in onError.
        mergeModle.getShouYeInfo(xueDuan).subscribe(new Observer<HuoQuSouSuoZiYuanEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                addSubscription(d);
            }

            @Override
            public void onNext(HuoQuSouSuoZiYuanEntity huoQuSouSuoZiYuanEntity) {
                if (getMRootView() == null) {
                    return;
                }
                    if (huoQuSouSuoZiYuanEntity.getCode().equals("1")) {
                        // The subject lists are built only when Dictionary.result and its list
                        // exist. Otherwise huoquXueKeSuccess is skipped, but banners, channels and
                        // quality resources are still shown.
                        if (Dictionary.result != null) {
                            if (Dictionary.result.getList() != null) {
                                ArrayList<String> xueke = initXueKeTypeList(xueDuan);
                                ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xuekeList = new ArrayList<>();
                                ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xuekeListExtra = new ArrayList<>();
                                initAllXueKe(xueke,huoQuSouSuoZiYuanEntity.getXueKeLeiXingList(),xuekeList, xuekeListExtra);
                                getMRootView().huoquXueKeSuccess(xuekeList,xuekeListExtra);

                            }
                        }

                        getMRootView().initAnimCircleIndicator(huoQuSouSuoZiYuanEntity.getBannerlist());
                        getMRootView().initAnimCircleIndicator_PinDao(huoQuSouSuoZiYuanEntity.getPinDaoList());
                        getMRootView().initAnimCircleIndicator_Quality_Rescorces(huoQuSouSuoZiYuanEntity.getYouZhiZiYuanList());
                        getMRootView().dismissLoading();

                    } else {
                        // A code other than "1" only dismisses loading. None of the home sections
                        // are filled.
                        getMRootView().dismissLoading();
                    }

            }

            @Override
            public void onError(Throwable e) {
                if (getMRootView() != null) {
                    getMRootView().dismissLoading();
                }
            }

            @Override
            public void onComplete() {

            }
        });
    }
    /**
     * Reads only the first entry of Dictionary.result's list. It gathers the comma-separated codes
     * of every entry in getXueDuanLeiXingListV2 whose value equals xueDuan. For example, "2,3,5"
     * gives ["2","3","5"]. A null V2 list or no match gives an empty list.
     */
    private ArrayList<String> initXueKeTypeList( int xueDuan) {
        List<BaseDataResult.ZiYuanLeiXingInfo> ziYuanLeiXingInfos = Dictionary.result.getList();
        BaseDataResult.ZiYuanLeiXingInfo ziYuanLeiXingInfo = ziYuanLeiXingInfos.get(0);
        ArrayList<String> arrayList = new ArrayList<>();
        if (ziYuanLeiXingInfo.getXueDuanLeiXingListV2() != null) {
            for (BaseDataResult.ZiYuanLeiXingInfo.XueDuanLeiXingListEntity xueDuanLeiXingListEntity : ziYuanLeiXingInfo.getXueDuanLeiXingListV2()) {
                if (xueDuanLeiXingListEntity.getXueDuanLeiXingValue() == xueDuan) { String xueKeValues = xueDuanLeiXingListEntity.getXueKeValues();
                    if(!TextUtil.isEmpty(xueKeValues)){
                        // The split does not trim, so "2, 3" yields " 3", which will never equal a
                        // subject value.
                        String[] split = xueKeValues.split(",");
                        arrayList.addAll(Arrays.asList(split));
                    }
                    } }
            }

        return arrayList;
    }

    /**
     * Output order follows the code list, not the server list, and each entity is matched by
     * comparing the code string with getXueKeLeiXingValue() + "". The split depends on the number
     * of codes, not matches. With more than five codes, xuekeListExtra gets every match and
     * xuekeList the first five. For example, seven codes that each match once give 5 and 7. With
     * five or fewer codes, only xuekeList is filled and xuekeListExtra stays empty. A repeated
     * code adds its entity again.
     */
    private void initAllXueKe(ArrayList<String> xueke , List<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xueKeLeiXingList , ArrayList<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xuekeList, List<HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean> xuekeListExtra) {

        if (xueke.size() > 0) {
            //条件多余五项
            if (xueke.size() > 5) {  //遍历当前学段所有学科code

                for (int i = 0; i < xueke.size(); i++) {//遍历学科类型列表
                    for (HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean xueKeLeiXingListTypeEntity : xueKeLeiXingList) {
                        //学科code 与学科类型的值相等
                        if (xueke.get(i).equals(xueKeLeiXingListTypeEntity.getXueKeLeiXingValue() + "")) {
                            //放入更多学科数据
                            xuekeListExtra.add(xueKeLeiXingListTypeEntity);
                            //取出前五个数据显示
                            if (xuekeList.size() < 5) {
                                xuekeList.add(xueKeLeiXingListTypeEntity);
                            }
                        }
                    }
                }
            }else { //当前学段所有学科code 显示

                for (int i = 0; i < xueke.size(); i++) {
                    for (HuoQuSouSuoZiYuanEntity.XueKeLeiXingListBean xueKeLeiXingListTypeEntity : xueKeLeiXingList) {
                        if (xueke.get(i).equals(xueKeLeiXingListTypeEntity.getXueKeLeiXingValue() + "")) {//学科code 与学科类型的值相等
                            // Five or fewer codes: every matching entity goes into the main list,
                            // uncapped.
                            xuekeList.add(xueKeLeiXingListTypeEntity);
                        }
                    }
                }
            }
        }
    }
}
