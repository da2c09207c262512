package androidx.databinding;

/**
 * Generated per application by the data binding compiler; with only static binding adapters it is
 * empty.
 */
public interface DataBindingComponent {
}
