/*
 * Compound LinearLayout that inflates an expandable details panel and binds its cast, director,
 * guidance, language and genre text views with ButterKnife. Both constructors share the same
 * setup, so the view works when created in code and when inflated from XML.
 */
package com.welmeren.presentation.details.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.SeriesUiModel;
import com.welmeren.common.presentation.models.ShowUiModel;

public class DetailsInfoView extends LinearLayout {

    @BindView(R.id.castV)
    public TextView castV;
    @BindView(R.id.directorV)
    public TextView directorV;
    @BindView(R.id.guidanceV)
    public TextView guidanceV;
    @BindView(R.id.languageV)
    public TextView languageV;
    @BindView(R.id.genreV)
    public TextView genreV;

    public DetailsInfoView(Context context) {
        super(context);
        initViews(context);
    }

    public DetailsInfoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initViews(context);
    }

    /**
     * inflate attaches the layout to this view first; ButterKnife.bind has to come after it
     * because the bound ids exist only once the layout is inflated.
     */
    private void initViews(Context context) {
        inflate(context, tv.accedo.ott.flow.demand.africa.R.layout.expandable_panel_details_view, this);
        ButterKnife.bind(this);
    }


    public void setData(ShowUiModel show) {
        // no op
    }

    public void setData(SeriesUiModel series) {
        // no op
    }

}
