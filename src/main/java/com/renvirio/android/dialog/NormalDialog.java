/*
 * Shows a confirm dialog with a title, Cancel and OK. Its body is either a plain message or a
 * single-choice panel of two toggles plus a free-text field. The layout is inflated in the
 * constructor so the setters can fill views before show, and onCreate only attaches the prepared
 * view. In choice mode, checkOkButton keeps OK unclickable until a choice is selected or text is
 * typed. OK reports to whichever listeners are set and does not dismiss, while Cancel reports and
 * then dismisses.
 */
package com.renvirio.android.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.renvirio.android.R;

public class NormalDialog extends Dialog {

	private OnOkButtonClickListener mOnOkButtonClickListener;
	private OnSingleChoiceOkButtonClickListener mOnSingleChoiceOkButtonClickListener;
	private OnCancelButtonClickListener mOnCancelButtonClickListener;

	private View mView;

	private TextView mTitleTv;
	private TextView mMessageTv;

	private LinearLayout mSingleChoiceChoiceLt;
	private TextView mChoice1Tv;
	private TextView mChoice2Tv;
	private EditText mChoiceMoreEt;

	private TextView mCancelTv;
	private TextView mOkTv;

	public NormalDialog(Context context) {
		super(context, R.style.Renvirio_Dialog);
		initView();
	}

