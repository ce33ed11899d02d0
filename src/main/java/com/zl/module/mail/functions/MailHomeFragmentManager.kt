/*
 * Switches the mail home screen between fragments in one container, using a FragmentManager that
 * init stores. Callers register fragment classes or instances under integer keys. replace and show
 * look a key up, build a missing instance through the manager's fragment factory, and commit a
 * transaction. replace swaps the container content and keeps only that one instance cached. show
 * adds a fragment on first use and hides the current one instead of removing it, while
 * currentFragment and lastFragment track where the user has been.
 */
package com.zl.module.mail.functions

import android.os.Bundle
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentTransaction
import com.zl.module.mail.functions.overview.OverviewFragment
import com.zl.module.mail.functions.personal.PersonalFragment
import com.zl.module.mail.functions.workbench.WorkbenchFragment

class MailHomeFragmentManager {
    private var fm: FragmentManager? = null
    private var currentFragment: Fragment? = null
    private var lastFragment: Fragment? = null
    /**
     * Instances cached by key; replace trims this to a single entry, while show keeps adding to
     * it.
     */
    private val fragmentMaps = hashMapOf<Int, Fragment>()
    /**
     * Classes by key; a key needs an entry here before replace or show by key will run, and only
     * removeAll clears it.
     */
    private val fragmentClassMaps = hashMapOf<Int, Class<out Fragment>>()

    /**
     * block runs after the manager is set, so it may already call replace or show.
     */
    fun init(manager: FragmentManager, block: () -> Unit) {
        this.fm = manager
        block()
    }

    /**
     * @param fragment 你所要设置的fragment
     */
    fun addFragment(target: Int, fragment: Fragment?) {
        if (fragment == null) {
            throw NullPointerException("The fragment you added is null")
        } else {
            // Registering the class too lets the key rebuild this type after the instance cache is
            // cleared.
            fragmentMaps[target] = fragment
            addClass(target, fragment.javaClass)
        }
    }

    fun addClass(target: Int, clazz: Class<out Fragment>) {
        fragmentClassMaps[target] = clazz
    }

    fun get(target: Int): Fragment? {
        return fragmentMaps[target]
    }

    fun getClass(target: Int): Class<out Fragment>? {
        return fragmentClassMaps[target]
    }

    fun getCurrent(): Fragment? {
        return currentFragment
    }

    fun getLast(): Fragment? {
        return lastFragment
    }

    fun createFragment(fragmentClass: Class<out Fragment>, args: Bundle?): Fragment {
        // Builds a new instance by class name through the manager's factory, never taking one from
        // the cache.
        val fragment = fm?.fragmentFactory?.instantiate(fragmentClass.classLoader,
            fragmentClass.name) as Fragment

        args?.let {
            fragment.arguments = it
        }

        return fragment
    }

    fun replace(viewId: Int, target: Int) {
        if (fm == null) {
            throw NullPointerException("Please init manager first!!!")
        }
        if (getClass(target) == null) {
            throw NullPointerException("Please add fragment's class which you want to use!!!")
        }
        val fragment: Fragment = fragmentMaps[target] ?: createFragment(getClass(target)!!, null)
        // Drops every other cached instance while their classes stay registered, so they are
        // rebuilt on next use; lastFragment is not touched here.
        fragmentMaps.clear()
        addFragment(target, fragment)
        currentFragment = fragment
        fm?.beginTransaction()?.replace(viewId, fragment)?.commit()
    }

    fun replace(viewId: Int, fragment: Fragment?) {
        if (fm == null) {
            throw NullPointerException("Please init manager first!!!")
        }
        if (fragment == null) {
            throw NullPointerException("Please init fragment first!!!")
        }
        fragmentMaps.clear()
        var duplication: Int? = null
        // Looks for a key whose class matches; if several match, the one reached last in hash
        // order wins, and with no match the fragment is shown but not cached.
        for ((key, value) in fragmentClassMaps) {
            if (value == fragment.javaClass) {
                duplication = key
            }
        }
        duplication?.let { addFragment(it, fragment) }
        currentFragment = fragment
        fm?.beginTransaction()?.replace(viewId, fragment)?.commit()
    }

    fun show(viewId: Int, target: Int) {
        if (fm == null) {
            throw NullPointerException("Please init manager first!!!")
        }
        if (getClass(target) == null) {
            throw NullPointerException("Please add fragment's class which you want to use!!!")
        }
        val fragment: Fragment = fragmentMaps[target] ?: createFragment(getClass(target)!!, null)
        // Storing the same instance again keeps both maps in step and changes nothing when it is
        // already cached.
        addFragment(target, fragment)
        if (currentFragment != null) {
            // First use adds it to the container; later calls only unhide it, so its view state
            // survives switching.
            if (!fragment.isAdded) {
                fm?.beginTransaction()?.add(viewId, fragment)
                    ?.hide(currentFragment!!)?.setTransition(FragmentTransaction.TRANSIT_NONE)
                    ?.show(fragment)?.commit()
            } else {
                fm?.beginTransaction()?.hide(currentFragment!!)
                    ?.setTransition(FragmentTransaction.TRANSIT_NONE)?.show(fragment)?.commit()
            }
        } else {
            if (!fragment.isAdded) {
                fm?.beginTransaction()?.add(viewId, fragment)?.show(fragment)?.commit()
            } else {
                fm?.beginTransaction()?.show(fragment)?.commit()
            }
        }
        // Records the fragment being left, not the new one: moving from a detail page A to tab B
        // sets lastFragment to A.
        setLastMailFragment(currentFragment)
        currentFragment = fragment
    }

    fun show(viewId: Int, fragment: Fragment?) {
        if (fm == null) {
            throw NullPointerException("Please init manager first!!!")
        }
        if (fragment == null) {
            throw NullPointerException("Please init fragment first!!!")
        }
        if (currentFragment != null) {
            if (!fragment.isAdded) {
                fm?.beginTransaction()?.add(viewId, fragment)
                    ?.hide(currentFragment!!)?.setTransition(FragmentTransaction.TRANSIT_NONE)
                    ?.show(fragment)?.commit()
            } else {
                fm?.beginTransaction()?.hide(currentFragment!!)
                    ?.setTransition(FragmentTransaction.TRANSIT_NONE)?.show(fragment)?.commit()
            }
        } else {
            if (!fragment.isAdded) {
                fm?.beginTransaction()?.add(viewId, fragment)?.show(fragment)?.commit()
            } else {
                fm?.beginTransaction()?.show(fragment)?.commit()
            }
        }
        setLastMailFragment(currentFragment)
        currentFragment = fragment
    }

    fun removeAll() {
        if (fm != null && fm?.isDestroyed == false) {
            // One transaction per fragment the manager currently holds.
            fm?.fragments?.forEach {
                fm?.beginTransaction()?.remove(it)?.commit()
            }
        }
        // fm is kept, so init need not run again, but classes must be registered again before
        // switching by key.
        fragmentMaps.clear()
        fragmentClassMaps.clear()
        currentFragment = null
        lastFragment = null
    }

    fun setLastMailFragment(fragment: Fragment?){
        // Null clears the record; the type check below would also pass for null.
        if(fragment==null){
            this.lastFragment = null
        }
        // The three home tab types leave lastFragment unchanged, so it keeps the last non-tab page
        // visited.
        if(fragment !is PersonalFragment && fragment !is WorkbenchFragment && fragment !is OverviewFragment){
            this.lastFragment = fragment
        }
    }
}
