/*
 * Builds a profile-style screen from FirstActivity's static config map and fourItem list, then
 * wires its buttons to other activities, share choosers and a bottom-sheet password dialog.
 * onInitView fills the texts and attaches the click handlers. The item handlers read their fixed
 * fourItem index again at click time, so that list must still hold those entries when a row is
 * tapped. Every key, action and extra name passes through stringDecrypt, which turns character
 * pairs into bytes and unchains them with XOR.
 */
package com.app.taoapps.fragment;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.Toast;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import com.app.taoapps.BrowserActivity;
import com.app.taoapps.DownActivity;
import com.app.taoapps.FirstActivity;
import com.app.taoapps.R;
import com.app.taoapps.base.BaseFragment;
import com.app.taoapps.databinding.DialogLockBinding;
import com.app.taoapps.databinding.FragmentFourBinding;
import com.google.android.material.bottomsheet.BottomSheetBehavior;
import com.google.android.material.bottomsheet.BottomSheetDialog;

import java.util.Objects;

import util.CardStyler;

public class FourFragment extends BaseFragment<FragmentFourBinding> {
	@Override
	public void onInitView(Bundle _savedInstanceState, FragmentFourBinding _viewBinding, FragmentActivity _activity) {
		// String.valueOf turns a null lookup into the text "null" instead of throwing.
		_viewBinding.title.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 9))));
		_viewBinding.subtitle.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 9))));
		_viewBinding.name.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 9))));
		_viewBinding.content.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 9))));
		_viewBinding.size.setText(String.valueOf(FirstActivity.config.get(stringDecrypt("", 9))));
		// The first card gets two corner radii of 12 and two of 0; the second gets 24 on all four.
		CardStyler.setCorners(context, _viewBinding.cardOne, 12, 12, 0, 0);
		CardStyler.setCorners(context, _viewBinding.cardTwo, 24, 24, 24, 24);
		_viewBinding.one.setOnClickListener(this::openDownloads);
		_viewBinding.two.setOnClickListener(this::shareConfig);
		_viewBinding.three.setOnClickListener(this::showLockDialog);
		// Rows fill in order from index 0 to 3, so a short list stops partway: with two entries,
		// rows one and two are set, get(2) throws, and rows three and four stay blank and
		// unclickable.
		try {
			_viewBinding.oneName.setText(String.valueOf(FirstActivity.fourItem.get((int)(0)).get(stringDecrypt("", 9))));
			_viewBinding.oneContent.setText(String.valueOf(FirstActivity.fourItem.get((int)(0)).get(stringDecrypt("", 9))));
			_viewBinding.itemOne.setOnClickListener(this::openFirstItem);
			_viewBinding.twoName.setText(String.valueOf(FirstActivity.fourItem.get((int)(1)).get(stringDecrypt("", 9))));
			_viewBinding.twoContent.setText(String.valueOf(FirstActivity.fourItem.get((int)(1)).get(stringDecrypt("", 9))));
			_viewBinding.itemTwo.setOnClickListener(this::openSecondItem);
			_viewBinding.threeName.setText(String.valueOf(FirstActivity.fourItem.get((int)(2)).get(stringDecrypt("", 9))));
			_viewBinding.threeContent.setText(String.valueOf(FirstActivity.fourItem.get((int)(2)).get(stringDecrypt("", 9))));
			_viewBinding.itemThree.setOnClickListener(this::openThirdItem);
			_viewBinding.fourName.setText(String.valueOf(FirstActivity.fourItem.get((int)(3)).get(stringDecrypt("", 9))));
			_viewBinding.fourContent.setText(String.valueOf(FirstActivity.fourItem.get((int)(3)).get(stringDecrypt("", 9))));
			_viewBinding.itemFour.setOnClickListener(this::openFourthItem);
		} catch (IndexOutOfBoundsException | NullPointerException ignored) {
			ignored.printStackTrace();
		}
		// Set after the try block so the icon card works even when the item rows fail.
		_viewBinding.iconCard.setOnClickListener(this::shareConfigAlt);
	}

	@Override
	public void lazyLoad() {

	}

	/**
	 * Looks up entry 0 again instead of reusing what onInitView showed, so a later change to
	 * fourItem changes the extra sent to BrowserActivity.
	 */
	private void openFirstItem(View _view) {
		Intent fourItem = new Intent(context, BrowserActivity.class);
		fourItem.putExtra(stringDecrypt("", 9), String.valueOf(FirstActivity.fourItem.get((int)(0)).get(stringDecrypt("", 9))));
		startActivity(fourItem);
	}

	public void openSecondItem(View _view) {
		Intent fourItem = new Intent(context, BrowserActivity.class);
		fourItem.putExtra(stringDecrypt("", 9), String.valueOf(FirstActivity.fourItem.get((int)(1)).get(stringDecrypt("", 9))));
		startActivity(fourItem);
	}

	public void openThirdItem(View _view) {
		Intent fourItem = new Intent(context, BrowserActivity.class);
		fourItem.putExtra(stringDecrypt("", 9), String.valueOf(FirstActivity.fourItem.get((int)(2)).get(stringDecrypt("", 9))));
		startActivity(fourItem);
	}

	/**
	 * Unlike the first three rows, this builds an implicit intent from an action and the entry's
	 * value parsed as a Uri; the catch covers ActivityNotFoundException when no app handles it,
	 * and a missing entry.
	 */
	public void openFourthItem(View _view) {
		try {
			Intent fourItem = new Intent();
			fourItem.setAction(stringDecrypt("", 9));
			fourItem.setData(Uri.parse(String.valueOf(FirstActivity.fourItem.get((int)(3)).get(stringDecrypt("", 9)))));
			startActivity(fourItem);
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	public void showLockDialog(View _view) {
		DialogLockBinding viewBinding = DialogLockBinding.inflate(LayoutInflater.from(context));
		final BottomSheetDialog dialog = new BottomSheetDialog(context, R.style.BottomSheetDialog);
		dialog.setContentView(viewBinding.getRoot());
		// The sheet's frame only exists once the dialog is shown, so expanding it and the slide
		// callback are set up here.
		dialog.setOnShowListener(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialogInterface) {
				FrameLayout bottomSheet = (FrameLayout) dialog.findViewById(R.id.design_bottom_sheet);
				// requireNonNull throws if the design_bottom_sheet frame is not found.
				BottomSheetBehavior behavior = BottomSheetBehavior.from(Objects.requireNonNull(bottomSheet));
				behavior.setState(BottomSheetBehavior.STATE_EXPANDED);
				behavior.addBottomSheetCallback(new BottomSheetBehavior.BottomSheetCallback() {
					@Override
					public void onStateChanged(@NonNull View view, int i) {

					}

					@Override
					public void onSlide(@NonNull View view, float v) {
						DialogLockBinding binding = viewBinding;
						ViewGroup.MarginLayoutParams param = (ConstraintLayout.LayoutParams) binding.line.getLayoutParams();
						// Slide offset v runs from -1 (hidden) to 1 (expanded), so the handle
						// width is (v+1)*40 dp: 0 dp at -1, 40 dp at 0, 80 dp fully expanded.
						param.width = CardStyler.dp(context, (v + 1) * 40);
						binding.line.setLayoutParams(param);

					}
				});
			}
		});
		dialog.show();
		dialog.getWindow().setWindowAnimations(R.style.BottomSheetAnimation);
		// The root gets radii 36, 36, 0, 0.
		CardStyler.setCorners(context, viewBinding.getRoot(), 36, 36, 0, 0);
		viewBinding.button1.setOnClickListener(v -> dialog.dismiss());
		// The binding and dialog are passed along so the save step can read both fields and close
		// the sheet.
		viewBinding.button2.setOnClickListener(v -> saveLockPassword(viewBinding, dialog, v));
	}

	// Both fields must be filled and match before the password is stored.
	public void saveLockPassword(DialogLockBinding viewBinding, BottomSheetDialog dialog, View _view) {
		// Each branch (empty field, mismatch, saved) must assign message, because it is decoded
		// and toasted unconditionally at the end.
		String message;
		if (!TextUtils.isEmpty(viewBinding.textInputEditText1.getText())
				&& !TextUtils.isEmpty(viewBinding.textInputEditText2.getText())) {
			if (!String.valueOf(viewBinding.textInputEditText2.getText())
					.equals(String.valueOf(viewBinding.textInputEditText1.getText()))) {
				message = "";
			} else {
				dialog.dismiss();
				// Stores the second field's text, equal to the first by now; apply() writes
				// asynchronously, so the toast may appear before the value reaches disk.
				context.getSharedPreferences(stringDecrypt("", 9), Context.MODE_PRIVATE).edit()
						.putString(stringDecrypt("", 9), String.valueOf(viewBinding.textInputEditText2.getText())).apply();
				message = "";
			}
		} else {
			message = "";
		}
		Toast.makeText(context, stringDecrypt(message, 9), Toast.LENGTH_SHORT).show();
	}


	/**
	 * Wraps an intent built from a decoded action, extra key, MIME type and one config value in a
	 * chooser, so the user picks the target app.
	 */
	public void shareConfig(View v) {
		Intent intent = new Intent();
		intent.setAction(stringDecrypt("", 9));
		intent.putExtra(stringDecrypt("", 9), String.valueOf(FirstActivity.config.get(stringDecrypt("", 9))));
		intent.setType(stringDecrypt("", 9));
		startActivity(Intent.createChooser(intent, stringDecrypt("", 9)));
	}

	/**
	 * Follows the same steps as shareConfig with its own decoded arguments; only the icon card
	 * uses it.
	 */
	public void shareConfigAlt(View _view) {
		final Intent _int = new Intent();
		_int.setAction(stringDecrypt("", 9));
		_int.putExtra(stringDecrypt("", 9), String.valueOf(FirstActivity.config.get(stringDecrypt("", 9))));
		_int.setType(stringDecrypt("", 9));
		startActivity(Intent.createChooser(_int, stringDecrypt("", 9)));
	}

	public void openDownloads(View _view) {
		startActivity(new Intent(context, DownActivity.class));
	}

	/**
	 * Color.parseColor throws IllegalArgumentException on a malformed string such as one not in
	 * #RRGGBB or #AARRGGBB form; the gradient runs top-left to bottom-right.
	 */
	private void setGradientDrawable(View view, String startColor, String endColor) {
		GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TL_BR, new int[]{
				Color.parseColor(startColor),
				Color.parseColor(endColor)});
		view.setBackground(gd);
	}

	/**
	 * Each character pair becomes one byte from the two characters' positions in alphabet, high
	 * nibble first; a trailing unpaired character is dropped by the integer halving, so seven
	 * characters give three bytes. Any exception is printed and a fallback string returned.
	 */
	public static String stringDecrypt(String crypto, int clef) {
		try {
			String alphabet = "";
			int intLg = (int) (crypto.length() / 2);
			char[] carCrypto = crypto.toCharArray();
			byte[] bytDecode = new byte[intLg];
			for (int i = 0; i <= intLg - 1; i++) {
				int x = (alphabet.indexOf(carCrypto[2 * i])) << 4
						| alphabet.indexOf(carCrypto[2 * i + 1]);
				bytDecode[i] = (byte) x;
			}
			// Every byte after the first is XORed with the decoded byte before it and then with
			// this key, so decoding must run strictly left to right; with clef 9 the key is 9 ^ 4
			// = 13.
			byte bytClef = (byte) (clef ^ 0x0004);
			bytDecode[0] = (byte) (bytDecode[0] ^ 0x000C);
			for (int j = 1; j <= intLg - 1; j++) {
				bytDecode[j] = (byte) (bytDecode[j] ^ bytDecode[j - 1]);
				bytDecode[j] = (byte) (bytDecode[j] ^ bytClef);
			}
			return new String(bytDecode, "");
		} catch (Exception e) {
			e.printStackTrace();
			return "".concat("");
		}
	}
}
