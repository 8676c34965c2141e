/*
 * Turns touches on a RecyclerView into item click and long-press callbacks, each reporting the row
 * view and its adapter position. Events over a row go to one GestureDetector; a finished single
 * tap is reported from onInterceptTouchEvent, and a long press from the detector's own callback.
 */
package com.caltavan.mylibrary.irecyclerview;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

/**
 * RecyclerView条目点击、长按监听
 */
public class RecyclerViewClickListener implements RecyclerView.OnItemTouchListener {

    private final RecyclerView recyclerView;
    private final OnItemClickListener listener;
    private final GestureDetector gestureDetector;

    public RecyclerViewClickListener(Context context, RecyclerView recyclerView, OnItemClickListener listener) {
        this.recyclerView = recyclerView;
        this.listener = listener;
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                return true;
            }

            @Override
            public void onLongPress(MotionEvent e) {
                // Runs from the detector's timer while the finger is still down, so the row is
                // found at the press point; the position can be RecyclerView.NO_POSITION for a row
                // being removed.
                View child = RecyclerViewClickListener.this.recyclerView.findChildViewUnder(e.getX(), e.getY());
                if (child != null) {
                    RecyclerViewClickListener.this.listener.onItemLongClick(child,
                            RecyclerViewClickListener.this.recyclerView.getChildAdapterPosition(child));
                }
            }
        });
    }

    @Override
    public boolean onInterceptTouchEvent(RecyclerView rv, MotionEvent e) {
        View child = rv.findChildViewUnder(e.getX(), e.getY());
        // The detector sees only events over a row and answers true on the lift that ends a single
        // tap, so each tap clicks once; returning true lets RecyclerView take that event from the
        // row's children.
        if (child != null && gestureDetector.onTouchEvent(e)) {
            listener.onItemClick(child, rv.getChildAdapterPosition(child));
            return true;
        }
        return false;
    }

    @Override
    public void onTouchEvent(RecyclerView rv, MotionEvent e) {
    }

    @Override
    public void onRequestDisallowInterceptTouchEvent(boolean disallowIntercept) {
    }
}
