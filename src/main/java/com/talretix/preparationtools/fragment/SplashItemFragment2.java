/*
 * Shows one splash image that, when tapped, opens LoginActivity and finishes the host activity.
 * The position is passed through arguments and saved state in the same way as in
 * SplashItemFragment1. onCreateView inflates the layout into root and then wires the click
 * listener through findViewById. onActivityCreated wires it a second time on the same view.
 * onDestroy passes the kept root to ViewUtils.unbindDrawables and asks the VM for a collection.
 */
package com.talretix.preparationtools.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.fragment.app.Fragment;

import com.talretix.preparationtools.R;
import com.talretix.preparationtools.activity.LoginActivity;
import com.talretix.preparationtools.utils.ViewUtils;

public class SplashItemFragment2 extends Fragment {
    // the fragment initialization parameters
    private static final String ARG_PARAM1 = "param1";
    private static final String KEY_CONTENT = "SplashItemFragment2:Position";


    private int mPosition;
    /**
     * Set in onCreateView; findViewById dereferences it, so it must not run before the view is
     * inflated.
     */
    View root;
    ImageView iv_image;

    /**
     * Use this factory method to create a new instance of
     * this fragment using the provided parameters.
     *
     * @return A new instance of fragment SplashItemFragment2.
     */
    public static SplashItemFragment2 newInstance(int position) {
        SplashItemFragment2 fragment = new SplashItemFragment2();
        Bundle args = new Bundle();
        args.putInt(ARG_PARAM1, position);
        fragment.setArguments(args);
        return fragment;
    }

    public SplashItemFragment2() {
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mPosition = getArguments().getInt(ARG_PARAM1);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        if (savedInstanceState != null
                && savedInstanceState.containsKey(KEY_CONTENT)) {
            // Runs after onCreate, so a saved position wins over the argument value.
            mPosition = savedInstanceState.getInt(KEY_CONTENT);
        }
        root = inflater.inflate(R.layout.fragment_splash2, container, false);
        findViewById();
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Uses the kept root field because the fragment's view is already gone by the time
        // onDestroy runs.
        ViewUtils.unbindDrawables(root);
        System.gc();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // setOnClickListener replaces the listener set in onCreateView, so the image holds one
        // listener.
        findViewById();
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(KEY_CONTENT, mPosition);
    }

    /**
     * Precondition: root is non-null, which holds only after onCreateView.
     */
    protected void findViewById() {
        iv_image = (ImageView) root.findViewById(R.id.iv_image);
        iv_image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                startActivity(new Intent(getActivity(), LoginActivity.class));
                // Finishing the host means the back button from login does not return to the
                // splash pages.
                getActivity().finish();
            }
        });
    }
}
