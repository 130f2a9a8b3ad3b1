/*
 * Shows the about screen. The rights text view is filled from createRightsText, which is given
 * that view and two handlers, each opening a WebViewDialog on a legal page. The back image returns
 * to the previous screen.
 */
package com.evlato.pack.ui.fragment

import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.evlato.pack.R
import com.evlato.pack.ui.base.BaseFragment
import com.evlato.pack.ui.dialog.WebViewDialog
import com.evlato.pack.utils.createRightsText

/**
 * Describe:About Fragment
 */
class AboutFragment : BaseFragment() {

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_about, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // The same TextView is passed to createRightsText and then receives its result. The
        // privacy handler is passed before the terms handler.
        requireView().findViewById<TextView>(R.id.rightsTv).text =
            createRightsText(
                requireView().findViewById(R.id.rightsTv),
                ::onPrivacyClick,
                ::onTermsClick,
                true
            )
        // LinkMovementMethod lets taps on link spans in this text reach their click handlers. A
        // plain TextView does not dispatch them.
        requireView().findViewById<TextView>(R.id.rightsTv).movementMethod =
            LinkMovementMethod.getInstance()

        requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
            // The safe call on activity makes a tap after detachment do nothing.
            activity?.onBackPressed()
        }

    }

    private fun onTermsClick() {
        // requireActivity throws if the fragment is no longer attached when the tap arrives.
        WebViewDialog.show(requireActivity(), "https://legal.example/terms")
    }

    private fun onPrivacyClick() {
        WebViewDialog.show(requireActivity(), "https://legal.example/privacy")
    }
}
