package net.jalvinex.wansviewplus.support.tools.itemDecoration;

public class CloudPaymentItemDecoration {
}
