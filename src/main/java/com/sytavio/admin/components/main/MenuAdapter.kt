/*
 * Binds the menu list to icon-and-name cells and reports taps as code, path and title through
 * itemClick. The list is used as passed, so getItemCount follows its size, and each view holder
 * keeps the same callback for its whole life.
 */
package com.sytavio.admin.components.main

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.ui.binding.IconNameBinding
import com.sytavio.admin.common.utils.ResourceUtils as ResourceUtil
import com.sytavio.admin.components.personal.bean.MenuBean

class MenuAdapter(
    private val menus: List<MenuBean.Menu>,
    private val itemClick: (Int, String, String) -> Unit
) : RecyclerView.Adapter<MenuAdapter.MenuViewHolder>() {

    override fun onBindViewHolder(holder: MenuViewHolder, position: Int) {
        holder.bind(menus[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MenuViewHolder {
        val binding = IconNameBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return MenuViewHolder(binding, itemClick)
    }

    override fun getItemCount(): Int {
        return menus.size
    }

    class MenuViewHolder(
        private val binding: IconNameBinding,
        private val itemClick: (Int, String, String) -> Unit
    ) : RecyclerView.ViewHolder(binding.root) {

        fun bind(bean: MenuBean.Menu) {
            // Blanks the reused cell first so nothing from its previous menu shows while the new
            // one binds.
            clear()
            with(binding) {
                nameText.text = bean.title
                iconImage.setImageDrawable(
                    ResourceUtil.getDrawableByName("ic_menu_" + bean.code)
                )
                // The listener is reset on every bind, so a recycled cell reports its current
                // menu.
                root.setOnClickListener {
                    itemClick(bean.code, bean.path, bean.title)
                }
            }
        }

        fun clear() {
            with(binding) {
                nameText.text = ""
                iconImage.setImageDrawable(null)
            }
        }
    }
}
