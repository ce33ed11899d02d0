// Stand-in for the unserved RxLife (coroutine) library: only the members this app calls.
package androidx.lifecycle

import com.rxlife.coroutine.RxLifeScope
import java.util.WeakHashMap

private val scopes = WeakHashMap<Lifecycle, RxLifeScope>()

/** One scope per lifecycle, cancelled at ON_DESTROY. */
val LifecycleOwner.rxLifeScope: RxLifeScope
    get() = synchronized(scopes) { scopes.getOrPut(lifecycle) { RxLifeScope(lifecycle) } }

/** One scope per view model, cancelled when the view model is cleared. */
val ViewModel.rxLifeScope: RxLifeScope
    get() = getTag<RxLifeScope>(RX_LIFE_SCOPE_KEY) ?: setTagIfAbsent(RX_LIFE_SCOPE_KEY, RxLifeScope())

private const val RX_LIFE_SCOPE_KEY = "com.rxlife.coroutine.RxLifeScope"
