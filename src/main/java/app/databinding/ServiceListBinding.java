package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.error.ui.ErrorViewModel;

/**
 * Abstract binding for the list screen with an ErrorViewModel; exposes the title, the RecyclerView
 * and five labels.
 */
public abstract class ServiceListBinding extends ViewDataBinding {


    public ErrorViewModel viewModel;
    public final AppCompatTextView titleText;
    public final RecyclerView recyclerView;
    public final AppCompatTextView firstLabel;
    public final AppCompatTextView secondLabel;
    public final AppCompatTextView thirdLabel;
    public final AppCompatTextView fourthLabel;
    public final AppCompatTextView fifthLabel;

    /**
     * Fields are filled by parameter position; the five labels take appCompatTextView2 to
     * appCompatTextView6 in order, so callers must pass views in that order.
     */
    public ServiceListBinding(Object obj, View view, int view2, AppCompatTextView appCompatTextView, ImageView imageView, RelativeLayout relativeLayout, ImageView imageView2, RecyclerView recyclerView, AppCompatTextView appCompatTextView2, AppCompatTextView appCompatTextView3, AppCompatTextView appCompatTextView4, AppCompatTextView appCompatTextView5, AppCompatTextView appCompatTextView6) {
        super(obj, view, view2);
        this.titleText = appCompatTextView;
        this.recyclerView = recyclerView;
        this.firstLabel = appCompatTextView2;
        this.secondLabel = appCompatTextView3;
        this.thirdLabel = appCompatTextView4;
        this.fourthLabel = appCompatTextView5;
        this.fifthLabel = appCompatTextView6;
    }


    public abstract void setViewModel(ErrorViewModel errorViewModel);

}
