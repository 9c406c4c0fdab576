/*
 * A container fragment: newInstance stores two string arguments, and onCreateView inflates the
 * layout and places a FragmentNewMyResoruce into fl_container as a child fragment. mIsTitleHide is
 * public state meant for the child pages.
 */
package com.talretix.preparationtools.activity;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.fragment.BaseFragment;
import com.talretix.preparationtools.fragment.resourcetypefragment.FragmentNewMyResoruce;

//我获取的资源：一页资源列表，列表上下滑动时隐藏或显示标题
public class Fragment_WoHuoQuDe extends BaseFragment {
    /** 标题是否已隐藏，由子页面的列表滑动来切换 */
    public boolean mIsTitleHide = false;

    /**
     * The values are stored under "param1" and "param2"; nothing in this class reads them.
     */
    public static Fragment_WoHuoQuDe newInstance(String param1, String param2) {
        Fragment_WoHuoQuDe fragment = new Fragment_WoHuoQuDe();
        Bundle args = new Bundle();
        args.putString("param1", param1);
        args.putString("param2", param2);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_wohuoqude, container, false);
        // Only on a fresh creation: after recreation the child fragment manager restores the
        // existing child, and adding again would stack a second copy.
        if (savedInstanceState == null) {
            getChildFragmentManager().beginTransaction()
                    .replace(R.id.fl_container, FragmentNewMyResoruce.newInstance(null, "")).commit();
        }
        return view;
    }
}
