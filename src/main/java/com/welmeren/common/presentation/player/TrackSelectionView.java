/*
 * Lists the tracks of one renderer from a DefaultTrackSelector as checkable rows below a "none"
 * row that turns the renderer off. initialize stores the selector, renderer index and current
 * Tracks; rebuildViews then reads the mapped track info and the selector's parameters into
 * trackGroups, disabled and selectionOverride, and inflates one row per listed track, tagged with
 * its group and track pair. A click resets the rows, checks the clicked one, updates disabled and
 * selectionOverride, saves a preferred audio or subtitle language, and writes back through
 * saveSelections. Rows are checked from currentTracks, matched by format id.
 */
package com.welmeren.common.presentation.player;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.LinearLayout;

import androidx.core.content.res.ResourcesCompat;

import androidx.appcompat.content.res.AppCompatResources;
import androidx.media3.common.util.Assertions;
import androidx.media3.ui.DefaultTrackNameProvider;
import androidx.media3.ui.TrackNameProvider;

import app.prefs.AppPreferences;

import androidx.media3.common.TrackGroup;
import androidx.media3.common.Tracks;

import androidx.media3.exoplayer.source.TrackGroupArray;

import resources.ColorIds;
import resources.LayoutIds;
import app.resources.ids.StringIds;

import androidx.media3.exoplayer.trackselection.DefaultTrackSelector;
import androidx.media3.exoplayer.trackselection.MappingTrackSelector;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

public class TrackSelectionView extends LinearLayout {
	private boolean allowAdaptiveSelections;
	private final TrackClickListener clickListener;
	/**
	 * Always child 0, with a divider as child 1; rebuildViews keeps both.
	 */
	private final CheckedTextView disableOption;
	/**
	 * True when the renderer is off; saveSelections writes it to the selector.
	 */
	private boolean disabled;
	private final LayoutInflater inflater;
	private Tracks currentTracks;
	private TrackGroupArray trackGroups;
	private DefaultTrackSelector trackSelector;
	/**
	 * Null means no override, and saveSelections then clears the renderer's overrides.
	 */
	private DefaultTrackSelector.SelectionOverride selectionOverride;
	/**
	 * One array per track group, holding only listed rows, so a row's position can differ from its
	 * track index.
	 */
	private CheckedTextView[][] trackViews;
	private TrackNameProvider trackNameProvider;
	private int rendererIndex;
	private AppPreferences sharedPrefDataSource;

	public TrackSelectionView(Context context, AttributeSet attrs) {
		this(context, attrs, 0);
	}

	public TrackSelectionView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		int[] attrsArray = new int[] {android.R.attr.selectableItemBackground};
		@SuppressLint("ResourceType")
		TypedArray a = context.getTheme().obtainStyledAttributes(attrsArray);
		a.recycle();

		inflater = LayoutInflater.from(context);

		clickListener = new TrackClickListener();
		trackNameProvider = new DefaultTrackNameProvider(getResources());

