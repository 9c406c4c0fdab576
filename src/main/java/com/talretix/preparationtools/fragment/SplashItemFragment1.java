/*
 * Shows one full-screen splash image picked by position from CONTENT. The position comes from the
 * arguments bundle written by newInstance and is read in onCreate. A position saved in instance
 * state overrides it in onCreateView. onSaveInstanceState writes it back. When the view is
 * destroyed, the view is handed to ViewUtils.unbindDrawables before the superclass tears it down.
 */
package com.talretix.preparationtools.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.utils.ViewUtils;

public class SplashItemFragment1 extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    /**
     * Key under which mPosition is saved across recreation; its text is the same as the key used
     * in SplashItemFragment2.
     */
    private static final String KEY_CONTENT = "SplashItemFragment2:Position";
    /**
     * Four entries, so only positions 0 to 3 are valid; any other value makes CONTENT[mPosition]
     * throw ArrayIndexOutOfBoundsException in onCreateView.
     */
    protected static final int[] CONTENT = new int[]{
            R.drawable.splash1,
            R.drawable.splash2,
            R.drawable.splash3,
            R.drawable.splash4};

    /**
     * Stays 0, the first image, when the fragment has no arguments and no saved state.
     */
    int mPosition;


    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SplashItemFragment1.
     */
    public static SplashItemFragment1 newInstance(int position) {
        SplashItemFragment1 fragment = new SplashItemFragment1();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        fragment.setArguments(args);
        return fragment;
    }

    public SplashItemFragment1() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            // getInt returns 0 when the key is absent.
            mPosition= getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs after onCreate, so a saved position replaces the one from the arguments.
        if (savedInstanceState != null
                && savedInstanceState.containsKey(KEY_CONTENT)) {
            mPosition = savedInstanceState.getInt(KEY_CONTENT);
        }



        View view = inflater.inflate(R.layout.fragment_splash, container, false);
        ImageView imageView=(ImageView) view.findViewById(R.id.iv_image);
        // For example, position 2 shows splash3.
        imageView.setImageResource(CONTENT[mPosition]);
        return view;

    }
    @Override
    public void onDestroyView() {
        // Runs before super, while getView still returns this fragment's view.
        ViewUtils.unbindDrawables(getView());
        super.onDestroyView();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();


    }
    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT, mPosition);
    }
}
