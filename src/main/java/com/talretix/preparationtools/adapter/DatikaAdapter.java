/*
 * Lists the blocks of a paper as an answer card. Each row shows the block's ordinal, name and
 * question count, a score line that depends on the paper status, and a nested grid of question
 * numbers driven by a TihaoAdapter. When the status is 1, getView sums graded scores per block and
 * writes each question's score back onto it. Clicks from the nested grid pass through a per-row
 * listener that adds the row position and a running question index from getPreCount before
 * reaching the outer listener. setCorrectModle must be called before rows are first created,
 * because the mode is read only when a row is built.
 */
package com.talretix.preparationtools.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.util.NumberUtil;
import com.talretix.preparationtools.entity.DatiXiangqingInfo;
import com.talretix.preparationtools.entity.RemMultTopicEntity;
import com.talretix.preparationtools.entity.ShiJuanTiMuInfo;
import com.talretix.preparationtools.entity.ShiJuanTiMuListDetail;
import com.talretix.preparationtools.entity.SubTopicListEntity;
import com.talretix.preparationtools.interface_.IOnButtonClickListener;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.List;

public class DatikaAdapter extends BaseAdapter {

	/**
	 * Copied into each TihaoAdapter only when its row is first built, so later changes do not
	 * reach existing rows.
	 */
	int correctModle = 0;
	/**
	 * Paper status: 1 sums graded scores, 0 shows the block total and 2 shows the block score; any
	 * other value leaves the score text from the view's previous use.
	 */
	int shiJuanZhuangTai = 0;
	Context mContext;

	public DatikaAdapter(Context context) {
		mContext = context;
	}

	public DatikaAdapter(Context context, int shiJuanZhuangTai) {
		this(context);
		this.shiJuanZhuangTai = shiJuanZhuangTai;
	}

	public DatikaAdapter(Context context, List<ShiJuanTiMuListDetail> mDatas, int shiJuanZhuangTai) {
		this(context);
		this.mDatas = mDatas;
		this.shiJuanZhuangTai = shiJuanZhuangTai;
	}

	public void setCorrectModle(int correctModle) {
		this.correctModle = correctModle;
	}

	/**
	 * Null when the adapter is built with the first two constructors, so setData has to run before
	 * the list asks for getCount.
	 */
	List<ShiJuanTiMuListDetail> mDatas;

	/**
	 * Shared field reassigned on every getView call; it refers to the row being bound only during
	 * that call.
	 */
	ViewHolder holder = null;

	@Override
	public int getCount() {
		return mDatas.size();
	}

