/*
 * Shows a lock's event history by paging records down from the cloud 20 at a time and, on request,
 * reading newer records straight from the lock and uploading the ones the cloud lacks. Cloud pages
 * and lock records both go into recordSet. mergeAndSortRecords then rebuilds the shared records
 * list with day header rows, and RefreshRunnable pushes that list to the adapter. Reading from the
 * lock runs in rounds: startRecordInquiry asks for a window of indices, and one of the two
 * callbacks handles each record packet. When a round ends, the callback starts the next round.
 * When the inquiry ends, it hands the collected records to LocalRecordsThread. The loading flag
 * and the inquiryStopped flag keep requests from overlapping.
 */
package com.elrifen.home.ui.obvaria;

import android.os.Bundle;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import app.ui.view.AppHelper;
import app.http.response.ApiError;
import app.obvaria.ui.LockConnectActivity;
import app.records.RecordsAdapter;
import app.obvaria.ui.RecordsRefreshCallback;
import app.obvaria.ui.RecordsRemoteCallback;
import app.obvaria.ui.InquireRecordsCallback;
import app.obvaria.CloudCallback;
import app.obvaria.DeviceOperation;
import app.obvaria.FetchRecordsTask;
import app.obvaria.InquireRecordsTask;
import app.obvaria.ObvaRiaOperation;
import app.obvaria.IntegerSetTask;
import app.obvaria.LockCommandCallback;
import app.obvaria.LockNotifyCallback;
import app.obvaria.RecordsNotifyCallback;
import app.alfred.ui.HeaderStickyDecoration;
import app.alfred.ui.LoadMoreScrollListener;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.base.Callback2;
import com.elrifen.home.business.smartlock.BleLockManager;
import com.elrifen.home.business.smartlock.SmartLockManager;
import com.elrifen.home.model.AlfredError;
import com.elrifen.home.model.ObvaRia;
import com.elrifen.home.model.ObvaRiaKey;
import com.elrifen.home.model.ObvaRiaRecord;
import com.elrifen.home.model.ObvaRiaRecordBean;
import com.elrifen.home.model.ObvaRiaRecordSet;
import com.elrifen.home.model.RecordType;
import com.elrifen.home.util.MiscUtils;
import com.elrifen.home.util.SnackbarUtils;
import com.google.android.material.snackbar.Snackbar;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.google.gson.JsonSyntaxException;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * Relies on currentLock, lockManager2, autoUnlockHelper and the task helpers from
 * LockConnectActivity. All paging and inquiry state lives in the public fields below, which the UI
 * callbacks, the inquiry callbacks and the worker threads all read and write.
 */
public class ObvaRiaRecordsActivity extends LockConnectActivity {

    public static final int ZERO_ID = 0;

    /**
     * The list the adapter draws: sorted records plus inserted day header rows. It is only rebuilt
     * on the UI thread, while holding its own monitor, through mergeAndSortRecords.
     */
    public final List<ObvaRiaRecord> records = new ArrayList<>();
    public SwipeRefreshLayout swipeRefresh;

    public RecordsAdapter adapter;

    /**
     * Counts every cloud record fetched, including ones recordSet already held, and on its own
     * decides the next page number.
     */
    public int loadedCount;

    /**
     * Set before any page request and cleared when one ends, so a refresh and a load-more can't
     * run at the same time.
     */
    public boolean loading;

    public final RefreshRunnable refreshRunnable = new RefreshRunnable();

    @SuppressWarnings("MagicNumber")
    @Override
    public void onMyCreate(Bundle savedInstanceState) {
        setContentView(R.layout.activity_kds_lock_records);
        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);
        TextView title = findViewById(R.id.toolbar_title);
        title.setText(R.string.home_lock_record_title);

        // Every paging and inquiry field is reset, so the screen starts at cloud page 1 and with
        // an unknown lock record count.
        this.loadedCount = 0;
        this.recordSet = new ObvaRiaRecordSet();
        this.records.clear();
        this.cloudLastTime = 0L;

