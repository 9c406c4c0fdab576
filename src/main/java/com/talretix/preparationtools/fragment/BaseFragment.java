package com.talretix.preparationtools.fragment;

import androidx.fragment.app.Fragment;

/**
 * Base of the app's androidx fragments.
 */
public class BaseFragment extends Fragment {
}