		disableOption = (CheckedTextView)
				inflater.inflate(LayoutIds.choiceItem, this, false);
		disableOption.setTextColor(AppCompatResources.getColorStateList(getContext(), ColorIds.tint));
		disableOption.setCheckMarkTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), ColorIds.tint, null)));
		disableOption.setText(StringIds.trackNone);
		disableOption.setEnabled(false);
		disableOption.setFocusable(true);
		disableOption.setOnClickListener(clickListener);
		disableOption.setVisibility(View.GONE);
		// handleNoneClick reads the clicked view's tag, so this String is what it saves as the
		// preferred audio or subtitle language.
		disableOption.setTag("NONE");
		addView(disableOption);
		addView(inflater.inflate(LayoutIds.divider, this, false));
		// The field already starts false, so this call changes nothing and does not rebuild.
		setAllowAdaptiveSelections(false);
	}

	public void setCurrentTracks(Tracks currentTracks) {
		this.currentTracks = currentTracks;
	}

	/**
	 * Returns a new array one longer with the track last: [0, 2] plus 3 gives [0, 2, 3].
	 */
	private static int[] appendTrack(int[] tracks, int track) {
		tracks = Arrays.copyOf(tracks, tracks.length + 1);
		tracks[tracks.length - 1] = track;
		return tracks;
	}

	/**
	 * The track must be present once; handleTrackClick checks containsTrack first and appends only
	 * absent tracks. For example, [0, 2, 3] without 2 gives [0, 3].
	 */
	private static int[] removeTrack(int[] tracks, int track) {
		int[] newTracks = new int[tracks.length - 1];
		int trackCount = 0;
		for (int i : tracks) {
			if (i != track) {
				newTracks[trackCount++] = i;
			}
		}
		return newTracks;
	}

	/**
	 * Turns the renderer off and drops any override; the type comes from the first group, so
	 * trackGroups must be non-empty here.
	 */
	private void handleNoneClick(View view) {
		disabled = true;
		selectionOverride = null;
		Object tag = view.getTag();
		if (tag instanceof String) {
			String lang = (String) tag;
			if (sharedPrefDataSource != null) {
				// Track type 1 is audio
				if (trackGroups.get(0).type == 1) {
					sharedPrefDataSource.setPreferredAudioTrackLanguage(lang);
				}
				// Track type 3 is text
				if (trackGroups.get(0).type == 3) {
					sharedPrefDataSource.setPreferredSubtitleTrackLanguage(lang);
				}
			}
		}
	}

	private void handleTrackClick(View view) {
		disabled = false;
		@SuppressWarnings("unchecked")
		Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
		int groupIndex = tag.first;
		int trackIndex = tag.second;
		// Starts a single-track override when none exists, when a different group is clicked, or
		// when adaptive selection is off, which is its default.
		if (selectionOverride == null || selectionOverride.groupIndex != groupIndex || !allowAdaptiveSelections) {
			selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, trackIndex);
		} else {
			// The group being modified is adaptive and we already have a non-null override.
			int overrideLength = selectionOverride.length;
			int[] tracks = selectionOverride.tracks;
			boolean isEnabled = selectionOverride.containsTrack(trackIndex);
			if (isEnabled) {
				// Remove the track from the override.
				if (overrideLength == 1) {
					// Removing the only selected track disables the renderer.
					this.selectionOverride = null;
					disabled = true;
				} else {
					tracks = removeTrack(tracks, trackIndex);
					this.selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
				}
			} else {
				// Add the track to the override.
				tracks = appendTrack(tracks, trackIndex);
				this.selectionOverride = new DefaultTrackSelector.SelectionOverride(groupIndex, tracks);
			}
		}

		// Saves the clicked track's language even when the click just emptied the override; groups
		// of other types save nothing.
		if (sharedPrefDataSource != null) {
			if (trackGroups.get(groupIndex).type == 1) {
				sharedPrefDataSource.setPreferredAudioTrackLanguage(trackGroups.get(groupIndex).getFormat(trackIndex).language);
			}
			if (trackGroups.get(groupIndex).type == 3) {
				sharedPrefDataSource.setPreferredSubtitleTrackLanguage(trackGroups.get(groupIndex).getFormat(trackIndex).language);
			}
		}
	}

	// Internal methods.

	private void updateCheckedView(CheckedTextView checkedTextView, boolean checked) {
		// Checked rows are bold at full opacity; unchecked rows are plain at half opacity.
		checkedTextView.setChecked(checked);
		if (checked) {
			checkedTextView.setAlpha(1f);
			checkedTextView.setTypeface(Typeface.DEFAULT_BOLD);
		} else {
			checkedTextView.setAlpha(.5f);
			checkedTextView.setTypeface(Typeface.DEFAULT);
		}
	}

	/**
	 * For each listed row, finds tracks in currentTracks of this renderer's type whose format id
	 * matches the row's, and copies their selected flag; a row with no match keeps its state.
	 * Needs currentTracks and the mapped track info to be non-null.
	 */
	private void updateViewStates() {
		updateCheckedView(disableOption, disabled);
		for (int i = 0; i < trackViews.length; i++) {
			for(int j= 0; j < trackViews[i].length; j++) {
				for(int k = 0; k < currentTracks.getGroups().size(); k++) {
					int rendererType = trackSelector.getCurrentMappedTrackInfo().getRendererType(rendererIndex);
					for(int l = 0; l < currentTracks.getGroups().get(k).length; l++) {
						// The row's track index comes from its tag rather than j, because skipped
						// text rows shift j.
						if(currentTracks.getGroups().get(k).getType() == rendererType &&
								Objects.equals(trackGroups.get(i).getFormat(((Pair<Integer, Integer>) trackViews[i][j].getTag()).second).id, currentTracks.getGroups().get(k).getTrackFormat(l).id)) {
							boolean isSelected = currentTracks.getGroups().get(k).isTrackSelected(l);
							updateCheckedView(trackViews[i][j], isSelected);
						}
					}
				}
			}
		}
	}

	private void rebuildViews() {
		// Removes from the end so lower indices stay valid. The first two children survive every
		// rebuild.
		for(int i = getChildCount() - 1 ; i >= 2 ; i--) {
			removeViewAt(i);
		}
		// Without a selector or mapped info, no rows are built and the none row is disabled;
		// trackGroups and trackViews keep their previous values.
		MappingTrackSelector.MappedTrackInfo trackInfo = trackSelector == null ? null : trackSelector.getCurrentMappedTrackInfo();
		if (trackSelector == null || trackInfo == null) {
			disableOption.setEnabled(false);
			return;
		}

		disableOption.setEnabled(true);
		trackGroups = trackInfo.getTrackGroups(rendererIndex);
		DefaultTrackSelector.Parameters params = trackSelector.getParameters();
		// State is loaded from the selector's parameters, so a rebuilt list shows what was last
		// saved.
		disabled = params.getRendererDisabled(rendererIndex);
		selectionOverride = params.getSelectionOverride(rendererIndex, trackGroups);
		trackViews = new CheckedTextView[trackGroups.length][];
		for (int groupIndex = 0; groupIndex < trackGroups.length; groupIndex++) {
			TrackGroup group = trackGroups.get(groupIndex);
			// A group offers multiple choice only when adaptive selection is allowed, the group
			// has more than one track, and its adaptive support is not 0.
			boolean enableMultipleChoiceForMultiAdaptiveRenderers = allowAdaptiveSelections
					&& trackGroups.get(groupIndex).length > 1
					&& trackInfo.getAdaptiveSupport(rendererIndex, groupIndex, false) != 0;
			List<CheckedTextView> trackViewsForGroup = new ArrayList<>();
			for (int trackIndex = 0; trackIndex < group.length; trackIndex++) {
				// The divider is added before the skip check, so a group whose rows are all
				// skipped still adds one.
				if(trackIndex==0) {
					addView(inflater.inflate(LayoutIds.divider, this, false));
				}
				// Text tracks without label and language are not listed
				if(trackInfo.getRendererType(rendererIndex) == 3){
					if(TextUtils.isEmpty(group.getFormat(trackIndex).label) &&
							TextUtils.isEmpty(group.getFormat(trackIndex).language)){
						continue;
					}
				}
				int itemType = enableMultipleChoiceForMultiAdaptiveRenderers ?
						android.R.layout.simple_list_item_multiple_choice : LayoutIds.choiceItem;
				CheckedTextView trackView = (CheckedTextView) inflater.inflate(itemType, this, false);
				trackView.setTextColor(AppCompatResources.getColorStateList(getContext(), ColorIds.tint));
				trackView.setCheckMarkTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), ColorIds.tint, null)));
				trackView.setText(trackNameProvider.getTrackName(group.getFormat(trackIndex)));
				// Every row gets the tag. Only rows whose g(...) result is 4 get the click
				// listener. All other rows are disabled, so handleTrackClick never sees them.
				trackView.setTag(Pair.create(groupIndex, trackIndex));
				if (trackInfo.getTrackSupport(rendererIndex, groupIndex, trackIndex) == 4) {
					trackView.setFocusable(true);
					trackView.setOnClickListener(clickListener);
				} else {
					trackView.setFocusable(false);
					trackView.setEnabled(false);
				}
				trackViewsForGroup.add(trackView);
				addView(trackView);
			}
			// Sized to the listed row count, so skipped rows leave no null entries.
			trackViews[groupIndex] = new CheckedTextView[trackViewsForGroup.size()];
			trackViewsForGroup.toArray(trackViews[groupIndex]);
		}
		// Checks rows against currentTracks once all of them are added.
		updateViewStates();
	}

	/**
	 * Every row, the none row included, is unchecked and then only the clicked one is checked
	 * before the state changes below; saveSelections runs last so the selector gets the new state.
	 */
	private void onClick(View view) {
		updateCheckedView(disableOption, false);
		for (CheckedTextView[] checkedTextViews : trackViews) {
			for (CheckedTextView checkedTextView : checkedTextViews) {
				updateCheckedView(checkedTextView, false);
			}
		}
		updateCheckedView((CheckedTextView) view, true);
		if (view == disableOption) {
			handleNoneClick(view);
		} else {
			handleTrackClick(view);
		}
		saveSelections();
	}

	/**
	 * Public, so callers can write again; needs initialize to have run, since it uses
	 * trackSelector and the trackGroups from the last rebuild. A null override clears every
	 * override for this renderer, not only one group's.
	 */
	public void saveSelections() {
		DefaultTrackSelector.Parameters.Builder builder = trackSelector.buildUponParameters();
		builder.setRendererDisabled(rendererIndex, disabled);
		if (selectionOverride == null) {
			builder.clearSelectionOverrides(rendererIndex);
		} else {
			builder.setSelectionOverride(rendererIndex, trackGroups, selectionOverride);
		}
		trackSelector.setParameters(builder);
	}

	/**
	 * Must run before any click, since rows, trackGroups and trackViews are built here.
	 */
	public void initialize(DefaultTrackSelector trackSelector, int rendererIndex, Tracks  currentTracks) {
		this.trackSelector = trackSelector;
		this.rendererIndex = rendererIndex;
		this.currentTracks = currentTracks;
		rebuildViews();
	}

	/**
	 * Rebuilds only on an actual change, since the row layouts depend on this flag.
	 */
	public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
		if (this.allowAdaptiveSelections != allowAdaptiveSelections) {
			this.allowAdaptiveSelections = allowAdaptiveSelections;
			rebuildViews();
		}
	}

	/**
	 * checkNotNull rejects null; the rebuild relabels every row.
	 */
	public void setTrackNameProvider(TrackNameProvider trackNameProvider) {
		this.trackNameProvider = Assertions.checkNotNull(trackNameProvider);
		rebuildViews();
	}

	// Forwards clicks on the option views to this view.
	private class TrackClickListener implements OnClickListener {

		@Override
		public void onClick(View view) {
			TrackSelectionView.this.onClick(view);
		}

	}

	public void setSharedPrefDataSource(AppPreferences sharedPrefDataSource) {
		this.sharedPrefDataSource = sharedPrefDataSource;
	}

	/**
	 * Only visibility changes; rebuildViews sets whether the row is enabled.
	 */
	public void setShowDisableOption(boolean showDisableOption) {
		disableOption.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
	}
}
