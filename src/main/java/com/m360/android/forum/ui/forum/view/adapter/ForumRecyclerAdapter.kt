/*
 * Binds the list of forum rows to views. submit replaces the whole list and redraws every row.
 * Each row's class picks a layout, and that layout id doubles as the view type, so
 * onCreateViewHolder needs no separate mapping. Comments and replies share PostViewHolder, which
 * turns the body into text with clickable mentions; the other rows use MoreViewHolder with a
 * plural label, and all clicks go to the single Listener passed in.
 */
package com.m360.android.forum.ui.forum.view.adapter

import android.annotation.SuppressLint
import android.text.SpannableString
import android.text.Spanned
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.PluralsRes
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.forum.R
import com.m360.android.forum.ui.forum.model.CollapsedNextReplies
import com.m360.android.forum.ui.forum.model.CollapsedPreviousReplies
import com.m360.android.forum.ui.forum.model.CommentItem
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.android.forum.ui.forum.model.OpenReplies
import com.m360.android.forum.ui.forum.model.ReplyItem
import com.m360.android.forum.ui.forum.view.LikeView
import com.m360.mobile.forum.core.entity.Mention
import com.m360.mobile.forum.core.entity.PostContent

/**
 * The forum's rows: comments, replies, and the rows that open more replies.
 */
