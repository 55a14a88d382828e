package net.jalvinex.wansviewplus.support.core.bean.cloudPaymentHistory;

import java.io.Serializable;

/**
 * A payment: amount, currency and time.
 */
public class TransactionBean implements Serializable {
    public String amountCurrency;
    public String amountValue;
    public long transactionTs;
}
