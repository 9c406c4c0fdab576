/*
 * Callbacks that a paper's question fragments raise in the hosting screen. The three done methods
 * share leixing, tifen, dangqianxiti and mpagecount, then differ by question kind. onJieDaDone
 * adds content, a String list, a uri, a Float marking score and a long. onXuanZeTiDone adds a
 * single option index. onXuanZeTiMulDone adds a MulChooseEntity list. Each also receives the
 * ShiJuanTiMuInfo and a position.
 */
package com.talretix.preparationtools.interface_;

import com.talretix.preparationtools.entity.MulChooseEntity;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.SubTopicListEntity;

import java.util.List;

/**
 * Paper answering screen, told by its question fragments about answers and scores.
 */
public interface OnShijuanDatiFragmentInteractionListener {
    void onShuaXinScoolnBanDefen(int shijuanPosition, Float defen, SubTopicListEntity mData, int position);

    void onJieDaDone(String leixing, double tifen, int dangqianxiti, int mpagecount, String neirong, List<String> urlString, String yuyinuri, ShiJuanTiMuInfo info, int position, Float piGaiScore, long shijian);

    void onXuanZeTiDone(String leixing, double tifen, int dangqianxiti, int mpagecount, int index, String neirong, int position, ShiJuanTiMuInfo info);

    void onXuanZeTiMulDone(String leixing, double tifen, int dangqianxiti, int mpagecount, List<MulChooseEntity> xuanxiang, int position, ShiJuanTiMuInfo info);

    void onSingle_Mulit_ShotAnser_Judge(List<RemMultTopicEntity> mulTopicsResultList, int position);

    void onShuaXinDeFenBanDefen(int positionToTiHao, Float defen);

    void setTitile(String zuoti);
}
