package com.dratara.listener;

import android.view.View;

/**
 * Row clicks of a RecyclerView, as RecyclerTouchListener reports them.
 */
public interface ClickListener {

    void onClick(View view, int position);

    void onLongClick(View view, int position);
}
