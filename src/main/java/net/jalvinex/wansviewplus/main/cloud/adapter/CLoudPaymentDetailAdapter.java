/*
 * Shows a list of payment transactions in a RecyclerView, one row per TransactionBean with its
 * time and amount. setData swaps in a new list and redraws every row. onCreateViewHolder inflates
 * a row whose two text views PaymentDetailHolder finds once, and onBindViewHolder fills them
 * through the holder's static accessors.
 */
package net.jalvinex.wansviewplus.main.cloud.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.elrifen.home.util.MiscUtils;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import net.jalvinex.wansviewplus.R;
import net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory.TransactionBean;

public class CLoudPaymentDetailAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Static, so every adapter instance shares one formatter; it renders a timestamp to the second
     * in the device's default time zone, using the US locale whatever the device language.
     */
    private static SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.US);
    private Context context;
    private LayoutInflater inflater;
    private List<TransactionBean> infos;

    /**
     * Starting from an empty list keeps getItemCount at 0 until setData supplies data.
     */
    public CLoudPaymentDetailAdapter(Context context2) {
        this.context = context2;
        this.inflater = LayoutInflater.from(context2);
        this.infos = new ArrayList<>();
    }

    @Override
    public int getItemCount() {
        List<TransactionBean> list = this.infos;
        if (list == null) {
            return 0;
        }
        return list.size();
    }

    /**
     * Keeps the caller's list itself, not a copy, so later changes to it show on the next redraw;
     * a null list makes getItemCount return 0.
     */
    public void setData(List<TransactionBean> list) {
        this.infos = list;
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        return new PaymentDetailHolder(this.inflater.inflate(R.layout.item_cloud_payment_detail, viewGroup, false));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        TransactionBean transactionBean = this.infos.get(i);
        Date date = new Date();
        // transactionTs is taken as milliseconds since the epoch, which is what Date.setTime
        // expects.
        date.setTime(transactionBean.transactionTs);
        PaymentDetailHolder holder = (PaymentDetailHolder) viewHolder;
        PaymentDetailHolder.getTimeView(holder).setText(dateFormat.format(date));
        // The currency comes first and the value second, separated by a space in the pattern.
        PaymentDetailHolder.getValueView(holder).setText(MiscUtils.formatWithLocale("%s %s", transactionBean.amountCurrency, transactionBean.amountValue));
    }

    /**
     * Looks up the time and value views once, when the row is inflated, so binding does not search
     * the view tree again.
     */
    public class PaymentDetailHolder extends RecyclerView.ViewHolder {
        private TextView tv_time;
        private TextView tv_value;

        private PaymentDetailHolder(View view) {
            super(view);
            this.tv_time = (TextView) view.findViewById(R.id.tv_time);
            this.tv_value = (TextView) view.findViewById(R.id.tv_value);
        }

        static TextView getTimeView(PaymentDetailHolder paymentDetailHolder) {
            return paymentDetailHolder.tv_time;
        }

        static TextView getValueView(PaymentDetailHolder paymentDetailHolder) {
            return paymentDetailHolder.tv_value;
        }
    }
}
