/*
 * Shows one mention suggestion as a list row. create inflates the row layout without attaching it
 * to the parent, and bind fills the row from a MentionUiModel. A click forwards that model to the
 * optional listener.
 */
package com.m360.android.forum.ui.createpost.view.suggestions

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.core.view.isInvisible
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.forum.R
import com.m360.android.forum.ui.createpost.model.MentionUiModel
import com.m360.mobile.util.ui.setImage

class SuggestionViewHolder(
    itemView: View,
    val listener: Listener?,
) : RecyclerView.ViewHolder(itemView) {

    private val userImageView: ImageView = itemView.findViewById(R.id.userImage)
    private val groupImageView: ImageView = itemView.findViewById(R.id.groupImage)
    private val nameView: TextView = itemView.findViewById(R.id.name)
    private val unselectableOverlay: View = itemView.findViewById(R.id.unselectableOverlay)

    fun bind(mentionSuggestion: MentionUiModel) {
        // Exactly one image view is visible. The user image becomes invisible rather than gone, so
        // it keeps its space in the layout for groups.
        groupImageView.isVisible = mentionSuggestion.isGroup
        userImageView.isInvisible = mentionSuggestion.isGroup
        if (mentionSuggestion.isGroup) {
            groupImageView.setImage(mentionSuggestion.image)
        } else {
            userImageView.setImage(mentionSuggestion.image)
        }
        nameView.text = mentionSuggestion.name
        // Unselectable suggestions get a visible overlay and a disabled row.
        unselectableOverlay.isVisible = !mentionSuggestion.isSelectable
        itemView.isEnabled = mentionSuggestion.isSelectable
        // The click handler is set again on each bind, so a recycled row reports the suggestion it
        // shows now. A null listener makes the click do nothing.
        itemView.setOnClickListener {
            listener?.onSuggestionSelected(mentionSuggestion)
        }
    }

    interface Listener {
        /**
         * User selected [mentionSuggestion].
         */
        fun onSuggestionSelected(mentionSuggestion: MentionUiModel)
    }

    companion object {
        fun create(
            parent: ViewGroup,
            listener: Listener?,
        ): SuggestionViewHolder = SuggestionViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.view_suggestion, parent, false),
            listener,
        )
    }
}
