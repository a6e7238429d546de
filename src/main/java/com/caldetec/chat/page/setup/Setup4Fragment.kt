/*
 * Lets the user pick a role during setup by filtering the view model's role list, showing it in a
 * RecyclerView and saving the chosen role ID. Roles load on resume whenever the adapter is empty.
 * filteredRoles must match the adapter's item order, because the pick button indexes it with
 * pickedIndex. Picking hides the list until showContent runs, and resetRoles forces a reload.
 */
package com.caldetec.chat.page.setup

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import com.blankj.utilcode.util.NetworkUtils
import com.caldetec.chat.base.common.BaseFragment
import com.caldetec.chat.data.response.RoleItem
import com.caldetec.chat.databinding.FragmentSetup4Binding
import com.caldetec.chat.page.GirlListAdapter
import com.caldetec.chat.page.SetupActivity
import com.caldetec.chat.report.EventTracker
import com.caldetec.chat.viewmodel.SetupViewModel
import com.caldetec.chat.widgets.ToastHelper as ToastUtils
import com.mimico.chat.apk.R
import java.util.Locale

class Setup4Fragment : BaseFragment() {
    private lateinit var binding: FragmentSetup4Binding
    private val viewModel: SetupViewModel by activityViewModels()

    /**
     * Only appended to in loadRoles, so it must be emptied through resetRoles before roles load
     * again.
     */
    private val filteredRoles = mutableListOf<RoleItem>()
    private val adapter by lazy { GirlListAdapter() }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = FragmentSetup4Binding.inflate(inflater)
        return binding.root
    }

    override fun initView(savedInstanceState: Bundle?) {
        EventTracker.track("ud_guide_role_show", pageName = "40_show_role")
        initView()
        initData()
    }

    override fun onResume() {
        super.onResume()
        // A filled adapter keeps its current order and selection when the user returns to this
        // screen.
        if (adapter.itemCount <= 0) {
            loadRoles()
        }
    }

    private fun initView() {
        binding.rvRoles.addItemDecoration(SpaceItemDecoration())

        //初始化adapter
        adapter.setItemClickListener {
            onRoleSelected(it.roleName)
        }
        binding.rvRoles.adapter = adapter

        binding.tvPick.setOnClickListener {
            if (!NetworkUtils.isConnected()) {
                ToastUtils.show(getString(R.string.network_error))
                return@setOnClickListener
            }
            //先随机出来，后面会校验显示
            val index = adapter.pickedIndex()

            //校验
            val roleItem = filteredRoles.getOrNull(index) ?: return@setOnClickListener
            // Outside a SetupActivity, or once detached, the pick does nothing.
            val activity = activity ?: return@setOnClickListener
            if (activity is SetupActivity) {
                viewModel.saveRole(roleItem.roleId)
                // Hidden after saving, and showContent makes them visible again.
                binding.rvRoles.visibility = View.GONE
                binding.tvPick.visibility = View.GONE
                activity.finishStep()
            }

        }
    }

    fun showContent() {
        binding.rvRoles.visibility = View.VISIBLE
        binding.tvPick.visibility = View.VISIBLE
    }

    private fun initData() {

    }

    private fun loadRoles() {
        val allRoles = viewModel.roleList()
        val gender = viewModel.gender()
        val seenRoleItem = mutableListOf<RoleItem>()
        //只保留非VIP且性别匹配的角色
        allRoles.forEach {
            // Gender 0 turns off the gender filter. With gender 2, a non-VIP role of gender 2 is
            // kept and one of gender 1 is skipped. With gender 0, both are kept.
            if (it.isVip || (gender != 0 && gender != it.gender)) {
                return@forEach
            }
            filteredRoles.add(it)
        }
        if (filteredRoles.isEmpty()) {
            filteredRoles.addAll(seenRoleItem)
            filteredRoles.shuffle()
        } else {
            seenRoleItem.shuffle()
            filteredRoles.addAll(seenRoleItem)
        }

        //去掉没有匹配的角色
        activity?.let { activity ->
            if (activity is SetupActivity) {
                // Iterates over a copy so that removing from filteredRoles inside the loop is
                // allowed.
                filteredRoles.toList().forEach {
                    if (
                        activity.countMatches(it.roleName.lowercase(Locale.ROOT)) == 0
                    ) {
                        filteredRoles.remove(it)
                    }
                }
            }
        }


        // If every role was filtered out, an empty name is still tracked and passed to
        // showRoleImage.
        adapter.setItems(filteredRoles)
        //默认选中
        onRoleSelected(filteredRoles.firstOrNull()?.roleName ?: "")
    }

    /**
     * The name is lowercased with Locale.ROOT, the same way as in the countMatches filter.
     */
    private fun onRoleSelected(roleName: String) {
        EventTracker.track(
            "ud_guide_role_sel",
            pageName = "41_sel_role",
            content = roleName,
        )
        val activity = activity ?: return
        if (activity is SetupActivity) {
            activity.showRoleImage(roleName.lowercase(Locale.ROOT))
        }
    }

    /**
     * Clears both lists, so the next onResume sees an empty adapter and reloads.
     */
    fun resetRoles() {
        adapter.clear()
        filteredRoles.clear()
    }

    companion object {
        fun newInstance(): Setup4Fragment {
            return Setup4Fragment()
        }
    }
}
