/*
 * Three observable fields of the bound ErrorViewModel register under local ids 0 to 2, and each
 * change sets one dirty bit and requests a rebind; setViewModel sets a further bit.
 * executeBindings() takes and clears the bits under the lock, then re-reads and pushes only the
 * values whose mask matches, so a change to one field touches only its own view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ObservableField;
import androidx.databinding.ObservableInt;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ui.ErrorViewModel;
import hu.peltafen.tablogreg.R;

import java.util.Objects;

/**
 * Binds the error screen: the message and reason text, the reason label's visibility, and a click
 * handler on the service-menu action.
 * The message is ErrorViewModel.errorMessage, the reason its timerText and the reason visibility
 * its loading value.
 */
public class LanguageDialogBinding extends ServiceListBinding {
	public final RelativeLayout rootLayout;
	/**
	 * Bits: 1 loading, 2 errorMessage, 4 timerText, 8 a new view model, 16 a full rebind from the
	 * constructor or invalidateAll(). The -1 initializer is replaced in the constructor.
	 */
	public long dirtyFlags = -1L;
	public LanguageDialogBinding.OnClickListenerImpl onClickListener;
	/**
	 * Maps static view ids to slots in the bindings array. Slots 0 to 3 are absent, so mapBindings
	 * finds them by their binding tags.
	 */
	public static final SparseIntArray VIEWS_WITH_IDS = new SparseIntArray();

	static {
		VIEWS_WITH_IDS.put(R.id.dialog_bg, 4);
		VIEWS_WITH_IDS.put(R.id.dialog_container, 5);
		VIEWS_WITH_IDS.put(R.id.title, 6);
		VIEWS_WITH_IDS.put(R.id.sub_title, 7);
		VIEWS_WITH_IDS.put(R.id.cause_title_label, 8);
		VIEWS_WITH_IDS.put(R.id.icon, 9);
		VIEWS_WITH_IDS.put(R.id.languages_recyclerview, 10);
	}

