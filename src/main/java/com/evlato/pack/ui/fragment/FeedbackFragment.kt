/*
 * Shows a feedback screen that lists questions and answers in a RecyclerView through QaAdapter.
 * onViewCreated wires the back button, attaches a vertical LinearLayoutManager and the adapter,
 * and routes the adapter's other-click callback to feedback. It then hands the adapter the list
 * from createQA. That list holds four question and answer pairs from string resources, followed by
 * an entry with the other label.
 */
package com.evlato.pack.ui.fragment

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.TypefaceSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.evlato.pack.R
import com.evlato.pack.ui.adapter.QaAdapter
import com.evlato.pack.ui.adapter.bean.QaItem
import com.evlato.pack.ui.base.BaseFragment
import com.evlato.pack.utils.feedback
import com.evlato.pack.utils.getString as getToolsString

/**
 * Describe:Feedback Fragment
 */
class FeedbackFragment : BaseFragment() {
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_feedback, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        requireView().findViewById<ImageView>(R.id.backIv).setOnClickListener {
            activity?.onBackPressed()
        }

        val adapter = QaAdapter()
        requireView().findViewById<RecyclerView>(R.id.qaRv).apply {
            layoutManager = LinearLayoutManager(context)
            this.adapter = adapter
        }

        // requireContext throws if the fragment is detached when this callback fires.
        adapter.setOnOtherClick {
            feedback(requireContext())
        }


        adapter.setList(createQA())
    }

    private fun createQA(): List<QaItem> {
        val list = arrayListOf<QaItem>()

        val question1 = getToolsString(R.string.question1)
        val answer1of1 = getToolsString(R.string.answer1of1)
        val answer1edit = getToolsString(R.string.answer1edit)
        // answer1of2 is a format string that takes answer1edit as its argument.
        val answer1of2 = getToolsString(R.string.answer1of2, answer1edit)
        val answer1SpannableString = SpannableStringBuilder(answer1of1)
            .append("\n\n")
            .append(answer1of2)

        // Only the first part is set in medium sans-serif. For a 12-character answer1of1, the span
        // covers indexes 0 to 11, so the blank line and the second part keep the default face.
        answer1SpannableString.setSpan(
            TypefaceSpan("sans-serif-medium"), 0, answer1of1.length,
            Spannable.SPAN_INCLUSIVE_EXCLUSIVE
        )
        list.add(QaItem(question1, answer1SpannableString))

        val question2 = getString(R.string.question2)
        val answer2 = getString(R.string.answer2)
        list.add(QaItem(question2, answer2))

        val question3 = getString(R.string.question3)
        val answer3 = getString(R.string.answer3)
        list.add(QaItem(question3, answer3))

        val question4 = getString(R.string.question4)
        val answer4 = getString(R.string.answer4)
        list.add(QaItem(question4, answer4))

        // The other entry closes the list and has an empty answer.
        list.add(QaItem(getString(R.string.other), ""))

        return list
    }
}
