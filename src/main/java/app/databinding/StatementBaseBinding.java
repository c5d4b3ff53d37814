/*
 * Abstract base for the statement layout's binding. Its constructor passes the binding component,
 * view and field count to ViewDataBinding and keeps four of the six views it receives as public
 * final fields. The root field comes from the LinearLayout argument named root, not from the view
 * passed to ViewDataBinding; StatementBinding fills it from slot 0.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.databinding.ViewDataBinding;

public abstract class StatementBaseBinding extends ViewDataBinding
{
    public final LinearLayout root;
    public final ImageView statementStateImage;
    public final AppCompatTextView statementText;
    public final AppCompatTextView statementTitle;
    
    public StatementBaseBinding(final Object bindingComponent, final View view, final int localFieldCount, final LinearLayout container, final LinearLayout root, final ImageView statementStateImage, final AppCompatTextView statementText, final RelativeLayout statementTextContainer, final AppCompatTextView statementTitle) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
        this.statementStateImage = statementStateImage;
        this.statementText = statementText;
        this.statementTitle = statementTitle;
    }
}
