package androidx.databinding;

/**
 * The binding component type the data binding compiler generates into each app. This app's layouts
 * use no binding adapters that need a component, so it declares no methods.
 */
public interface DataBindingComponent {
}
