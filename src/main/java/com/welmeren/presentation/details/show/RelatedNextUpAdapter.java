/*
 * Shows a list of tiles in a RecyclerView, each with a thumbnail, a title and a formatted date.
 * The owner passes a ResourceProvider to the constructor and supplies the list through setItems.
 * RecyclerView then calls onCreateViewHolder and onBindViewHolder, which forward to the typed
 * createItemViewHolder and bindViewHolder. Each holder formats its date with the adapter's
 * ResourceProvider, so ViewHolder is an inner, non-static class.
 */
package com.welmeren.presentation.details.show;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.common.presentation.models.TileItemUiModel;
import com.welmeren.common.utils.ResourceProvider;
import com.welmeren.common.utils.Utils;
import com.welmeren.common.utils.glide.GlideApp;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

/**
 * Extends the raw RecyclerView.Adapter type, so holders arrive as the base type and must be cast
 * before use.
 */
public class RelatedNextUpAdapter extends RecyclerView.Adapter
{
	/**
	 * Null until setItems is called, and getItemCount reads its size, so setItems must run before
	 * RecyclerView asks for the item count.
	 */
	private List<TileItemUiModel> items;
	private final ResourceProvider resourceProvider;

	@Override
	public void onBindViewHolder(RecyclerView.ViewHolder holder, int position)
	{
		// The cast holds because createItemViewHolder only ever returns this adapter's ViewHolder.
		bindViewHolder((ViewHolder) holder, position);
	}

	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType)
	{
		return createItemViewHolder(parent, viewType);
	}

	/**
	 * Non-static so that bind can read the enclosing adapter's resourceProvider when formatting
	 * dates.
	 */
	public class ViewHolder extends RecyclerView.ViewHolder {

		ImageView thumbnail;
		TextView title;
		TextView date;

		public ViewHolder(View view)
		{
			super(view);
			// View ids come from com.welmeren.R, but the layout is inflated from
			// tv.accedo.ott.flow.demand.africa.R.
			thumbnail = view.findViewById(com.welmeren.R.id.iv_thumbnail);
			title = view.findViewById(com.welmeren.R.id.tile_title);
		    date = view.findViewById(com.welmeren.R.id.date_tv);
		}

		public void bind(TileItemUiModel item)
		{
			// Glide loads the image into the thumbnail using the view's own context; the load is
			// tied to that view.
			GlideApp.with(thumbnail.getContext()).load(item.getImageUrl()).into(thumbnail);
			title.setText(item.getTitle());

			// A null date clears the date view's text.
			if(item.getDate() != null)
				date.setText(Utils.formatDate(item.getDate(), resourceProvider));
			else
				date.setText("");
		}
	}

	public RelatedNextUpAdapter(ResourceProvider resourceProvider)
	{
		this.resourceProvider = resourceProvider;
	}

	/**
	 * Stores the given list itself, not a copy, and does not notify RecyclerView, so callers must
	 * trigger a refresh after changing items.
	 */
	public void setItems(List<TileItemUiModel> items) {
		this.items = items;
	}

	/**
	 * Inflates next_up_related_item without attaching it to the parent, since RecyclerView adds
	 * the view itself.
	 */
	public ViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
		return new ViewHolder(LayoutInflater.from(parent.getContext())
			.inflate(R.layout.next_up_related_item, parent, false));
	}

	/**
	 * position indexes straight into items, so the list must not shrink between getItemCount and
	 * binding unless RecyclerView is notified.
	 */
	public void bindViewHolder(ViewHolder holder, int position) {
		holder.bind(items.get(position));

	}

	@Override public int getItemCount()
	{
		return items.size();
	}

}
