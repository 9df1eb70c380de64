package com.solsatro.cn.mvp.home;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.solsatro.cn.AppTestCase;
import com.solsatro.cn.view.headerrecycleview.HeaderRecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers for the home area's screens: the rows of their lists.
 */
public abstract class HomeTestCase extends AppTestCase {

    /** The rows of the list's data (header and footer left out), each as the list shows it when scrolled to. */
    protected static List<View> rows(RecyclerView list) {
        RecyclerView.Adapter adapter = list instanceof HeaderRecyclerView ? ((HeaderRecyclerView) list).getInnerAdapter() : list.getAdapter();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            RecyclerView.ViewHolder holder = adapter.createViewHolder(list, adapter.getItemViewType(i));
            adapter.bindViewHolder(holder, i);
            rows.add(holder.itemView);
        }
        return rows;
    }

    /** Binds the data row into the holder (a new one for null), as the list does when it reuses a row for it. */
    protected static RecyclerView.ViewHolder rebind(RecyclerView list, RecyclerView.ViewHolder holder, int position) {
        RecyclerView.Adapter adapter = list instanceof HeaderRecyclerView ? ((HeaderRecyclerView) list).getInnerAdapter() : list.getAdapter();
        holder = holder != null ? holder : adapter.createViewHolder(list, adapter.getItemViewType(position));
        adapter.bindViewHolder(holder, position);
        return holder;
    }

    /** The texts of the view with this id in the list's rows, top to bottom. */
    protected static List<String> texts(RecyclerView list, int id) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            if (row.findViewById(id) instanceof TextView) {
                texts.add(((TextView) row.findViewById(id)).getText().toString());
            }
        }
        return texts;
    }

    /** The shown row whose view with this id has the text, scrolling down to it if needed. */
    protected static View shownRow(RecyclerView list, int id, String text) {
        for (int pass = 0; pass < 2; pass++) {
            for (int i = 0; i < list.getChildCount(); i++) {
                View view = list.getChildAt(i).findViewById(id);
                if (view instanceof TextView && text.equals(((TextView) view).getText().toString())) {
                    return list.getChildAt(i);
                }
            }
            scrollToEnd(list);
        }
        throw new AssertionError("no row " + text);
    }

    /** The text of the list's bottom row: its paging state. */
    protected static String bottomText(RecyclerView list) {
        List<View> rows = rows(list);
        return ((TextView) rows.get(rows.size() - 1)).getText().toString();
    }
}
