/*
 * Builds a right-side filter panel dialog with four grids of choices (laiyuan, xueke, nianji,
 * xueduan) and reports the picks through a ShaiXuanResult. Callers fill the Builder's lists, set
 * the listeners, then call create(). create() inflates the layout, sizes the window, wires one
 * MyGridShaiXuanAdapterThree per grid and seeds the result with the first entry of each list. Each
 * grid's select callback writes its own field of the result, and the xueduan callback also swaps
 * the nianji and xueke lists for the chosen stage. The ok button hands the result to
 * OnPositiveClickListener, the clear text resets all four grids, and the back text dismisses and
 * notifies OnBackClickListener.
 */
package com.talretix.preparationtools.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.TextView;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.adapter.MyGridShaiXuanAdapterThree;
import com.talretix.preparationtools.utils.Dictionary;
import com.talretix.preparationtools.view.ScrollViewWithGridView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class ResourceMarketShaiXuanDialog extends Dialog{
    
    public ResourceMarketShaiXuanDialog(Context context) {
        super(context);
    }
    
    /**
     * Takes a style resource; create() passes R.style.Dialog here.
     */
    public ResourceMarketShaiXuanDialog(Context context,int resId){
        super(context, resId);
    }
    /**
     * Collects the choice lists and listeners, and keeps the dialog it built in mDialog, which the
     * button handlers read when tapped.
     */
    public static class Builder{

        private List<String> mXueKeDatas;
        private List<String> mJiaGeDatas;
        private List<String> mXueDuanDatas;
        private List<String> mNianJigDatas;
        private List<String> mLaiYuan;
        private ResourceMarketShaiXuanDialog mDialog;
        private Context mContext;
        private OnPositiveClickListener mOnPositiveClickListener;
        private OnBackClickListener mOnBackListener;
        private ShaiXuanResult mResult;
        /**
         * Held as a field, unlike the other three adapters, which are locals captured by the
         * handlers.
         */
        MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueduan;
        
        public Builder setOnPositiveClickListener(OnPositiveClickListener mOnPositiveClickListener) {
            this.mOnPositiveClickListener = mOnPositiveClickListener;
            return this;
        }
        public Builder setOnBackClickListener(OnBackClickListener mOnBackListener) {
            this.mOnBackListener = mOnBackListener;
            return this;
        }
        /**
         * All lists start empty, and the setters below append rather than replace, so calling
         * setXueKeData twice keeps both batches.
         */
        public Builder(Context context){
            this.mContext = context;
            this.mXueKeDatas = new ArrayList<String>();
            this.mJiaGeDatas = new ArrayList<String>();
            this.mLaiYuan = new ArrayList<String>();
            this.mXueDuanDatas = new ArrayList<String>();
            this.mNianJigDatas = new ArrayList<String>();
        }
        public Builder setXueKeData(List<String> mDatas){
            this.mXueKeDatas.addAll(mDatas);
            return this;
        }
        public Builder setLaiYuan(List<String> mDatas){
            this.mLaiYuan.addAll(mDatas);
            return this;
        }
        public Builder setXueDuanData(List<String> mDatas){
            this.mXueDuanDatas.addAll(mDatas);
            return this;
        }
        public Builder setNianJiData(List<String> mDatas){
            this.mNianJigDatas.addAll(mDatas);
            return this;
        }
        /**
         * Returns the builder's own xueke list rather than a copy, so changes to it also change
         * what create and the clear handler load into the xueke grid.
         */
        public List<String> getData(){
            return mXueKeDatas;
        }
        public ResourceMarketShaiXuanDialog getDialog(){
            return mDialog;
        }
        /**
         * The laiyuan, xueke, xueduan and nianji lists must each hold at least one entry before
         * this call, because the defaults at the end read element 0 of each; an empty list throws
         * IndexOutOfBoundsException. Calling create again builds a new dialog and a new result and
         * replaces mDialog.
         */
        public ResourceMarketShaiXuanDialog create(){
            mResult = new ShaiXuanResult();
            final LayoutInflater inflater = (LayoutInflater) mContext.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // instantiate the dialog with the custom Theme
            final ResourceMarketShaiXuanDialog dialog = new ResourceMarketShaiXuanDialog(mContext, R.style.Dialog);
            View layout = inflater.inflate(R.layout.dialog_myresource_shaixuan, null);
            dialog.addContentView(layout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
                    ViewGroup.LayoutParams.FILL_PARENT));
            
            Window window=dialog.getWindow();   
            window.setWindowAnimations(R.style.Anim_Dialog_Slide_Right);  //添加动画
            Display display=window.getWindowManager().getDefaultDisplay();  //获取屏幕
            
            android.view.WindowManager.LayoutParams params = dialog.getWindow().getAttributes();  
            // The panel takes 80% of the screen width and the full height, anchored to the right;
            // for example, a 1080-pixel-wide display gives a width of 864, and the cast truncates
            // any fraction.
            params.width = (int)(display.getWidth()*0.8); //设置宽度  
            params.height = display.getHeight();  
            params.gravity=Gravity.RIGHT;
            dialog.getWindow().setAttributes(params);  
            
            ScrollViewWithGridView gridView_laiyuan = (ScrollViewWithGridView)layout.findViewById(R.id.gridview_laiyuan);
            final MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_laiyuan = new MyGridShaiXuanAdapterThree(mContext);
            // The laiyuan grid's clickPosition is preset to "我获取的", while mResult.ziyuanlaiyuan
            // starts as the first laiyuan entry further down; the two agree only when that list
            // begins with this string.
            myGridShaiXuanAdapter_laiyuan.clickPosition = "我获取的";
            myGridShaiXuanAdapter_laiyuan.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
                @Override
                public void selectText(String textStr) {
                    mResult.ziyuanlaiyuan = textStr;
                }
            });
            myGridShaiXuanAdapter_laiyuan.setRefresh(mLaiYuan);
            gridView_laiyuan.setAdapter(myGridShaiXuanAdapter_laiyuan);
            
            /*学科*/
            ScrollViewWithGridView gridviw_xueke = (ScrollViewWithGridView)layout.findViewById(R.id.gridview_xueke);
            final MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_xueke = new MyGridShaiXuanAdapterThree(mContext);
            myGridShaiXuanAdapter_xueke.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
                @Override
                public void selectText(String textStr) {
                    mResult.xueke = textStr;
                }
            });
            myGridShaiXuanAdapter_xueke.setRefresh(mXueKeDatas);
            gridviw_xueke.setAdapter(myGridShaiXuanAdapter_xueke);
            /*年级*/
            ScrollViewWithGridView gridview_nianji = (ScrollViewWithGridView)layout.findViewById(R.id.gridview_nianji);
            final MyGridShaiXuanAdapterThree myGridShaiXuanAdapter_nianji = new MyGridShaiXuanAdapterThree(mContext);
            
            myGridShaiXuanAdapter_nianji.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
                @Override
                public void selectText(String textStr) {
                    mResult.nianji = textStr;
                }
            });
            myGridShaiXuanAdapter_nianji.setRefresh(mNianJigDatas);
            gridview_nianji.setAdapter(myGridShaiXuanAdapter_nianji);
            
            // Single-element arrays let the anonymous listener change these values. lastClick
            // holds the last stage chosen (0, 1, 2, or 3 for any other text) and starts at -1, so
            // the first pick of any of the three named stages counts as a change.
            final int[] lastClick = new int[1] ;
            lastClick[0] = -1;
            final int[] currentClick = new int[1];
            currentClick[0] = -2;
            /*******student 小初高**********/
           ScrollViewWithGridView gridView_xueduan = (ScrollViewWithGridView)layout.findViewById(R.id.gridview_xueduan);
            myGridShaiXuanAdapter_xueduan = new MyGridShaiXuanAdapterThree(mContext);
            myGridShaiXuanAdapter_xueduan.setSelectTextListener(new MyGridShaiXuanAdapterThree.SelectTextListener() {
            	@Override
                public void selectText(String textStr) {
            		  // Picking "小学" after another stage resets both nianji and xueke to "全部",
            		  // while picking "初中" or "高中" after a different stage resets only nianji, so
            		  // a xueke choice survives. For example, "初中" then "小学" clears both, but "小学"
            		  // then "初中" keeps xueke. Re-picking the same stage resets nothing but still
            		  // reloads the lists.
            		  if (textStr.equals("小学")) {
            				currentClick[0] = 0;
            				if(currentClick[0]!=lastClick[0]){
            					myGridShaiXuanAdapter_nianji.clickPosition = "全部";
            					mResult.nianji = "全部";
            					myGridShaiXuanAdapter_xueke.clickPosition = "全部";
            					mResult.xueke = "全部";
            				}
            				myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_XIAOXUE));
            				myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE_XIAO_XUE));
            				lastClick[0] = 0;
            			}
            			else if (textStr.equals("初中")) {
            				currentClick[0] = 1;
            				if(currentClick[0]!=lastClick[0]){
            					myGridShaiXuanAdapter_nianji.clickPosition = "全部";
            					mResult.nianji = "全部";
            				}
            				myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_CHUZHONG));
            				myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
            				lastClick[0] = 1;
            			}
            			else if (textStr.equals("高中")) {
            				currentClick[0] = 2;
            				if(currentClick[0]!=lastClick[0]){
            					myGridShaiXuanAdapter_nianji.clickPosition = "全部";
            					mResult.nianji = "全部";				
            				}
            				myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI_GAOZHONG));
            				myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
            				lastClick[0] = 2;
            			}
            			else {
            				myGridShaiXuanAdapter_nianji.setRefresh(Arrays.asList(Dictionary.NIAN_JI));
            				myGridShaiXuanAdapter_xueke.setRefresh(Arrays.asList(Dictionary.XUE_KE));
            				lastClick[0] = 3;
            			}
            		            // Runs for every stage, after the dependent grids have been
            		            // refreshed.
            		            mResult.xueduan = textStr;
            	}
            });
            
            myGridShaiXuanAdapter_xueduan.setRefresh(mXueDuanDatas);
            gridView_xueduan.setAdapter(myGridShaiXuanAdapter_xueduan);
            
            /*确定按钮监听*/
            Button ok = (Button)layout.findViewById(R.id.ok);
            // Passes the same mResult object the grids have been writing to; with no listener set,
            // the tap just closes the dialog.
            ok.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (mOnPositiveClickListener != null) {
                        mOnPositiveClickListener.onPositiveClick(v, mResult);
                        mDialog.dismiss();
                    }
                }
            });
            /*清空筛选条件*/
           TextView tv_clear = (TextView) layout.findViewById(R.id.tv_clear);
           // Resets every grid to its default text and redraws it, mirrors those defaults into
           // mResult, then restores the builder's original nianji and xueke lists in place of any
           // stage-specific ones. lastClick is left unchanged, so choosing the same stage as
           // before the clear does not trigger the stage-change reset.
           tv_clear.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    myGridShaiXuanAdapter_laiyuan.clickPosition = "我获取的";
                    myGridShaiXuanAdapter_xueke.clickPosition = "全部";
                    myGridShaiXuanAdapter_nianji.clickPosition = "全部";
                    myGridShaiXuanAdapter_xueduan.clickPosition = "全部";
                    myGridShaiXuanAdapter_laiyuan.notifyDataSetChanged();
                    myGridShaiXuanAdapter_xueke.notifyDataSetChanged();
                    myGridShaiXuanAdapter_nianji.notifyDataSetChanged();
                    myGridShaiXuanAdapter_xueduan.notifyDataSetChanged();
                    mResult.xueke = "全部";
                    mResult.xueduan = "全部";
                    mResult.nianji = "全部";
                    mResult.ziyuanlaiyuan = "我获取的";
                    myGridShaiXuanAdapter_xueke.setRefresh(mXueKeDatas);
                    myGridShaiXuanAdapter_nianji.setRefresh(mNianJigDatas);
                    
                }
            });
            /*tv_back*/
           TextView  tv_back = (TextView) layout.findViewById(R.id.tv_back);
           // Only closes the dialog and notifies the back listener; mResult keeps whatever was
           // picked, and the positive listener is not called.
           tv_back.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mDialog.dismiss();
                    if (mOnBackListener!= null) {
                        mOnBackListener.onBackClick(v);
                    }
                }
            });
            // Defaults come from the first entry of each list, so they may differ from the "全部" or
            // "我获取的" text that the clear handler and stage changes write.
            mResult.xueke = mXueKeDatas.get(0);
            mResult.ziyuanlaiyuan = mLaiYuan.get(0);
            mResult.xueduan = mXueDuanDatas.get(0);
            mResult.nianji = mNianJigDatas.get(0);
            
            // Set last; the click handlers read mDialog only when tapped, which happens after
            // create returns.
            mDialog = dialog;

            return dialog;
        }
    }
    /**
     * Receives the tapped view and the filled result when the ok button is pressed.
     */
    public interface OnPositiveClickListener {
        public void onPositiveClick(View view,ShaiXuanResult result);
    }
    public interface OnBackClickListener {
        public void onBackClick(View View);
    }

    /**
     * All fields are static, so every ShaiXuanResult instance and every dialog built from any
     * Builder share one set of values, and a later create() call overwrites the picks of an
     * earlier dialog.
     */
    public static final class ShaiXuanResult{
        public static String xueduan;//学段
        public static String jiage;//价格
        public static String leixing ;//资源类型
        public static String ziyuanlaiyuan ;//资源来源
        public static String xueke;
        public static String nianji;
    }
}
