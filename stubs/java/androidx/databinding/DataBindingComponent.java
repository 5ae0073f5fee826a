// Stand-in for androidx.databinding.DataBindingComponent (databinding-runtime AAR, not served here).
package androidx.databinding;

/**
 * Holds instance binding adapters. The project's bindings call only static adapters, so it
 * declares nothing.
 */
public interface DataBindingComponent {
}
