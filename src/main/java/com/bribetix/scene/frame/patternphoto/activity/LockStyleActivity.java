/*
 * Fills four groups of three style ids in onCreate and gives them to LockStyleListAdapter for the
 * list. A tapped id goes through selectStyle to the matching entry of STYLE_SCREENS, and that
 * screen is started for a result. onActivityResult passes on only a RESULT_OK that carries this
 * activity's request code, together with the data the style screen returned.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.widget.ListView;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.custom.CustomImageActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockCircleStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockDPictureStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockGPictureActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockLPictureStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockMyLoverStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockMyNameStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPPictureStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockPuzzleStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.LockSlideStyleActivity;
import com.bribetix.scene.frame.patternphoto.lockstyle.numberlocker.LockNumberStyleActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * The lock-style catalogue: one row of style thumbnails per group. A thumbnail opens the screen of
 * its style; when that screen applies (RESULT_OK) the catalogue closes too and hands RESULT_OK on to
 * the main screen (MainActivity.SELECT_STYLE_REQUESTCODE), which saves the style.
 */
public class LockStyleActivity extends BaseActivity {
    /**
     * Request code for the style screens; onActivityResult checks it so that results of any other
     * request are not forwarded to the main screen.
     */
    private static final int STYLE_REQUESTCODE = 1;

    /** Group titles, in the order of styleGroups. */
    static int[] styleNames = new int[] {
            R.string.catalogue_group_basic, R.string.catalogue_group_photo_number,
            R.string.catalogue_group_names, R.string.catalogue_group_photo_pattern
    };

    /** Style ids (Constants.ASSET_WALLPAPER_URLS positions) of each group. */
    List<int[]> styleGroups = new ArrayList<int[]>();
    LayoutInflater layoutInflater;
    boolean clickEnabled = true;
    Handler delayHandler = new LockStyleHandler(this);
    int selectedGroup;
    private LockStyleListAdapter listAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_style);
        setTitle(R.string.select_style);
        layoutInflater = LayoutInflater.from(this);
        // The groups follow the order of styleNames, and together they hold ids 0 to 11 once each,
        // so every one of the twelve entries of STYLE_SCREENS can be reached from the list.
        styleGroups.add(new int[] {0, 1, 2});
        styleGroups.add(new int[] {3, 5, 8});
        styleGroups.add(new int[] {6, 7, 9});
        styleGroups.add(new int[] {4, 10, 11});
        // Created only after the groups are added, so whatever the adapter reads from styleGroups
        // while it is being built is already there.
        listAdapter = new LockStyleListAdapter(this);
        ((ListView) findViewById(R.id.style_list)).setAdapter(listAdapter);
    }

    /** The screen of each style id. */
    private static final Class<?>[] STYLE_SCREENS = new Class<?>[] {
            LockSlideStyleActivity.class,
            LockPatternActivity.class,
            LockNumberStyleActivity.class,
            LockDPictureStyleActivity.class,
            LockPPictureStyleActivity.class,
            LockLPictureStyleActivity.class,
            LockMyNameStyleActivity.class,
            LockMyLoverStyleActivity.class,
            LockCircleStyleActivity.class,
            LockPuzzleStyleActivity.class,
            CustomImageActivity.class,
            LockGPictureActivity.class
    };

    /**
     * Opens the screen of styleId (group plays no part). Opening style 11 clears its "new" badge.
     */
    public static void selectStyle(LockStyleActivity activity, int group, int styleId) {
        // Id 11 is LockGPictureActivity in STYLE_SCREENS; the flag is written before the list is
        // refreshed, so the redrawn rows see it as false.
        if (styleId == 11) {
            activity.prefs.putBoolean("SHOW_NEW_STYLE_GPICTURE", false);
            activity.listAdapter.notifyDataSetChanged();
        }
        // styleId indexes STYLE_SCREENS directly, so it must be 0 to 11: for example, id 8 opens
        // LockCircleStyleActivity, and id 12 would throw ArrayIndexOutOfBoundsException.
        activity.startActivityForResult(new Intent(activity, STYLE_SCREENS[styleId]), STYLE_REQUESTCODE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled style screen leaves the catalogue open for another choice; on RESULT_OK the
        // data intent is handed on unchanged before finish closes the catalogue.
        if (requestCode == STYLE_REQUESTCODE && resultCode == RESULT_OK) {
            setResult(RESULT_OK, data);
            finish();
        }
    }
}
