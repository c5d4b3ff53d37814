/*
 * Holds the views of a guest completion screen together with a GuestDoneViewModel that subclasses
 * bind through setViewModel. The constructor receives the views by position and keeps eleven of
 * them as final fields. The view model field starts null, because the constructor never assigns
 * it.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

import app.guest.done.GuestDoneViewModel;

public abstract class HintBindingBase extends ViewDataBinding {
	public final RelativeLayout doneAction;
	public final ImageView backgroundImage;
	public final RelativeLayout container;
	public final AppCompatTextView descriptionLabel;
	public final AppCompatTextView mainText;
	public final AppCompatTextView infoLabel;
	public final RelativeLayout nextAction;
	public final ImageView nextBg;
	public final AppCompatTextView nextLabel;
	public final ImageView topLeftDesignBg;
	public final ImageView logoImage;
	public GuestDoneViewModel viewModel;

	/**
	 * Several fields take a different name from their parameter: backAction is stored as
	 * doneAction, background as backgroundImage, hintLabel as mainText and topLeftDesignLogo as
	 * logoImage, so search by the field name when tracing a view.
	 */
	public HintBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout backAction, ImageView background, RelativeLayout container, LinearLayout contentContainer, AppCompatTextView descriptionLabel, AppCompatTextView hintLabel, AppCompatTextView infoLabel, RelativeLayout inputContainer, LinearLayout messageContainer, RelativeLayout nextAction, ImageView nextBg, AppCompatTextView nextLabel, ImageView topLeftDesignBg, ImageView topLeftDesignLogo) {
		super(bindingComponent, root, localFieldCount);
		this.doneAction = backAction;
		this.backgroundImage = background;
		this.container = container;
		this.descriptionLabel = descriptionLabel;
		this.mainText = hintLabel;
		this.infoLabel = infoLabel;
		this.nextAction = nextAction;
		this.nextBg = nextBg;
		this.nextLabel = nextLabel;
		this.topLeftDesignBg = topLeftDesignBg;
		this.logoImage = topLeftDesignLogo;
	}

	public abstract void setViewModel(GuestDoneViewModel viewModel);
}
