// Stand-in for the unserved RxLife (rxjava3) library: only the members this app calls.
package com.rxjava.rxlife

import android.os.Looper
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.LifecycleOwner
import io.reactivex.rxjava3.android.schedulers.AndroidSchedulers
import io.reactivex.rxjava3.core.Observable
import io.reactivex.rxjava3.core.ObservableConverter
import io.reactivex.rxjava3.disposables.CompositeDisposable
import io.reactivex.rxjava3.disposables.Disposable
import io.reactivex.rxjava3.functions.Consumer

object RxLife {
    /** For Observable.to(...): results arrive on the main thread, and the subscription ends when [owner] is destroyed. */
    @JvmStatic
    fun <T> toMain(owner: LifecycleOwner?): ObservableConverter<T, ObservableLife<T>> =
        ObservableConverter { ObservableLife(it, checkNotNull(owner) { "LifecycleOwner is null" }) }
}

fun <T> Observable<T>.lifeOnMain(owner: LifecycleOwner?): ObservableLife<T> = to(RxLife.toMain(owner))

/** An Observable bound to a lifecycle: observed on the main thread, disposed at ON_DESTROY. */
class ObservableLife<T> internal constructor(private val upstream: Observable<T>, private val owner: LifecycleOwner) {
    fun subscribe(onNext: Consumer<in T>): Disposable = bind { it.subscribe(onNext) }

    fun subscribe(onNext: Consumer<in T>, onError: Consumer<in Throwable>): Disposable = bind { it.subscribe(onNext, onError) }

    private fun bind(start: (Observable<T>) -> Disposable): Disposable {
        val all = CompositeDisposable()
        val watcher = LifecycleEventObserver { _, event -> if (event == Lifecycle.Event.ON_DESTROY) all.dispose() }
        onMain {
            if (owner.lifecycle.currentState == Lifecycle.State.DESTROYED) all.dispose()
            else if (!all.isDisposed) owner.lifecycle.addObserver(watcher)
        }
        all.add(Disposable.fromAction { onMain { owner.lifecycle.removeObserver(watcher) } })
        if (!all.isDisposed) {
            all.add(start(upstream.observeOn(AndroidSchedulers.mainThread()).doFinally { all.dispose() }))
        }
        return all
    }

    private fun onMain(action: () -> Unit) {
        if (Looper.myLooper() == Looper.getMainLooper()) action()
        else AndroidSchedulers.mainThread().scheduleDirect { action() }
    }
}