	public LanguageDialogBinding(DataBindingComponent bindingComponent, View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, null, VIEWS_WITH_IDS));
	}

	private LanguageDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
		// Local field count 3 matches the ids 0 to 2 that executeBindings() passes to updateRegistration() and that onFieldChange()
		// dispatches on.
		super(bindingComponent, root, 3, (AppCompatTextView)bindings[8], (ImageView)bindings[4], (RelativeLayout)bindings[5], (ImageView)bindings[9], (RecyclerView)bindings[10], (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[2], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[7], (AppCompatTextView)bindings[6]);
		this.rootLayout = (RelativeLayout)bindings[0];
		// The tag-found views have their tags cleared once held, and the root is tagged with this
		// binding so it can be fetched back from the view.
		this.rootLayout.setTag(null);
		messageLabel.setTag(null);
		reasonLabel.setTag(null);
		serviceMenuAction.setTag(null);
		root.setTag(R.id.dataBinding, this);
		synchronized(this) {
			// Bit 16 alone falls in every mask in executeBindings(), so the first pass binds all
			// values.
			this.dirtyFlags = 16L;
		}

		requestRebind();
	}

	private boolean onChangeReasonVisibility(ObservableInt reasonVisibility, int fieldId) {
		// Only fieldId 0, a change of the whole observable, marks the bit. Any other id returns
		// false and schedules no rebind.
		if(fieldId != 0) {
			return false;
		} else {
			synchronized(this) {
				this.dirtyFlags |= 1L;
				return true;
			}
		}
	}

	private boolean onChangeMessage(ObservableField message, int fieldId) {
		if(fieldId != 0) {
			return false;
		} else {
			synchronized(this) {
				this.dirtyFlags |= 2L;
				return true;
			}
		}
	}

	private boolean onChangeReason(ObservableField reason, int fieldId) {
		if(fieldId != 0) {
			return false;
		} else {
			synchronized(this) {
				this.dirtyFlags |= 4L;
				return true;
			}
		}
	}

	@Override
	public void executeBindings() {
		long dirty;
		synchronized(this) {
			// Copying and clearing under the lock means a change that arrives while bindings run
			// sets a fresh bit for the next pass instead of being lost.
			dirty = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}

		ErrorViewModel model = this.viewModel;
		int reasonVisibilityValue = 0;
		String reasonValue = null;
		LanguageDialogBinding.OnClickListenerImpl listener;
		String messageValue;
		// Each mask pairs a value's own bit with 8 and 16: 0x18 listener, 0x19 visibility, 0x1a
		// message, 0x1c reason. Example: only timerText changes, dirty is 4, only 0x1c matches, so
		// only the reason text is re-read and set.
		if((0x1fL & dirty) != 0L) {
			// One listener instance is reused across passes and only its model is swapped. A null
			// model leaves listener null, which removes the click handler.
			if((dirty & 0x18L) != 0L && model != null) {
				listener = this.onClickListener;
				if(listener == null) {
					listener = new LanguageDialogBinding.OnClickListenerImpl();
					this.onClickListener = listener;
				}

				listener.value = model;
			} else {
				listener = null;
			}

			if((dirty & 0x19L) != 0L) {
				ObservableInt reasonVisibility;
				if(model != null) {
					reasonVisibility = model.loading;
				} else {
					reasonVisibility = null;
				}

				// Local id 0 must match the case in onFieldChange() that routes to onChangeReasonVisibility.
				// The same holds for 1 with message and 2 with reason.
				updateRegistration(0, reasonVisibility);
				if(reasonVisibility != null) {
					// With no model the value stays 0, which is View.VISIBLE, so the reason label
					// shows with null text.
					reasonVisibilityValue = reasonVisibility.get();
				}
			}

			if((dirty & 0x1aL) != 0L) {
				ObservableField message;
				if(model != null) {
					message = model.errorMessage;
				} else {
					message = null;
				}

				// Passing null drops what id 1 observed before, so a cleared model stops sending
				// message changes.
				updateRegistration(1, message);
				if(message != null) {
					messageValue = (String)message.get();
				} else {
					messageValue = null;
				}
			} else {
				messageValue = null;
			}

			if((dirty & 0x1cL) != 0L) {
				ObservableField reason;
				if(model != null) {
					reason = model.timerText;
				} else {
					reason = null;
				}

				updateRegistration(2, reason);
				if(reason != null) {
					reasonValue = (String)reason.get();
				}
			}
		} else {
			reasonValue = null;
			listener = null;
			messageValue = null;
		}

		if((0x1aL & dirty) != 0L) {
			TextViewBindingAdapter.setText(messageLabel, messageValue);
		}

		if((dirty & 0x1cL) != 0L) {
			TextViewBindingAdapter.setText(reasonLabel, reasonValue);
		}

		if((dirty & 0x19L) != 0L) {
			reasonLabel.setVisibility(reasonVisibilityValue);
		}

		if((dirty & 0x18L) != 0L) {
			serviceMenuAction.setOnClickListener(listener);
		}

	}

	@Override
	public boolean hasPendingBindings() {
		synchronized(this) {
			return this.dirtyFlags != 0L;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning rather than OR-ing drops other pending bits. This costs nothing, because
			// 16 alone matches every mask.
			this.dirtyFlags = 16L;
		}
		requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, Object variable) {
		// 1 is the id of the layout's only variable, as in notifyPropertyChanged(1).
		if (variableId == 1) {
			setViewModel((ErrorViewModel) variable);
			return true;
		}
		return false;
	}

	@Override
	public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
		switch(localFieldId) {
		case 0:
			return this.onChangeReasonVisibility((ObservableInt)object, fieldId);
		case 1:
			return this.onChangeMessage((ObservableField)object, fieldId);
		case 2:
			return this.onChangeReason((ObservableField)object, fieldId);
		default:
			return false;
		}
	}

	@Override
	public void setViewModel(ErrorViewModel viewModel) {
		this.viewModel = viewModel;
		synchronized(this) {
			this.dirtyFlags |= 8L;
		}

		notifyPropertyChanged(1);
		requestRebind();
	}

	public static class OnClickListenerImpl implements View.OnClickListener {
		public ErrorViewModel value;

		@Override
		public void onClick(View view) {
			ErrorViewModel model = this.value;
			Objects.requireNonNull(model);
			// The listener could be set on other views, so the id check forwards only clicks from
			// the service-menu action.
			if (view.getId() == R.id.service_menu_action) {
				// notify the listener; the remaining arguments take their defaults
				// (the view model sends SERVICE_MENU for service_menu_action only).
				model.onClick(view);
			}
		}
	}
}
