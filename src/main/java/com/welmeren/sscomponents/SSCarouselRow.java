/*
 * Pages through a list of items in a ViewPager, one page per item. setData copies the list and
 * notifies CarouselAdapter. The adapter asks the subclass's createTileView for each page and
 * removes pages the pager drops. A page-change listener moves the pagination view's current page.
 * The height is fixed by Options or, without them, derived from the measured width.
 */
package com.welmeren.sscomponents;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.PagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.welmeren.presentation.sections.widgets.PaginationView;

import java.util.ArrayList;
import java.util.List;

/**
 * A paged carousel with one page per item. Subclasses build each page in createTileView; an
 * optional pagination view follows the current page.
 */
public abstract class SSCarouselRow<T> extends FrameLayout {

    /**
     * Fixed carousel height and page margin, in pixels.
     */
    public static class Options {
        final int height;
        final int pageMargin;

        public Options(int height, int pageMargin) {
            this.height = height;
            this.pageMargin = pageMargin;
        }
    }

    /**
     * May be null; onMeasure then derives the height from the width and the pager keeps its
     * default page margin.
     */
    private final Options options;

    private final ViewPager viewPager;

    /**
     * CarouselAdapter reads this list directly. A change made elsewhere, such as through getData,
     * reaches the pager only when the adapter is next notified.
     */
    private final List<T> items = new ArrayList<>();

    private PaginationView paginationView;

    /**
     * Without options the carousel is as wide as its parent and 16:9 high.
     */
    public SSCarouselRow(Context context, Options options) {
        super(context);
        this.options = options;
        // Set as RecyclerView layout params so the row can be used as a RecyclerView item.
        setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        viewPager = new ViewPager(context);
        if (options != null) {
            viewPager.setPageMargin(options.pageMargin);
        }
        viewPager.setAdapter(new CarouselAdapter());
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                if (paginationView != null) {
                    paginationView.setCurrentPage(position);
                }
            }
        });
        addView(viewPager, new LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Without options, a 1080 px width gives 1080 * 9 / 16 = 607 px after integer division.
        // The height is then forced EXACTLY, so the WRAP_CONTENT in the layout params has no
        // effect.
        int height = options != null ? options.height
                : MeasureSpec.getSize(widthMeasureSpec) * 9 / 16;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
    }

    /**
     * Builds the page for item, adds it to parent and returns it.
     */
    public abstract View createTileView(ViewGroup parent, T item);

    public void setPaginationView(PaginationView paginationView) {
        this.paginationView = paginationView;
        // Sets the count straight away so a view attached after setData still matches the data. A
        // null view throws here.
        paginationView.setPageCount(items.size());
    }

    public void setData(List<T> data) {
        items.clear();
        if (data != null) {
            items.addAll(data);
        }
        viewPager.getAdapter().notifyDataSetChanged();
        if (paginationView != null) {
            paginationView.setPageCount(items.size());
            // Read after the notification, so it uses the pager's current item for the new list.
            paginationView.setCurrentPage(viewPager.getCurrentItem());
        }
    }

    public List<T> getData() {
        return items;
    }

    private class CarouselAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return items.size();
        }

        @NonNull
        @Override
        public Object instantiateItem(@NonNull ViewGroup container, int position) {
            // The returned view is the page's key object, which isViewFromObject compares by
            // identity. createTileView must add the view to container itself, because this adapter
            // does not.
            return createTileView(container, items.get(position));
        }

        @Override
        public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
            container.removeView((View) object);
        }

        @Override
        public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
            return view == object;
        }

        @Override
        public int getItemPosition(@NonNull Object object) {
            // POSITION_NONE makes the pager destroy and rebuild every page on each
            // notifyDataSetChanged, so no page keeps showing an item from the old list.
            return POSITION_NONE;
        }
    }
}
