/*
 * Abstract base that turns the generated subclass's positional view arguments into public fields
 * and holds the screen's view model. Only eleven of the seventeen view arguments are stored:
 * container11, inputContainer, inputInnerContainer, regHint, regHintLlContainer and
 * topLeftDesignLogo are dropped. Two are renamed on the way: background becomes backgroundImage,
 * and regStatementNextAction becomes forwardButton.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.dorsadex.DorsaDexViewModel;

/**
 * Holds the guest-company registration views and their DorsaDexViewModel. Parameters are
 * positional and many share a type (RelativeLayout, LinearLayout, ImageView), so a misordered
 * argument compiles and binds the wrong view.
 */
public abstract class RegistrationCompanyBindingBase extends ViewDataBinding {
	public final RelativeLayout backAction;
	public final AppCompatTextView backLabel;
	/**
	 * Holds the constructor's background argument, which is slot 1 in RegistrationCompanyBinding.
	 */
	public final ImageView backgroundImage;
	public final RecyclerView companies;
	public final RelativeLayout container;
	public final AppCompatTextView hintLabel;
	public final AppCompatTextView regStatementNext;
	/**
	 * Holds the regStatementNextAction argument, which is slot 14 in the subclass; no view in the
	 * layout is named forward.
	 */
	public final RelativeLayout forwardButton;
	public final ImageView regStatementNextBg;
	public final AppCompatTextView statementLabel;
	public final ImageView topLeftDesignBg;
	/**
	 * Assigned through setViewModel. RegistrationCompanyBinding only stores it here.
	 */
	public DorsaDexViewModel viewModel;

	public RegistrationCompanyBindingBase(Object bindingComponent, View root, int localFieldCount, RelativeLayout backAction, AppCompatTextView backLabel, ImageView background, RecyclerView companies, RelativeLayout container, LinearLayout container11, AppCompatTextView hintLabel, RelativeLayout inputContainer, LinearLayout inputInnerContainer, ImageView regHint, LinearLayout regHintLlContainer, AppCompatTextView regStatementNext, RelativeLayout regStatementNextAction, ImageView regStatementNextBg, AppCompatTextView statementLabel, ImageView topLeftDesignBg, RelativeLayout topLeftDesignLogo) {
		// localFieldCount is the number of observables the binding can track;
		// RegistrationCompanyBinding passes 0.
		super(bindingComponent, root, localFieldCount);
		this.backAction = backAction;
		this.backLabel = backLabel;
		this.backgroundImage = background;
		this.companies = companies;
		// Receives slot 0, the root view, so it is the same object the binding was built on.
		this.container = container;
		this.hintLabel = hintLabel;
		this.regStatementNext = regStatementNext;
		this.forwardButton = regStatementNextAction;
		this.regStatementNextBg = regStatementNextBg;
		this.statementLabel = statementLabel;
		this.topLeftDesignBg = topLeftDesignBg;
	}

	/**
	 * Implementations decide whether a new model leads to any view update; RegistrationCompanyBinding
	 * does not.
	 */
	public abstract void setViewModel(DorsaDexViewModel viewModel);
}