internal class ForumRecyclerAdapter(
    private val listener: Listener,
) : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    private var items: List<ForumItem> = emptyList()

    /**
     * No diffing is done: every visible row rebinds even if only one item changed.
     */
    @SuppressLint("NotifyDataSetChanged")
    fun submit(items: List<ForumItem>) {
        this.items = items
        notifyDataSetChanged()
    }

    override fun getItemCount(): Int = items.size

    /**
     * Any row that is neither a comment nor a reply gets the "more" layout, whatever its class.
     */
    override fun getItemViewType(position: Int): Int = when (items[position]) {
        is CommentItem -> R.layout.item_forum_comment
        is ReplyItem -> R.layout.item_forum_reply
        else -> R.layout.item_forum_more
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(viewType, parent, false)
        // Only the "more" layout gets a MoreViewHolder; the comment and reply layouts both get a
        // PostViewHolder.
        return if (viewType == R.layout.item_forum_more) MoreViewHolder(view) else PostViewHolder(view)
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // The casts rely on getItemViewType: a comment or reply row always got a PostViewHolder,
        // and the three collapsed kinds a MoreViewHolder.
        when (val item = items[position]) {
            is CommentItem -> (holder as PostViewHolder).run {
                bind(item.id, item.author.id, item.author.name, item.body, item.likingUserIds)
                bindLike(item.liked, item.likeCount, { listener.onCommentLike(item.id) }, { listener.onCommentUnlike(item.id) })
                // job and reply may be absent from the inflated layout, so they are set through
                // safe calls; reply rows never touch them.
                job?.text = item.author.job
                // The whole comment is handed to the listener, not just its id.
                reply?.setOnClickListener { listener.onReplyClick(item) }
            }
            is ReplyItem -> (holder as PostViewHolder).run {
                bind(item.id, item.author.id, item.author.name, item.body, item.likingUserIds)
                bindLike(item.liked, item.likeCount, { listener.onReplyLike(item.id) }, { listener.onReplyUnlike(item.id) })
            }
            is OpenReplies -> (holder as MoreViewHolder)
                .bind(R.plurals.forum_show_replies, item.replyCount) { listener.onOpenRepliesClick(item) }
            is CollapsedPreviousReplies -> (holder as MoreViewHolder)
                .bind(R.plurals.forum_show_previous_replies, item.hiddenReplies.size) { listener.onOpenPreviousClick(item) }
            is CollapsedNextReplies -> (holder as MoreViewHolder)
                .bind(R.plurals.forum_show_next_replies, item.hiddenReplies.size) { listener.onOpenNextClick(item) }
        }
    }

    /**
     * Inner so its click handlers can reach the adapter's listener. Its views are looked up once
     * per holder, not on every bind.
     */
    private inner class PostViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val author: TextView = view.findViewById(R.id.author)
        private val body: TextView = view.findViewById(R.id.body)
        private val report: View = view.findViewById(R.id.report)
        private val like: LikeView = view.findViewById(R.id.like)
        /**
         * Null when the inflated layout has no such view, since findViewById returns null for a
         * missing id.
         */
        val job: TextView? = view.findViewById(R.id.job)
        val reply: View? = view.findViewById(R.id.reply)

        init {
            // Without LinkMovementMethod, the mention spans in the body would not react to taps.
            body.movementMethod = LinkMovementMethod.getInstance()
        }

        /**
         * Each call replaces all click listeners, so a recycled holder never keeps the handlers of
         * the row it showed before.
         */
        fun bind(id: String, authorId: String, authorName: String?, content: PostContent, likingUserIds: List<String>) {
            author.text = authorName
            author.setOnClickListener { listener.onUserClick(authorId) }
            body.text = content.toText()
            report.setOnClickListener { listener.onReportClick(id) }
            // Returns true to mark the long press as handled after passing on the ids of the users
            // who liked the post.
            like.setOnLongClickListener { true.also { listener.onLikeLongClick(likingUserIds) } }
        }

        /**
         * The like and unlike actions are closures over the row's id, so LikeView needs no
         * knowledge of comments or replies.
         */
        fun bindLike(liked: Boolean, likeCount: Int, likeAction: () -> Unit, unlikeAction: () -> Unit) {
            like.liked = liked
            like.likeCount = likeCount
            // A new listener object is made on every bind, replacing the previous row's.
            like.listener = object : LikeView.Listener {
                override fun onLike() = likeAction()

                override fun onUnlike() = unlikeAction()
            }
        }

        /**
         * The text names each mention with an "@": the n-th "@name" (a first word, then the
         * capitalised words after it) opens the n-th mention.
         */
        private fun PostContent.toText(): CharSequence = SpannableString(self).apply {
            // zip pairs matches with mentions in order and stops at the shorter list, so extra
            // matches stay plain text and extra mentions get no span. The end is range.last + 1
            // because the regex range is inclusive and the span's end is exclusive.
            MENTION.findAll(self).zip(mentions.asSequence()).forEach { (match, mention) ->
                setSpan(MentionSpan(mention), match.range.first, match.range.last + 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
        }
    }

    private inner class MentionSpan(private val mention: Mention) : ClickableSpan() {
        /**
         * Group and user mentions go to different callbacks, each receiving the Mention itself.
         */
        override fun onClick(widget: View) = when (mention.isGroup) {
            true -> listener.onGroupMentionClick(mention)
            false -> listener.onUserMentionClick(mention)
        }
    }

    /**
     * Not inner: it receives its click action as a parameter instead of reaching the listener.
     */
    private class MoreViewHolder(view: View) : RecyclerView.ViewHolder(view) {
        private val text: TextView = view.findViewById(R.id.more)

        fun bind(@PluralsRes textId: Int, count: Int, onClick: () -> Unit) {
            // count is passed twice, once to choose the plural form and once to fill the number
            // into the text.
            text.text = itemView.resources.getQuantityString(textId, count, count)
            itemView.setOnClickListener { onClick() }
        }
    }

    /**
     * Every callback receives ids or row objects, never a view.
     */
    interface Listener {
        fun onUserMentionClick(mention: Mention)

        fun onGroupMentionClick(mention: Mention)

        fun onUserClick(userId: String)

        /**
         * Called on a long press of the like view, with the ids of the users who liked the post.
         */
        fun onLikeLongClick(likingUserIds: List<String>)

        fun onReplyClick(comment: CommentItem)

        fun onReportClick(postId: String)

        fun onCommentLike(commentId: String)

        fun onCommentUnlike(commentId: String)

        fun onReplyLike(replyId: String)

        fun onReplyUnlike(replyId: String)

        fun onOpenRepliesClick(openReplies: OpenReplies)

        fun onOpenNextClick(nextReplies: CollapsedNextReplies)

        fun onOpenPreviousClick(previousReplies: CollapsedPreviousReplies)
    }

    private companion object {
        val MENTION = Regex("""@[^\s@]+(?: \p{Lu}[^\s@]*)*""")
    }
}
