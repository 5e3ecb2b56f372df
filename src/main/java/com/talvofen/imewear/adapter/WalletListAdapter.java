/*
 * Lists wallet entries, one row per WalletType, each with a fixed logo and title and either a hint
 * or a badge, depending on whether the matching field of a ProfileFields object is filled. That
 * object is read from the WalletQrCodeCache singleton at construction and again in setItems.
 * onBindViewHolder maps each type to its resources and field, and updateEmptyHint switches between
 * hint and badge. A tap on the row container reaches the WalletClickListener through
 * onItemClicked.
 */
package com.talvofen.imewear.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.talvofen.imewear.R;

import model.WalletType;

import app.chart.data.ProfileFields;

import app.dialog.WalletQrCodeCache;

import java.util.List;

/**
 * 钱包列表适配器
 */
public class WalletListAdapter extends RecyclerView.Adapter<WalletListAdapter.ViewHolder> {

    public Context context;

    public List items;

    /**
     * 钱包
     */
    public ProfileFields config;

    /**
     * The stored context is later used to inflate rows and load the hint string. config is shared
     * by every row and is replaced only here and in setItems.
     */
    public WalletListAdapter(Context context, List items) {
        this.context = context;
        this.items = items;
        config = WalletQrCodeCache.getInstance().getQrCodeInfo();
        // If the cache holds nothing, an empty ProfileFields is used, so the getters called in
        // onBindViewHolder always have an object to run on.
        if (null == config) {
            config = new ProfileFields();
        }
    }

    /**
     * 刷新查看提示
     *
     * @param holder 列表项
     * @param value  值
     */
    public final void updateEmptyHint(ViewHolder holder, String value) {
        // TextUtils.isEmpty is true for both null and "", so either one shows the hint and hides
        // the badge. Any other value, even only spaces, counts as created.
        if (TextUtils.isEmpty(value)) {//未创建
            holder.badge.setVisibility(View.GONE);
            holder.hint.setVisibility(View.VISIBLE);
            holder.hint.setText(context.getString(2131886619));
        } else {//已创建
            holder.hint.setVisibility(View.GONE);
            // The hint text is cleared as well as hidden, so a recycled row carries no leftover
            // hint.
            holder.hint.setText("");
            holder.badge.setVisibility(View.VISIBLE);
        }
    }

    /**
     * 触发事件 查看钱包
     *
     * @param walletType 钱包类型
     * @param pos        钱包索引
     * @param container  容器
     */
    public final void onItemClicked(WalletType walletType, int pos, View container) {
        // The listener is read at click time. With none set, the tap is dropped.
        if (null != clickListener) {
            clickListener.onClick(container, walletType, pos);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull final ViewHolder holder, int position) {
        // The list must hold WalletType values. Each branch reads a different ProfileFields
        // getter, for example WECHAT checks getName and QQ checks getPhone, so changing which
        // field a type depends on means editing only its branch. A type with no branch leaves the
        // logo, title and hint unchanged.
        final WalletType walletType = (WalletType) items.get(position);
        if (walletType == WalletType.WECHAT) {//微信
            holder.logo.setImageResource(2131689670);
            holder.title.setText(2131887052);
            updateEmptyHint(holder, config.getName());
        } else if (walletType == WalletType.QQ) {//QQ
            holder.logo.setImageResource(2131689664);
            holder.title.setText(2131886800);
            updateEmptyHint(holder, config.getPhone());
        } else if (walletType == WalletType.ALI_PAY) {//支付宝
            holder.logo.setImageResource(2131689653);
            holder.title.setText(2131886124);
            updateEmptyHint(holder, config.getEmail());
        } else if (walletType == WalletType.MEI_TUAN) {//美团
            holder.logo.setImageResource(2131689661);
            holder.title.setText(2131886518);
            updateEmptyHint(holder, config.getAddress());
        } else if (walletType == WalletType.TWITTER) {//推特
            holder.logo.setImageResource(2131689673);
            holder.title.setText(2131887090);
            updateEmptyHint(holder, config.getIdCard());
        } else if (walletType == WalletType.FACEBOOK) {//菲斯布克
            holder.logo.setImageResource(2131689656);
            holder.title.setText(2131886351);
            updateEmptyHint(holder, config.getCompany());
        } else if (walletType == WalletType.WHATS_APP) {//whatsapp
            holder.logo.setImageResource(2131689672);
            holder.title.setText(2131887073);
            updateEmptyHint(holder, config.getPosition());
        } else if (walletType == WalletType.LINE) {//LINE
            holder.logo.setImageResource(2131689659);
            holder.title.setText(2131886450);
            updateEmptyHint(holder, config.getSchool());
        } else if (walletType == WalletType.TIM) {//TIM
            holder.logo.setImageResource(2131689668);
            holder.title.setText(2131886963);
            updateEmptyHint(holder, config.getNation());
        } else if (walletType == WalletType.SNAPCHAT) {//SNAPCHAT
            holder.logo.setImageResource(2131689667);
            holder.title.setText(2131886900);
            updateEmptyHint(holder, config.getMarital());
        } else if (walletType == WalletType.VIBER) {//VIBER
            holder.logo.setImageResource(2131689669);
            holder.title.setText(2131887019);
            updateEmptyHint(holder, config.getBirthplace());
        } else if (walletType == WalletType.PAY_PAL) {//PAYPAL
            holder.logo.setImageResource(2131689663);
            holder.title.setText(2131886669);
            updateEmptyHint(holder, config.getHobby());
        } else if (walletType == WalletType.INSTAGRAM) {//INSTAGRAM
            holder.logo.setImageResource(2131689657);
            holder.title.setText(2131886428);
            updateEmptyHint(holder, config.getRemark());
        } else if (walletType == WalletType.LINKED_IN) {//LINKEDIN
            holder.logo.setImageResource(2131689660);
            holder.title.setText(2131886451);
            updateEmptyHint(holder, config.getJob());
        } else if (walletType == WalletType.OTHER) {//OTHER
            holder.logo.setImageResource(2131689662);
            holder.title.setText(2131886649);
            updateEmptyHint(holder, config.getWebsite());
        }

        // The position is captured at bind time and the tapped container is passed on as the view.
        holder.container.setOnClickListener(container -> onItemClicked(walletType,
                position, container));
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Inflates with the context given to the constructor rather than the parent's.
        LayoutInflater inflater = LayoutInflater.from(context);
        View itemView = inflater.inflate(2131493032, parent, false);
        return new ViewHolder(itemView);
    }

    public void setItems(List items) {
        this.items = items;
        // Reloads config so the rows show the cache as it is now, with the same empty fallback as
        // the constructor, before redrawing every row.
        config = WalletQrCodeCache.getInstance().getQrCodeInfo();
        if (null == config) {
            config = new ProfileFields();
        }
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public WalletClickListener clickListener;

    public void setOnClickListener(WalletClickListener clickListener) {
        this.clickListener = clickListener;
    }

    /**
     * 点击监听
     */
    public interface WalletClickListener {
        void onClick(View view, WalletType walletType, int index);
    }

    public static class ViewHolder extends RecyclerView.ViewHolder {

        public ConstraintLayout container;

        public ImageView logo;

        public TextView title;

        public TextView hint;

        public ImageView badge;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            container = itemView.findViewById(R.id.item_wallet_list_container);
            logo = itemView.findViewById(R.id.item_wallet_logo);
            badge = itemView.findViewById(R.id.item_wallet_view);
            hint = itemView.findViewById(R.id.item_wallet_hint);
            title = itemView.findViewById(R.id.item_wallet_list_title);
        }
    }
}
