/*
 * Checks BaseRcAdapter's paging rules through updateData and showError, with the adapter attached
 * to a real RecyclerView under Robolectric. Each test builds an adapter with a chosen first page
 * number, feeds pages in order, and reads back the data size and item count. The item count
 * includes one extra row for the load-more footer, the error view or the empty view.
 */
package com.talralor.znlock.library;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.chad.library.adapter.base.BaseViewHolder;
import com.talralor.znlock.library.base.BaseRcAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/** BaseRcAdapter paging: first page replaces, later pages append, the total ends paging, 0 shows empty. */
@RunWith(RobolectricTestRunner.class)
public class ListPagingTest {

    /**
     * Builds count labels starting at from: rows(10, 5) gives "row 10" to "row 14".
     */
    private static List<String> rows(int from, int count) {
        List<String> list = new ArrayList<>();
        for (int i = from; i < from + count; i++) list.add("row " + i);
        return list;
    }

    private BaseRcAdapter<String, BaseViewHolder> adapter(int pageBegin) {
        Application context = RuntimeEnvironment.getApplication();
        BaseRcAdapter<String, BaseViewHolder> adapter = new BaseRcAdapter<String, BaseViewHolder>(
                android.R.layout.simple_list_item_1, null, pageBegin) {
            @Override
            protected void convert(BaseViewHolder helper, String item) {
                helper.setText(android.R.id.text1, item);
            }
        };
        RecyclerView recyclerView = new RecyclerView(context);
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
        // Registers an empty load-more listener so paging is active; the counts below expect the
        // extra load-more row while more pages remain.
        adapter.setOnLoadMoreListener(() -> { }, recyclerView);
        return adapter;
    }

    @Test
    public void pagesAppendUntilTheTotalIsReached() {
        Application context = RuntimeEnvironment.getApplication();
        BaseRcAdapter<String, BaseViewHolder> adapter = adapter(1);
        // Page 1 is the first page: 10 of 15 rows have arrived, so paging continues and the footer
        // makes 11 items.
        adapter.updateData(context, 15, 1, rows(0, 10));
        assertEquals(10, adapter.getData().size());
        assertEquals("rows plus the load-more row", 11, adapter.getItemCount());

        // Page 2 brings the rows to 10 + 5 = 15, matching the total, so the footer goes away.
        adapter.updateData(context, 15, 2, rows(10, 5));
        assertEquals(15, adapter.getData().size());
        assertEquals("row 14", adapter.getItem(14));
        assertEquals("paging ended: no load-more row", 15, adapter.getItemCount());

        // Sending page 1 again counts as a new first page and replaces the rows rather than
        // appending.
        adapter.updateData(context, 15, 1, rows(100, 10));
        assertEquals("a first page replaces the rows", "row 100", adapter.getItem(0));
        assertEquals(10, adapter.getData().size());
    }

    @Test
    public void failuresAndEmptyResultsDependOnThePage() {
        Application context = RuntimeEnvironment.getApplication();
        BaseRcAdapter<String, BaseViewHolder> adapter = adapter(0);
        adapter.updateData(context, 30, 0, rows(0, 10));
        // With pageBegin 0, page 1 is a later page, so its failure only marks loadFail.
        adapter.showError(context, 1, null);
        assertTrue("a later page's failure keeps the rows", adapter.loadFail);
        assertEquals(10, adapter.getData().size());

        BaseRcAdapter<String, BaseViewHolder> empty = adapter(0);
        // Here page 0 is the first page, so its failure on an empty adapter shows the error view
        // as the only item and leaves loadFail false.
        empty.showError(context, 0, null);
        assertFalse(empty.loadFail);
        assertEquals("the first page's failure shows the error view", 1, empty.getItemCount());
        empty.updateData(context, 0, 0, new ArrayList<>());
        assertEquals("no rows at all shows the empty view", 1, empty.getItemCount());
    }
}
