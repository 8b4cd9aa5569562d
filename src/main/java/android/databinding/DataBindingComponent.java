package android.databinding;

/**
 * The per-app component that data binding hands to bindings; every adapter here is static, so it has no members.
 */
public interface DataBindingComponent {
}
