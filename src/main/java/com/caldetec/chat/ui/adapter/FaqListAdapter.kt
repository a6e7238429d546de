package com.caldetec.chat.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.caldetec.chat.data.response.FaqInfo
import com.caldetec.chat.data.response.FaqQaInfo
import com.caldetec.chat.ui.main.FaqActivity
import com.mimico.chat.apk.R

/**
 * The FAQ page: one row per question, the first of each group under the group's title. A tap
 * opens the question's answer and closes the one open before; the open question's id is kept in
 * FaqActivity's last id, so it stays open when the page is shown again.
 */
class FaqListAdapter : RecyclerView.Adapter<FaqListAdapter.Holder>() {

    private class Row(val category: String?, val qa: FaqQaInfo)

    private val rows = ArrayList<Row>()

    fun setFaqs(faqs: List<FaqInfo>) {
        rows.clear()
        faqs.forEach { faq ->
            faq.qas.forEachIndexed { i, qa -> rows.add(Row(if (i == 0) faq.category else null, qa)) }
        }
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = rows.size

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): Holder =
        Holder(LayoutInflater.from(parent.context).inflate(R.layout.item_faq, parent, false))

    override fun onBindViewHolder(holder: Holder, position: Int) {
        val row = rows[position]
        holder.category.visibility = if (row.category.isNullOrEmpty()) View.GONE else View.VISIBLE
        holder.category.text = row.category
        holder.question.text = row.qa.question
        holder.answer.text = row.qa.answer
        holder.answer.visibility = if (FaqActivity.getLastId() == row.qa.id) View.VISIBLE else View.GONE
        holder.question.setOnClickListener {
            FaqActivity.setLastId(if (FaqActivity.getLastId() == row.qa.id) 0 else row.qa.id)
            notifyDataSetChanged()
        }
    }

    class Holder(view: View) : RecyclerView.ViewHolder(view) {
        val category: TextView = view.findViewById(R.id.tv_faq_category)
        val question: TextView = view.findViewById(R.id.tv_faq_question)
        val answer: TextView = view.findViewById(R.id.tv_faq_answer)
    }
}
