// Stand-in for android.arch.lifecycle:viewmodel 1.1.1 (not served): what support 28 calls at run time.
package android.arch.lifecycle;

import java.util.HashMap;

public class ViewModelStore {
    final HashMap<String, ViewModel> map = new HashMap<>();

    public final void clear() {
        for (ViewModel vm : map.values()) {
            vm.onCleared();
        }
        map.clear();
    }
}
