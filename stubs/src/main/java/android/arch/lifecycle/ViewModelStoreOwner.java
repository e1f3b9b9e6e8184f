// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): what support 28 calls at run time.
package android.arch.lifecycle;

public interface ViewModelStoreOwner {
    ViewModelStore getViewModelStore();
}