	@Override
	public ShiJuanTiMuListDetail getItem(int position) {
		return mDatas.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	private static class ViewHolder {
		OnButtonClickListenerImpl onButtonClickListener;
		TextView tv_timu_leixing, tv_timu_total, textviw;
		ScrollViewWithGridView gv_tihao;
		TihaoAdapter tihaoAdapter;
	}

	/**
	 * 
	 * 设置题目数据
	 * 
	 * @param shiJuanTiMuList
	 */
	public void setData(List<ShiJuanTiMuListDetail> shiJuanTiMuList) {
		this.mDatas = shiJuanTiMuList;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ShiJuanTiMuListDetail item = getItem(position);
		if (convertView == null) {
			holder = new ViewHolder();
			convertView = LayoutInflater.from(mContext).inflate(R.layout.item_shijuan_datika, null);
			holder.tv_timu_leixing = convertView.findViewById(R.id.tv_timu_leixing);
			holder.tv_timu_total = convertView.findViewById(R.id.tv_timu_total);
			holder.textviw = convertView.findViewById(R.id.textviw);
			holder.gv_tihao = convertView.findViewById(R.id.gv_tihao);
			// Each inflated row gets one nested adapter and one click forwarder, and both are
			// reused when the row is recycled.
			holder.tihaoAdapter = new TihaoAdapter(mContext, shiJuanZhuangTai, correctModle);

			holder.onButtonClickListener = new OnButtonClickListenerImpl();

			convertView.setTag(holder);
		} else {
			holder = (ViewHolder) convertView.getTag();
		}
		// Updated on each bind so that clicks from a recycled row report the block it now shows.
		holder.onButtonClickListener.position = position;
		holder.tihaoAdapter.setOnButtonClickListener(holder.onButtonClickListener);
		// The zero-based display order is passed as order plus one; the bracketed count is the
		// number of questions, or 0 when the list is null.
		holder.tv_timu_leixing.setText(NumberUtil.int2chineseNum(item.getBlocksDisplayOrder() + 1) + "、" + item.getPaperBlocksName() + "(" + (item.getXuanXiang() == null ? 0 : item.getXuanXiang().size()) + "题)");
		if (shiJuanZhuangTai == 1 && getItem(position).getXuanXiang() != null
				&& getItem(position).getXuanXiang().size() > 0 && getItem(position).getXuanXiang().get(0) != null) {/*完成批改 */
			boolean noDaFen = false;
			float MokuaiZong = 0;
			for (ShiJuanTiMuInfo info : getItem(position).getXuanXiang()) {
				// A compound question (type 3) normally scores as the sum of its sub-question
				// scores plus getmYmoKuaiDefen. If any sub-question has subType 3, that sum is
				// replaced by the scores in the extra's multList, and a null score there marks
				// both the question and the whole block as not fully graded.
				if (info.getType() == 3) {/*组合 */
					float tempClusterDefen = 0;
					boolean hasDuoXuan = false;
					/* 当前题目是否有未打分的多选子题 */
					boolean infoNoDaFen = false;
					if (info.getCompoundProblemAnswerVoList() != null) {
						for (SubTopicListEntity clusterBean : info.getCompoundProblemAnswerVoList()) {
							if (clusterBean.getSubType() == 3 && !hasDuoXuan) {
								hasDuoXuan = true;
							}
							if (clusterBean.getZiTiDeFen() != null) {
								tempClusterDefen += clusterBean.getZiTiDeFen();
							}
						}
					}
					if (hasDuoXuan) {/*有多选 */
						tempClusterDefen = 0;
						DatiXiangqingInfo extra = info.getExtra();
						if (extra != null && extra.getMultList() != null) {
							for (RemMultTopicEntity bean : extra.getMultList()) {
								if (bean.getZiTiDeFen() != null) {
									tempClusterDefen += bean.getZiTiDeFen();
								} else {
									noDaFen = true;
									infoNoDaFen = true;
								}
							}
						}
					}
					// Stored on the question so the nested grid can show it; sub scores 2 and 3
					// plus a module score of 1 give 6.
					info.setZiTiDeFenNew_(tempClusterDefen + info.getmYmoKuaiDefen());
					info.setNoDaFen(infoNoDaFen);
					MokuaiZong += tempClusterDefen + info.getmYmoKuaiDefen();
				} else {/*其他 */
					// Other questions score as the plain sum of their non-null sub scores; without
					// a sub list they keep their stored score and add nothing to the block.
					if (info.getCompoundProblemAnswerVoList() != null) {
						float currentscor = 0;
						for (SubTopicListEntity clusterBean : info.getCompoundProblemAnswerVoList()) {
							if (clusterBean.getZiTiDeFen() != null) {
								currentscor += clusterBean.getZiTiDeFen();
							}
						}
						info.setZiTiDeFenNew_(currentscor);
						MokuaiZong += currentscor;
					}
				}
			}
			// A single unscored multi-select part anywhere in the block replaces the total with
			// the not-graded text. The sum is a float, so a total of 12 shows as 12.0分.
			if (!noDaFen) {
				if (MokuaiZong > 0) {
					holder.tv_timu_total.setText(MokuaiZong + "分");
					holder.textviw.setVisibility(View.VISIBLE);
				} else {
					holder.tv_timu_total.setText("0分");
					holder.textviw.setVisibility(View.INVISIBLE);
				}
			} else {
				holder.tv_timu_total.setText(mContext.getResources().getString(R.string.wei_wancheng_pigai));
				holder.textviw.setVisibility(View.INVISIBLE);
			}
		} else {/*非完成批改 */
			if (shiJuanZhuangTai == 0) {/*未写 */
				holder.tv_timu_total.setText((item.getTotalScore() == null ? 0 : item.getTotalScore()) + "分");
				holder.textviw.setVisibility(View.VISIBLE);
			} else if (shiJuanZhuangTai == 2) {/*完成未批 */
				holder.tv_timu_total.setText(item.getMoKuaiDeFen() + "分");
				holder.textviw.setVisibility(View.VISIBLE);
			}
		}
		// The nested adapter receives this block's questions and the current status, and is set on
		// the grid again on every bind.
		holder.tihaoAdapter.refresh(item.getXuanXiang());
		holder.tihaoAdapter.shiJuanZhuangTai = shiJuanZhuangTai;
		holder.gv_tihao.setAdapter(holder.tihaoAdapter);
		return convertView;
	}

	IOnButtonClickListener onButtonClickListener;

	public void setOnButtonClickListener(IOnButtonClickListener onButtonClickListener) {
		this.onButtonClickListener = onButtonClickListener;
	}


	/**
	 * Receives a button index within one block from the nested grid and forwards it together with
	 * the block position and the global index.
	 */
	class OnButtonClickListenerImpl implements IOnButtonClickListener {

		int position;

		public void onButtonClicked(int button) {
			if (onButtonClickListener != null) {
				int preCount = getPreCount(position, button);
				onButtonClickListener.onButtonClicked(position, button, preCount);
			}
		}

		/**
		 * Not used for forwarding; the outer listener is called from the one-argument method.
		 */
		@Override
		public void onButtonClicked(int position, int button, int preCount) {
			
		}
	}

	/**
	 * Counts all questions in earlier blocks and adds button: with block sizes 3 and 4, position 2
	 * and button 1 give 3 + 4 + 1 = 8. A negative position gives 0, and every earlier block needs
	 * a non-null question list.
	 */
	public int getPreCount(int position, int button) {

		if (position < 0) {
			return 0;
		}

		if (position == 0) {
			return button;
		}

		int preCount = 0;
		for (int i = 0; i < position; i++) {
			preCount += getItem(i).getXuanXiang().size();
		}

		return button + preCount;
	}
}
