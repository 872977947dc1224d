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

import e3.e_2;
import e3.x_2;

import app.prefs.AppPreferences;

import q0.j0_2;
import q0.m0_2;

import q1.o1_2;

import resources.ColorIds;
import resources.LayoutIds;
import app.resources.ids.StringIds;

import u1.b0_2;
import u1.o_2;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Objects;

/**
 * Lists the tracks of one renderer as checkable rows under a "none" row. Every click writes the
 * resulting selection back to the track selector straight away.
 */
public class TrackSelectionView extends LinearLayout {
	private boolean allowAdaptiveSelections;
	private final TrackClickListener clickListener;
	private final CheckedTextView disableOption;
	private boolean disabled;
	private final LayoutInflater inflater;
	private m0_2 currentTracks;
	private o1_2 trackGroups;
	private o_2 trackSelector;
	private o_2.f_2 selectionOverride;
	private CheckedTextView[][] trackViews;
	private x_2 trackNameProvider;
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
		trackNameProvider = new e_2(getResources());

		disableOption = (CheckedTextView)
				inflater.inflate(LayoutIds.choiceItem, this, false);
		disableOption.setTextColor(g.a_2.a(getContext(), ColorIds.tint));
		disableOption.setCheckMarkTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), ColorIds.tint, null)));
		disableOption.setText(StringIds.trackNone);
		// Stays disabled until rebuildViews finds track info for the renderer.
		disableOption.setEnabled(false);
		disableOption.setFocusable(true);
		disableOption.setOnClickListener(clickListener);
		disableOption.setVisibility(View.GONE);
		// handleNoneClick stores this tag string as the preferred language.
		disableOption.setTag("NONE");
		addView(disableOption);
		addView(inflater.inflate(LayoutIds.divider, this, false));
		// The field already defaults to false, so this call does not trigger a rebuild.
		setAllowAdaptiveSelections(false);
	}

	public void setCurrentTracks(m0_2 currentTracks) {
		this.currentTracks = currentTracks;
	}

	/**
	 * Returns a new array one element longer; for example, [0, 2] plus 5 gives [0, 2, 5].
	 * Duplicates are not checked.
	 */
	private static int[] appendTrack(int[] tracks, int track) {
		tracks = Arrays.copyOf(tracks, tracks.length + 1);
		tracks[tracks.length - 1] = track;
		return tracks;
	}

	/**
	 * Precondition: track occurs exactly once. For example, [0, 2, 5] minus 2 gives [0, 5]. If
	 * track is absent, the loop writes past the shorter array and throws.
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
	 * The type is read from group 0, so at least one group must exist. Preferences are written
	 * only when a data source was set.
	 */
	private void handleNoneClick(View view) {
		disabled = true;
		selectionOverride = null;
		Object tag = view.getTag();
		if (tag instanceof String) {
			String lang = (String) tag;
			if (sharedPrefDataSource != null) {
				// Track type 1 is audio
				if (trackGroups.b(0).c == 1) {
					sharedPrefDataSource.setPreferredAudioTrackLanguage(lang);
				}
				// Track type 3 is text
				if (trackGroups.b(0).c == 3) {
					sharedPrefDataSource.setPreferredSubtitleTrackLanguage(lang);
				}
			}
		}
	}

	/**
	 * The tag is the (group, track) pair set in rebuildViews. Any click outside an adaptive
	 * multi-choice group on the current override's group replaces the override with that single
	 * track.
	 */
	private void handleTrackClick(View view) {
		disabled = false;
		@SuppressWarnings("unchecked")
		Pair<Integer, Integer> tag = (Pair<Integer, Integer>) view.getTag();
		int groupIndex = tag.first;
		int trackIndex = tag.second;
		if (selectionOverride == null || selectionOverride.a != groupIndex || !allowAdaptiveSelections) {
			selectionOverride = new o_2.f_2(groupIndex, trackIndex);
		} else {
			// The group being modified is adaptive and we already have a non-null override.
			int overrideLength = selectionOverride.c;
			int[] tracks = selectionOverride.b;
			boolean isEnabled = ((CheckedTextView) view).isChecked();
			if (isEnabled) {
				// Remove the track from the override.
				if (overrideLength == 1) {
					// Removing the only selected track disables the renderer.
					this.selectionOverride = null;
					disabled = true;
				} else {
					tracks = removeTrack(tracks, trackIndex);
					this.selectionOverride = new o_2.f_2(groupIndex, tracks);
				}
			} else {
				// Add the track to the override.
				tracks = appendTrack(tracks, trackIndex);
				this.selectionOverride = new o_2.f_2(groupIndex, tracks);
			}
		}

		// Field c of the clicked format is stored as the preferred audio language (type 1) or
		// subtitle language (type 3). Other types leave the preferences unchanged.
		if (sharedPrefDataSource != null) {
			if (trackGroups.b(groupIndex).c == 1) {
				sharedPrefDataSource.setPreferredAudioTrackLanguage(trackGroups.b(groupIndex).a(trackIndex).c);
			}
			if (trackGroups.b(groupIndex).c == 3) {
				sharedPrefDataSource.setPreferredSubtitleTrackLanguage(trackGroups.b(groupIndex).a(trackIndex).c);
			}
		}
	}

	// Internal methods.

	private void updateCheckedView(CheckedTextView checkedTextView, boolean checked) {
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
	 * A row is matched to the playing tracks by the same renderer type and an equal format field
	 * a. Rows with no match keep their previous checked state.
	 */
	private void updateViewStates() {
		updateCheckedView(disableOption, disabled);
		for (int i = 0; i < trackViews.length; i++) {
			for(int j= 0; j < trackViews[i].length; j++) {
				for(int k = 0; k < currentTracks.a().size(); k++) {
					int rendererType = trackSelector.o().e(rendererIndex);
					for(int l = 0; l < currentTracks.a().get(k).a; l++) {
						if(currentTracks.a().get(k).c() == rendererType &&
								Objects.equals(trackGroups.b(i).a(j).a, currentTracks.a().get(k).b(l).a)) {
							boolean isSelected = currentTracks.a().get(k).g(l);
							updateCheckedView(trackViews[i][j], isSelected);
						}
					}
				}
			}
		}
	}

	private void rebuildViews() {
		// Removes from the end so lower indices stay valid. The first three children survive every
		// rebuild.
		for(int i = getChildCount() - 1 ; i >= 3 ; i--) {
			removeViewAt(i);
		}
		b0_2.a_2 trackInfo = trackSelector == null ? null : trackSelector.o();
		// Without a selector or track info, no rows are built and the "none" row stays disabled.
		if (trackSelector == null || trackInfo == null) {
			disableOption.setEnabled(false);
			return;
		}

		disableOption.setEnabled(true);
		trackGroups = trackInfo.f(rendererIndex);
		o_2.e_2 params = trackSelector.c();
		// The disabled flag and the override are reloaded from the selector's current parameters,
		// so the rows reflect what is actually applied.
		disabled = params.i(rendererIndex);
		selectionOverride = params.j(rendererIndex, trackGroups);
		trackViews = new CheckedTextView[trackGroups.a][];
		for (int groupIndex = 0; groupIndex < trackGroups.a; groupIndex++) {
			j0_2 group = trackGroups.b(groupIndex);
			// Multi-choice rows are used only when adaptive selection is allowed, the group has
			// more than one track, and the renderer reports nonzero adaptive support.
			boolean enableMultipleChoiceForMultiAdaptiveRenderers = allowAdaptiveSelections
					&& trackGroups.b(groupIndex).a > 1
					&& trackInfo.a(rendererIndex, groupIndex, false) != 0;
			List<CheckedTextView> trackViewsForGroup = new ArrayList<>();
			for (int trackIndex = 0; trackIndex < group.a; trackIndex++) {
				if(trackIndex==0) {
					// A divider is added before the group's first track, even when that track is
					// then skipped.
					addView(inflater.inflate(LayoutIds.divider, this, false));
				}
				// Text tracks without label and language are not listed
				if(trackInfo.e(rendererIndex) == 3){
					if(TextUtils.isEmpty(group.a(trackIndex).b) &&
							TextUtils.isEmpty(group.a(trackIndex).c)){
						continue;
					}
				}
				int itemType = enableMultipleChoiceForMultiAdaptiveRenderers ?
						android.R.layout.simple_list_item_multiple_choice : LayoutIds.choiceItem;
				CheckedTextView trackView = (CheckedTextView) inflater.inflate(itemType, this, false);
				trackView.setTextColor(g.a_2.a(getContext(), ColorIds.tint));
				trackView.setCheckMarkTintList(ColorStateList.valueOf(ResourcesCompat.getColor(getResources(), ColorIds.tint, null)));
				trackView.setText(trackNameProvider.a(group.a(trackIndex)));
				// Only rows whose g(...) result is 4 get the tag and click listener. All other
				// rows are disabled, so handleTrackClick never sees an untagged view.
				if (trackInfo.g(rendererIndex, groupIndex, trackIndex) == 4) {
					trackView.setFocusable(true);
					trackView.setTag(Pair.create(groupIndex, trackIndex));
					trackView.setOnClickListener(clickListener);
				} else {
					trackView.setFocusable(false);
					trackView.setEnabled(false);
				}
				trackViewsForGroup.add(trackView);
				addView(trackView);
			}
			// This can be shorter than group.a when text tracks were skipped.
			trackViews[groupIndex] = new CheckedTextView[trackViewsForGroup.size()];
			trackViewsForGroup.toArray(trackViews[groupIndex]);
		}
		updateViewStates();
	}

	/**
	 * The handlers update disabled and selectionOverride, and then saveSelections applies them.
	 */
	private void onClick(View view) {
		updateCheckedView(disableOption, false);
		for (CheckedTextView[] checkedTextViews : trackViews) {
			if (checkedTextViews.length > 0) {
				updateCheckedView(checkedTextViews[0], false);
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
	 * Requires initialize to have run; trackSelector must be non-null. A null override clears any
	 * override for this renderer instead of setting one.
	 */
	public void saveSelections() {
		o_2.e_2.a_2 builder = trackSelector.I();
		builder.z0(rendererIndex, disabled);
		if (selectionOverride == null) {
			builder.o0(rendererIndex);
		} else {
			builder.A0(rendererIndex, trackGroups, selectionOverride);
		}
		trackSelector.n0(builder);
	}

	/**
	 * Builds the rows immediately from the selector's current state.
	 */
	public void initialize(o_2 trackSelector, int rendererIndex, m0_2  currentTracks) {
		this.trackSelector = trackSelector;
		this.rendererIndex = rendererIndex;
		this.currentTracks = currentTracks;
		rebuildViews();
	}

	public void setAllowAdaptiveSelections(boolean allowAdaptiveSelections) {
		// A rebuild happens only when the value actually changes.
		if (this.allowAdaptiveSelections != allowAdaptiveSelections) {
			this.allowAdaptiveSelections = allowAdaptiveSelections;
			rebuildViews();
		}
	}

	public void setTrackNameProvider(x_2 trackNameProvider) {
		this.trackNameProvider = t0.a_2.e(trackNameProvider);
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

	public void setShowDisableOption(boolean showDisableOption) {
		// The constructor starts this row as GONE.
		disableOption.setVisibility(showDisableOption ? View.VISIBLE : View.GONE);
	}
}
