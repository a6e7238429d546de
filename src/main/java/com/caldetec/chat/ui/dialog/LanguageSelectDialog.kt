package com.caldetec.chat.ui.dialog

import CallsBankersDeparture.SpUtils
import android.os.Bundle
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.caldetec.chat.databinding.DialogSelectLanguageBinding
import com.mimico.chat.apk.R

/**
 * The app's language: a list of the languages the app has texts for, the saved one selected. Save
 * stores the choice where LocaleHelper reads it and recreates the screen in that language (the
 * localized activity); an unchanged choice just closes.
 */
class LanguageSelectDialog : DialogFragment() {

    private lateinit var binding: DialogSelectLanguageBinding
    private var selected: String = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setStyle(STYLE_NORMAL, R.style.SimpleDialogTransparent)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DialogSelectLanguageBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onStart() {
        super.onStart()
        dialog?.window?.let {
            it.setGravity(Gravity.BOTTOM)
            it.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val saved = QuateTix.LocaleHelper.getSavedLanguage()
        selected = saved
        binding.closeButton.setOnClickListener { dismissAllowingStateLoss() }
        binding.recyclerView.layoutManager = LinearLayoutManager(requireContext())
        binding.recyclerView.adapter = Adapter()
        binding.saveButton.setOnClickListener {
            dismissAllowingStateLoss()
            if (selected != saved) {
                SpUtils.put(KEY_LANGUAGE, selected)
                activity?.let { QuateTix.LocaleHelper.recreateIfLanguageChanged(it, saved) }
            }
        }
    }

    private inner class Adapter : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
        override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
            object : RecyclerView.ViewHolder(TextView(parent.context).apply {
                setPadding(32, 24, 32, 24)
                layoutParams = RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            }) {}

        override fun getItemCount() = LANGUAGES.size

        override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
            val (code, name) = LANGUAGES[position]
            val row = holder.itemView as TextView
            row.text = if (code == selected) "✓ $name" else name
            row.isSelected = code == selected
            row.setOnClickListener {
                selected = code
                notifyDataSetChanged()
            }
        }
    }

    companion object {
        private const val KEY_LANGUAGE = "sp_key_setting_save_language"

        /** Language codes as the profile tab names them, with each language's own name. */
        private val LANGUAGES = listOf(
            "en" to "English", "ar" to "العربية", "da" to "Dansk", "de" to "Deutsch", "es" to "Español",
            "fa" to "فارسی", "fr" to "Français", "hi" to "हिन्दी", "it" to "Italiano", "ja" to "日本語",
            "ko" to "한국어", "ms" to "Bahasa Melayu", "nb" to "Norsk bokmål", "nl" to "Nederlands", "pl" to "Polski",
            "pt" to "Português", "ro" to "Română", "ru" to "Русский", "sv" to "Svenska", "th" to "ไทย",
            "tr" to "Türkçe", "zh-Hans" to "简体中文", "zh-Hant" to "繁體中文",
        )

        fun newInstance(): LanguageSelectDialog = LanguageSelectDialog()
    }
}
