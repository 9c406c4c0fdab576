/*
 * Factory for the all-type my-resource page. Its behaviour comes from FragmentBaseResourceType_.
 */
package com.talretix.preparationtools.fragment.resourcetypefragment;

import android.os.Bundle;

/**
 * 我的资源库：全部类型的资源放在一页里，按类型、来源、标签和搜索筛选。
 */
public class FragmentNewMyResoruce extends FragmentBaseResourceType_ {

    public FragmentNewMyResoruce() {
    }

    public static FragmentNewMyResoruce newInstance(String param1, String param2) {
        FragmentNewMyResoruce fragment = new FragmentNewMyResoruce();
        Bundle args = new Bundle();
        // param1 uses a literal key, while param2 uses the supertype's ARG_PARAM2 constant.
        args.putString("param1", param1);
        args.putString(ARG_PARAM2, param2);
        fragment.setArguments(args);
        return fragment;
    }
}