	private void initView() {
		mView = View.inflate(getContext(), R.layout.dialog_normal, null);

		mTitleTv = (TextView) mView.findViewById(R.id.tv_title);
		mMessageTv = (TextView) mView.findViewById(R.id.tv_message);

		mSingleChoiceChoiceLt = (LinearLayout) mView.findViewById(R.id.lt_single_choice);
		mChoice1Tv = (TextView) mView.findViewById(R.id.tv_choice_1);
		// Tapping a selected choice clears it, which can leave both off. Tapping an unselected one
		// selects it and clears the other, so at most one is ever selected.
		mChoice1Tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mChoice1Tv.isSelected()) {
					setSelected(mChoice1Tv, false);
				}
				else {
					setSelected(mChoice1Tv, true);
					setSelected(mChoice2Tv, false);
				}
				checkOkButton();
			}
		});
		mChoice2Tv = (TextView) mView.findViewById(R.id.tv_choice_2);
		mChoice2Tv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mChoice2Tv.isSelected()) {
					setSelected(mChoice2Tv, false);
				}
				else {
					setSelected(mChoice1Tv, false);
					setSelected(mChoice2Tv, true);
				}
				checkOkButton();
			}
		});
		mChoiceMoreEt = (EditText) mView.findViewById(R.id.et_choice_more);
		// Re-checking on every edit means that deleting all the text while no choice is selected
		// disables OK again.
		mChoiceMoreEt.addTextChangedListener(new TextWatcher() {

			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				checkOkButton();
			}

			@Override
			public void beforeTextChanged(CharSequence s, int start, int count, int after) {
			}

			@Override
			public void afterTextChanged(Editable s) {
			}
		});

		mCancelTv = (TextView) mView.findViewById(R.id.tv_cancel);
		mCancelTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnCancelButtonClickListener != null) {
					mOnCancelButtonClickListener.onCancelClick(NormalDialog.this);
				}

				dismiss();
			}
		});

		mOkTv = (TextView) mView.findViewById(R.id.tv_ok);
		// setOnClickListener makes OK clickable, and it stays that way in message mode because
		// only choice mode calls checkOkButton. OK never dismisses, so a listener must close the
		// dialog itself.
		mOkTv.setOnClickListener(new View.OnClickListener() {

			@Override
			public void onClick(View v) {
				if (mOnOkButtonClickListener != null) {
					mOnOkButtonClickListener.onOkClick(NormalDialog.this);
				}
				// Each selected choice passes its text and each unselected one passes null. With
				// only choice 2 selected and no text typed, the call gets (null, choice 2 text,
				// "").
				if (mOnSingleChoiceOkButtonClickListener != null) {
					mOnSingleChoiceOkButtonClickListener.onSingleChoiceOkClick(NormalDialog.this,
							mChoice1Tv.isSelected() ? mChoice1Tv.getText().toString() : null,
							mChoice2Tv.isSelected() ? mChoice2Tv.getText().toString() : null,
							mChoiceMoreEt.getText().toString());
				}

			}
		});

	}

	/**
	 * The selected flag is what the click handlers and checkOkButton read. The background and text
	 * colour have to be switched here by hand to match it.
	 */
	private void setSelected(TextView view, boolean isSelected) {
		view.setSelected(isSelected);
		if (isSelected) {
			view.setBackgroundResource(R.drawable.bg_tag_selected);
			view.setTextColor(getContext().getResources().getColor(android.R.color.white));
		}
		else {
			view.setBackgroundResource(R.drawable.button_grey_hollow);
			view.setTextColor(getContext().getResources().getColor(R.color.tb_light_grey));
		}
	}

	/**
	 * OK is disabled only when neither choice is selected and the text field is empty. Any one of
	 * the three enables it.
	 */
	private void checkOkButton() {
		if (!mChoice1Tv.isSelected() &&
				!mChoice2Tv.isSelected() && TextUtils.isEmpty(mChoiceMoreEt.getText())) {
			mOkTv.setClickable(false);
			mOkTv.setTextColor(getContext().getResources().getColor(R.color.tb_light_grey));
		}
		else {
			mOkTv.setClickable(true);
			mOkTv.setTextColor(getContext().getResources().getColor(R.color.tb_dark_grey));
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(mView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
				FrameLayout.LayoutParams.WRAP_CONTENT));
	}

	@Override
	public void setTitle(int resId) {
		mTitleTv.setText(resId);
	}

	public void setTitle(String title) {
		mTitleTv.setText(title);
	}

	/**
	 * Switches to message mode by hiding the choice panel. OK's clickable state is not
	 * re-evaluated here.
	 */
	public void setMessage(String message) {
		mMessageTv.setVisibility(View.VISIBLE);
		mSingleChoiceChoiceLt.setVisibility(View.GONE);
		mMessageTv.setText(message);
	}

	/**
	 * Both choices are cleared, but any text already typed in the field is kept. The following
	 * check can therefore enable OK straight away.
	 */
	public void setSingleChoiceMessage(String choice1, String choice2, String choiceMoreHint) {
		mMessageTv.setVisibility(View.GONE);
		mSingleChoiceChoiceLt.setVisibility(View.VISIBLE);

		setSelected(mChoice1Tv, false);
		setSelected(mChoice2Tv, false);

		mChoice1Tv.setText(choice1);
		mChoice2Tv.setText(choice2);

		mChoiceMoreEt.setHint(choiceMoreHint);

		checkOkButton();
	}

	public void setCancelText(String cancelText) {
		mCancelTv.setText(cancelText);
	}

	public void setOkText(String okText) {
		mOkTv.setText(okText);
	}

	public void setOnOkButtonClickListener(OnOkButtonClickListener onOkButtonClickListener) {
		mOnOkButtonClickListener = onOkButtonClickListener;
	}

	public void setOnSingleChoiceOkButtonClickListener(
			OnSingleChoiceOkButtonClickListener onSingleChoiceOkButtonClickListener) {
		mOnSingleChoiceOkButtonClickListener = onSingleChoiceOkButtonClickListener;
	}

	public void setOnCancelButtonClickListener(
			OnCancelButtonClickListener onCancelButtonClickListener) {
		mOnCancelButtonClickListener = onCancelButtonClickListener;
	}

	public interface OnOkButtonClickListener {
		public void onOkClick(NormalDialog dialog);
	}

	public interface OnSingleChoiceOkButtonClickListener {
		public void onSingleChoiceOkClick(NormalDialog dialog, String choice1, String choice2,
				String choiceMore);
	}

	public interface OnCancelButtonClickListener {
		public void onCancelClick(NormalDialog dialog);
	}

}
