package androidx.databinding;

/**
 * The component interface the data-binding compiler writes into each app: it would list a getter
 * for every class holding instance binding adapters. This app's adapters are all static, so it is
 * empty. The runtime (databinding-runtime) is compiled against it but does not ship it.
 */
public interface DataBindingComponent {
}
