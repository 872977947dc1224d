/*
 * Shows in-app products as a two-column grid of selectable cards and reports which card is chosen.
 * setData hands the list to the adapter, which fills each card from its model and draws the
 * selected border on the card at selectedIndex. A tap stores that card's position in the shared
 * index and rebinds every card, so only one card stays highlighted. getSelectedSku reads the
 * product at that index, which starts at 0, so the first product counts as selected until the user
 * taps another.
 */
package com.welmeren.auth.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.welmeren.R;
import com.welmeren.common.presentation.models.InAppProductUiModel;

import java.util.List;

public class InAppProductsRecyclerView extends RecyclerView {

    private InAppProductsRecyclerView.InAppProductsAdapter adapter;
    /**
     * Position of the highlighted card, read and written by the adapter's bind, click and lookup.
     * setData does not reset it.
     */
    private int selectedIndex = 0;

    public InAppProductsRecyclerView(Context context) {
        super(context);
        initView();
    }

    public InAppProductsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // Lays the cards out two per row. Nested scrolling is off, so the grid moves with an
        // enclosing scroll container instead of scrolling on its own.
        setLayoutManager(new GridLayoutManager(getContext(), 2));
        setNestedScrollingEnabled(false);

        adapter = new InAppProductsRecyclerView.InAppProductsAdapter();
        setAdapter(adapter);
    }

    public void setData(List<InAppProductUiModel> data) {
        adapter.setProducts(data);
    }

    /**
     * setData must have supplied a list that contains selectedIndex. For example, with three
     * products and no tap this returns the first product.
     */
    public InAppProductUiModel getSelectedSku() {
        return adapter.getSelectedProduct();
    }

    public class InAppProductsAdapter extends RecyclerView.Adapter<InAppProductsRecyclerView.ProductsViewHolder> {

        @NonNull
        @Override
        public InAppProductsRecyclerView.ProductsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public InAppProductsRecyclerView.ProductsViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            final View view =
                    LayoutInflater.from(parent.getContext()).inflate(tv.accedo.ott.flow.demand.africa.R.layout.in_app_purchase_item_view, parent, false);
            return new InAppProductsRecyclerView.ProductsViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull InAppProductsRecyclerView.ProductsViewHolder holder, int position) {
            bindProduct(holder, position);
        }

        public void bindProduct(@NonNull InAppProductsRecyclerView.ProductsViewHolder holder, int position) {
            InAppProductUiModel product = products.get(position);
            holder.firstLabelTv.setText(product.getFirstLabel());
            holder.subscribeBulletsView.setData(product.getBullets());
            holder.secondLabelTv.setText(product.getSecondLabel());
            // An empty third label hides its view with GONE, so the view takes no space in the
            // card; its text is still set.
            holder.thirdLabel.setVisibility(!product.getThirdLabel().isEmpty() ? VISIBLE : GONE);
            holder.thirdLabel.setText(product.getThirdLabel());
            holder.priceTv.setText(product.getPrice());

            // The listener keeps the position from this bind, so a tap on the card bound at
            // position 1 sets selectedIndex to 1.
            holder.itemView.setOnClickListener(view -> onProductClicked(position, view));

            // Every bind sets the border again, because a recycled item view keeps the background
            // of the card it showed before.
            if(position == selectedIndex){
                holder.itemView.setBackground(getResources().getDrawable(tv.accedo.ott.flow.demand.africa.R.drawable.rectangle_line_box_selected));
            }
            else {
                holder.itemView.setBackground(getResources().getDrawable(tv.accedo.ott.flow.demand.africa.R.drawable.rectangle_line_box));
            }
        }

        private void onProductClicked(int position, View view) {
            selectedIndex = position;
            // Rebinding every item clears the old card's border and draws the new one.
            notifyDataSetChanged();
        }

        @Override
        public int getItemCount() {
            // products stays null until setData runs, so the grid shows no cards until then.
            return products == null ? 0 : products.size();
        }

        private List<InAppProductUiModel> products;

        protected void setProducts(List<InAppProductUiModel> bullets) {
            this.products = bullets;
            notifyDataSetChanged();
        }

        private InAppProductUiModel getSelectedProduct() {
            return products.get(selectedIndex);
        }
    }

    static class ProductsViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.firstLabelTv)
        TextView firstLabelTv;

        @BindView(R.id.subscribeBulletsView)
        SubscribeBulletsRecyclerView subscribeBulletsView;

        @BindView(R.id.secondLabelTv)
        TextView secondLabelTv;

        @BindView(R.id.tvPrice)
        TextView priceTv;

        @BindView(R.id.thirdLabelTv)
        TextView thirdLabel;

        ProductsViewHolder(@NonNull View itemView) {
            super(itemView);

            ButterKnife.bind(this, itemView);
        }
    }
}
