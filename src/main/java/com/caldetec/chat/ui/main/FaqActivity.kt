/*
 * Displays a list of FAQ groups with their questions. onCreate inflates the layout, wires the back
 * button and the list adapter, then starts loading. Loading fetches the list on an IO coroutine,
 * numbers every question, and hands the groups to the adapter on the main thread.
 */
package com.caldetec.chat.ui.main

import WantsReleaseServices.UserStore
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.lifecycle.lifecycleScope
import com.caldetec.chat.BaseActivity
import com.caldetec.chat.databinding.ActivityFaqListBinding
import com.caldetec.chat.ui.adapter.FaqListAdapter
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class FaqActivity : BaseActivity() {
    private lateinit var binding: ActivityFaqListBinding
    private val adapter by lazy { FaqListAdapter() }

    companion object {
        /**
         * Kept in the companion object, so one value is shared by every instance for the life of
         * the process.
         */
        private var lastId: Int = 0

        fun getLastId(): Int = lastId

        fun setLastId(value: Int) {
            lastId = value
        }

        fun start(context: Context) {
            val intent = Intent(context, FaqActivity::class.java)
            context.startActivity(intent)
        }
    }

    override fun initView(bundle: Bundle?) {

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityFaqListBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Attaches the adapter before loading starts, so the list can show the data when it
        // arrives.
        setupViews()
        initData()
    }

    private fun setupViews() {
        binding.ivFaqBack.setOnClickListener { finish() }
        binding.rvFaq.adapter = adapter
    }

    private fun initData() {
        lifecycleScope.launch(Dispatchers.IO) {
            val result = UserStore.getFaqList()
            // Give every question a running id across all FAQ groups
            var id = 1
            // Because of the pre-increment, the first question gets id 2 and the next gets 3.
            // Numbering continues across groups, so each question's id is unique within one load.
            result.faqs.forEach { faq ->
                faq.qas.forEach { qa ->
                    qa.id = ++id
                }
            }
            // The adapter changes the RecyclerView, so it must be called on the main thread.
            withContext(Dispatchers.Main) {
                adapter.setFaqs(result.faqs)
            }
        }
    }
}
