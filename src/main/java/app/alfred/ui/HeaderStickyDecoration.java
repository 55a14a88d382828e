/*
 * Draws a pinned section header over a RecyclerView, with the data coming from a
 * StickyHeaderAdapter. On each draw pass it takes the adapter position of the topmost visible
 * child and asks the adapter for that item's header. It then inflates and binds a fresh header
 * view, measures it to the list width and lays it out at the top. Finally it finds the child
 * crossing the header's bottom edge. If that child is itself a header, the pinned header moves up
 * so the incoming one seems to push it off.
 */
package app.alfred.ui;

import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public final class HeaderStickyDecoration extends RecyclerView.ItemDecoration {

    /**
     * Measured height of the header drawn in the latest pass; it is 0 before the first draw.
     */
    public int headerHeight;

    public final StickyHeaderAdapter headerAdapter;

   public HeaderStickyDecoration(StickyHeaderAdapter headerAdapter) {
        this.headerAdapter = headerAdapter;
    }

    @Override
    public void onDrawOver(Canvas c, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        super.onDrawOver(c, parent, state);

        View topChild = parent.getChildAt(0);
        // An empty list has nothing to pin.
        if (topChild == null) {
            return;
        }

        int topChildPosition = parent.getChildAdapterPosition(topChild);
        // A top child that has no adapter position, such as one being removed, gets no header this
        // pass.
        if (topChildPosition == RecyclerView.NO_POSITION) {
            return;
        }

        int headerPos = headerAdapter.getHeaderPositionForItem(topChildPosition);
        // Items with no section header draw nothing.
        if (headerPos == RecyclerView.NO_POSITION) {
            return;
        }

        int layoutId = headerAdapter.getHeaderLayout(headerPos);

        // inflate HeaderView
        View header = LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false);

        // bind HeaderView data
        headerAdapter.bindHeaderData(header, headerPos);

        // measure & layout HeaderView
        // measure width
        int widthSpec = View.MeasureSpec.makeMeasureSpec(parent.getWidth(), View.MeasureSpec.EXACTLY);
        // measure height
        int heightSpec = View.MeasureSpec.makeMeasureSpec(parent.getHeight(), View.MeasureSpec.UNSPECIFIED);

        // The width is the parent width minus its horizontal padding, resolved against the
        // header's layout params. The UNSPECIFIED height lets the header take its natural height.
        int childWidthSpec = ViewGroup.getChildMeasureSpec(widthSpec,
                parent.getPaddingLeft() + parent.getPaddingRight(), header.getLayoutParams().width);
        int childHeightSpec = ViewGroup.getChildMeasureSpec(heightSpec,
                parent.getPaddingTop() + parent.getPaddingBottom(), header.getLayoutParams().height);

        header.measure(childWidthSpec, childHeightSpec);

        // Laid out at the origin, so the header's bottom equals its measured height.
        header.layout(0, 0, header.getMeasuredWidth(), headerHeight = header.getMeasuredHeight());

        // canvas.draw(HeaderView)
        View nextChild = null;

        // header's bottom line Y coord
        int headerBottom = header.getBottom();

        // Scans the visible children from the top for the first one the pinned header's bottom
        // edge crosses.
        for (int i = 0; i < parent.getChildCount(); i++) {
            View view = parent.getChildAt(i);
            int adjust = 0;

            int adapterPos = parent.getChildAdapterPosition(view);
            if (headerPos != adapterPos) {
                if (headerAdapter.isHeader(adapterPos)) { // visible child View is header
                    // A visible header child is compared as if it had the pinned header's height.
                    // For example, pinned 48 and visible 40 give adjust 8, so its bottom is tested
                    // 8 pixels lower.
                    adjust = headerHeight - view.getHeight();
                }
            }

            // find first covered Y coord for HeaderView
            int viewTop = view.getTop() > 0 ? view.getBottom() + adjust : view.getBottom();
            // The child's top is at or above the header's bottom line and its adjusted bottom is
            // below it.
            if (viewTop > headerBottom && view.getTop() <= headerBottom) {
                nextChild = view;
                break;
            }
        }

        // If that child is a header, offY is its top minus the header height. For example, top 30
        // and height 48 give -18, so the pinned header's bottom meets the next header's top and
        // slides away as scrolling goes on.
        if (nextChild != null && headerAdapter.isHeader(parent.getChildAdapterPosition(nextChild))) {

            // nextHeader Y coord
            int offY = (nextChild.getTop() - header.getHeight());

            // save and restore keep the translation from affecting later drawing on the canvas.
            c.save();
            c.translate(0, offY);

            // draw header
            header.draw(c);

            c.restore();

            return;
        }

        // Otherwise the header is drawn unshifted at the top of the list.
        c.save();
        c.translate(0, 0);

        // draw header
        header.draw(c);

        c.restore();

    }

    /**
     * All positions are adapter positions; getHeaderPositionForItem returns
     * RecyclerView.NO_POSITION for items without a header.
     */
    public interface StickyHeaderAdapter {

        int getHeaderPositionForItem(int itemPos);

        int getHeaderLayout(int headerPos);

        boolean isHeader(int itemPos);

        void bindHeaderData(View header, int headerPos);
    }
}
