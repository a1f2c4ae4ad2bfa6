/*
 * Turns post-composer data into display text and models. Error messages come from the resources
 * repository. Attachments become progress models with a local file preview. Mention suggestions
 * are capped, marked as disabled or selectable, and given a group or user image from the two image
 * factories.
 */
package com.m360.android.forum.ui.createpost.presenter

import android.widget.ImageView
import coil.Coil
import coil.request.ImageRequest
import com.m360.android.core.resources.data.ResourcesRepository
import com.m360.android.forum.R
import com.m360.android.forum.ui.createpost.model.Attachment
import com.m360.android.forum.ui.createpost.model.MentionUiModel
import com.m360.mobile.design.AttachmentUiModel
import com.m360.mobile.forum.core.entity.Suggestion
import com.m360.mobile.group.ui.image.GroupImageFactory
import com.m360.mobile.user.core.entity.User
import com.m360.mobile.user.ui.image.UserImageFactory
import com.m360.mobile.user.ui.image.UserPortrait
import com.m360.mobile.util.Id
import com.m360.mobile.util.toId
import com.m360.mobile.util.ui.Image
import java.io.File
import javax.inject.Inject

class CreatePostUiModelMapper @Inject constructor(
    private val resourcesRepository: ResourcesRepository,
    private val userImageFactory: UserImageFactory,
    private val groupImageFactory: GroupImageFactory,
) {

    /**
     * The value is read on the first call to getSuggestions and reused after that; it caps how
     * many suggestions are mapped.
     */
    private val maxSuggestions: Int by lazy {
        resourcesRepository.getInteger(R.integer.max_number_of_mentions)
    }

    fun getDisabledMentionError(): String = resourcesRepository.getString(R.string.post_disabled_mention_error)

    fun getPermissionError(): String = resourcesRepository.getString(R.string.post_permission_needed)

    fun getPublishError(): String = resourcesRepository.getString(R.string.post_publish_error)

    fun getUploadError(): String = resourcesRepository.getString(R.string.attachment_upload_error)

    /**
     * The display name is the last path segment, so "/tmp/a/photo.jpg" shows as "photo.jpg".
     * Progress is 100 when the id is set and null when it is not.
     */
    fun getAttachment(attachment: Attachment): AttachmentUiModel {
        // An attachment with an id is already uploaded, so it is shown as complete
        return AttachmentUiModel(
            attachment.id,
            getAttachmentImage(attachment.filePath),
            File(attachment.filePath).name,
            100.takeIf { attachment.id != null },
        )
    }

    private fun getAttachmentImage(filePath: String): Image = PreviewImage(filePath)

    fun getSuggestions(
        companyId: String,
        suggestions: List<Suggestion>,
        disabledMentionIds: List<String>,
    ): List<MentionUiModel>? {
        // Truncation happens before mapping, so with a limit of 5 and 8 suggestions only the first
        // 5 are built. An empty result becomes null instead of an empty list.
        return suggestions
            .take(maxSuggestions)
            .map {
                // The disabled flag comes from membership in disabledMentionIds, while the
                // selectable flag comes from the suggestion itself, so the two are independent.
                MentionUiModel(
                    id = it.id,
                    name = it.name,
                    isGroup = it.isGroup,
                    isDisabled = it.id in disabledMentionIds,
                    isSelectable = it.selectable,
                    image = if (it.isGroup) {
                        // Group images need both the group id and the company id, while user
                        // portraits need only the user id.
                        groupImageFactory.getImage(it.id.toId(), companyId.toId())
                    } else {
                        userImageFactory.getPortrait(Id(it.id))
                    },
                )
            }
            .takeIf { it.isNotEmpty() }
    }

    fun getUserImage(userId: Id<User>): UserPortrait = userImageFactory.getPortrait(userId)

    /**
     * The file is not read here; it is loaded only when showInto is called.
     */
    private class PreviewImage(val filePath: String) : Image {

        override fun showInto(imageView: ImageView) {
            val file = File(filePath)
            // The request is enqueued, so the image loads asynchronously from the local file and
            // is set on the view once it is ready.
            Coil.imageLoader(imageView.context).enqueue(
                ImageRequest.Builder(imageView.context)
                    .data(file)
                    .target(imageView)
                    .build()
            )
        }
    }
}
