/*
 * Shows one category of pattern dot styles as a grid inside PatternStylePickerActivity. The
 * category comes from the EXTRA_CATEGORY argument and selects a pair of parallel icon arrays from
 * Constants, normal and pressed. onCreateView loads that pair before building the adapter, which
 * sizes the grid from the normal array. A tap passes both icons at that position to the host
 * activity.
 */
package com.bribetix.scene.frame.patternphoto.lockstyle;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.support.Constants;

public class PatternStyleGridFragment extends Fragment {
    private int category;
    LayoutInflater inflater;
    PatternStylePickerActivity host;
    private GridView shapeGrid;
    int[] dotIcons;
    int[] pressedDotIcons;

    public PatternStyleGridFragment() {
        // Category 5 stays in effect when the fragment is created without arguments.
        this.category = 5;
    }

    public static PatternStyleGridFragment newInstance(int category) {
        Bundle bundle = new Bundle();
        bundle.putInt("EXTRA_CATEGORY", category);
        PatternStyleGridFragment fragment = new PatternStyleGridFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The cast ties this fragment to PatternStylePickerActivity; under any other activity it
        // throws ClassCastException here.
        this.host = (PatternStylePickerActivity) getActivity();
        this.inflater = LayoutInflater.from(this.host.getApplicationContext());
        Bundle args = getArguments();
        if (args != null) {
            this.category = args.getInt("EXTRA_CATEGORY");
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_number_shapes, container, false);
        // The arrays must be set before the adapter is created, because its count, icons and taps
        // all index into them.
        loadShapeArrays();
        this.shapeGrid = (GridView) view.findViewById(R.id.number_shape);
        this.shapeGrid.setAdapter(new PatternStyleGridAdapter(this));
        return view;
    }

    private void loadShapeArrays() {
        // Categories 0 to 7 each map to their own normal and pressed arrays. For example, 3
        // selects PATTERN_DOTS_C3 and PATTERN_DOTS_C3_PRESSED.
        switch (this.category) {
            case 0:
                this.dotIcons = Constants.PATTERN_DOTS_C0;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C0_PRESSED;
                return;
            case 1:
                this.dotIcons = Constants.PATTERN_DOTS_C1;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C1_PRESSED;
                return;
            case 2:
                this.dotIcons = Constants.PATTERN_DOTS_C2;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C2_PRESSED;
                return;
            case 3:
                this.dotIcons = Constants.PATTERN_DOTS_C3;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C3_PRESSED;
                return;
            case 4:
                this.dotIcons = Constants.PATTERN_DOTS_C4;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C4_PRESSED;
                return;
            case 5:
                this.dotIcons = Constants.PATTERN_DOTS_C5;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C5_PRESSED;
                return;
            case 6:
                this.dotIcons = Constants.PATTERN_DOTS_C6;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C6_PRESSED;
                return;
            case 7:
                this.dotIcons = Constants.PATTERN_DOTS_C7;
                this.pressedDotIcons = Constants.PATTERN_DOTS_C7_PRESSED;
                return;
            // Any other category leaves both arrays as they were, which on a fresh fragment means
            // unset.
            default:
                return;
        }
    }
}
