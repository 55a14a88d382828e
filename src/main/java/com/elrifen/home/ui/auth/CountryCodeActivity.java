/*
 * Shows a searchable list of countries for choosing a region. onMyCreate requires the InputCountry
 * extra, sets up the RecyclerView with an adapter over the countries list, and starts loadTask in
 * the background. Each edit to the search box cancels the previous searchTask and starts a new
 * CountryFilterTask. refreshCountryList makes the loaded list choosable, redraws the adapter and
 * scrolls to selectedIndex, and onMyDestroy cancels whichever tasks are still running.
 */
package com.elrifen.home.ui.auth;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.appcompat.widget.y0_2;
import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.account.auth.CountryFilterTask;

import com.elrifen.home.base.BaseTaskActivity;
import com.elrifen.home.model.CountryData;
import com.google.android.material.textfield.TextInputEditText;
import com.philips.home.R;

import java.util.ArrayList;
import java.util.concurrent.CompletableFuture;

public class CountryCodeActivity extends BaseTaskActivity implements CountryCodeAdapter.CountryChoiceListener  {

    public static final int PLACEHOLDER_CODE = 0;

    /**
     * Both task handles are kept so they can be cancelled. cancel(true) on a CompletableFuture
     * only marks it cancelled; a task that is already running is not interrupted and may still
     * finish.
     */
    public CompletableFuture<Void> loadTask;
    public CompletableFuture<Void> searchTask;

    public CountryData selectedCountry;
    public TextInputEditText searchInput;
    public RecyclerView countryList;
    public LinearLayoutManager layoutManager;
    public CountryCodeAdapter countryAdapter;
    /**
     * This list is the one handed to the adapter at creation, and refreshCountryList redraws from
     * the adapter.
     */
    public ArrayList<CountryData> countries;
    /**
     * A negative index is treated as 0 when scrolling.
     */
    public int selectedIndex;

    //刷新列表并滚动到选中项
    public static void refreshCountryList(CountryCodeActivity activity) {
        // RecyclerView updates must run on the main thread, so a background task has to post this
        // call there. Clamping with Math.max sends an index of -1 to position 0.
        // scrollToPositionWithOffset with offset 0 puts the selected row at the top edge.
        activity.countryAdapter.choosable = false;
        activity.countryAdapter.notifyDataSetChanged();
        activity.countryList.scrollToPosition(Math.max(activity.selectedIndex, 0));
        activity.layoutManager.scrollToPositionWithOffset(Math.max(activity.selectedIndex, 0), 0);
    }

    @Override
    public final void onMyCreate(Bundle savedInstanceState) {
        //获取输入
        this.selectedCountry = (CountryData) getIntent().getSerializableExtra("InputCountry");
        // A missing extra throws and aborts creation instead of opening the screen with no current
        // selection.
        if (this.selectedCountry == null) {
            throw  new IllegalArgumentException("Missing input argument InputCountry");
        }

        //设置视图
        setContentView(R.layout.activity_country_codes);

        Toolbar toolbar = findViewById(R.id.toolbar_main);
        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowTitleEnabled(false);

        TextView titleView = findViewById(R.id.toolbar_title);
        titleView.setText(R.string.login_mobile_sign_up_phone_country_region);

        //搜索框配置
        searchInput = findViewById(R.id.input_search);
        searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public final void beforeTextChanged(CharSequence s, int start, int count, int after) { }

            @Override
            public final void onTextChanged(CharSequence s, int start, int before, int count) { }

            @Override
            public final void afterTextChanged(Editable s) {
                try {
                    // The earlier search is cancelled first, so on fast typing only the latest
                    // query's task is kept.
                    if (searchTask != null) {
                        searchTask.cancel(true);
                    }
                    searchTask = CompletableFuture.runAsync(new CountryFilterTask(CountryCodeActivity.this, 1));
                } catch (Exception e) {
                    // do nothing
                }
            }
        });

        //占坑Recycle View
        countryList = findViewById(R.id.view_country_codes_list);
        countryList.setItemAnimator(new DefaultItemAnimator());
        layoutManager = new LinearLayoutManager(this);
        countryList.setLayoutManager(layoutManager);
        countries = new ArrayList<>();
        countryAdapter = new CountryCodeAdapter(this, this, countries);
        countryList.setAdapter(countryAdapter);

        // Loading starts only after the adapter is attached, so anything filled in later has a
        // list and adapter ready.
        loadTask = CompletableFuture.runAsync(new y0_2(this, 15));
    }

    @Override
    public final void onMyDestroy() {
        // Only unfinished tasks are cancelled, and a null check covers a task that was never
        // started.
        if (loadTask != null && !loadTask.isDone()) {
            loadTask.cancel(true);
        }

        if (searchTask != null && !searchTask.isDone()) {
            searchTask.cancel(true);
        }
    }

    public final String getInputSearchText() {
        // The query is trimmed, so "  ab " becomes "ab" and spaces-only input becomes empty.
        return searchInput.getEditableText().toString().trim();
    }

}
