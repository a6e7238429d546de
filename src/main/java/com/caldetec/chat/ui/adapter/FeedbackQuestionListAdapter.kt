/*
 * The screen calls setQuestions to swap the list and setOnQuestionClick to set the handler. Rows
 * are plain TextViews built in code, with padding and light-blue text and no layout file. The
 * adapter installs its own vertical layout manager when it is attached.
 */
package com.caldetec.chat.ui.adapter

import android.graphics.Color
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import DaldeVik.AutoFaqQaInfo

/** The questions of the chosen category; tapping one hands its text to the listener. */
class FeedbackQuestionListAdapter : RecyclerView.Adapter<FeedbackQuestionListAdapter.QuestionHolder>() {

    class QuestionHolder(val textView: TextView) : RecyclerView.ViewHolder(textView)

    /**
     * Replaced by reference on each setQuestions; the adapter keeps no copy.
     */
    private var questions: List<AutoFaqQaInfo> = emptyList()
    private var listener: (String) -> Unit = {}

    fun setQuestions(data: List<AutoFaqQaInfo>) {
        questions = data
        notifyDataSetChanged()
    }

    fun setOnQuestionClick(listener: (String) -> Unit) {
        this.listener = listener
    }

    /**
     * Attaching this adapter replaces any layout manager the RecyclerView already had.
     */
    override fun onAttachedToRecyclerView(recyclerView: RecyclerView) {
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = QuestionHolder(TextView(parent.context).apply {
        setPadding(8, 16, 8, 16)
        setTextColor(0xFF9FD8FF.toInt())
    })

    override fun onBindViewHolder(holder: QuestionHolder, position: Int) {
        // The text is captured at bind time, and the listener receives that string rather than the
        // position.
        val question = questions[position].question
        holder.textView.text = question
        holder.textView.setOnClickListener { listener(question) }
    }

    override fun getItemCount() = questions.size
}
