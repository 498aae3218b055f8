/*
 * Dialog for picking a security question and typing its answer. Shared state sits in package
 * fields that the helper listeners read and write: the wheel listener updates selectedQuestion,
 * and save stores it along with the answer. mainActivity is set only during the first-run flow and
 * is otherwise null. newInstance must be used so the flag argument exists when onCreate reads it.
 */
package com.bribetix.scene.frame.patternphoto.activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.bribetix.scene.frame.grid.R;
import com.bribetix.scene.frame.patternphoto.LockerApplication;
import com.bribetix.scene.frame.patternphoto.data.PreferenceStore;
import com.bribetix.scene.frame.patternphoto.support.LocalPreferences;
import com.bribetix.scene.frame.patternphoto.widget.WheelView;

import java.util.Arrays;

public class SecurityQuestionDialogFragment extends android.support.v4.app.DialogFragment {
    /**
     * Null unless FIRST_UNLOCK_QUESTION was true when the dialog was built.
     */
    MainActivity mainActivity;
    PreferenceStore prefs;
    LocalPreferences questionStore;
    /**
     * Index that save stores. It starts as the stored index and is replaced by each wheel event.
     */
    int selectedQuestion;
    /**
     * 2 labels the cancel button with btn_cancel; any other value uses setting_install_notify_no.
     */
    private int dialogFlag;

    /**
     * The flag goes into the arguments Bundle, so it is still there when the fragment is
     * recreated.
     */
    public static SecurityQuestionDialogFragment newInstance(int flag) {
        SecurityQuestionDialogFragment fragment = new SecurityQuestionDialogFragment();
        Bundle args = new Bundle();
        args.putInt("question_dialog_flag", flag);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Falls back to 1 when the argument is missing.
        dialogFlag = getArguments().getInt("question_dialog_flag", 1);
        // Back and outside touches do not close the dialog, so it ends only through the cancel or
        // save button.
        setCancelable(false);
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        questionStore = new LocalPreferences(LockerApplication.getInstance());
        prefs = new PreferenceStore(LockerApplication.getInstance());
        // The cast throws ClassCastException if the host is not a MainActivity while the flag is
        // set.
        if (prefs.getBoolean("FIRST_UNLOCK_QUESTION", false)) {
            mainActivity = (MainActivity) getActivity();
        }
        String[] mQuestions = getResources().getStringArray(R.array.confirm_questions);
        // The stored index is treated as 1-based, with 0 (nothing saved) becoming 1. setSelection
        // gets the index minus one, so a stored 3 selects wheel item 2.
        int mQuestionIndex = questionStore.getQuestionIndex();
        if (mQuestionIndex == 0) {
            mQuestionIndex = 1;
        }
        // The wheel reports only scrolls, so Save stores the shown question when none happened.
        selectedQuestion = mQuestionIndex;
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.wheel_view, null);
        EditText mEdQuestion = (EditText) view.findViewById(R.id.ed_q);
        mEdQuestion.addTextChangedListener(new QuestionTextWatcher(this));
        WheelView mWvAsrQuestions = (WheelView) view.findViewById(R.id.wheel_view_wv);
        mWvAsrQuestions.setOffset(1);
        mWvAsrQuestions.setItems(Arrays.asList(mQuestions));
        mWvAsrQuestions.setSelection(mQuestionIndex - 1);
        mWvAsrQuestions
                .setOnWheelViewListener(new QuestionWheelListener(this));
        Button mBtnCancel = (Button) view.findViewById(R.id.cancel);
        mBtnCancel.setOnClickListener(new QuestionCancelListener(this));
        Button mBtnFinish = (Button) view.findViewById(R.id.save);
        mBtnFinish.setOnClickListener(new QuestionSaveListener(this, mEdQuestion));
        String cancel = getResources()
                .getString(R.string.setting_install_notify_no);
        if (dialogFlag == 2) {
            cancel = getResources().getString(R.string.btn_cancel);
        }
        mBtnCancel.setText(cancel);
        // The dialog's own buttons are unused, and only the inflated layout's buttons act.
        return new AlertDialog.Builder(getActivity()).setView(view).create();
    }
}
