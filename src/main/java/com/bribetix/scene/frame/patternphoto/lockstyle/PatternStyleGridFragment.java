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
    int[] shapeIcons;
    int[] shapeValues;

    public PatternStyleGridFragment() {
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
        loadShapeArrays();
        this.shapeGrid = (GridView) view.findViewById(R.id.number_shape);
        this.shapeGrid.setAdapter(new PatternStyleGridAdapter(this));
        return view;
    }

    private void loadShapeArrays() {
        switch (this.category) {
            case 0:
                this.shapeIcons = Constants.EMPTY_INTS_16;
                this.shapeValues = Constants.EMPTY_INTS_15;
                return;
            case 1:
                this.shapeIcons = Constants.EMPTY_INTS_14;
                this.shapeValues = Constants.EMPTY_INTS_13;
                return;
            case 2:
                this.shapeIcons = Constants.EMPTY_INTS_11;
                this.shapeValues = Constants.EMPTY_INTS_12;
                return;
            case 3:
                this.shapeIcons = Constants.EMPTY_INTS_9;
                this.shapeValues = Constants.EMPTY_INTS_10;
                return;
            case 4:
                this.shapeIcons = Constants.EMPTY_INTS_5;
                this.shapeValues = Constants.EMPTY_INTS_6;
                return;
            case 5:
                this.shapeIcons = Constants.EMPTY_INTS_3;
                this.shapeValues = Constants.EMPTY_INTS_4;
                return;
            case 6:
                this.shapeIcons = Constants.EMPTY_INTS_7;
                this.shapeValues = Constants.EMPTY_INTS_8;
                return;
            case 7:
                this.shapeIcons = Constants.EMPTY_INTS_1;
                this.shapeValues = Constants.EMPTY_INTS_2;
                return;
            default:
                return;
        }
    }
}
