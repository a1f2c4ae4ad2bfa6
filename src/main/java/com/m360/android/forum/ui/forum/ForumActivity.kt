/*
 * Hosts the forum list in a RecyclerView built in code. The presenter, injected with this activity
 * as its view, is started in onCreate with the collection type and id read from the intent and
 * stopped in onDestroy. It pushes rows back through showItems and requests navigation through
 * routeToReplyComposer.
 */
package com.m360.android.forum.ui.forum

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.m360.android.forum.ui.forum.model.ForumItem
import com.m360.android.forum.ui.forum.presenter.ForumPresenter
import com.m360.android.forum.ui.forum.view.ForumAdapterListener
import com.m360.android.forum.ui.forum.view.adapter.ForumRecyclerAdapter
import com.m360.mobile.forum.core.entity.PostCollectionType
import org.koin.android.ext.android.get
import org.koin.android.ext.android.inject
import org.koin.core.parameter.parametersOf

/**
 * The forum of one item: its comments, most liked first, with their replies.
 */
class ForumActivity : ComponentActivity(), ForumContract.View {

    /**
     * Injected lazily, so it is built on first use in onCreate, with this activity passed as its
     * ForumContract.View.
     */
    private val presenter: ForumPresenter by inject { parametersOf(this) }
    private val flowController: ForumFlowController by inject()
    /**
     * Fetched with this activity and the presenter, so the adapter's clicks reach the same
     * presenter the activity started.
     */
    internal val adapterListener: ForumAdapterListener by lazy { get { parametersOf(this, presenter) } }
    private val adapter by lazy { ForumRecyclerAdapter(adapterListener) }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(
            RecyclerView(this).apply {
                layoutManager = LinearLayoutManager(context)
                adapter = this@ForumActivity.adapter
            },
        )
        // Both extras are required. A missing one throws at the !!, and a type name not in
        // PostCollectionType makes valueOf throw.
        presenter.start(
            postCollectionType = PostCollectionType.valueOf(intent.getStringExtra(EXTRA_COLLECTION_TYPE)!!),
            collectionId = intent.getStringExtra(EXTRA_COLLECTION_ID)!!,
        )
    }

    override fun onDestroy() {
        // The presenter is stopped before the activity tears itself down.
        presenter.stop()
        super.onDestroy()
    }

    override fun showItems(items: List<ForumItem>) = adapter.submit(items)

    override fun routeToReplyComposer(commentId: String) = flowController.routeToReplyComposer(this, commentId)

    companion object {
        /**
         * A [PostCollectionType] name.
         */
        const val EXTRA_COLLECTION_TYPE = "collectionType"
        const val EXTRA_COLLECTION_ID = "collectionId"
    }
}
