/*
 * Shows a paged list from the endpoint onApi() returns. load() records the page, onNextPage posts
 * onParam's pageIndex and pageSize in a coroutine, and onData turns the JSON array into rows. Page
 * 1 replaces _list and later pages append to it; load-more stays on only while a page brings
 * PAGE_SIZE rows. A failed first page shows the status view with the server message, while a
 * failed later page winds page back so the next load-more asks for it again.
 */
package com.cynelin.citycourse.common

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.cynelin.citycourse.R
import com.renrelor.sdk.CoroutineFragment
import com.scwang.smart.refresh.layout.SmartRefreshLayout
import kotlinx.coroutines.launch
import org.json.JSONArray
import org.json.JSONObject
import java.util.concurrent.CancellationException

/**
 * Paged list of onApi(): pull to refresh, load more while full pages come, empty and load-fail
 * views (gc_fragment_list).
 */
abstract class ListFragment<T, VH : RecyclerView.ViewHolder, A : RecyclerView.Adapter<VH>> : CoroutineFragment() {

    /**
     * NONE turns pull to refresh off in customizeView; DEFAULT leaves it on.
     */
    enum class HeaderType { NONE, DEFAULT }

    /**
     * Rows of every page loaded so far; list and listSize read it without allowing changes.
     */
    protected val _list: MutableList<T> = ArrayList()
    val list: List<T> get() = _list
    val listSize: Int get() = _list.size
    var emptyMsg = "暂无数据"
    var autoShowEmptyView = true

    /**
     * Page last asked for; load-more asks for page + 1, and a failed later page lowers it by one.
     */
    private var page = FIRST_PAGE
    private var headerType = HeaderType.DEFAULT
    private lateinit var adapter: A
    private lateinit var refreshLayout: SmartRefreshLayout
    private lateinit var recyclerView: RecyclerView

    abstract fun onApi(): String

    abstract fun onData(data: JSONArray): List<T>

    abstract fun onAdapter(): A

    /**
     * onParam reads page when the request is built, so it sees the value load() has just stored.
     */
    open fun onParam(param: JSONObject): JSONObject = param.put("pageIndex", page).put("pageSize", PAGE_SIZE)

    open fun onLayoutManager(): RecyclerView.LayoutManager = LinearLayoutManager(context)

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View =
        inflater.inflate(R.layout.gc_fragment_list, container, false)

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        refreshLayout = view.findViewById(R.id.refreshLayout)
        recyclerView = view.findViewById(R.id.recyclerView)
        recyclerView.layoutManager = onLayoutManager()
        adapter = onAdapter()
        recyclerView.adapter = adapter
        // Load-more stays off until a page of at least PAGE_SIZE rows arrives.
        refreshLayout.setEnableLoadMore(false)
        refreshLayout.setOnRefreshListener { onRefresh() }
        refreshLayout.setOnLoadMoreListener { load(page + 1) }
        // Retry hides the status view and reloads from page 1.
        view.findViewById<View>(R.id.tvReLoad).setOnClickListener {
            hideErrorView()
            refresh()
        }
        // customizeView runs here, so setHeaderType(NONE) takes effect only when called before
        // this point.
        customizeView(context, view as ViewGroup)
        // the first page is asked for after the subclass has set its filters
        if (onApi().isNotEmpty()) refresh()
    }

    open fun customizeView(context: Context?, parent: ViewGroup) {
        if (headerType == HeaderType.NONE) refreshLayout.setEnableRefresh(false)
    }

    open fun onRefresh() = refresh()

    fun refresh() = load(FIRST_PAGE)

    /**
     * page is stored before the request so onParam and the failure callback both see it.
     */
    private fun load(page: Int) {
        this.page = page
        // onResult stops both refresh and load-more indicators however the request ends.
        onNextPage(page, {
            refreshLayout.finishRefresh()
            refreshLayout.finishLoadMore()
        }) { data ->
            if (page == FIRST_PAGE) _list.clear()
            _list.addAll(data)
            adapter.notifyDataSetChanged()
            // For example, a page of 20 rows keeps load-more on, while a last page of 7 turns it
            // off.
            refreshLayout.setEnableLoadMore(data.size >= PAGE_SIZE)
            // An empty list shows emptyMsg only when autoShowEmptyView is set; otherwise any
            // status view is hidden.
            if (_list.isEmpty() && autoShowEmptyView) showEmptyView() else hideErrorView()
        }
    }

    /**
     * Asks for one page; onLoad gets its rows, onResult runs when the request ends either way.
     */
    open fun onNextPage(page: Int, onResult: () -> Unit, onLoad: (List<T>) -> Unit) {
        launch {
            try {
                // On failure, page 1 shows the server message; a later page sets page back so a
                // repeated load-more asks for the same page again.
                val data = postCoroutine<JSONArray>(onApi(), onParam(JSONObject())) { _, msg, _ ->
                    if (page == FIRST_PAGE) showErrorView(msg) else this@ListFragment.page = page - 1
                    false
                }
                onLoad(onData(data))
            } catch (e: CancellationException) {
            } finally {
                // finally runs after cancellation as well, so the indicators are stopped then too.
                onResult()
            }
        }
    }

    /**
     * refreshLayout is lateinit, so this and addItemDecoration throw before onViewCreated has run.
     */
    fun setRefreshEnable(enable: Boolean) {
        refreshLayout.setEnableRefresh(enable)
    }

    /**
     * Used at the next empty result; a status view already shown keeps its text.
     */
    fun setEmptyText(text: String) {
        emptyMsg = text
    }

    /**
     * Read only in customizeView, so it must be set before onViewCreated.
     */
    fun setHeaderType(type: HeaderType) {
        headerType = type
    }

    fun addItemDecoration(decoration: RecyclerView.ItemDecoration) {
        recyclerView.addItemDecoration(decoration)
    }

    open fun showEmptyView() = showStatusView(emptyMsg)

    private fun showErrorView(msg: String) = showStatusView(msg)

    /**
     * Returns without effect when the fragment has no view.
     */
    private fun showStatusView(msg: String) {
        val view = view ?: return
        view.findViewById<View>(R.id.clLoadFailed).visibility = View.VISIBLE
        view.findViewById<View>(R.id.ivLoadFail).visibility = View.VISIBLE
        view.findViewById<View>(R.id.tvReLoad).visibility = View.VISIBLE
        view.findViewById<View>(R.id.tvTopNotice).visibility = View.GONE
        view.findViewById<TextView>(R.id.tvLoadMsg).apply {
            visibility = View.VISIBLE
            text = msg
        }
    }

    /**
     * Hides only the container; its children keep the visibility showStatusView gave them.
     */
    fun hideErrorView() {
        view?.findViewById<View>(R.id.clLoadFailed)?.visibility = View.GONE
    }

    companion object {
        /**
         * Pages count from 1; PAGE_SIZE rows counts as a full page.
         */
        const val FIRST_PAGE = 1
        const val PAGE_SIZE = 20
    }
}
