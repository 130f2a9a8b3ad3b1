/*
 * Gives every subclass fragment a back-press hook, registered in onCreate and bound to the
 * fragment's lifecycle. The hook only fires if enableBackPressed() returned true at creation. Then
 * onBackPressed() can consume the press, and if it does not, onBack() navigates up.
 */
package com.evlato.pack.ui.base

import android.os.Bundle

import androidx.activity.OnBackPressedCallback
import androidx.fragment.app.Fragment
import androidx.navigation.fragment.findNavController

import com.evlato.pack.utils.Logger

abstract class BaseFragment :Fragment() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // enableBackPressed() is read only once, here. Returning a different value later does not
        // enable or disable the callback.
        requireActivity().onBackPressedDispatcher.addCallback(this, object :
            OnBackPressedCallback(enableBackPressed()) {
            override fun handleOnBackPressed() {
                if (!onBackPressed()) {
                    onBack()
                }
            }
        })
    }

    open fun onBackPressed(): Boolean {
        return false
    }

    open fun onBack() {
        // If there is no NavController, the IllegalStateException is logged instead of crashing
        // the back press.
        try {
            findNavController().navigateUp()
        } catch (e: IllegalStateException) {
            Logger.e(msg = "onBack error ${e.message}")
        }
    }

    open fun enableBackPressed(): Boolean {
       return false
    }
}