        this.expectedCount = 0;
        this.localRecords = new ArrayList<>();
        this.additionalRecords = null;
        this.startIndex = 0;
        this.endIndex = 0;
        // A totalRecords of -1 means the lock's total is not yet known. A lastIndex of -1 means no
        // packet has been handled yet, so the first round starts at index 0.
        this.totalRecords = -1;
        this.lastIndex = -1;
        this.inquiryStopped = false;

        swipeRefresh = findViewById(R.id.view_records_refresh);
        swipeRefresh.setColorSchemeColors(
                MiscUtils.resolveColor(R.color.afColorPrimary),
                MiscUtils.resolveColor(R.color.afColorAccent)
        );
        swipeRefresh.setSize(SwipeRefreshLayout.LARGE);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                if (loading) {
                    warn("Current list view is loading, skip!");
                    return;
                }
                // A pull-to-refresh restarts at page 1 and empties recordSet. The visible list
                // stays as it is until the next merge replaces it.
                loading = true;
                loadedCount = 0;
                recordSet.clear();
                loadNextPage();
            }
        });

        RecyclerView recyclerView = findViewById(R.id.view_records_list);

        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setItemAnimator(new DefaultItemAnimator());

        recyclerView.addOnScrollListener(new LoadMoreScrollListener() {
            @Override
            public void onLoadMore() {
                // load state: 0 idle, 1 loading, 2 no more data
                if (adapter.loadState == 2) {
                    warn("Current list view has no more data, skip!");
                    return;
                }
                if (loading) {
                    warn("Current list view is loading, skip!");
                    return;
                }
                loading = true;
                // The footer shows its loading state before the request starts.
                adapter.loadState = 1;
                adapter.notifyDataSetChanged();
                loadNextPage();
            }
        });

        // The adapter gets the same list object that mergeAndSortRecords refills, along with the
        // lock's time zone for showing times.
        adapter = new RecordsAdapter(this, records, currentLock.getExt().getTimeZone());
        recyclerView.setAdapter(adapter);

        HeaderStickyDecoration stickyDecoration = new HeaderStickyDecoration(adapter);
        recyclerView.addItemDecoration(stickyDecoration);

        // The first page loads right away with the spinner showing. The flag is set first so a
        // swipe during this load is ignored.
        loading = true;
        swipeRefresh.setRefreshing(true);
        loadNextPage();
    }

    @Override
    public void onLockDisconnected(final ObvaRia lock) {
        // Disconnect events for other locks are ignored.
        if (!lock.getDid().equals(currentLock.getDid())) {
            return;
        }
        mMaskDialog.dismissDialog();
        // Drops runnables that are queued but not yet run, such as a pending refreshRunnable.
        BaseTaskActivity.removePostTasks();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_refresh, menu);
        return true;
    }

    @Override
    public boolean onPrepareOptionsMenu(Menu menu) {
        // Reading from the lock is offered only when the user owns the lock, remote access is
        // allowed and the lock is online.
        menu.findItem(R.id.menu_item_refresh).setVisible(
                !currentLock.isShared()
                        && !currentLock.isRemoteInaccessible()
                        && currentLock.isOnline()
        );
        return super.onPrepareOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        final int id = item.getItemId();

        if (id == R.id.menu_item_refresh) {
            // The start time feeds the "cost" logs printed when an inquiry finishes or fails.
            this.requestStartTime = SystemClock.elapsedRealtime();
            // With Wi-Fi access, the records are requested through callRemoteRequest.
            // needCompatible picks either the inquire task with InquireRecordsCallback or the
            // fetch task with RecordsRemoteCallback. Without Wi-Fi access, the records are read
            // over the BLE inquiry below.
            if (currentLock.isWifiAccessable()) {
                mMaskDialog.showDialog();
                if (currentLock.getExt().needCompatible()) {
                    ObvaRiaOperation operation = (ObvaRiaOperation) currentLock.callRemoteRequest();
                    operation.startTask(new InquireRecordsTask(operation), new Void[0]);
                    operation.start(new InquireRecordsCallback(this));
                } else {
                    ObvaRiaOperation operation = (ObvaRiaOperation) currentLock.callRemoteRequest();
                    operation.startTask(new FetchRecordsTask(operation), new Void[0]);
                    operation.start(new RecordsRemoteCallback(this));
                }
            } else {
                startRecordInquiry();
            }
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    public void loadNextPage() {
        // Pages hold 20 records. For example, loadedCount 40 gives page 3, and so does 45, so a
        // short page is asked for again.
        final int page = loadedCount / 20 + 1;

        trace("# We have loaded %d records, next will fetch from page %d ...", loadedCount, page);

        DeviceOperation operation = (DeviceOperation) currentLock.callServer();
        operation.prepareTask(new IntegerSetTask(operation), new Integer[]{page});
        operation.startTask(new CloudCallback<JsonObject>() {
                    @Override
                    public void onCloudSuccess(ObvaRia affected, JsonObject obj) {
                        // Every failure path clears loading and the spinner and sets loadState
                        // back to 0, so the user can swipe or scroll to try again.
                        ObvaRiaRecordBean recordBean = null;
                        try {
                            recordBean = new Gson().fromJson(obj, ObvaRiaRecordBean.class);
                        } catch (JsonSyntaxException ex) {
                            error("# Cloud records json data is prased failed!!!");
                            loading = false;
                            swipeRefresh.setRefreshing(false);
                            adapter.loadState = 0;
                            adapter.notifyDataSetChanged();
                            SnackbarUtils.showSnackbar(getRootView(), AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription(), Snackbar.LENGTH_SHORT);
                            return;
                        }

                        if (recordBean != null) {
                            // The newest cloud time is kept. The inquiry callbacks compare lock
                            // records against it to decide when to stop reading.
                            cloudLastTime = recordBean.getLastTime();
                            trace("# Cloud records latest time: %s", AppHelper.formatTimestamp(cloudLastTime, currentLock.getExt().getTimeZone()));

                            trace("# We got %d records from cloud", recordBean.getRecords().size());
                            // An empty page marks the end of the cloud history, so loadState
                            // becomes 2 and further load-more calls are skipped.
                            if (recordBean.getRecords().size() == 0) {
                                trace("# No more records!");
                                loading = false;
                                swipeRefresh.setRefreshing(false);
                                adapter.loadState = 2;
                                adapter.notifyDataSetChanged();
                            } else {
                                // Merging and sorting run on a separate thread instead of inside
                                // the network callback.
                                new CloudRecordsThread(recordBean).start();
                            }
                        } else {
                            error("# Cloud records json data is null!!!");
                            loading = false;
                            swipeRefresh.setRefreshing(false);
                            adapter.loadState = 0;
                            adapter.notifyDataSetChanged();
                            SnackbarUtils.showSnackbar(getRootView(), AlfredError.RESPONSE_ILLEGAL_FORMAT.toDescription(), Snackbar.LENGTH_SHORT);
                        }
                    }

                    @Override
                    public void onCloudError(ObvaRia affected, ApiError err) {
                        loading = false;
                        swipeRefresh.setRefreshing(false);
                        adapter.loadState = 0;
                        adapter.notifyDataSetChanged();
                        SnackbarUtils.showSnackbar(getRootView(), err.message, Snackbar.LENGTH_SHORT);
                    }
                });
    }

    public class CloudRecordsThread extends Thread {
        private final ObvaRiaRecordBean bean;

        public CloudRecordsThread(ObvaRiaRecordBean bean) {
            this.bean = bean;

        }

        @SuppressWarnings("MagicNumber")
        @Override
        public void run() {
            trace("# Prasing cloud records ...");

            // loadedCount grows by the full page size even when every record is a duplicate, so
            // the next request moves on to a new page.
            loadedCount += bean.getRecords().size();
            List<?> cloudAddedRecords = recordSet.addRecords(bean.getRecords(), false);
            trace("# Including additional %d records", cloudAddedRecords.size());
            // When nothing new was added, the next page is fetched at once and loading stays true.
            // The chain goes on until a page adds records or comes back empty.
            if (cloudAddedRecords.size() == 0) {
                loadNextPage();
            } else {
                mergeAndSortRecords();

                loading = false;
                // A page with fewer than 20 records is taken as the last one. For example, 12
                // records set loadState to 2, while 20 records leave it at 0.
                adapter.loadState = (bean.getRecords().size() < 20) ? 2 : 0;
                // The adapter update is handed to postTask instead of being run on this worker
                // thread.
                BaseTaskActivity.postTask(refreshRunnable);
            }
        }
    }

    /**
     * Rebuilds the display list from recordSet: it sorts the records, then puts a header row
     * before each run of records on the same day. For example, two records on day A followed by
     * one on day B become [head A, a1, a2, head B, b1]. A head created from an event time counts
     * as a header through isHead.
     */
    public void mergeAndSortRecords() {
        final List<ObvaRiaRecord> snapshot = new ArrayList<>(recordSet);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                rebuildRecords(snapshot);
            }
        });
    }

    private void rebuildRecords(List<ObvaRiaRecord> snapshot) {
        synchronized (records) {
            records.clear();
            records.addAll(snapshot);
            Collections.sort(records);
            ObvaRiaRecord head = null;
            if (records.size() > 0) {
                head = records.get(0);
                // The list must start with a header, because the loop below compares each record
                // with the most recent header.
                if (!head.isHead()) {
                    head = new ObvaRiaRecord(head.getEventTime());
                    records.add(0, head);
                }
            }
            for (int i = 0; i < records.size(); ++i) {
                final ObvaRiaRecord current = records.get(i);
                if (current.isHead()) {
                    head = current;
                    continue;
                }
                // When the day changes, a header is inserted at i. The same record then moves to
                // i+1 and on the next pass matches the new header.
                if (!current.isSameDay(head)) {
                    head = new ObvaRiaRecord(current.getEventTime());
                    records.add(i, head);
                }
            }
        }
        adapter.notifyDataSetChanged();
    }

    /**
     * Posted after a merge or after an inquiry that found nothing new. It stops the spinner,
     * resets the auto-unlock helper and redraws the list.
     */
    private class RefreshRunnable implements Runnable {
        @Override
        public void run() {
            swipeRefresh.setRefreshing(false);
            mMaskDialog.dismissDialog();
            adapter.notifyDataSetChanged();

            // Once an inquiry has ended, the round window and counters go back to their starting
            // values, so the next refresh reads from index 0 with an unknown total.
            if (inquiryStopped) {
                SnackbarUtils.showLong(getRootView(), R.string.device_records_sync_fin);

                startIndex = 0;
                endIndex = 0;
                totalRecords = -1;
                lastIndex = -1;
                inquiryStopped = false;
            }
        }
    }

    /**
     * The number of records asked for in the current round. It is 0 between rounds.
     */
    public int expectedCount;

    public ObvaRiaRecordSet recordSet;

    /**
     * The inclusive range of lock indices requested in the current round.
     */
    public int startIndex;
    public int endIndex;
    public long requestStartTime;
    /**
     * totalRecords is the count the lock reports in each packet. lastIndex goes up by one for
     * every packet handled, whether or not its record was kept.
     */
    public int totalRecords;
    public int lastIndex;
    /**
     * Set when the lock has no records left or a record is older than the cloud history. Later
     * packets are then not turned into records.
     */
    public boolean inquiryStopped;

    public long cloudLastTime;
    /**
     * Every record kept from the lock since the screen was created. It is passed whole to
     * LocalRecordsThread.
     */
    public ArrayList localRecords;

    /**
     * The records that recordSet reported as new on the last local merge. These are the ones
     * uploaded.
     */
    public List<ObvaRiaRecord> additionalRecords;

    /**
     * Starts one inquiry round of up to 20 records over BLE. The round's callback starts the next
     * round when this one is done. If an inquiry has just ended and RefreshRunnable has not yet
     * reset the state, it only shows the finished message.
     */
    public void startRecordInquiry() {
        if (this.inquiryStopped) {
            SnackbarUtils.showLong(getRootView(), R.string.device_records_sync_fin);
            return;
        }

        // The round runs as a task queued through addNormalTask for currentLock.
        addNormalTask(currentLock, new Runnable() {
            @Override
            public void run() {
                trace("Get local records start ...");

                mMaskDialog.showDialog();

                // The round size is 20, or fewer near the end. For example, a total of 45 with
                // lastIndex 39 leaves 5, so expectedCount is 5.
                if (totalRecords == -1) {
                    trace("We don't know how many records in the lock");
                    expectedCount = 20;
                } else {
                    final int toBeAcquiredRecords = totalRecords - (lastIndex + 1);
                    trace("Total records: %d, to be acquired records: %d", totalRecords, toBeAcquiredRecords);
                    if (toBeAcquiredRecords < 20) {
                        expectedCount = toBeAcquiredRecords;
                    } else {
                        expectedCount = 20;
                    }
                }

                // Continuing that example, the window is 40 to 44: it starts just after the last
                // handled packet and covers expectedCount indices.
                startIndex = (lastIndex + 1);
                endIndex = startIndex + expectedCount - 1;
                trace("We will read lock records start from %d to %d, %d entries totally", startIndex, endIndex, expectedCount);

                if (currentLock.getExt().needCompatible()) {
                    SmartLockManager manager = mLockManager;
                    int start = startIndex;
                    int end = endIndex;
                    manager.debug("Records inquiry running ...");
                    // The notify handler is registered before the command is sent, so the first
                    // record packet already has a handler. The command callback and the notify
                    // callback report to the same Callback2.
                    manager.trace("# Request 0x%02X, register notify 0x%02X", (byte) 4, (byte) 4);
                    Callback2<byte[], AlfredError> callback = legacyInquiryCallback;
                    manager.bleManager.registerCallback((byte) 4, new LockNotifyCallback(manager, callback));
                    // Legacy request: first and last record index as single bytes
                    byte[] command = new byte[16];
                    Arrays.fill(command, (byte) 0);
                    command[0] = (byte) start;
                    command[1] = (byte) end;
                    // The 20000 timeout goes to sendCommand, and failures come back through the
                    // callback's onFail.
                    manager.sendCommand((byte) 4, command, 20000, new LockCommandCallback(manager, callback));
                } else {
                    SmartLockManager manager = mLockManager;
                    int start = startIndex;
                    int end = endIndex;
                    manager.debug("Start getting records ...");
                    manager.trace("# Register notify 0x%02X", (byte) 25);
                    Callback2<byte[], AlfredError> callback = inquiryCallback;
                    manager.bleManager.registerCallback((byte) 25, new RecordsNotifyCallback(manager, callback));
                    // Request header followed by first and last record index as shorts
                    byte[] command = new byte[16];
                    Arrays.fill(command, (byte) 0);
                    command[0] = 1;
                    command[1] = (byte) 3;
                    System.arraycopy(MiscUtils.shortToBytes((short) start), 0, command, 2, 2);
                    System.arraycopy(MiscUtils.shortToBytes((short) end), 0, command, 4, 2);
                    manager.sendCommand((byte) 25, command, 20000, new LockCommandCallback(manager, callback));
                }
            }
        });
    }

    @Deprecated
    public final LegacyInquiryCallback legacyInquiryCallback = new LegacyInquiryCallback();

    /**
     * Handles the legacy protocol, where each notify packet carries one record. Packets are parsed
     * at fixed byte offsets.
     */
    @Deprecated
    class LegacyInquiryCallback implements Callback2<byte[], AlfredError> {
        public final ObvaRiaRecordsActivity outer = ObvaRiaRecordsActivity.this;

        @SuppressWarnings({"MagicNumber", "checkstyle:CyclomaticComplexity"})
        @Override
        public void onSucc(byte[] msg) {
            trace("This round inquiry result: %s", MiscUtils.toHexString(msg));
            // Each filter breaks out of this labelled block. That skips only the current record,
            // while the progress bookkeeping after the block still runs for every packet.
            outer:
            {
                if (inquiryStopped) {
                    trace("# Inquiry handler stopped, skip!");
                    break outer;
                }

                // The event time is read from byte offset 10.
                long eventTime = AppHelper.readTimestampAt(10, msg);
                trace("# Local record time : %d (%s)", eventTime, AppHelper.formatTimestamp(eventTime, currentLock.getExt().getTimeZone()));
                if (eventTime <= 946684800L) {
                    warn("# Local record time is too earlier, skip!");
                    break outer;
                }

                trace("# Cloud time        : %d (%s)", cloudLastTime, AppHelper.formatTimestamp(cloudLastTime, currentLock.getExt().getTimeZone()));
                // A record at least 60 seconds older than the newest cloud record ends the whole
                // inquiry. For example, with cloudLastTime 1000, a record at 940 stops reading,
                // while one at 941 goes on to the next checks.
                if (eventTime <= cloudLastTime - 60) {
                    inquiryStopped = true;
                    trace("# Local record time is earlier than cloud time, inquiry will stop!");
                    break outer;
                }

                final long current = AppHelper.currentTimeSeconds();
                trace("# Current time      : %d (%s)", current, AppHelper.formatTimestamp(current, currentLock.getExt().getTimeZone()));
                // Records more than 86400 seconds ahead of the current time are dropped, but
                // reading continues.
                if (eventTime - current > 86400) {
                    warn("# Local record time is later than the current time, skip!");
                    break outer;
                }

                // Bytes 6 to 9 hold the type, the operation, the state and a user byte. Only type
                // 0x01 with state 2 is kept.
                byte type = msg[6];
                byte operate = msg[7];
                byte state = msg[8];
                byte userId = msg[9];
                if (type != 0x01) {
                    warn(String.format("Unsupported record type 0x%02X", type));
                    break outer;
                }
                if (state != 2) {
                    warn(String.format("Unsupported record code 0x%02X", state));
                    break outer;
                }

                ObvaRiaRecord record = new ObvaRiaRecord();

                // Operations 0, 3, 4 and 7 keep their code as the record type and the unsigned
                // user byte as the key index. Operation 2 stores only the type.
                switch (operate) {
                    case 0:
                        record.setType(0);
                        record.setIndex(userId & 0xFF);
                        break;
                    case 2:
                        record.setType(2);
                        break;
                    case 3:
                        record.setType(3);
                        record.setIndex(userId & 0xFF);
                        break;
                    case 4:
                        record.setType(4);
                        record.setIndex(userId & 0xFF);
                        break;
                    case 7:
                        record.setType(7);
                        record.setIndex(userId & 0xFF);
                        break;
                    // For an operation byte of 0xFF, the user byte decides: 104 and 105 become the
                    // record type, and 103 is dropped.
                    case -1:
                        switch (userId) {
                            case 104:
                            case 105:
                                record.setType(userId);
                                break;
                            case 103:
                                trace("Skip record from app command");
                                break outer;
                            default:
                                warn("Unknown UserID 0x%02X", userId);
                                break outer;
                        }
                        break;
                    default:
                        warn("Unknown record source 0x%02X", userId);
                        break outer;
                }

                record.setEventTime(eventTime);
                localRecords.add(record);
            }

            // The total comes from byte 4, read unsigned, on every packet. For example, with a
            // total of 45, the packet that moves lastIndex to 44 leaves 0 records and ends the
            // inquiry.
            totalRecords = msg[4] & 0xFF;
            ++lastIndex;
            int recordsLeft = totalRecords - (lastIndex + 1);
            trace("Total records inquiry progress [%d / %d (%d records left)]",
                    (lastIndex + 1), totalRecords, recordsLeft);

            if (recordsLeft <= 0) {
                trace("No left reocrds in the lock, inquiry will stop!");
                inquiryStopped = true;
            }

            // Ending the inquiry cancels the pending command and removes the notify handler for
            // opcode 4 before the collected records are merged and uploaded.
            if (inquiryStopped) {
                trace("Inquiry done [cost %d ms], try to sync to cloud ...", SystemClock.elapsedRealtime() - requestStartTime);
                expectedCount = 0;
                mLockManager.debug("Stop watching records");
                BleLockManager bleManager = mLockManager.bleManager;
                bleManager.writeFinish((byte) 4);
                bleManager.removeCallback((byte) 4);
                new LocalRecordsThread().start();
            } else {
                // Byte 5 is the zero-based position of this packet within the round. For example,
                // with expectedCount 20, a byte value of 19 gives 20 and closes the round.
                int current = (msg[5] & 0xFF) + 1;
                trace("This round records inquiry progress [%d / %d]", current, expectedCount);

                if (current == expectedCount) {
                    trace("This round records inquiry done!");
                    expectedCount = 0;
                    mLockManager.debug("Stop watching records");
                    BleLockManager bleManager = mLockManager.bleManager;
                    bleManager.writeFinish((byte) 4);
                    bleManager.removeCallback((byte) 4);
                    // The next round registers the handler again and asks for the following
                    // window.
                    startRecordInquiry();
                } else {
                    trace("This round records inquiry waiting next package ...");
                }
            }
        }

        @Override
        public void onFail(AlfredError err) {
            // A failure still merges and uploads whatever was collected, then shows an error on
            // the UI thread.
            warn("Inquiry failed!(%s) [cost %d ms]", err.toDescription(), SystemClock.elapsedRealtime() - requestStartTime);
            mLockManager.bleManager.writeFinish((byte) 4);
            mLockManager.bleManager.removeCallback((byte) 4);
            new LocalRecordsThread().start();
            runOnUiThread(new RecordsSyncErrorOnFailRunnable(this));
        }
    }

    public final InquiryCallback inquiryCallback = new InquiryCallback();

    /**
     * Handles the newer protocol. Totals and positions are two-byte values, and each record is
     * built from a nine-byte block.
     */
    class InquiryCallback implements Callback2<byte[], AlfredError> {
        public final ObvaRiaRecordsActivity outer = ObvaRiaRecordsActivity.this;

        @SuppressWarnings("MagicNumber")
        @Override
        public void onSucc(byte[] msg) {
            trace("This round inquiry result: %s", MiscUtils.toHexString(msg));
            if (inquiryStopped) {
                trace("# Inquiry handler stopped, skip!");
            } else {
                byte[] temp = new byte[9];
                // Bytes 10 to 18 become the record. ObvaRiaRecord works out its type, index and
                // time from them.
                System.arraycopy(msg, 10, temp, 0, 9);
                ObvaRiaRecord record = new ObvaRiaRecord(temp);
                if (record.getRecordType() == RecordType.UNKNOWN) {
                    warn("# Unknown record!");
                } else if (record.getRecordType() == RecordType.UNLOCK_OBLIQUE
                        && record.getType() == 103) {
                    trace("# Skip record from app command");
                } else {
                    long eventTime = record.getEventTime();
                    trace("# Local record time : %d (%s)", eventTime, AppHelper.formatTimestamp(eventTime, currentLock.getExt().getTimeZone()));
                    if (eventTime <= 946684800L) {
                        warn("# Local record time is too earlier, skip!");
                    } else {
                        trace("# Cloud time        : %d (%s)", cloudLastTime, AppHelper.formatTimestamp(cloudLastTime, currentLock.getExt().getTimeZone()));
                        if (eventTime <= cloudLastTime - 60) {
                            inquiryStopped = true;
                            trace("# Local record time is earlier than cloud time, inquiry will stop!");
                        } else {
                            long current = AppHelper.currentTimeSeconds();
                            trace("# Current time      : %d (%s)", current, AppHelper.formatTimestamp(current, currentLock.getExt().getTimeZone()));
                            if (eventTime - current > 86400) {
                                warn("# Local record time is later than the current time, skip!");
                            } else {
                                localRecords.add(record);
                            }
                        }
                    }
                }
            }

            byte[] data;
            data = new byte[2];
            System.arraycopy(msg, 5, data, 0, 2);
            // The lock's total comes from bytes 5 and 6 through MiscUtils.bytesToShort.
            totalRecords = MiscUtils.bytesToShort(data);
            ++lastIndex;
            int recordsLeft = totalRecords - (lastIndex + 1);
            trace("Total records inquiry progress [%d / %d (%d records left)]",
                    (lastIndex + 1), totalRecords, recordsLeft);

            if (recordsLeft <= 0) {
                trace("No left reocrds in the lock, inquiry will stop!");
                inquiryStopped = true;
            }

            if (inquiryStopped) {
                trace("Inquiry done [cost %d ms], try to sync to cloud ...", SystemClock.elapsedRealtime() - requestStartTime);
                expectedCount = 0;
                mLockManager.debug("Stop getting records");
                BleLockManager bleManager = mLockManager.bleManager;
                bleManager.writeFinish((byte) 25);
                bleManager.removeCallback((byte) 25);
                new LocalRecordsThread().start();
            } else {
                data = new byte[2];
                System.arraycopy(msg, 7, data, 0, 2);
                // Bytes 7 and 8 give the absolute record index, so the round ends when it equals
                // endIndex. The legacy handler instead counts a position within the round.
                int current = (MiscUtils.bytesToShort(data));
                trace("This round records inquiry progress [No.%d / No.%d]", current, endIndex);

                if (current == endIndex) {
                    trace("This round records inquiry done!");
                    expectedCount = 0;
                    mLockManager.debug("Stop getting records");
                    BleLockManager bleManager = mLockManager.bleManager;
                    bleManager.writeFinish((byte) 25);
                    bleManager.removeCallback((byte) 25);
                    startRecordInquiry();
                } else {
                    trace("This round records inquiry waiting next package ...");
                }
            }
        }

        @Override
        public void onFail(AlfredError err) {
            warn("Inquiry failed!(%s) [cost %d ms]", err.toDescription(), SystemClock.elapsedRealtime() - requestStartTime);
            mLockManager.bleManager.writeFinish((byte) 25);
            mLockManager.bleManager.removeCallback((byte) 25);
            new LocalRecordsThread().start();
            runOnUiThread(new RecordsSyncErrorOnErrorRunnable(this));
        }
    }

    /**
     * Merges the records read from the lock into recordSet, names them and uploads the new ones.
     * It runs off the UI thread once an inquiry ends or fails.
     */
    public class LocalRecordsThread extends Thread {
        @Override
        public void run() {
            trace("Now, we have %d local records", localRecords.size());
            // addRecords returns only the records recordSet reports as additional. Those are the
            // ones named and uploaded below.
            additionalRecords = recordSet.addRecords(localRecords);
            trace("We got %d additional records", additionalRecords.size());

            for (ObvaRiaRecord record : additionalRecords) {
                // When a matching key has a non-empty alias, the record is named after it. The key
                // is looked up by the record's type and index.
                ObvaRiaKey key = currentLock.getExt().findKey(record.getType(), record.getIndex());
                if (key != null && !TextUtils.isEmpty(key.getAlias())) {
                    record.setName(key.getAlias());
                }
            }

            // With nothing new, only the refresh is posted, which also resets the inquiry state.
            // Otherwise the list is rebuilt, and the new records are sent to the server with
            // RecordsRefreshCallback handling the reply.
            if (additionalRecords.size() == 0) {
                BaseTaskActivity.postTask(refreshRunnable);
            } else {
                mergeAndSortRecords();
                DeviceOperation operation = (DeviceOperation) currentLock.callServer();
                operation.startWithList(additionalRecords);
                operation.startTask(new RecordsRefreshCallback(ObvaRiaRecordsActivity.this));
            }
        }
    }
}
