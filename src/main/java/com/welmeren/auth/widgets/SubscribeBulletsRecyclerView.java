/*
 * Shows a product's bullet texts as a vertical list with one text row per string. setData stores
 * the list in the adapter and rebinds all rows. Each row's TextView is looked up by id once, when
 * its holder is created, and is reused on every later bind.
 */
package com.welmeren.auth.widgets;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.welmeren.R;

import java.util.List;

public class SubscribeBulletsRecyclerView extends RecyclerView {

    private BulletsAdapter adapter;

    public SubscribeBulletsRecyclerView(Context context) {
        super(context);
        initView();
    }

    public SubscribeBulletsRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    private void initView() {
        // LinearLayoutManager lays rows out vertically by default. Nested scrolling is off, so an
        // enclosing view handles the scrolling.
        setLayoutManager(new LinearLayoutManager(getContext()));
        setNestedScrollingEnabled(false);

        adapter = new BulletsAdapter();
        setAdapter(adapter);
    }

    public void setData(List<String> data) {
        adapter.setBullets(data);
    }

    public class BulletViewHolder extends RecyclerView.ViewHolder {
        private TextView textView;

        public BulletViewHolder(View itemView) {
            super(itemView);

            textView = itemView.findViewById(R.id.bulletTv);
        }
    }

    public class BulletsAdapter extends RecyclerView.Adapter<BulletViewHolder> {

        @NonNull
        @Override
        public BulletViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
            return inflateViewHolder(parent, viewType);
        }

        public BulletViewHolder inflateViewHolder(ViewGroup parent, int viewType) {
            final View view =
                    LayoutInflater.from(parent.getContext()).inflate(tv.accedo.ott.flow.demand.africa.R.layout.subscribe_bullet_list_item, parent, false);
            return new BulletViewHolder(view);
        }

        @Override
        public void onBindViewHolder(@NonNull BulletViewHolder holder, int position) {
            bindBullet(holder, position);
        }

        public void bindBullet(@NonNull BulletViewHolder holder, int position) {
            String bullet = bullets.get(position);
            holder.textView.setText(bullet);
            // An empty string still takes a row, but its text view is hidden. For example, ["A",
            // "", "B"] shows two visible lines.
            holder.textView.setVisibility(bullet.isEmpty() ? GONE : VISIBLE);
        }

        @Override
        public int getItemCount() {
            // A null list, as before the first setData, shows no rows.
            return bullets == null ? 0 : bullets.size();
        }

        private List<String> bullets;

        protected void setBullets(List<String> bullets) {
            // The list is kept by reference, so later edits to it appear only after another
            // setData or notify call.
            this.bullets = bullets;
            notifyDataSetChanged();
        }
    }
}
