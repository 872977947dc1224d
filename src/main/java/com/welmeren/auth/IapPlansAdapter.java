/*
 * Renders subscription plans as rows, followed by exactly one footer row. Each entry in plans is
 * itself a list, but only its first element is displayed and passed to the click callback. Plan
 * rows load two images through the supplied Glide RequestManager, show three feature highlights,
 * and have a details section that a label expands and collapses. Subscribe and skip taps are
 * forwarded to the ItemClicked listener, and showUpsell decides whether each row's skip button is
 * visible.
 */
package com.welmeren.auth;

import android.animation.LayoutTransition;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.RequestManager;
import com.welmeren.common.presentation.models.NewSubscriptionUiModel;

import java.util.List;

import tv.accedo.ott.flow.demand.africa.R;

public class IapPlansAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Implemented by the hosting screen. onPlanClicked receives the first model of the tapped
     * row's group.
     */
    public interface ItemClicked {
        void onPlanClicked(NewSubscriptionUiModel plan);
        void onUpsellSkipped();
    }

    /**
     * One row per outer entry, and getItemCount adds one for the footer. Every inner list needs at
     * least one element, because binding and clicks read index 0.
     */
    private final List<List<NewSubscriptionUiModel>> plans;
    private final RequestManager glide;
    private final ItemClicked listener;
    private final boolean showUpsell;

    IapPlansAdapter(List<List<NewSubscriptionUiModel>> plans, boolean showUpsell, RequestManager glide, ItemClicked listener) {
        this.plans = plans;
        this.showUpsell = showUpsell;
        this.glide = glide;
        this.listener = listener;
    }


    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Type 1 inflates a plan row. Any other value, which in practice is 2 from
        // getItemViewType, inflates the footer.
        if (viewType == 1) {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.in_app_product_layout, parent, false);
            return new ViewHolder(v);
        } else {
            View v = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.in_app_product_footer, parent, false);
            return new FooterViewHolder(v);
        }
    }

    @Override
    public int getItemViewType(int position) {
        // Positions past the last plan map to the footer. With 3 plans, positions 0 to 2 are type
        // 1 and position 3 is type 2.
        if (position >= plans.size()) {
            return 2;
        } else {
            return 1;
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // The footer itemType doesn't need anything bound so just return.
        if (getItemViewType(position) == 2) return;


        ViewHolder h = (ViewHolder) holder;
        glide.load(plans.get(position).get(0).getPlanImage()).into(h.planImage);

        // Reads feature indexes 0, 1 and 2, so each plan's feature list must hold at least three
        // entries.
        h.highlight1Text.setText(plans.get(position).get(0).getFeatures().get(0));
        h.highlight2Text.setText(plans.get(position).get(0).getFeatures().get(1));
        h.highlight3Text.setText(plans.get(position).get(0).getFeatures().get(2));
        h.durationText.setText(plans.get(position).get(0).getPlan().getDurationLabel());
        h.priceText.setText(String.valueOf(plans.get(position).get(0).getPriceLabel()));
        h.detailTitle.setText(plans.get(position).get(0).getFeaturesTitle());
        h.detailSubtitle.setText(plans.get(position).get(0).getFeaturesSubtitle());

        glide.load(plans.get(position).get(0).getFeaturesImage()).into(h.detailImage);

        // A recycled holder may still show another plan's expanded details, so collapse it.
        if (h.extraDetails.getVisibility() == View.VISIBLE) {
            // Holders are reused, so a section left open by another plan is collapsed here.
            // Toggling an open section always takes the collapse branch, which also resets the
            // label text and the arrow.
            h.toggleFeatures(h.itemView.findViewById(com.welmeren.R.id.allFeaturesLabel), h.itemView, h.itemView);
        }

        // Set on every bind because a reused holder keeps whatever visibility it had before.
        h.skipButton.setVisibility(showUpsell? View.VISIBLE : View.GONE);
    }

    @Override
    public int getItemCount() {
        // The extra item is the footer, so an empty plans list still shows one footer row.
        return plans.size() + 1;
    }


    /**
     * Non-static, so its click handlers can read the adapter's plans and listener.
     */
    private class ViewHolder extends RecyclerView.ViewHolder {
        TextView priceText, highlight1Text, highlight2Text, highlight3Text, durationText, detailTitle, detailSubtitle;
        ImageView planImage, detailImage;
        ViewGroup content, extraDetails;
        Button skipButton;

        ViewHolder(View v) {
            // The layout is inflated without attaching to a parent, so getRootView returns v
            // itself.
            super(v.getRootView());
            Button subscribeButton = v.findViewById(com.welmeren.R.id.subscribeButton);
            TextView allFeaturesLabel = v.findViewById(com.welmeren.R.id.allFeaturesLabel);

            content = v.findViewById(com.welmeren.R.id.iap_content);
            planImage = v.findViewById(com.welmeren.R.id.plan_imge);
            durationText = v.findViewById(com.welmeren.R.id.plan_duration_tv);
            priceText = v.findViewById(com.welmeren.R.id.plan_price_tv);
            highlight1Text = v.findViewById(com.welmeren.R.id.plan_highlight_1);
            highlight2Text = v.findViewById(com.welmeren.R.id.plan_highlight_2);
            highlight3Text = v.findViewById(com.welmeren.R.id.plan_highlight_3);
            extraDetails = v.findViewById(com.welmeren.R.id.hidden_extra_details);
            detailTitle = v.findViewById(com.welmeren.R.id.hidden_detail_title);
            detailSubtitle = v.findViewById(com.welmeren.R.id.hidden_detail_subtitle);
            detailImage = v.findViewById(com.welmeren.R.id.hidden_details_image);
            skipButton = v.findViewById(com.welmeren.R.id.upsellSkipButton);

            subscribeButton.setOnClickListener(this::onSubscribeClick);
            skipButton.setOnClickListener(this::onSkipClick);


            // getLayoutTransition returns null unless iap_content declares a layout transition.
            // These timings make appearing views, such as the expanded details, start after 1000
            // ms and run for 800 ms, while disappearing views take 200 ms.
            content.getLayoutTransition().setStartDelay(LayoutTransition.APPEARING, 1000);
            content.getLayoutTransition().setDuration(LayoutTransition.APPEARING, 800);
            content.getLayoutTransition().setDuration(LayoutTransition.DISAPPEARING, 200);

            allFeaturesLabel.setOnClickListener(view -> toggleFeatures(allFeaturesLabel, v, view));
        }

        private void onSubscribeClick(View view) {
            // Looks up the row's current adapter position at tap time, so the plan reported
            // matches the row as it stands now.
            listener.onPlanClicked(plans.get(getAdapterPosition()).get(0));
        }

        private void onSkipClick(View view) {
            listener.onUpsellSkipped();
        }

        /**
         * Flips the details section between shown and hidden and keeps the label text and arrow
         * icon matched to it. v only supplies the Resources used for the arrow drawables.
         */
        private void toggleFeatures(TextView allFeaturesLabel, View v, View view) {
            if (extraDetails.getVisibility() == View.VISIBLE) {
                extraDetails.setVisibility(View.GONE);
                allFeaturesLabel.setText("All Features");
                Drawable down = v.getResources().getDrawable(R.drawable.ic_keyboard_arrow_down_black_24dp, null);
                allFeaturesLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, down, null);
            } else {
                extraDetails.setVisibility(View.VISIBLE);
                Drawable up = v.getResources().getDrawable(R.drawable.ic_keyboard_arrow_up_black_24dp, null);
                allFeaturesLabel.setCompoundDrawablesWithIntrinsicBounds(null, null, up, null);
                allFeaturesLabel.setText("Hide features");
            }
        }
    }

    private static class FooterViewHolder extends RecyclerView.ViewHolder {
        FooterViewHolder(View v) {
            super(v);
        }
    }

}
