package androidx.databinding;

/**
 * The app's binding component, which a Gradle build generates: the layouts name no binding adapter
 * that needs an instance, so it has no getters.
 */
public interface DataBindingComponent {
}
