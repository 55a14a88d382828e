/*
 * Hosts a paged, pull-to-refresh list of messages: a subclass supplies the layout, title, message
 * set, adapter, header factory and fetchPage, and reports results through onCloudMessagesAsync or
 * onCloudErrorAsync. Page numbers come from loadedCount in steps of 20, and the loading flag keeps
 * refresh, load-more and the initial load from overlapping. Each non-empty page is merged into
 * messageSet on a background ParseTask, which builds a sorted, day-grouped copy with header
 * entries and posts it to the main thread; there it replaces the shared records list and
 * refreshTask stops the spinner and redraws. Errors and empty pages end loading directly without
 * parsing.
 */
package app.records;

import android.os.Bundle;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.elrifen.home.base.BaseTask;
import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.Message;
import com.elrifen.home.model.MessageSet;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import app.alfred.ui.HeaderStickyDecoration;
import app.alfred.ui.LoadMoreScrollListener;
import app.http.response.ApiError;

public abstract class RecordsActivity<MESSAGE extends Message>
        extends BaseTaskActivity {

    public RecordsAdapter<MESSAGE> adapter;
    /**
     * One list instance for the activity's life; ParseTask builds a new list and the main thread
     * clears and refills this one in place while holding its lock.
     */
    public final List<MESSAGE> records = new ArrayList<>();
    /**
     * Holds every message fetched since the last refresh; records is rebuilt from all of it, not
     * just the latest page.
     */
    public MessageSet<MESSAGE> messageSet;
    public SwipeRefreshLayout refreshLayout;
    /**
     * True from the start of a fetch until ParseTask finishes or an empty page or error arrives;
     * both scroll and refresh listeners skip while it is set.
     */
    public boolean loading;
    /**
     * Counts raw messages received since the last refresh, including ones messageSet did not add
     * and excluding headers, so it can differ from what the list shows.
     */
    public int loadedCount;

    public abstract int getLayoutId();

    public abstract String getToolbarTitle();

    public abstract MessageSet<MESSAGE> createMessageSet();

    public abstract RecordsAdapter<MESSAGE> createAdapter();

    // The header associated with this message
    public abstract MESSAGE createHeader(MESSAGE message);

    // Request the given page of messages
    public abstract void fetchPage(final int page);

    @Override
    public final void onMyCreate(final Bundle bundle) {
        setContentView(getLayoutId());
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView titleText = findViewById(R.id.toolbar_title);
        titleText.setText(getToolbarTitle());
        // Reset before the first load so page numbering starts at 1 and no earlier entries remain.
        records.clear();
        this.messageSet = createMessageSet();
        this.loadedCount = 0;
        // Pull to refresh
        this.refreshLayout = findViewById(R.id.view_records_refresh);
        this.refreshLayout.setColorSchemeColors(MiscUtils.resolveColor(R.color.afColorPrimary),
                MiscUtils.resolveColor(R.color.afColorAccent));
        this.refreshLayout.setSize(SwipeRefreshLayout.LARGE);
        this.refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull during the initial load or a load-more is ignored, and nothing here stops
                // the spinner in that case.
                if (loading) {
                    warn("[onRefresh] Current list view is loading, skip!");
                    return;
                }
                loading = true;
                trace("[onRefresh] Reloading messages ...");
                // Zeroing loadedCount makes the next page 1, and clearing messageSet drops old
                // entries; records keeps showing them until ParseTask rebuilds it or an empty
                // first page clears it.
                loadedCount = 0;
                messageSet.clear();
                loadNextPage();
            }
        });
        RecyclerView recyclerView = findViewById(R.id.view_records_list);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setItemAnimator(new DefaultItemAnimator());
        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // After a short or empty page marks the end, scrolling stops fetching until a
                // refresh resets the count.
                if (adapter.loadState == 2) {
                    warn("[onLoadMore] Current list view has no more data, skip!");
                    return;
                }
                if (loading) {
                    warn("[onLoadMore] Current list view is loading, skip!");
                    return;
                }
                loading = true;
                trace("[onLoadMore] Fetching more messages ...");
                // Notify refresh item
                adapter.loadState = 1;
                adapter.notifyDataSetChanged();
                loadNextPage();
            }
        });
        // Setup adapter
        this.adapter = createAdapter();
        recyclerView.setAdapter(adapter);
        // Initialize sticky header decoration
        final HeaderStickyDecoration headerDecoration =
                new HeaderStickyDecoration(adapter);
        recyclerView.addItemDecoration(headerDecoration);
        // Start via refreshing
        this.loading = true;
        this.refreshLayout.setRefreshing(true);
        loadNextPage();
    }

    public final void loadNextPage() {
        // Integer division gives the page: loadedCount 0 gives page 1 and 40 gives page 3, while
        // 45 also gives page 3, so after a short page the same page would be asked for again.
        int page = loadedCount / 20 + 1;
        trace("# We have loaded %d records, next will fetch from page %d ...", loadedCount, page);
        fetchPage(page);
    }

    /**
     * Posted through postTask once a page is parsed, so the spinner stops and the list redraws
     * after the rebuild.
     */
    public final Runnable refreshTask = new Runnable() {
        @Override
        public void run() {
            RecordsActivity.this.refreshLayout.setRefreshing(false);
            RecordsActivity.this.adapter.notifyDataSetChanged();
        }
    };

    /**
     * Parses one page on its own thread; it touches messageSet off the main thread and hands the
     * rebuilt list, loading and the adapter's loadState to the main thread.
     */
    public final class ParseTask extends Thread {

        public final List<MESSAGE> messages;

        public ParseTask(final List<MESSAGE> messages) {
            this.messages = messages;
        }

        @Override
        public void run() {
            trace("# Prasing cloud records ...");
            // Adds the raw page size before de-duplication, so page numbering follows what the
            // server sent.
            loadedCount += messages.size();
            // The size of the collection returned by addRecords is logged as the number newly
            // included.
            int addedCount = messageSet.addRecords(messages, false).size();
            trace("# Including additional %d records", addedCount);
            // The copy from messageSet is sorted by MESSAGE's natural ordering before headers
            // are inserted.
            final List<MESSAGE> rebuilt = new ArrayList<MESSAGE>(messageSet);
            Collections.sort(rebuilt);
            // Insert a day header before each message that starts a new day
            boolean header;
            MESSAGE currentHead = null;
            // Guarantees the first entry is a header so the loop below always has a
            // currentHead to compare with.
            if (rebuilt.size() > 0) {
                currentHead = rebuilt.get(0);
                header = currentHead.isHead();
                if (!header) {
                    currentHead = createHeader(currentHead);
                    rebuilt.add(0, currentHead);
                }
            }
            // Inserting at i moves the current message to i + 1, where it then matches its new
            // header: for [H1, A(day1), B(day2)], i = 2 inserts H2 to give [H1, A, H2, B], and
            // at i = 3 B matches H2.
            for (int i = 0; i < rebuilt.size(); i++) {
                MESSAGE prevMessage = rebuilt.get(i);
                header = prevMessage.isHead();
                if (header) {
                    currentHead = prevMessage;
                    continue;
                }
                if (!prevMessage.isSameDay(currentHead)) {
                    currentHead = createHeader(prevMessage);
                    rebuilt.add(i, currentHead);
                }
            }
            // A page shorter than 20 marks the end of data, and a full page resets the footer to
            // hidden.
            final int loadState = messages.size() < 20 ? 2 : 0;
            // Update to list
            postTask(new Runnable() {
                @Override
                public void run() {
                    synchronized (records) {
                        records.clear();
                        records.addAll(rebuilt);
                    }
                    loading = false;
                    adapter.loadState = loadState;
                    refreshTask.run();
                }
            });
        }
    }

    /**
     * Resets loadState to 0 rather than 2, so a later scroll can retry the same page.
     */
    public final void onCloudError2(final ApiError error) {
        error("# We got messages from cloud failed!!! (%s)", error.toString());
        loading = false;
        refreshLayout.setRefreshing(false);
        adapter.loadState = 0;
        adapter.notifyDataSetChanged();
        SnackbarUtils.showSnackbar(getRootView(), error.message, Snackbar.LENGTH_SHORT);
    }

    public final void onCloudMessages(final List<MESSAGE> messages) {
        trace("# We got %d messages from cloud", messages.size());
        // An empty page marks the end without parsing; an empty first page also empties records.
        if (messages.size() == 0) {
            trace("# No more data!");
            if (loadedCount == 0) {
                records.clear();
            }
            loading = false;
            refreshLayout.setRefreshing(false);
            adapter.loadState = 2;
            adapter.notifyDataSetChanged();
        } else {
            new ParseTask(messages).start();
        }
    }

    /**
     * Unwraps the single list posted by onCloudMessagesAsync and handles it as a direct call.
     */
    public final BaseTask<List<MESSAGE>> messagesTask = new BaseTask<List<MESSAGE>>() {
        @Override
        public void taskRun(List<MESSAGE>[] args) {
            onCloudMessages(args[0]);
        }
    };

    public final BaseTask<ApiError> errorTask = new BaseTask<ApiError>() {
        @Override
        public void taskRun(ApiError[] args) {
            onCloudError2(args[0]);
        }
    };

    public final void onCloudErrorAsync(final ApiError error) {
        // Handles the result immediately on the main thread and otherwise posts it through
        // errorTask.
        if (isMainThread()) {
            onCloudError2(error);
        } else {
            postTask(errorTask, new ApiError[]{error});
        }
    }

    public final void onCloudMessagesAsync(final List<MESSAGE> messages) {
        if (isMainThread()) {
            onCloudMessages(messages);
        } else {
            // A raw List array is used because Java does not allow creating an array of the
            // generic List<MESSAGE>.
            List[] lists = {messages};
            postTask(messagesTask, lists);
        }
    }

}
