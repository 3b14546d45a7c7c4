/*
 * Backs the Home banner carousel: each page inflates item_banner, loads its image with Glide from
 * the configured base URL, and hands the banner to handler on a click. The constructor registers
 * bannerObserver on the view model's banners with observeForever, which ties it to no lifecycle,
 * so it stays registered until it is explicitly removed.
 */
package app.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.lifecycle.Observer;
import androidx.recyclerview.widget.RecyclerView;

import app.ui.HomeViewModel;
import app.util.AppConfig;

import com.bumptech.glide.Glide;

import id.lanmerio.whitelabel.R;
import id.lanmerio.whitelabel.modelnetwork.DataBanner;

import java.util.ArrayList;

import kotlin.jvm.functions.Function1;

/**
 * Pages of the Home banner carousel (HomeViewModel.banners); images come from
 * baseUrl + "img/banner/" and a click hands the DataBanner to the handler.
 */
public final class BannerPagerAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    public final HomeViewModel viewModel;
    public final Function1 handler;
    /**
     * DataBanner entries; getItemCount and onBindViewHolder read it by position, and it starts
     * empty.
     */
    public final ArrayList items = new ArrayList();
    /** Registered on viewModel.banners until HomeFragment.onDestroyView removes it. */
    public final Observer bannerObserver;

    public BannerPagerAdapter(HomeViewModel viewModel, Function1 handler) {
        this.viewModel = viewModel;
        this.handler = handler;
        // A ResultObserver of kind 2 that is given this adapter.
        this.bannerObserver = new ResultObserver(2, this);
        viewModel.banners.observeForever(this.bannerObserver);
    }

    @Override
    public final int getItemCount() {
        return this.items.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new RecyclerView.ViewHolder(LayoutInflater.from(parent.getContext()).inflate(R.layout.item_banner, parent, false)) {
        };
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        DataBanner banner = (DataBanner) this.items.get(position);
        ImageView image = (ImageView) holder.itemView.findViewById(R.id.iv_banner_image);
        Glide.with(image.getContext())
                .load(AppConfig.getBaseUrl(image.getContext()) + "img/banner/" + banner.getImage())
                .into(image);
        // The lambda captures the banner of this bind, so a recycled row gets a fresh listener on
        // each bind.
        holder.itemView.setOnClickListener(view -> this.handler.invoke(banner));
    }
}
